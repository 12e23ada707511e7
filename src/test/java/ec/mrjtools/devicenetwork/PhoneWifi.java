package ec.mrjtools.devicenetwork;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The phone's Wi-Fi for the tests, on Robolectric's ShadowWifiManager: the networks in reach (name -> password) are
 * AIR; connecting to the last enabled network (reconnect, as WifiController does after enableNetwork) works only with
 * that network's password, and the phone then tells the app as Android does (NETWORK_STATE_CHANGED); with a wrong
 * password it drops off Wi-Fi.
 */
@Implements(WifiManager.class)
public class PhoneWifi extends ShadowWifiManager {

    /**
     * Network name to password, with "" for an open network. It is static, so NetworkSteps empties
     * and refills it before each test.
     */
    static final Map<String, String> AIR = new ConcurrentHashMap<>();

    @Implementation
    protected boolean reconnect() {
        // Only the network last passed to enableNetwork is tried. With none, reconnect reports
        // false and nothing changes.
        Pair<Integer, Boolean> last = getLastEnabledNetwork();
        WifiConfiguration c = last == null ? null : getWifiConfiguration(last.first);
        if (c == null) {
            return false;
        }
        String ssid = unquote(c.SSID);
        // The key is the PSK, else the first WEP key, else "". A name missing from AIR never
        // matches, so the phone drops off Wi-Fi.
        String key = unquote(c.preSharedKey != null ? c.preSharedKey : c.wepKeys[0] != null ? c.wepKeys[0] : "");
        boolean ok = key.equals(AIR.get(ssid));
        // Posted, not run here, so the join and its broadcast happen only when the test lets the
        // main looper run.
        new Handler(Looper.getMainLooper()).post(() -> join(ok ? ssid : null));
        return true;
    }

    /** Puts the phone on a network (null: on none) and tells the app */
    static void join(String ssid) {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        // "<unknown ssid>" is what WifiManager reports when the phone is on no network.
        shadowOf(info).setSSID(ssid == null ? "<unknown ssid>" : ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        NetworkInfo net = ShadowNetworkInfo.newInstance(ssid == null ? NetworkInfo.DetailedState.DISCONNECTED
                        : NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                ssid == null ? NetworkInfo.State.DISCONNECTED : NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ssid == null ? null : net);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, net));
    }

    private static String unquote(String s) {
        // Strips one pair of surrounding quotes: "\"MRJ-Store\"" gives MRJ-Store. A lone quote
        // (length 1) is kept as is.
        return s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }
}
