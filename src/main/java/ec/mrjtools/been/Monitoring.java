/*
 * Page of monitoring channels. Each row holds a channel id, an alias, the device serial and alias,
 * a channel number and a check flag. Unlike the read-only ChannelList, these rows have setters, so
 * a selection screen can flip check on the same objects it displays.
 */
package ec.mrjtools.been;

import java.util.List;

/**
 * 监控通道列表
 */
public class Monitoring {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String channelId;
        private String alias;//通道名称
        private String deviceSn;
        private String deviceAlias;
        /**
         * An int, so it reads as 0 when it is never set.
         */
        private int sort;//通道号
        /**
         * False on every new row until a screen sets it.
         */
        private boolean check;//本地选中状态

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getDeviceAlias() {
            return deviceAlias;
        }

        public void setDeviceAlias(String deviceAlias) {
            this.deviceAlias = deviceAlias;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
