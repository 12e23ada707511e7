/*
 * Formats a date with a pattern in the default locale, creating a new formatter on every call so
 * that no formatter is shared between threads.
 */
package ec.mrjtools.ui.devicenetwork.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 按格式输出日期时间
     */
    public static String getFormatDateTime(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }
}
