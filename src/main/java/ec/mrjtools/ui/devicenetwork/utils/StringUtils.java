/*
 * String helpers that accept null: an emptiness check, UTF-8 encoding, decoding of zero-terminated
 * fixed-width fields, and mapping a serial number to a DeviceMode by its prefix.
 */
package ec.mrjtools.ui.devicenetwork.utils;

import ec.mrjtools.ui.devicenetwork.bean.DeviceMode;

import java.nio.charset.Charset;

/**
 * 字符串工具
 */
public class StringUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static boolean isEmpty(String str) {
        // A string of only whitespace counts as non-empty.
        return str == null || str.length() == 0;
    }

    /**
     * 字符串转成字节(UTF-8)，null 为空数组
     */
    public static byte[] toBytes(String str) {
        if (str == null) {
            return new byte[0];
        }
        return str.getBytes(UTF8);
    }

    /**
     * 设备发来的定长字段转成字符串：到第一个 0 字节为止
     */
    public static String getString(byte[] data) {
        if (data == null) {
            return "";
        }
        int len = 0;
        while (len < data.length && data[len] != 0) {
            len++;
        }
        // Example: the bytes 'A', 'B', 0, 'C' give "AB". A field with no zero byte is read in
        // full, and trim then drops leading and trailing spaces.
        return new String(data, 0, len, UTF8).trim();
    }

    /**
     * 由设备序列号取设备型号：序列号以型号开头(如 M1S...、M2...、N1...)，不认识的为 null
     */
    public static DeviceMode getModeBySn(String sn) {
        if (isEmpty(sn)) {
            return null;
        }
        // The serial is uppercased; the constant names are compared exactly as declared.
        String upper = sn.toUpperCase();
        DeviceMode result = null;
        for (DeviceMode mode : DeviceMode.values()) {
            // The longest matching name wins, so if both M1 and M1S were constants, a serial
            // starting with M1S would give M1S. When two names are equally long, the one declared
            // first is kept.
            if (upper.startsWith(mode.name())
                    && (result == null || mode.name().length() > result.name().length())) {
                result = mode;
            }
        }
        return result;
    }
}
