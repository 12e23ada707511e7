/*
 * Persists two static-IP configurations in one private SharedPreferences file, each stored as four
 * strings under its own key prefix. The singleton keeps only an application context, and every get
 * or save opens the same file. A setting that was never saved reads back with all four fields as
 * empty strings, not null.
 */
package ec.mrjtools.ui.devicenetwork.db;

import android.content.Context;
import android.content.SharedPreferences;

import ec.mrjtools.ui.devicenetwork.bean.device.IPSetting;

/**
 * 保存配网时填写的静态IP设置(有线、无线各一份)
 */
public class PrefManager {

    private static final String PREF_NAME = "devicenetwork";
    private static final String KEY_IMSI = "imsi_";
    private static final String KEY_WIFI = "wifi_";

    private static PrefManager instance;
    private Context mContext;

    private PrefManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so concurrent first calls create a single instance; later calls only replace
     * the stored application context.
     */
    public static synchronized PrefManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefManager(context);
        } else {
            instance.mContext = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * 有线网络的静态IP设置
     */
    public IPSetting getImsiIpSetting() {
        return getIpSetting(KEY_IMSI);
    }

    public void saveImsiIpSetting(IPSetting setting) {
        saveIpSetting(KEY_IMSI, setting);
    }

    /**
     * 无线网络的静态IP设置
     */
    public IPSetting getWifiIpSetting() {
        return getIpSetting(KEY_WIFI);
    }

    public void saveWifiIpSetting(IPSetting setting) {
        saveIpSetting(KEY_WIFI, setting);
    }

    private SharedPreferences getPreferences() {
        return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Keys are the prefix plus the field name; for example, prefix "wifi_" gives "wifi_ip",
     * "wifi_gateway", "wifi_netmask" and "wifi_dns".
     */
    private IPSetting getIpSetting(String prefix) {
        SharedPreferences sp = getPreferences();
        IPSetting setting = new IPSetting();
        setting.setIp(sp.getString(prefix + "ip", ""));
        setting.setGateway(sp.getString(prefix + "gateway", ""));
        setting.setNetmask(sp.getString(prefix + "netmask", ""));
        setting.setDns(sp.getString(prefix + "dns", ""));
        return setting;
    }

    /**
     * apply writes to disk asynchronously and reports no failure. putString with a null value
     * removes that key, so a null field reads back later as an empty string.
     */
    private void saveIpSetting(String prefix, IPSetting setting) {
        getPreferences().edit()
                .putString(prefix + "ip", setting.getIp())
                .putString(prefix + "gateway", setting.getGateway())
                .putString(prefix + "netmask", setting.getNetmask())
                .putString(prefix + "dns", setting.getDns())
                .apply();
    }
}
