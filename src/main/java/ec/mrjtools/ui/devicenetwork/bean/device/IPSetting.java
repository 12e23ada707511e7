/*
 * Plain holder for a static IP setup, keeping the address, gateway, netmask and DNS as strings. It
 * is Serializable so it can be passed in an Intent or Bundle. No setter checks the format of its
 * value, and every field starts as null.
 */
package ec.mrjtools.ui.devicenetwork.bean.device;

import java.io.Serializable;

/**
 * 静态IP设置
 */
public class IPSetting implements Serializable {

    private String ip;
    private String gateway;
    private String netmask;
    private String dns;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }
}
