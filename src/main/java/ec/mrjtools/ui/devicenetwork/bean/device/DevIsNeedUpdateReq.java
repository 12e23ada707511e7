/*
 * Request that asks whether the device with the given IMEI needs an upgrade; it adds only the imei
 * field to BaseReq.
 */
package ec.mrjtools.ui.devicenetwork.bean.device;

import ec.mrjtools.ui.devicenetwork.bean.BaseReq;

/**
 * 查询设备是否需要升级
 */
public class DevIsNeedUpdateReq extends BaseReq {
    public String imei;

    public DevIsNeedUpdateReq(String imei) {
        this.imei = imei;
    }
}
