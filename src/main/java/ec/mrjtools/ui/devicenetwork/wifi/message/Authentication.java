/*
 * Authentication modes, each carrying a one-byte code from 0 for OPEN to 3 for WPA2_PSK.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

/**
 * 无线网络的认证方式
 */
public enum Authentication {
    OPEN((byte) 0x00),
    SHARE((byte) 0x01),
    WPA_PSK((byte) 0x02),
    WPA2_PSK((byte) 0x03);

    private byte value;

    Authentication(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
