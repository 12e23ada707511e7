// Stand-in for the Baidu location SDK (com.baidu.location): not part of the SDK, the one place where the
// stand-ins read the phone's position. System property "standin.location" = "lat,lng[,address]"
// (e.g. "39.9087,116.3975,北京市东城区东长安街"); without it, or when it can't be read, a fixed point in Shanghai.
package com.baidu.location;

import android.util.Log;

import java.util.Locale;

public final class StandInLocation {

    private static final String TAG = "StandInLocation";

    public static final double DEFAULT_LATITUDE = 31.2304;
    public static final double DEFAULT_LONGITUDE = 121.4737;
    public static final String DEFAULT_ADDRESS = "上海市黄浦区人民大道200号";

    public final double latitude;
    public final double longitude;
    public final String address;
    public final String city;

    private StandInLocation(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        int i = address.indexOf('市');
        this.city = i > 0 ? address.substring(0, i + 1) : null;
    }

    /**
     * 读取设置 standin.location 给出的当前位置
     */
    public static StandInLocation current() {
        String value = System.getProperty("standin.location");
        if (value != null && value.trim().length() > 0) {
            String[] parts = value.split(",", 3);
            try {
                double lat = Double.parseDouble(parts[0].trim());
                double lng = Double.parseDouble(parts[1].trim());
                String address = parts.length > 2 && parts[2].trim().length() > 0
                        ? parts[2].trim() : describe(lat, lng);
                return new StandInLocation(lat, lng, address);
            } catch (RuntimeException e) {
                Log.w(TAG, "standin.location \"" + value + "\" is not lat,lng[,address]; using the default point");
            }
        }
        return new StandInLocation(DEFAULT_LATITUDE, DEFAULT_LONGITUDE, DEFAULT_ADDRESS);
    }

    /**
     * 由经纬度生成的地址文字，如 "北纬31.2304 东经121.4737"
     */
    public static String describe(double latitude, double longitude) {
        return String.format(Locale.US, "%s%.4f %s%.4f",
                latitude >= 0 ? "北纬" : "南纬", Math.abs(latitude),
                longitude >= 0 ? "东经" : "西经", Math.abs(longitude));
    }
}
