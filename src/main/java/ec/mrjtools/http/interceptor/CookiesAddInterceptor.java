/*
 * Reads the cookie string stored under the "cookie" key through SPUtils and adds it as a Cookie
 * header to every outgoing request. The request is then passed on down the chain.
 */
package ec.mrjtools.http.interceptor;

import android.content.Context;
import android.text.TextUtils;

import ec.mrjtools.utils.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求时带上保存的 Cookie
 */
public class CookiesAddInterceptor implements Interceptor {
    private Context context;

    public CookiesAddInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String cookie = SPUtils.getString(context, "cookie");
        Request.Builder builder = chain.request().newBuilder();
        // TextUtils.isEmpty is true for both null and "", so a missing or empty stored value adds
        // no Cookie header at all.
        if (!TextUtils.isEmpty(cookie)) {
            builder.addHeader("Cookie", cookie);
        }
        return chain.proceed(builder.build());
    }
}
