/*
 * Sends JSON requests to the platform through one shared Volley queue and passes the parsed
 * replies to an IRequestListener. Each call builds the URL from the given or stored base address
 * plus the path, serializes the request object with Gson and queues an EcRequest. On a network
 * thread the reply is decoded with its charset and parsed into the requested class, and Volley
 * then delivers success or error to the listener. Every request carries client, session and cookie
 * headers, read from preferences when it is sent, and caching is off for each request.
 */
package ec.mrjtools.ui.devicenetwork.nett;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;

import ec.mrjtools.ui.devicenetwork.utils.LogUtils;
import ec.mrjtools.utils.SPUtils;
import ec.mrjtools.utils.asnew.SharedPreUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 用 Volley 向平台发请求：请求对象以 JSON 发出,回应的 JSON 解析成指定的类,结果回调 IRequestListener
 */
public class ECVolley {
    private static final String TAG = "ECVolley";

    private static final Gson GSON = new Gson();
    private static RequestQueue mRequestQueue;

    /**
     * 请求平台(应用当前的服务器地址) + path
     *
     * @param method Request.Method
     * @param tag    请求的标记,可为 null
     */
    public static <T> void request(int method, String path, Object req, Class<T> rspClass,
                                   IRequestListener<T> listener, Context context, Object tag) {
        request(method, null, path, req, rspClass, listener, context, tag);
    }

    /**
     * 请求 baseUrl + path；baseUrl 为空时用应用当前的服务器地址
     */
    public static <T> void request(int method, String baseUrl, String path, Object req, Class<T> rspClass,
                                   IRequestListener<T> listener, Context context, Object tag) {
        Context appContext = context.getApplicationContext();
        String url = makeUrl(appContext, baseUrl, path);
        // A null request object sends no body; any other object, even one whose fields are all
        // null, is sent as a JSON object.
        String body = req == null ? null : GSON.toJson(req);
        LogUtils.i(TAG, "request " + url + " " + body);
        EcRequest<T> request = new EcRequest<T>(method, url, body, rspClass, listener, appContext);
        request.setShouldCache(false);
        // A tag is set only when one is given; untagged requests keep Volley's default.
        if (tag != null) {
            request.setTag(tag);
        }
        getRequestQueue(appContext).add(request);
    }

    /**
     * Created lazily under the class lock and started once; all later calls reuse it, so the first
     * caller's context decides the cache directory.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (mRequestQueue == null) {
            // 同 Volley.newRequestQueue 在 Android 2.3 以上建的队列(newRequestQueue 还引用了 Android 9 起不再带的 Apache HttpClient)
            mRequestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            mRequestQueue.start();
        }
        return mRequestQueue;
    }

    private static String makeUrl(Context context, String baseUrl, String path) {
        String base = baseUrl;
        if (TextUtils.isEmpty(base)) {
            base = SharedPreUtil.getInstance().getUser().getBaseUrl(context, 1100);
        }
        if (!base.contains("http://") && !base.contains("https://")) {
            base = "http://" + base;
        }
        // An empty or null path returns the base alone, after only the scheme step.
        if (TextUtils.isEmpty(path)) {
            return base;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }

    /**
     * 发 JSON、收 JSON 的请求,带上应用的会话信息
     */
    private static class EcRequest<T> extends JsonRequest<T> {
        private final Class<T> mRspClass;
        private final Context mContext;

        /**
         * The listener may be null, since both callbacks check for it. An error is reported as its
         * message, or as its string form when the message is null.
         */
        EcRequest(int method, String url, String body, Class<T> rspClass, final IRequestListener<T> listener, Context context) {
            super(method, url, body, new Response.Listener<T>() {
                @Override
                public void onResponse(T response) {
                    if (listener != null) {
                        listener.response(response);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.e(TAG, "request error:" + error);
                    if (listener != null) {
                        listener.error(error.getMessage() != null ? error.getMessage() : String.valueOf(error));
                    }
                }
            });
            mRspClass = rspClass;
            mContext = context;
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("client", "Android");
            String sid = SPUtils.getString(mContext, "mSid");
            headers.put("mSid", sid == null ? "" : sid);
            String cookie = SPUtils.getString(mContext, "cookie");
            if (!TextUtils.isEmpty(cookie)) {
                headers.put("Cookie", cookie);
            }
            return headers;
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                // The charset comes from the Content-Type header and falls back to JsonRequest's
                // PROTOCOL_CHARSET.
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
                LogUtils.i(TAG, "response " + getUrl() + " " + json);
                T rsp = GSON.fromJson(json, mRspClass);
                // Gson returns null for an empty body or a literal null, and that is reported as a
                // parse error rather than as a null success.
                if (rsp == null) {
                    return Response.error(new ParseError());
                }
                return Response.success(rsp, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }
    }
}
