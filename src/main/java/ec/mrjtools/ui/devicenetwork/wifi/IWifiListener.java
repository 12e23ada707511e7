package ec.mrjtools.ui.devicenetwork.wifi;

/**
 * WIFI状态变化的监听
 */
public interface IWifiListener {
    /** WIFI开关状态变化 */
    void onStateChange();

    /** 扫描结果可用 */
    void onScanResult();

    /** WIFI连接断开 */
    void onDisconnected();

    /** WIFI已连接上 */
    void onConnected();
}
