/*
 * Online-state reply. getData never returns null: if data is missing it returns a new Data whose
 * online is false, so getData().isOnline() can be called directly.
 */
package ec.mrjtools.ui.devicenetwork.bean.device;

import ec.mrjtools.ui.devicenetwork.bean.BaseRsp;

import java.io.Serializable;

/**
 * 设备在线状态
 */
public class DeviceOnlineRsp extends BaseRsp {

    public Data data;

    public Data getData() {
        return data != null ? data : new Data();
    }

    public static class Data implements Serializable {
        public boolean online;

        public boolean isOnline() {
            return online;
        }
    }
}
