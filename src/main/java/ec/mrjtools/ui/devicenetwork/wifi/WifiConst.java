package ec.mrjtools.ui.devicenetwork.wifi;

/**
 * 与设备通信的常量
 */
public class WifiConst {
    /** 心跳周期(毫秒)：超过这段时间没有收发消息就发送一次心跳 */
    public static final long HEART_BEAT_PERIOD_TIME = 5 * 1000;
}
