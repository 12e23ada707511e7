/*
 * Adds a Content-Type header, a fixed client header of Android, and an mSid header read from
 * shared preferences to every outgoing request, then passes it down the OkHttp chain.
 */
package ec.mrjtools.http.interceptor;

import android.content.Context;

import ec.mrjtools.app.ECApp;
import ec.mrjtools.utils.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private String contentType;

    public HeaderInterceptor(Context context, String contentType) {
        this.contentType = contentType;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String shellId = SPUtils.getString(ECApp.getContext(), "mSid");
        // A missing stored mSid becomes an empty header value, because OkHttp rejects a null
        // header value.
        if (shellId==null){
            shellId="";
        }
        Request request = chain.request()
                .newBuilder()
                .addHeader("Content-Type", contentType)
                .addHeader("client", "Android")
                .addHeader("mSid", shellId)
                .build();
        return chain.proceed(request);
    }
}
