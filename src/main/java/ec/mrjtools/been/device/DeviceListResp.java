/*
 * Wraps a list of device rows. Each row carries the identifiers and names a list screen needs for
 * one device, plus its online flag.
 */
package ec.mrjtools.been.device;

import java.util.List;

/**
 * 设备列表
 */
public class DeviceListResp {
    /**
     * Null until set, so callers must check it before iterating; a null list is distinct from an
     * empty one.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested row type, reachable as DeviceListResp.RowsBean without an enclosing instance.
     * It is lighter than DeviceDetailResp, which adds model, version, MAC and configuration
     * fields.
     */
    public static class RowsBean {
        private String deviceId;
        private String sn;
        private String alias;
        /**
         * Primitive boolean, so a row missing this value reads as offline.
         */
        private boolean online;
        private String instanceId;
        private String instanceTitle;
        /**
         * orderedId is held as a String alongside deviceId; nothing here links or checks the two.
         */
        private String orderedId;
        private String passagewayId;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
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

        public String getOrderedId() {
            return orderedId;
        }

        public void setOrderedId(String orderedId) {
            this.orderedId = orderedId;
        }

        public String getPassagewayId() {
            return passagewayId;
        }

        public void setPassagewayId(String passagewayId) {
            this.passagewayId = passagewayId;
        }
    }
}
