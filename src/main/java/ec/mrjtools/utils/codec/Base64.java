/*
 * Encodes a string's UTF-8 bytes as standard Base64 with '=' padding and no line breaks, turning
 * each group of three bytes into four characters.
 */
package ec.mrjtools.utils.codec;

import java.nio.charset.Charset;

/**
 * Base64 编码（标准字母表，带 = 补位，不换行）
 */
public class Base64 {

    private static final char[] TABLE =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * 把字符串的 UTF-8 字节编码为 Base64 字符串，null 返回 null
     */
    public static String encode(String content) {
        if (content == null) {
            return null;
        }
        byte[] data = content.getBytes(Charset.forName("UTF-8"));
        // The capacity is the exact output length: (n + 2) / 3 * 4, e.g. 4 bytes give 8
        // characters.
        StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            int b0 = data[i] & 0xff;
            // Bytes past the end count as 0 so the shifts below stay valid; the length checks then
            // decide whether their characters are written or replaced by padding.
            int b1 = i + 1 < data.length ? data[i + 1] & 0xff : 0;
            int b2 = i + 2 < data.length ? data[i + 2] & 0xff : 0;
            sb.append(TABLE[b0 >> 2]);
            sb.append(TABLE[((b0 & 0x03) << 4) | (b1 >> 4)]);
            // With one byte left in the last group, the output is two table characters plus "==";
            // with two bytes left it is three characters plus "=".
            sb.append(i + 1 < data.length ? TABLE[((b1 & 0x0f) << 2) | (b2 >> 6)] : '=');
            sb.append(i + 2 < data.length ? TABLE[b2 & 0x3f] : '=');
        }
        return sb.toString();
    }
}
