/*
 * Holds the details of one device: identity and network strings, online state, the passageway and
 * instance it is linked to, and its parameter configuration mode. Every String and the list start
 * as null, while online starts false and paramConfigWay starts at 0. An absent value and a real
 * false or 0 therefore look the same.
 */
package ec.mrjtools.been.device;

import java.util.List;

/**
 * 设备详情（device/detail）
 */
public class DeviceDetailResp {
    private String alias;//设备名称
    private String sn;
    private String wifiMac;
    private String mac;
    private String mode;//型号
    private String version;
    /**
     * Primitive boolean, so a missing value reads as offline rather than unknown.
     */
    private boolean online;
    /**
     * passagewayId and passagewayName are separate strings; nothing here keeps them consistent
     * with each other.
     */
    private String passagewayId;//出入口id
    private String passagewayName;
    /**
     * A single instanceId and title sit beside the instanceIds list; the code does not require the
     * single id to appear in the list.
     */
    private String instanceId;
    private String instanceTitle;
    private List<String> instanceIds;
    /**
     * Primitive int, so an unset mode reads as 0; the meaning of each number is decided by
     * callers.
     */
    private int paramConfigWay;//参数配置方式

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getPassagewayId() {
        return passagewayId;
    }

    public void setPassagewayId(String passagewayId) {
        this.passagewayId = passagewayId;
    }

    public String getPassagewayName() {
        return passagewayName;
    }

    public void setPassagewayName(String passagewayName) {
        this.passagewayName = passagewayName;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getInstanceTitle() {
        return instanceTitle;
    }

    public void setInstanceTitle(String instanceTitle) {
        this.instanceTitle = instanceTitle;
    }

    public List<String> getInstanceIds() {
        return instanceIds;
    }

    public void setInstanceIds(List<String> instanceIds) {
        this.instanceIds = instanceIds;
    }

    public int getParamConfigWay() {
        return paramConfigWay;
    }

    public void setParamConfigWay(int paramConfigWay) {
        this.paramConfigWay = paramConfigWay;
    }
}
