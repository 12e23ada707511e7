/*
 * Passes messages to Android's log or to standard output only while Common.isOpenLog is true. The
 * flag is checked on every call, so changing it takes effect at once; the forms without a tag use
 * the module tag.
 */
package ec.mrjtools.ui.devicenetwork.utils;

import android.util.Log;

import ec.mrjtools.ui.devicenetwork.conf.Common;

/**
 * 配网模块的日志，Common.isOpenLog 为 false 时不输出
 */
public class LogUtils {

    private static final String TAG = "devicenetwork";

    public static void i(String tag, String msg) {
        if (Common.isOpenLog) {
            // String.valueOf turns a null message into "null", which Log would otherwise reject.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (Common.isOpenLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (Common.isOpenLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    /**
     * 输出到标准输出
     */
    public static void s(String msg) {
        if (Common.isOpenLog) {
            System.out.println(msg);
        }
    }
}
