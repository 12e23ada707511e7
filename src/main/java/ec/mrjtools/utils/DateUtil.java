/*
 * Converts between millisecond timestamps held as strings and formatted date strings. Both
 * directions use the device's default time zone and locale, and any failure yields "" rather than
 * an exception.
 */
package ec.mrjtools.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间戳（毫秒，字符串形式）与时间字符串互转
 */
public class DateUtil {

    /**
     * Used only by timeStamp2Date when no format is given; date2TimeStamp has no fallback.
     */
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 毫秒时间戳转为时间字符串，时间戳为空或非法时返回 ""
     */
    public static String timeStamp2Date(String timeStamp, String format) {
        // The literal text "null" is treated like an empty value.
        if (TextUtils.isEmpty(timeStamp) || "null".equals(timeStamp)) {
            return "";
        }
        if (TextUtils.isEmpty(format)) {
            format = DEFAULT_PATTERN;
        }
        try {
            // A new SimpleDateFormat is created on each call because instances are not
            // thread-safe.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // The value is trimmed first; non-numeric text throws, which is caught below and gives
            // "".
            return sdf.format(new Date(Long.parseLong(timeStamp.trim())));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 时间字符串转为毫秒时间戳字符串，解析失败返回 ""
     */
    public static String date2TimeStamp(String date, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // A null date or null format throws inside the try and ends up as "".
            return String.valueOf(sdf.parse(date).getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 当前毫秒时间戳
     */
    public static String timeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
