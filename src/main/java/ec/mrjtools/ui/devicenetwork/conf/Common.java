/*
 * Holds process-wide settings for device provisioning: the phone network type codes, the device
 * address and control port, the current account, a logging switch, and screen, locale and client
 * fields. Most fields are public, static and mutable, so a write from any class changes what every
 * reader sees. The three getters read JVM system properties on every call, so a property set later
 * takes effect on the next call.
 */
package ec.mrjtools.ui.devicenetwork.conf;

import ec.mrjtools.ui.devicenetwork.bean.AccountEntity;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 设备配网模块的公共常量与运行时参数
 */
public class Common {

    /** 手机通过无线路由(WIFI)上网 */
    public static final int PHONE_TYPE_WIFI = 1;
    /** 手机通过移动网络(4G)上网 */
    public static final int PHONE_TYPE_MOBILE = 2;

    /** 设备热点上设备的固定地址 */
    private static final String DEFAULT_DEVICE_HOST = "192.168.58.1";
    /** 设备的控制端口 */
    private static final int DEFAULT_DEVICE_PORT = 33310;

    /** 当前账号 */
    public static AccountEntity ACCOUNT = new AccountEntity();

    /** 是否输出日志 */
    public static boolean isOpenLog = true;

    public static int BASE_COLOR = 0xff2dcccf;
    /**
     * Stays 0 until something assigns it; the same holds for the other unset screen and line
     * fields.
     */
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    public static float SCREEN_DENSITY;
    public static int LINE_POINT_OUT_R;
    public static int LINE_POINT_IN_R;
    /**
     * Evaluated once when the class loads, so it keeps the year of first use for the life of the
     * process.
     */
    public static String CURR_YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    public static int WEEK_COLOR = 0xff999999;
    /**
     * Captured at class load, like TIMEZONE below; a later locale or time-zone change is not seen
     * unless the field is reassigned.
     */
    public static String LANGUAGE = Locale.getDefault().getLanguage();
    public static String TIMEZONE = TimeZone.getDefault().getID();
    public static String OS = "android";
    public static String VERSION;
    public static String MODELS;

    /**
     * 设备的地址：默认是设备热点上的固定地址 192.168.58.1，
     * 运行或测试时可用系统属性 standin.device.host 指到别处(如 127.0.0.1)
     */
    public static String getDeviceHost() {
        return System.getProperty("standin.device.host", DEFAULT_DEVICE_HOST);
    }

    /**
     * 设备的控制端口：默认 33310；运行或测试可用系统属性 standin.device.port 改
     * (33310 在本机临时端口的范围里，本机上的替身设备可能得用别的端口)
     */
    public static int getDevicePort() {
        // Integer.getInteger returns the default both when the property is absent and when it is
        // not a valid decimal integer.
        return Integer.getInteger("standin.device.port", DEFAULT_DEVICE_PORT);
    }

    /**
     * AirKiss 配网包发往的地址：默认是局域网广播地址 255.255.255.255；
     * 运行或测试用 standin.device.host 指定了设备时，发往该设备
     */
    public static String getAirkissHost() {
        // Reads the same property as getDeviceHost, so setting it moves control traffic and also
        // turns the AirKiss broadcast into unicast to that host.
        return System.getProperty("standin.device.host", "255.255.255.255");
    }
}
