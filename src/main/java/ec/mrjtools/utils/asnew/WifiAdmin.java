/*
 * Lazily created singleton around the system WifiManager, fetched through the application context
 * so the instance does not hold on to the caller's context; every method delegates straight to
 * that manager.
 */
package ec.mrjtools.utils.asnew;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * WifiManager 的简单封装（单例）
 */
public class WifiAdmin {

    private static WifiAdmin instance;

    private final WifiManager mWifiManager;

    private WifiAdmin(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static synchronized WifiAdmin getInstance(Context context) {
        if (instance == null) {
            instance = new WifiAdmin(context);
        }
        return instance;
    }

    /**
     * WIFI 状态，WifiManager.WIFI_STATE_*
     */
    public int getWifiState() {
        return mWifiManager.getWifiState();
    }

    /**
     * 打开 WIFI
     */
    public void openWifi() {
        // Skips the call when Wi-Fi is already on and does not wait for the change to finish;
        // getWifiState shows its progress.
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
    }

    /**
     * 开始扫描 WIFI
     */
    public void startWifiScan() {
        // This only requests a scan; the results are not returned here.
        mWifiManager.startScan();
    }

    /**
     * 当前连接的 WIFI 信息
     */
    public WifiInfo getConnectInfo() {
        return mWifiManager.getConnectionInfo();
    }

    public WifiManager getWifiManger() {
        return mWifiManager;
    }
}
