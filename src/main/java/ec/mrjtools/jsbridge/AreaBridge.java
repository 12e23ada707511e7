/*
 * Holds chart settings that native code fills through plain setters and a WebView page reads
 * through the JavascriptInterface getters, all as strings except the percent flag.
 */
package ec.mrjtools.jsbridge;

import android.webkit.JavascriptInterface;

public class AreaBridge {
    private String graphicColor = "";
    private String data = "";
    private boolean isShowPercent;
    /**
     * Defaults to "30" until setItemHeight replaces it.
     */
    private String itemHeight = "30";

    @JavascriptInterface
    public String getBarGraphic(){
        return graphicColor;
    }

    @JavascriptInterface
    public String getData(){
        return data;
    }

    @JavascriptInterface
    public String getItemHeight(){
        return itemHeight;
    }

    @JavascriptInterface
    public boolean isShowPercent() {
        return isShowPercent;
    }

    public void setShowPercent(boolean showPercent) {
        isShowPercent = showPercent;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setGraphicColor(String graphicColor) {
        this.graphicColor = graphicColor;
    }

    public void setItemHeight(String itemHeight) {
        this.itemHeight = itemHeight;
    }

    /**
     * Not annotated, so page script cannot call it; it returns the same value as getBarGraphic.
     */
    public String getGraphicColor() {
        return graphicColor;
    }
}
