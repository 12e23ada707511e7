/*
 * Carries one device's network settings, wired addressing plus wireless credentials, all as
 * strings. Setters store values unchanged, including null, while every getter maps a null field to
 * an empty string, so readers never see null but cannot tell an unset field from one set to empty.
 */
package ec.mrjtools.been.device;

public class DeviceNetConfigResp {

    // 通信设备编号
    private String deviceId;
    // 网络模式（static/dhcp/ppoe/wifi/adsl）
    private String netType;
    //	有线IP
    private String ip;
    // 有线子网掩码
    private String mask;
    // 有线网关
    private String gateway;
    // 有线DNS主
    private String dnsMaster;
    // 有线DNS从
    private String dnsSlave;
    // 无线SSID
    private String ssid;
    // 无线密码
    private String password;
    // 无线安全协议
    private String encrypt;
    // 无线安全方式
    private String security;

    /**
     * The no-argument constructor leaves every field null; each getter still returns an empty
     * string until the matching setter runs.
     */
    public DeviceNetConfigResp() {
    }

    public String getDeviceId() {
        return deviceId == null? "": deviceId;
    }

    /**
     * Setters make no copies and run no checks; a null and an empty string read back identically
     * through getDeviceId.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The value is not checked against the listed modes; any stored string, or an empty one for
     * null, is returned.
     */
    public String getNetType() {
        return netType == null? "": netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getIp() {
        return ip == null? "": ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMask() {
        return mask == null? "": mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getGateway() {
        return gateway == null? "": gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getDnsMaster() {
        return  dnsMaster == null? "": dnsMaster;
    }

    public void setDnsMaster(String dnsMaster) {
        this.dnsMaster = dnsMaster;
    }

    public String getDnsSlave() {
        return dnsSlave == null? "": dnsSlave;
    }

    public void setDnsSlave(String dnsSlave) {
        this.dnsSlave = dnsSlave;
    }

    public String getSsid() {
        return ssid == null? "": ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password == null? "": password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEncrypt() {
        return encrypt == null? "": encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getSecurity() {
        return security == null? "": security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }
}
