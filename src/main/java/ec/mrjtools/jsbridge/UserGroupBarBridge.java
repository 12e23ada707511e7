/*
 * Passes a bar color string and chart data to a WebView page via annotated getters, filled by
 * native setters.
 */
package ec.mrjtools.jsbridge;

import android.webkit.JavascriptInterface;

import java.util.List;

public class UserGroupBarBridge {
    private String barColor = "";
    private String data = "";

    @JavascriptInterface
    public String getBarColorArr() {
        return barColor;
    }

    @JavascriptInterface
    public String getData() {
        return data;
    }

    /**
     * Named after getBarColorArr but writes the barColor field; ColorBean holds a color list that
     * this class keeps only as a string.
     */
    public void setBarColorArr(String barColor) {
        this.barColor = barColor;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static class ColorBean {
        private List<String> ColorList;

        public void setColorList(List<String> colorList) {
            ColorList = colorList;
        }

        public List<String> getColorList() {
            return ColorList;
        }
    }
}
