/*
 * Reports whether the active network is Wi-Fi and currently connected.
 */
package ec.mrjtools.ui.devicenetwork.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具
 */
public class NetUtil {

    /**
     * 手机当前是否通过WIFI上网
     */
    public static boolean isWifiNetWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, a network that is still connecting, or mobile data all give false; so
        // does a missing ConnectivityManager.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
