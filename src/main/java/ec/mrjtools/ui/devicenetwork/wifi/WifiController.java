/*
 * Wraps the system WifiManager to scan, turn WiFi on, and build and join network configurations.
 * switchToUserWifi and switchToDevWifi both build a configuration with createConfiguration, and
 * switchToDevWifi also tries to attach a static address. Both then go through connect, which
 * replaces any saved entry for the same SSID before adding and enabling the new one. The single
 * shared instance keeps no state, and every call fetches the WifiManager from the application
 * context again. Scan and connection results arrive later through system broadcasts, not as return
 * values here.
 */
package ec.mrjtools.ui.devicenetwork.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import ec.mrjtools.app.ECApp;
import ec.mrjtools.ui.devicenetwork.conf.Common;
import ec.mrjtools.ui.devicenetwork.utils.LogUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * 对系统 WifiManager 的封装：扫描、连接指定的WIFI、查询当前连接
 */
public class WifiController {
    private static final String TAG = "WifiController";

    /** 无密码(或WPS) */
    private static final int KEY_TYPE_NONE = 17;
    /** WEP */
    private static final int KEY_TYPE_WEP = 18;
    /** WPA/WPA2 */
    private static final int KEY_TYPE_WPA = 19;

    /** CCMP */
    private static final int ENCRYPT_CCMP = 1;
    /** TKIP */
    private static final int ENCRYPT_TKIP = 2;

    /**
     * Created on the first getInstance call; that method is synchronized so concurrent first calls
     * get the same object.
     */
    private static WifiController instance;

    private WifiController() {
    }

    public static synchronized WifiController getInstance() {
        if (instance == null) {
            instance = new WifiController();
        }
        return instance;
    }

