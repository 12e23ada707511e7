/*
 * Holds one record tied to an instance by id and title, with a date-time string, a face image URL
 * string, a times string and an int type. Every value is stored and returned unchanged and no
 * string is parsed, so readers see null strings and a type of 0 until the setters run.
 */
package ec.mrjtools.been;

public class StoreRecord {

    private String dateTime;
    private String faceUrl;
    private String instanceId;
    private String instanceTitle;
    private String times;
    /**
     * A plain int defaulting to 0; nothing here limits it to particular values or gives them
     * meanings.
     */
    private int type;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }


    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
