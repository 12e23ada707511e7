/*
 * Request body naming the account and the device whose server IP is wanted; the constructor fills
 * both public fields.
 */
package ec.mrjtools.ui.devicenetwork.bean.device;

import ec.mrjtools.ui.devicenetwork.bean.BaseReq;

public class GetDevServerIpReq extends BaseReq {
    public GetDevServerIpReq(String accountId, String deviceId) {
        this.accountId = accountId;
        this.deviceId = deviceId;
    }

    public String accountId;
    public String deviceId;
}
