/*
 * Request that reports a device's configuration log together with a state value; the constructor
 * Base64-encodes the log, so the log field holds the encoded form, not the raw text.
 */
package ec.mrjtools.ui.devicenetwork.bean.device;

import ec.mrjtools.ui.devicenetwork.bean.BaseReq;
import ec.mrjtools.utils.codec.Base64;

public class ReportConfigLogReq extends BaseReq {
    public String accountId;
    public String deviceId;     //设备ID
    public String log;          //Base64编码的日志
    public int state;

    public ReportConfigLogReq(String accountId, String deviceId, String log, int state) {
        this.state = 1;
        this.accountId = accountId;
        this.deviceId = deviceId;
        this.log = Base64.encode(log);
        this.state = state;
    }
}
