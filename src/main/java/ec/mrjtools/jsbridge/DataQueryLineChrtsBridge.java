/*
 * Holds the data, name and color strings of a line chart for a web page. Native code fills them
 * through the setters, and the page reads them through the @JavascriptInterface getters. Each
 * value starts as "", so a page that reads before the setters run gets an empty string rather than
 * null.
 */
package ec.mrjtools.jsbridge;

import android.webkit.JavascriptInterface;

/**
 * 数据查询 - 折线图（echart/query_echart_line.html）的数据桥，页面里以 sApp 访问
 */
public class DataQueryLineChrtsBridge {
    private String data = "";
    private String name = "";
    private String color = "";

    /**
     * 折线数据（PassengerFlowQueryDataResp / SalesQueryDataResp / FaceEchrtsResp 的 JSON：xAxis、list）
     */
    @JavascriptInterface
    public String getData() {
        return data;
    }

    /**
     * 折线名称（当前 KPI 名）
     */
    @JavascriptInterface
    public String getName() {
        return name;
    }

    /**
     * 折线颜色
     */
    @JavascriptInterface
    public String getColor() {
        return color;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
