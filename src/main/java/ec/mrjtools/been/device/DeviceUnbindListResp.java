package ec.mrjtools.been.device;

import ec.mrjtools.been.EnDeviceList;

/**
 * 未绑定的设备列表，与实体下的设备同形
 */
public class DeviceUnbindListResp extends EnDeviceList {
}
