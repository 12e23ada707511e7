/*
 * Holds one device's identity, wireless and status details and carries them between Android
 * components as a Parcelable. The getters and setters read and write the fields. writeToParcel
 * flattens the fields, and CREATOR rebuilds an instance through the Parcel constructor, which
 * reads them back in the same order.
 */
package ec.mrjtools.ui.devicenetwork.bean.device;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceDetailInfo implements Parcelable{

    private String deviceId;                //设备ID
    private String imei;                        //设备IMEI
    private String imsi;                        //设备IMSI
    private String wlanMac;             //mac地址
    private String wlanSsid;            //wifi名称
    private String alias;               //别名
    private String lens;                //设备镜头
    private String softVersion;     //软件版本

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getWlanMac() {
        return wlanMac;
    }

    public void setWlanMac(String wlanMac) {
        this.wlanMac = wlanMac;
    }

    public String getWlanSsid() {
        return wlanSsid;
    }

    public void setWlanSsid(String wlanSsid) {
        this.wlanSsid = wlanSsid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getLens() {
        return lens;
    }

    public void setLens(String lens) {
        this.lens = lens;
    }

    /**
     * 设备是否完成配置
     */
    private boolean initNetwork;
    private boolean online;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public boolean isInitNetwork() {
        return initNetwork;
    }

    public void setInitNetwork(boolean initNetwork) {
        this.initNetwork = initNetwork;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    @Override
    public String toString() {
        // Only alias, deviceId, imei, initNetwork, online and softVersion appear in the text;
        // imsi, wlanMac, wlanSsid and lens are left out.
        return "DeviceDetailInfo{" +
                "alias='" + alias + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", imei='" + imei + '\'' +
                ", initNetwork=" + initNetwork +
                ", online=" + online +
                ", softVersion='" + softVersion + '\'' +
                '}';
    }

    /**
     * Leaves every String null and both flags false until the setters fill them.
     */
    public DeviceDetailInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and bytes, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor must read back
        // identically; adding, removing or reordering a field on one side only shifts every later
        // value.
        dest.writeString(this.deviceId);
        dest.writeString(this.imei);
        dest.writeString(this.imsi);
        dest.writeString(this.wlanMac);
        dest.writeString(this.wlanSsid);
        dest.writeString(this.alias);
        dest.writeString(this.lens);
        dest.writeString(this.softVersion);
        // Each boolean is written as one byte, 1 for true and 0 for false; online comes before
        // initNetwork here, unlike the field declaration order.
        dest.writeByte(this.online ? (byte) 1 : (byte) 0);
        dest.writeByte(this.initNetwork ? (byte) 1 : (byte) 0);
    }

    protected DeviceDetailInfo(Parcel in) {
        this.deviceId = in.readString();
        this.imei = in.readString();
        this.imsi = in.readString();
        this.wlanMac = in.readString();
        this.wlanSsid = in.readString();
        this.alias = in.readString();
        this.lens = in.readString();
        this.softVersion = in.readString();
        // Any nonzero byte reads as true, so a written 1 restores true and a written 0 restores
        // false.
        this.online = in.readByte() != 0;
        this.initNetwork = in.readByte() != 0;
    }

    /**
     * Android uses this creator to rebuild instances from a parcel; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<DeviceDetailInfo> CREATOR = new Parcelable.Creator<DeviceDetailInfo>() {
        @Override
        public DeviceDetailInfo createFromParcel(Parcel source) {
            return new DeviceDetailInfo(source);
        }

        @Override
        public DeviceDetailInfo[] newArray(int size) {
            return new DeviceDetailInfo[size];
        }
    };
}
