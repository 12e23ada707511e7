/*
 * Holds the one url string returned after an upload, null until set.
 */
package ec.mrjtools.been;

/**
 * 文件上传（common/upload）返回
 */
public class UpLoadFileResp {
    private String url;//文件地址

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
