/*
 * Response wrapper whose data field holds one device's record as public fields, and DataEntity is
 * Serializable so the record can be passed on whole. Only lens is read through a method, which
 * supplies a fallback when lens is empty.
 */
package ec.mrjtools.ui.devicenetwork.bean.device;

import ec.mrjtools.ui.devicenetwork.bean.BaseRsp;
import ec.mrjtools.ui.devicenetwork.utils.StringUtils;

import java.io.Serializable;

public class GetDeviceDetailRsp extends BaseRsp {
    public static class DataEntity implements Serializable{

        public boolean initNetwork;
        public boolean online;
        public String deviceId;
        public int boxRight;
        public int boxTop;
        public String password;
        public String lastHeart;
        public String softVersion;
        public String imsi;
        public String lastLogin;
        public int topPoint;
        public String serviceDate;
        public int netType;
        public int direction;
        public int bottomPoint;
        public String security;
        public String lastReport;
        public String encrypt;
        public int leftPoint;
        public String gateway;
        public String masterDns;
        public String img;
        public int rightPoint;
        public String product;
        public int boxLeft;
        public int boxBottom;
        public String wlanSsid;
        public String imei;
        public String lastDataTime;
        public String alias;
        public String lens;
        public int height;
        public String wlanMac;
        public String ssid;
        public String ip;
        public String mask;
        public String mode;
        public String slaveDns;

        public String getLens() {
            // When lens is null or empty according to StringUtils.isEmpty, the third character of
            // imei is returned instead, so an imei starting "1234" yields "3". This path needs a
            // non-null imei of at least three characters, or substring throws.
            if (StringUtils.isEmpty(lens)) {
                return imei.substring(2, 3);
            } else {
                return lens;
            }
        }
    }

    public DataEntity data;
}