    /**
     * Looked up through the application context on every call, so no Activity context is held.
     */
    private WifiManager getWifiManager() {
        return (WifiManager) ECApp.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 当前连接的WIFI信息
     */
    public WifiInfo getWifiInfo() {
        return getWifiManager().getConnectionInfo();
    }

    /**
     * 手机上已保存的WIFI配置
     */
    public List<WifiConfiguration> getConfiguration() {
        return getWifiManager().getConfiguredNetworks();
    }

    public void startScan() {
        getWifiManager().startScan();
    }

    /**
     * 最近一次扫描到的WIFI
     */
    public List<ScanResult> getWifiList() {
        List<ScanResult> list = getWifiManager().getScanResults();
        // The platform can return null here; returning an empty list lets callers iterate without
        // a check.
        if (list == null) {
            return new ArrayList<ScanResult>();
        }
        return list;
    }

    public boolean isWifiOpen() {
        return getWifiManager().isWifiEnabled();
    }

    public void openWifi() {
        WifiManager wifiManager = getWifiManager();
        // setWifiEnabled works asynchronously; the new state is announced by a WIFI_STATE_CHANGED
        // broadcast.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * 连接用户选择的WIFI
     *
     * @param keyType     17:无密码, 18:WEP, 19:WPA/WPA2
     * @param encryptType 1:CCMP, 2:TKIP, 3:CCMP和TKIP
     */
    public void switchToUserWifi(String ssid, String pwd, int keyType, int encryptType) {
        WifiConfiguration config = createConfiguration(ssid, pwd, keyType, encryptType);
        // The netId is only logged; -1 means the system refused the configuration and nothing was
        // enabled.
        int netId = connect(config);
        LogUtils.i(TAG, "switchToUserWifi:" + ssid + ",netId=" + netId);
    }

    /**
     * 连接设备的热点,手机使用静态IP
     *
     * @return 热点配置的netId
     */
    public int switchToDevWifi(String ssid, String pwd, String staticIp, int prefix) {
        // Encrypt type 3 sets both CCMP and TKIP, so the hotspot can be joined whichever cipher it
        // uses. The static address is attached before connect, because connect hands the
        // configuration to the system.
        WifiConfiguration config = createConfiguration(ssid, pwd, KEY_TYPE_WPA, 3);
        setStaticIp(config, staticIp, prefix, Common.getDeviceHost());
        return connect(config);
    }

    /**
     * 断开指定的网络
     */
    public void disConnectionWifi(int netId) {
        WifiManager wifiManager = getWifiManager();
        // Disabling first stops the system from rejoining this network by itself after the
        // disconnect.
        wifiManager.disableNetwork(netId);
        wifiManager.disconnect();
    }

    /**
     * 删除指定的网络配置
     */
    public void removeWifi(int netId) {
        WifiManager wifiManager = getWifiManager();
        wifiManager.removeNetwork(netId);
        // Persists the removal to the saved network list.
        wifiManager.saveConfiguration();
    }

    /**
     * 加入一个网络配置并连接
     */
    public void addNetWork(WifiConfiguration config) {
        WifiManager wifiManager = getWifiManager();
        int netId = wifiManager.addNetwork(config);
        // addNetwork returns -1 on failure; falling back to the configuration's own networkId
        // still lets an already saved entry be enabled.
        if (netId == -1) {
            netId = config.networkId;
        }
        // Passing true disables all other networks, so the system tries only this one.
        wifiManager.enableNetwork(netId, true);
        wifiManager.reconnect();
    }

    /**
     * 连接手机上已保存的网络配置
     */
    public void addNetWorkHasConfiged(WifiConfiguration config) {
        WifiManager wifiManager = getWifiManager();
        wifiManager.enableNetwork(config.networkId, true);
        wifiManager.reconnect();
    }

    private int connect(WifiConfiguration config) {
        WifiManager wifiManager = getWifiManager();
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        // Every saved entry whose quoted SSID matches is removed first, so an old password or IP
        // setting stored under the same name is not used instead. The list can be null, and then
        // nothing is removed.
        if (configurations != null) {
            for (WifiConfiguration exist : configurations) {
                if (config.SSID.equals(exist.SSID)) {
                    wifiManager.removeNetwork(exist.networkId);
                }
            }
        }
        int netId = wifiManager.addNetwork(config);
        // On failure nothing is enabled and -1 goes back to the caller.
        if (netId != -1) {
            wifiManager.enableNetwork(netId, true);
            wifiManager.reconnect();
        }
        return netId;
    }

    private WifiConfiguration createConfiguration(String ssid, String pwd, int keyType, int encryptType) {
        WifiConfiguration config = new WifiConfiguration();
        // The platform takes a text SSID wrapped in double quotes, e.g. MyNet becomes "MyNet"; the
        // SSID match in connect compares this same quoted form.
        config.SSID = "\"" + ssid + "\"";
        // A null password is treated as an empty one.
        if (pwd == null) {
            pwd = "";
        }
        if (keyType == KEY_TYPE_WEP) {
            // Keys of 10, 26 or 58 hex digits are passed raw as hex WEP keys. Anything else is
            // quoted and read as text, e.g. 12345 becomes "12345".
            config.wepKeys[0] = isHexWepKey(pwd) ? pwd : "\"" + pwd + "\"";
            config.wepTxKeyIndex = 0;
            // WEP uses no key management and allows both open and shared-key authentication.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else if (keyType == KEY_TYPE_WPA) {
            // The quotes make the system treat the key as a passphrase.
            config.preSharedKey = "\"" + pwd + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            config.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            // Encrypt type 1 sets only CCMP and 2 sets only TKIP; 3, or any other value, passes
            // both tests and sets both.
            if (encryptType != ENCRYPT_TKIP) {
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            }
            if (encryptType != ENCRYPT_CCMP) {
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            }
        } else {
            // Covers key type 17 and any unrecognised key type: an open network, with the password
            // ignored.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        return config;
    }

    private boolean isHexWepKey(String key) {
        int len = key.length();
        // Only lengths 10, 26 and 58 qualify; the pattern then requires every character to be a
        // hex digit.
        if (len != 10 && len != 26 && len != 58) {
            return false;
        }
        return key.matches("[0-9A-Fa-f]+");
    }

    /**
     * 给网络配置设置静态IP(系统隐藏接口,设置不了时使用DHCP)
     */
    private void setStaticIp(WifiConfiguration config, String ip, int prefix, String gateway) {
        try {
            // The static IP classes and setters are hidden platform APIs reached by reflection. If
            // any lookup or call throws, the exception is logged and the configuration keeps its
            // default address assignment. prefix is the netmask length, e.g. 24 for 255.255.255.0.
            Class<?> linkAddressClass = Class.forName("android.net.LinkAddress");
            Object linkAddress = linkAddressClass.getConstructor(InetAddress.class, int.class)
                    .newInstance(InetAddress.getByName(ip), prefix);
            Class<?> staticIpClass = Class.forName("android.net.StaticIpConfiguration");
            Object staticIp = staticIpClass.newInstance();
            staticIpClass.getField("ipAddress").set(staticIp, linkAddress);
            staticIpClass.getField("gateway").set(staticIp, InetAddress.getByName(gateway));

            Class<?> ipConfigClass = Class.forName("android.net.IpConfiguration");
            Class<?> assignmentClass = Class.forName("android.net.IpConfiguration$IpAssignment");
            Object staticAssignment = null;
            // Picks the enum constant whose name is STATIC; if none matches, null is what gets
            // passed to setIpAssignment.
            for (Object constant : assignmentClass.getEnumConstants()) {
                if ("STATIC".equals(constant.toString())) {
                    staticAssignment = constant;
                }
            }
            Object ipConfig = ipConfigClass.newInstance();
            ipConfigClass.getMethod("setIpAssignment", assignmentClass).invoke(ipConfig, staticAssignment);
            ipConfigClass.getMethod("setStaticIpConfiguration", staticIpClass).invoke(ipConfig, staticIp);
            // Attached last, so the configuration receives only a fully built IpConfiguration.
            WifiConfiguration.class.getMethod("setIpConfiguration", ipConfigClass).invoke(config, ipConfig);
        } catch (Exception e) {
            LogUtils.i(TAG, "setStaticIp failed:" + e);
        }
    }
}
