package ec.mrjtools.been.device;

/**
 * 名称： DeviceBindToEntityReq 类
 * 描述： 向设备绑定门店 或 删除修改绑定门店时 使用
 */

public class DeviceBindToEntityReq {

    private String deviceId;

    private boolean positive;   //true  绑定  false  删除

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean getPositive() {
        return  positive;
    }
}
