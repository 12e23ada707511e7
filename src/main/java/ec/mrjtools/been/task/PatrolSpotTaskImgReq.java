/*
 * Carries an image URL and an image id as two String fields, each with a getter and setter, both
 * starting null.
 */
package ec.mrjtools.been.task;

public class PatrolSpotTaskImgReq {

    private String iImgUrl;
    private String iId;

    public String getiImgUrl() {
        return iImgUrl;
    }

    public void setiImgUrl(String iImgUrl) {
        this.iImgUrl = iImgUrl;
    }

    public String getiId() {
        return iId;
    }

    public void setiId(String iId) {
        this.iId = iId;
    }
}
