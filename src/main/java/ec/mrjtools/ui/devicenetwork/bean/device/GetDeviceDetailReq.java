/*
 * Request body carrying the account and device IDs through public fields.
 */
package ec.mrjtools.ui.devicenetwork.bean.device;

import ec.mrjtools.ui.devicenetwork.bean.BaseReq;

public class GetDeviceDetailReq extends BaseReq {
    public String accountId;
    public String deviceId;
}
