/*
 * Lets the request run first, then gathers every Set-Cookie header of the response. It keeps only
 * the name=value part of each cookie, joins them with "; " and stores the result under the
 * "cookie" key that CookiesAddInterceptor reads. A response with no Set-Cookie header leaves the
 * stored value untouched.
 */
package ec.mrjtools.http.interceptor;

import android.content.Context;

import ec.mrjtools.utils.SPUtils;

import java.io.IOException;
import java.util.List;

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
            StringBuilder builder = new StringBuilder();
            for (String cookie : cookies) {
                if (builder.length() > 0) {
                    builder.append("; ");
                }
                // split(";")[0] drops the attributes, so "sid=ab12; Path=/; HttpOnly" becomes
                // "sid=ab12"; two such headers give "sid=ab12; lang=en".
                builder.append(cookie.split(";")[0]);
            }
            SPUtils.putString(context, "cookie", builder.toString());
        }
        return response;
    }
}
