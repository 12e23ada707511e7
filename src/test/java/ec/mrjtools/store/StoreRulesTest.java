/*
 * Checks what the store tab shows when the server refuses a request or returns nothing, and that
 * the bundled chart assets define the JavaScript functions the app calls. Each UI test builds its
 * own AppDriver with every permission granted. It routes chosen endpoints on driver.server to a
 * refusal or an empty payload, and only then logs in through StoreTab.login, so the tab's first
 * loads already meet those routes. The test then reads view texts, toasts and the requests the
 * server logged. leave stops the driver after each test.
 */
package ec.mrjtools.store;

import static ec.mrjtools.store.StoreTab.part;
import static ec.mrjtools.store.StoreTab.requests;
import static ec.mrjtools.store.StoreTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.mainstore.DoPondFragment;
import ec.mrjtools.ui.mainstore.EventFragment;
import ec.mrjtools.ui.mainstore.PassengerFlowFunnelFragment;
import server.StandInServer;

/** What the store tab does when the server refuses or has nothing, and the chart pages' contract with the Java */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {

    private AppDriver driver;
    private Activity main;

    @After
    public void leave() {
        if (driver != null) {
            driver.stop();
        }
    }

    private void logIn() throws Exception {
        main = StoreTab.login(driver);
    }

    @Test
    public void refusalsShowTheMessageAndLeaveZeros() throws Exception {
        driver = new AppDriver().grantAll();
        // fail(1, message) answers with code 1 and that message; the goal refusal is the toast
        // seen after login.
        driver.server.route("goalmanagement/select", r -> StandInServer.fail(1, "暂无目标数据"));
        driver.server.route("salesAnalysis/duPontAnalysis", r -> StandInServer.fail(1, "杜邦数据出错"));
        driver.server.route("passengerFlowAnalysis/salesFunnel", r -> StandInServer.fail(1, "漏斗数据出错"));
        logIn();
        assertEquals("暂无目标数据", AppDriver.toast());
        // After the refusals the total money is left empty, while the DuPont figure and the funnel
        // counts fall back to zeros.
        assertEquals("", text(StoreTab.store(main), R.id.tv_total_money));
        assertEquals("0.00", text(part(main, DoPondFragment.class), 1000020));
        PassengerFlowFunnelFragment funnel = part(main, PassengerFlowFunnelFragment.class);
        assertEquals("0", text(funnel, R.id.passerby_tv));
        // The rate label puts its caption and the percentage on two lines, and the refused funnel
        // leaves the rate at 0.00%.
        assertEquals("成交率\n0.00%", text(funnel, R.id.buy_rate_tv));
    }

    @Test
    public void yearWithoutEvents() throws Exception {
        driver = new AppDriver().grantAll();
        // An empty array makes the year have no events, so the page shows the no-data text.
        driver.server.route("eventAnalysis/getEvent", r -> StandInServer.ok(new JsonArray()));
        logIn();
        EventFragment events = part(main, EventFragment.class);
        assertTrue(AppDriver.texts(main).contains("暂无数据"));
        StoreTab.tap(driver, events.getView().findViewById(R.id.tv_type));
        assertEquals("暂无数据", AppDriver.toast());
        StoreTab.tap(driver, events.getView().findViewById(R.id.tv_holiday));
        assertEquals("暂无数据", AppDriver.toast());
        // With no events, both selectors only toast and no trend request goes out at all.
        assertTrue(requests(driver, "eventAnalysis/trendAnalysis").isEmpty());
    }

    @Test
    public void trendRefusedOffersRetry() throws Exception {
        driver = new AppDriver().grantAll();
        driver.server.route("eventAnalysis/trendAnalysis", r -> StandInServer.fail(1, "趋势数据出错"));
        logIn();
        EventFragment events = part(main, EventFragment.class);
        View empty = events.getView().findViewById(R.id.mEmptyView);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(AppDriver.texts(main).contains("加载失败，点击重试"));
        StoreTab.tap(driver, empty);
        // Two requests on each path are the load at login plus the one the retry tap starts; the
        // retry reloads the events as well as the trend.
        assertEquals(2, requests(driver, "eventAnalysis/getEvent").size());
        assertEquals(2, requests(driver, "eventAnalysis/trendAnalysis").size());
    }

    @Test
    public void chartPagesDefineWhatTheAppCalls() throws Exception {
        // Each pair is an asset under echart/ and the function signature its text must contain.
        String[][] pages = {{"echart_bar.html", "function createBarChart(str)"},
                {"echart_line.html", "function createLineChart(str)"},
                {"echart_pie.html", "function createPieChart(str)"},
                {"echart_event.html", "function createEventChart()"}, {"chart.js", "function chartCanvas()"}};
        for (String[] page : pages) {
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("echart/" + page[0])) {
                // The "\\A" delimiter makes the whole stream a single token, so next() returns the
                // full file.
                String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                assertTrue(page[0], html.contains(page[1]));
                // Every HTML page must load chart.js through a script tag; chart.js itself is
                // exempt because its name ends in .js.
                assertTrue(page[0], page[0].endsWith(".js") || html.contains("<script src=\"chart.js\"></script>"));
            }
        }
    }
}
