/*
 * Plain data holder for one entry with an id, a title, an image string and five Object-typed
 * fields, exposing only getters and setters.
 */
package ec.mrjtools.been;

/**
 * Not Serializable, so it cannot be placed in an Intent as a Serializable extra as it stands.
 */
public class InstanceList {

    private String instanceId;
    /**
     * These five fields are typed Object and accept any value. Callers must check the runtime type
     * before treating the coordinates or distance as numbers, and must handle null when a value
     * was never set.
     */
    private Object instanceMerchantId;
    private String instanceTitle;
    private Object instanceLongitude;
    private Object instanceLatitude;
    private Object distance;
    private Object instanceAddress;
    private String img;

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public Object getInstanceMerchantId() {
        return instanceMerchantId;
    }

    public void setInstanceMerchantId(Object instanceMerchantId) {
        this.instanceMerchantId = instanceMerchantId;
    }

    public String getInstanceTitle() {
        return instanceTitle;
    }

    public void setInstanceTitle(String instanceTitle) {
        this.instanceTitle = instanceTitle;
    }

    public Object getInstanceLongitude() {
        return instanceLongitude;
    }

    public void setInstanceLongitude(Object instanceLongitude) {
        this.instanceLongitude = instanceLongitude;
    }

    public Object getInstanceLatitude() {
        return instanceLatitude;
    }

    public void setInstanceLatitude(Object instanceLatitude) {
        this.instanceLatitude = instanceLatitude;
    }

    public Object getDistance() {
        return distance;
    }

    public void setDistance(Object distance) {
        this.distance = distance;
    }

    public Object getInstanceAddress() {
        return instanceAddress;
    }

    public void setInstanceAddress(Object instanceAddress) {
        this.instanceAddress = instanceAddress;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
