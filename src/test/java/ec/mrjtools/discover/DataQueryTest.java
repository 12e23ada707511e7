/*
 * Walks one user through the data query. It covers the default hourly view, a store change, a rate
 * by day, the sales tab and the face tab. Filters are read from the four filter texts. Requests
 * are read back from the server's received log, and tables come from Steps.rows. Chart values come
 * from the sApp JavaScript interface on each WebView. filters(), lastRequest(), lineChart() and
 * column() are also used by the other discover tests.
 */
package ec.mrjtools.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.jsbridge.DataQueryLineChrtsBridge;
import ec.mrjtools.jsbridge.DataQueryRatioBridge;
import ec.mrjtools.ui.discover.humanface.AreaActivity;

/** Data query: passenger flow, sales and face data by store, kpi and granularity; table and charts */
public class DataQueryTest extends OnDriver {

    @Test
    public void queryPassengerFlowSalesAndFaceData() throws Exception {
        Steps.discover(driver);
        Activity query = Steps.tap(driver, "数据查询");
        // today by hour for the user's store
        assertEquals(Arrays.asList("南京路旗舰店", "过客量", "小时", "今日"), filters(query));
        JsonObject sent = lastRequest(driver, "passengerFlow/selectData");
        // Midnight today, from the test's clock, is the expected start. The end is 24 h later
        // minus 1 ms.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // For 过客量 by 小时 for the user's store, the request holds instanceId 1001, kpi 13 and dim 3.
        assertEquals("1001", sent.get("instanceId").getAsString());
        assertEquals(13, sent.get("kpi").getAsInt());
        assertEquals(3, sent.get("dim").getAsInt());
        assertEquals(today.getTimeInMillis(), sent.get("startTime").getAsLong());
        assertEquals(today.getTimeInMillis() + 24 * 3600 * 1000L - 1, sent.get("endTime").getAsLong());
        List<List<String>> rows = Steps.rows(query, R.id.data_rv);
        assertEquals(Arrays.asList("时间", "过客量"), rows.get(0));
        // A header plus 24 hours. Row 1 is 00:00, so row 11 is 10:00.
        assertEquals(25, rows.size());
        assertEquals(Arrays.asList("10:00"), rows.get(11).subList(0, 1));
        // The line chart draws exactly the table's value column, in the same order.
        assertEquals(column(rows, 1), lineChart(query));

        // another store
        driver.click(R.id.filter_entity_ll);
        Activity area = driver.current();
        assertTrue(area instanceof AreaActivity);
        Steps.tap(driver, "西湖店");
        assertEquals("西湖店", filters(query).get(0));
        // Choosing 西湖店 triggers a new request with that store's id.
        assertEquals("1003", lastRequest(driver, "passengerFlow/selectData").get("instanceId").getAsString());

        // a rate, by day
        driver.click(R.id.filter_kpi_ll);
        Steps.pick(driver, "进店率");
        driver.click(R.id.filter_date_dim_ll);
        Steps.pick(driver, "天");
        // Switching to 天 also moves the period to 本周, which gives a header plus 7 daily rows (8 in
        // all).
        assertEquals(Arrays.asList("西湖店", "进店率", "天", "本周"), filters(query));
        sent = lastRequest(driver, "passengerFlow/selectData");
        assertEquals(14, sent.get("kpi").getAsInt());
        assertEquals(4, sent.get("dim").getAsInt());
        rows = Steps.rows(query, R.id.data_rv);
        assertEquals(Arrays.asList("时间", "进店率"), rows.get(0));
        assertEquals(8, rows.size());
        for (String value : column(rows, 1)) {
            assertTrue(value, value.matches("[0-9.]+%"));
        }
        // The table shows each rate with "%", while the chart holds the bare number.
        assertEquals(column(rows, 1).get(0), lineChart(query).get(0) + "%");

        // sales
        driver.click(R.id.title_sales_tv);
        // On the sales tab the filters read 南京路旗舰店, 销售额, 小时, 今日, and the request goes to
        // sales/selectData with kpi 5.
        assertEquals(Arrays.asList("南京路旗舰店", "销售额", "小时", "今日"), filters(query));
        assertEquals(5, lastRequest(driver, "sales/selectData").get("kpi").getAsInt());
        rows = Steps.rows(query, R.id.data_rv);
        assertEquals(Arrays.asList("时间", "销售额"), rows.get(0));
        assertEquals(column(rows, 1), lineChart(query));

        // face data: table by sex, and the sex and age charts
        driver.click(R.id.title_face_tv);
        // The face tab queries customerGroupAnalyse with guestType 0. Its table has 全部, 男 and 女
        // columns.
        assertEquals(0, lastRequest(driver, "face/data/analyse/customerGroupAnalyse").get("guestType").getAsInt());
        rows = Steps.rows(query, R.id.data_rv);
        assertEquals(Arrays.asList("时间", "全部", "男", "女"), rows.get(0));
        assertEquals(column(rows, 1), lineChart(query));
        assertEquals(View.VISIBLE, query.findViewById(R.id.sex_ratio_webview_fl).getVisibility());
        JsonArray sex = ratioChart(query, R.id.sex_ratio_webview_fl);
        assertEquals("男", sex.get(0).getAsJsonObject().get("name").getAsString());
        // Each sex slice holds its column total, for example the sum of every 男 cell. sum() parses
        // each cell as a whole number.
        assertEquals(sum(column(rows, 2)), sex.get(0).getAsJsonObject().get("value").getAsInt());
        assertEquals(sum(column(rows, 3)), sex.get(1).getAsJsonObject().get("value").getAsInt());
        JsonArray age = ratioChart(query, R.id.age_ratio_webview_fl);
        // Six age slices, the first being 17岁以下.
        assertEquals(6, age.size());
        assertEquals("17岁以下", age.get(0).getAsJsonObject().get("name").getAsString());
    }

