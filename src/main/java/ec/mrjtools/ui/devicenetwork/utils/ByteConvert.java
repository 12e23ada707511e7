/*
 * Splits a 16-bit value into two big-endian bytes; for example, 0x1234 gives {0x12, 0x34}.
 */
package ec.mrjtools.ui.devicenetwork.utils;

/**
 * 字节转换
 */
public class ByteConvert {

    /**
     * 无符号short转成2个字节(高位在前)
     */
    public static byte[] ushortToBytes(short n) {
        byte[] b = new byte[2];
        b[0] = (byte) ((n >> 8) & 0xff);
        b[1] = (byte) (n & 0xff);
        return b;
    }
}
