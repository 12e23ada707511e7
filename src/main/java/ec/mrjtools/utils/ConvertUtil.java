/*
 * Converts Numbers, numeric strings and decimal strings to int, falling back to the caller's
 * default for null, blank or unparseable values.
 */
package ec.mrjtools.utils;

/**
 * 类型转换
 */
public class ConvertUtil {

    /**
     * 转为 int，为空或无法转换时返回默认值
     */
    public static int convertToInt(Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            // Numbers are truncated by intValue, for example 3.9 becomes 3.
            return ((Number) value).intValue();
        }
        String str = value.toString().trim();
        if (str.length() == 0) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            try {
                // For example, "12.7" fails integer parsing and becomes 12 here, "1e3" becomes
                // 1000, and "abc" gives the default; a value beyond the int range is clamped to
                // Integer.MAX_VALUE or MIN_VALUE by the cast.
                return (int) Double.parseDouble(str);
            } catch (NumberFormatException e1) {
                return defaultValue;
            }
        }
    }
}
