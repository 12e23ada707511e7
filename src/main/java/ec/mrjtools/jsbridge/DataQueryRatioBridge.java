/*
 * Holds the name, data and colors strings of a doughnut chart for a web page. Native code fills
 * them with the setters, and the page reads them through the @JavascriptInterface getters. All
 * three start as "", so an early read returns an empty string rather than null.
 */
package ec.mrjtools.jsbridge;

import android.webkit.JavascriptInterface;

/**
 * 数据查询 - 占比环形图（echart/query_doughnut.html，性别占比/年龄占比）的数据桥，页面里以 sApp 访问
 */
public class DataQueryRatioBridge {
    private String name = "";
    private String data = "";
    private String colors = "";

    /**
     * 图表名称
     */
    @JavascriptInterface
    public String getName() {
        return name;
    }

    /**
     * 各项数据（[{name, value}] 的 JSON）
     */
    @JavascriptInterface
    public String getData() {
        return data;
    }

    /**
     * 各项颜色（JSON 字符串数组）
     */
    @JavascriptInterface
    public String getColors() {
        return colors;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }
}
