/*
 * Reply to the upgrade check. On top of ret and msg from BaseRsp, Gson fills result from the JSON
 * key "data". That object holds the package url, upgradeId, version and size in bytes.
 */
package ec.mrjtools.ui.devicenetwork.bean.device;

import com.google.gson.annotations.SerializedName;

import ec.mrjtools.ui.devicenetwork.bean.BaseRsp;

import java.io.Serializable;

/**
 * 设备升级信息：成功时 data 为升级包信息
 */
public class DevIsNeedUpdateRsp extends BaseRsp {

    /**
     * The annotation maps the JSON key "data" onto the field named result, so the field can be
     * renamed as long as the annotation keeps the key. When "data" is absent, result stays null,
     * and getResult returns that null unchanged.
     */
    @SerializedName("data")
    public Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        /** 升级包地址 */
        public String url;
        public String upgradeId;
        /** 升级包版本 */
        public String version;
        /** 升级包大小(字节) */
        public long size;

        public String getUrl() {
            return url;
        }

        public String getUpgradeId() {
            return upgradeId;
        }

        public String getVersion() {
            return version;
        }

        public long getSize() {
            return size;
        }
    }
}
