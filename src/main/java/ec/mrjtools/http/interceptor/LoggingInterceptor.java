/*
 * Logs each request's URL, connection and headers, then the response's elapsed time and headers,
 * and also text-type response bodies, then returns the response unchanged.
 */
package ec.mrjtools.http.interceptor;

import ec.mrjtools.utils.LogUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        LogUtils.e(String.format("Sending request %s on %s%n%s",
                request.url(), chain.connection(), redact(request.headers())));
        long t1 = System.nanoTime();

        Response response = chain.proceed(chain.request());

        long t2 = System.nanoTime();
        // Nanoseconds become milliseconds: a gap of 12,345,678 ns prints as 12.3ms.
        LogUtils.e(String.format(Locale.getDefault(),"Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, redact(response.headers())));

        MediaType mediaType = response.body().contentType();
        // Text, JSON and XML subtypes count, e.g. text/html, application/json or
        // application/atom+xml.
        if (mediaType != null && ("text".equals(mediaType.type())
                || mediaType.subtype().contains("json") || mediaType.subtype().contains("xml"))) {
            // peekBody buffers a copy without consuming the original, so the caller can still read
            // the body; Long.MAX_VALUE copies the whole body into memory.
            ResponseBody content = response.peekBody(Long.MAX_VALUE);
            LogUtils.e(content.string());
        }
        return response;
    }

    // Keeps session ids and cookies out of the log
    private static Headers redact(Headers headers) {
        return headers.newBuilder().removeAll("mSid").removeAll("Cookie").removeAll("Set-Cookie").build();
    }
}
