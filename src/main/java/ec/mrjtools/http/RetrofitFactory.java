/*
 * Produces IRetrofitServer proxies from one shared Retrofit.Builder, which is created on first use
 * and then reconfigured on every call. Each call looks up a base URL by an integer key and
 * attaches a fresh OkHttpClient whose headers use the given content type. It then builds the proxy
 * and stores it in a static field, and that field also marks the builder as created. Overloads
 * default the content type to application/json and the key to 1100.
 */
package ec.mrjtools.http;

import android.content.Context;

import ec.mrjtools.http.interceptor.CookiesAddInterceptor;
import ec.mrjtools.http.interceptor.CookiesSaveInterceptor;
import ec.mrjtools.http.interceptor.HeaderInterceptor;
import ec.mrjtools.http.interceptor.LoggingInterceptor;
import ec.mrjtools.http.interceptor.TokenInterceptor;
import ec.mrjtools.utils.asnew.SharedPreUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {


    /**
     * Changed on every call, so every write to it happens inside the class-level lock.
     */
    private static Retrofit.Builder builder;

    private static IRetrofitServer retrofitServer;

    private RetrofitFactory() {
    }

    public static IRetrofitServer getInstance(Context context) {
        return mGetInstance(context, "application/json", 1100);
    }
    public static IRetrofitServer getInstance(Context context,int type) {
        return mGetInstance(context, "application/json", type);
    }

    public static IRetrofitServer getInstance(Context context,String type) {
        return mGetInstance(context, type, 1100);
    }
    public static IRetrofitServer getInstance(Context context,String type,int url) {
        return mGetInstance(context, type, url);
    }

    private static IRetrofitServer mGetInstance(Context context, String type, int url) {
        if (retrofitServer == null) {
            synchronized (RetrofitFactory.class) {
                if (retrofitServer == null) {
                    builder = new Retrofit.Builder();
                    builder.addConverterFactory(GsonConverterFactory.create());
                }
            }
        }
        // Runs on every call, not just the first, so each caller gets a proxy with the current
        // base URL and content type.
        synchronized (RetrofitFactory.class) {
            //读取配置中设置的baseurl
            String baseUrl = SharedPreUtil.getInstance().getUser().getBaseUrl(context,url);
            if (baseUrl.contains("http://") || baseUrl.contains("https://")) {
                builder.baseUrl(baseUrl);
            } else {
                builder.baseUrl("http://" + baseUrl);
            }
            builder.client(getClientInstance(context, type));
            Retrofit retrofit = builder.build();
            retrofitServer = retrofit.create(IRetrofitServer.class);
            return retrofitServer;
        }
    }

    /**
     * A new client is built on every call, with 10-second connect, read and write timeouts.
     * Application interceptors run in the order they are added, so the logger sees the request
     * after the header and token interceptors but before the two cookie interceptors.
     */
    private static OkHttpClient getClientInstance(Context context, String type) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS) //连接超时时间
                .readTimeout(10L, TimeUnit.SECONDS) //读取数据超时时间
                .writeTimeout(10L, TimeUnit.SECONDS)
                //全局添加请求头进行拦截
                .addInterceptor(new HeaderInterceptor(context, type))
                //登录失效时跳转登录
                .addInterceptor(new TokenInterceptor(context))
                .addInterceptor(new LoggingInterceptor())
                //全局处理cookie
                .addInterceptor(new CookiesAddInterceptor(context))
                .addInterceptor(new CookiesSaveInterceptor(context))
                .build();
        return okHttpClient;
    }

}
