/*
 * Read-only record of one monitoring channel: its display name, the serial of its device and its
 * number on that device.
 */
package ec.mrjtools.been;

/**
 * 巡店监控通道（patrol 通道列表）
 */
public class ChannelList {
    private String channelName;
    private String deviceSerial;
    private int channelNumber;

    public String getChannelName() {
        return channelName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getChannelNumber() {
        return channelNumber;
    }
}
