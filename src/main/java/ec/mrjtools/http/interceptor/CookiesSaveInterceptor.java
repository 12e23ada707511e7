/*
 * Passes each request on unchanged, and when the response has Set-Cookie headers, merges their
 * name=value pairs into the cookie string that SPUtils keeps under "cookie". The response itself
 * is returned untouched.
 */
package ec.mrjtools.http.interceptor;

import android.content.Context;
import android.text.TextUtils;

import ec.mrjtools.utils.SPUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 保存服务器返回的 Cookie
 */
public class CookiesSaveInterceptor implements Interceptor {
    private Context context;

    public CookiesSaveInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> cookies = response.headers("Set-Cookie");
        if (!cookies.isEmpty()) {
            // 按名字合并：新的 Cookie 替换同名的，其余已保存的保留
            Map<String, String> saved = new LinkedHashMap<>();
            // A stored string with no "; " gives a single entry, and an empty stored string gives
            // an entry keyed "", which the remove below drops.
            for (String cookie : SPUtils.getString(context, "cookie").split("; ")) {
                saved.put(cookie.split("=")[0], cookie);
            }
            for (String cookie : cookies) {
                // Only the text before the first ";" is kept, so attributes are dropped: "SID=abc;
                // Path=/" is stored as "SID=abc".
                String pair = cookie.split(";")[0];
                saved.put(pair.split("=")[0], pair);
            }
            saved.remove("");
            SPUtils.putString(context, "cookie", TextUtils.join("; ", saved.values()));
        }
        return response;
    }
}
