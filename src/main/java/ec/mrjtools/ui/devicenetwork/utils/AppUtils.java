/*
 * Small helpers that show short toasts and turn bytes from a device into UTF-8 text.
 */
package ec.mrjtools.ui.devicenetwork.utils;

import android.content.Context;
import android.widget.Toast;

import ec.mrjtools.app.ECApp;

import java.nio.charset.Charset;

/**
 * 配网模块的界面小工具
 */
public class AppUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the ECApp instance instead of a caller's context, so it can be called without an
     * activity; the resource id must exist.
     */
    public static void showToast(int resId) {
        Context context = ECApp.getInstance();
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
    }

    /**
     * 设备发来的字节(如日志文本)转成字符串
     */
    public static String castByteToString(byte[] bytes) {
        // Null gives an empty string; bytes that are not valid UTF-8 become replacement
        // characters.
        if (bytes == null) {
            return "";
        }
        return new String(bytes, Charset.forName("UTF-8"));
    }
}