    /** The texts of the four filters: store, kpi, granularity, period */
    static List<String> filters(Activity query) {
        // Index 0 is the store and index 3 the period, and other tests rely on this order.
        return Arrays.asList(text(query, R.id.filter_entity_tv), text(query, R.id.filter_kpi_tv),
                text(query, R.id.filter_date_dim_tv), text(query, R.id.filter_date_tv));
    }

    static JsonObject lastRequest(AppDriver driver, String path) {
        // Searches received entries from newest to oldest. Each entry is the path, a space and a
        // JSON body.
        for (int i = driver.server.received.size() - 1; i >= 0; i--) {
            String r = driver.server.received.get(i);
            // The space after the path keeps a longer path that shares this prefix from matching.
            if (r.startsWith(path + " ")) {
                return new JsonParser().parse(r.substring(path.length() + 1)).getAsJsonObject();
            }
        }
        // A missing request is a test failure, not a null result.
        throw new AssertionError("no request " + path);
    }

    /** The values the line chart page draws (what its sApp bridge holds; none for "null"), the page loaded */
    static List<String> lineChart(Activity query) {
        WebView web = webView(query.findViewById(R.id.line_webview_fl));
        // Confirms the line chart page was loaded into this WebView before its bridge is read.
        assertEquals("file:///android_asset/echart/query_echart_line.html", shadowOf(web).getLastLoadedUrl());
        DataQueryLineChrtsBridge bridge = (DataQueryLineChrtsBridge) shadowOf(web).getJavascriptInterface("sApp");
        List<String> values = new ArrayList<>();
        JsonElement data = new JsonParser().parse(bridge.getData());
        // A JSON null result gives an empty list. Otherwise each element of "list" is read as a
        // string.
        for (JsonElement e : data.isJsonNull() ? new JsonArray() : data.getAsJsonObject().getAsJsonArray("list")) {
            values.add(e.getAsString());
        }
        return values;
    }

    static JsonArray ratioChart(Activity query, int frame) {
        WebView web = webView(query.findViewById(frame));
        assertEquals("file:///android_asset/echart/query_doughnut.html", shadowOf(web).getLastLoadedUrl());
        DataQueryRatioBridge bridge = (DataQueryRatioBridge) shadowOf(web).getJavascriptInterface("sApp");
        // The doughnut data is a JSON array of objects with "name" and "value".
        return new JsonParser().parse(bridge.getData()).getAsJsonArray();
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        // Depth-first search. A view that is not a ViewGroup, or null, ends the loop and the
        // method returns null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    /** One column of the table without its header */
    static List<String> column(List<List<String>> rows, int index) {
        List<String> values = new ArrayList<>();
        // Skips the header. rows must hold at least the header row, or subList throws.
        for (List<String> row : rows.subList(1, rows.size())) {
            values.add(row.get(index));
        }
        return values;
    }

    private static int sum(List<String> values) {
        int sum = 0;
        for (String v : values) {
            // A cell such as "12.5" or "3%" throws NumberFormatException.
            sum += Integer.parseInt(v);
        }
        return sum;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
