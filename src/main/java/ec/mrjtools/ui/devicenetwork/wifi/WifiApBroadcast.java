/*
 * Turns the system's WiFi broadcasts into listener callbacks. Scan results, WiFi on/off changes
 * and network connect/disconnect each go to every registered IWifiListener in order of
 * registration. Any other action is ignored.
 */
package ec.mrjtools.ui.devicenetwork.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 接收WIFI扫描结果、开关状态、连接状态的广播，转给监听者
 */
public class WifiApBroadcast extends BroadcastReceiver {

    /**
     * Copy-on-write lets a listener add or remove itself inside a callback without breaking the
     * loop in progress.
     */
    private List<IWifiListener> mListeners = new CopyOnWriteArrayList<IWifiListener>();

    public void addWifiListener(IWifiListener listener) {
        // Null and duplicate registrations are ignored, so each listener gets one call per event.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeWifiListener(IWifiListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
            for (IWifiListener listener : mListeners) {
                listener.onScanResult();
            }
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            for (IWifiListener listener : mListeners) {
                listener.onStateChange();
            }
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // A broadcast with no network info is dropped.
            if (info == null) {
                return;
            }
            if (info.isConnected()) {
                for (IWifiListener listener : mListeners) {
                    listener.onConnected();
                }
            } else if (info.getState() == NetworkInfo.State.DISCONNECTED) {
                for (IWifiListener listener : mListeners) {
                    listener.onDisconnected();
                }
            }
        }
    }
}
