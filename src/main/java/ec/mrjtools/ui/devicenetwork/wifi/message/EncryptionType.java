/*
 * Encryption algorithms, each carrying a one-byte code from 0 for NONE to 3 for AES.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

/**
 * 无线网络的加密算法
 */
public enum EncryptionType {
    NONE((byte) 0x00),
    WEP((byte) 0x01),
    TKIP((byte) 0x02),
    AES((byte) 0x03);

    private byte value;

    EncryptionType(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
