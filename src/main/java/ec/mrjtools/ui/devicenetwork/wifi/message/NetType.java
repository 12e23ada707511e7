/*
 * Network types with one-byte codes 0 to 3, covering WiFi and wired links, each with static or
 * DHCP addressing.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

/**
 * 网络类型(下发给设备的网络参数中的第一个字节)
 */
public enum NetType {
    WIFI_STATIC((byte) 0x00),
    WIFI_DHCP((byte) 0x01),
    WIRELINE_STATIC((byte) 0x02),
    WIRELINE_DHCP((byte) 0x03);

    private byte value;

    NetType(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
