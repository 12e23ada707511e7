/*
 * Application subclass that publishes itself and a main-thread Handler through static fields once
 * onCreate has run. This lets other code reach a Context or post to the UI thread without holding
 * an Activity. It also hands out the EZOpenSDK singleton, a shared Glide RequestOptions and the
 * app's folder on external storage.
 */
package ec.mrjtools.app;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.request.RequestOptions;
import com.videogo.openapi.EZOpenSDK;

import java.io.File;

public class ECApp extends Application {

    private static ECApp instance;
    private static Handler mainThreadHandler;

    /**
     * Shared and mutable. A change made here affects every load that applies these options.
     */
    public static RequestOptions glideOptions = new RequestOptions();

    @Override
    public void onCreate() {
        super.onCreate();
        // The statics are set here, so before onCreate runs, getInstance returns null and
        // getContext throws a NullPointerException.
        instance = this;
        mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    public static ECApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public Handler getMainThreadHandler() {
        return mainThreadHandler;
    }

    public static EZOpenSDK getOpenSDK() {
        return EZOpenSDK.getInstance();
    }

    /**
     * 应用在外部存储上的文件夹，以 "/" 结尾（其下的 capture/ 放拍照与编辑后的图片，没有时建好）
     */
    public String getMrdPath() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mrd/";
        // mkdirs also creates the mrd folder itself. It reports failure by returning false rather
        // than throwing, so the returned path is not guaranteed to exist.
        new File(path, "capture").mkdirs();
        return path;
    }
}
