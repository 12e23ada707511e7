/*
 * Carries a trend chart's data, time range, event and value names and a tab position from native
 * setters to a WebView page, which reads them only through the annotated getters.
 */
package ec.mrjtools.jsbridge;

import android.webkit.JavascriptInterface;

public class AreaSalesThrend {
    /**
     * Only data starts as an empty string; the other string fields stay null, so their getters
     * return null until set.
     */
    private String data = "";
    private String startTime;
    private String endTime;
    private String eventName;
    private String valueName;
    /**
     * Defaults to 0 until setTabPostion is called.
     */
    private int tabPostion;

    public void setData(String data) {
        this.data = data;
    }

    @JavascriptInterface
    public String getData() {
        return data;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @JavascriptInterface
    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @JavascriptInterface
    public String getEndTime() {
        return endTime;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    @JavascriptInterface
    public String getEventName() {
        return eventName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    @JavascriptInterface
    public String getValueName() {
        return valueName;
    }

    @JavascriptInterface
    public int getTabPostion() {
        return tabPostion;
    }

    public void setTabPostion(int tabPostion) {
        this.tabPostion = tabPostion;
    }
}
