/*
 * Reads each part of the store tab for store 1001 on the opening day period. It then switches that
 * part to the week, the month or another tab, and checks the period or kind sent in its last
 * request and the figures scaled to match. Headline figures are read as view text and rings as
 * numbers; charts are read through the web view's "app" JavaScript interface and the pages it
 * loaded. Week figures are the day ones times seven, and month ones are times the days of the
 * current month.
 */
package ec.mrjtools.store;

import static ec.mrjtools.store.StoreTab.last;
import static ec.mrjtools.store.StoreTab.page;
import static ec.mrjtools.store.StoreTab.part;
import static ec.mrjtools.store.StoreTab.ring;
import static ec.mrjtools.store.StoreTab.tab;
import static ec.mrjtools.store.StoreTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import ec.mrjtools.R;
import ec.mrjtools.jsbridge.AreaSalesThrend;
import ec.mrjtools.ui.main.StoreFragment;
import ec.mrjtools.ui.mainstore.CustomerFragment;
import ec.mrjtools.ui.mainstore.CustomerGroupFragment;
import ec.mrjtools.ui.mainstore.DoPondFragment;
import ec.mrjtools.ui.mainstore.EventFragment;
import ec.mrjtools.ui.mainstore.PassengerFlowFunnelFragment;
import ec.mrjtools.utils.DateUtil;
import ec.mrjtools.utils.DateUtils;

/**
 * The store tab's parts, each as the user sees them after logging in (Main opens on the store tab), then with another
 * period. The stand-in's day figures of store 1001 (stubs/server/data): sales 12800 (target 16000), in 320 (400),
 * passing 2560, fitting 96, trades 80; a longer period multiplies the counts by its days.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreDashboardTest extends StoreTab {

    /**
     * Days in the current month from the calendar's actual maximum, 28 to 31, the factor month
     * figures are multiplied by.
     */
    private static int monthDays() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void targetsForTodayWeekAndMonth() throws Exception {
        StoreFragment store = StoreTab.store(main);
        assertEquals("南京路旗舰店", text(store, R.id.tv_title));
        assertEquals("12800", text(store, R.id.tv_total_money));
        assertEquals("目标:16000", text(store, R.id.tv_total_target));
        assertEquals("320", text(store, R.id.tv_in_money));
        assertEquals("25%", text(store, R.id.tv_vip_total_money));
        assertEquals("目标:2", text(store, R.id.tv_new_taget));
        // Rings hold the percent of target: 12800 of 16000 gives 80.
        assertEquals(80, ring(store, R.id.ringProgress_total));
        assertEquals(90, ring(store, R.id.ringProgress_new));

        driver.click(R.id.rbt_week);
        assertTrue(last(driver, "goalmanagement/select").contains("\"startTime\":" + DateUtils.getWeekStartTime()));
        // Week figures are seven days: 12800 × 7 = 89600 in sales, against 16000 × 7 = 112000.
        assertEquals("89600", text(store, R.id.tv_total_money));
        assertEquals("目标:112000", text(store, R.id.tv_total_target));

        driver.click(R.id.rbt_month);
        assertTrue(last(driver, "goalmanagement/select").contains("\"endTime\":" + DateUtils.getMonthEnd()));
        // In a 30-day month the entry target reads 目标:12000, which is 400 × 30.
        assertEquals("目标:" + 400 * monthDays(), text(store, R.id.tv_in_target));
    }

    @Test
    public void duPontByPeriod() throws Exception {
        DoPondFragment dupont = part(main, DoPondFragment.class);
        assertEquals("12800.00", text(dupont, 1000020));   // 销售额
        assertEquals("80", text(dupont, 2000040));         // 成交笔数
        // The entry rate is entries over passers: 320 / 2560 = 12.50%, with two decimals.
        assertEquals("12.50%", text(dupont, 4000040));     // 进店率

        // The DuPont part follows the period tabs of the store fragment, not tabs of its own.
        tab(driver, StoreTab.store(main), R.id.mTablaout, 2);   // 本周
        String asked = last(driver, "salesAnalysis/duPontAnalysis");
        assertTrue(asked, asked.contains("\"startTime\":" + DateUtils.getWeekStartTime()));
        assertEquals("89600.00", text(dupont, 1000020));
        // Passers over a week: 2560 × 7 = 17920.
        assertEquals("17920", text(dupont, 4000030));      // 过客量
    }

    @Test
    public void funnelByPeriod() throws Exception {
        PassengerFlowFunnelFragment funnel = part(main, PassengerFlowFunnelFragment.class);
        assertEquals("2560", text(funnel, R.id.passerby_tv));
        assertEquals("96", text(funnel, R.id.dressing_tv));
        // The label and the rate share one text view, split by a line break.
        assertEquals("进店率\n12.50%", text(funnel, R.id.in_store_rate_tv));

        tab(driver, funnel, R.id.title_tl, 3);   // 本月
        String asked = last(driver, "passengerFlowAnalysis/salesFunnel");
        assertTrue(asked, asked.contains("\"startTime\":" + DateUtils.getTimeOfMonthStart()));
        // A month of trades is 80 per day times the month's days, e.g. 2400 in a 30-day month.
        assertEquals(String.valueOf(80 * monthDays()), text(funnel, R.id.buy_tv));
    }

    @Test
    public void customerGroupsAndTheirCharts() throws Exception {
        CustomerGroupFragment groups = part(main, CustomerGroupFragment.class);
        assertEquals("18", text(groups, R.id.tv_vipcount));
        assertEquals("15%", text(groups, R.id.tv_vip_percent));
        assertEquals("50%", text(groups, R.id.tv_new_percent));
        assertEquals("58%", text(groups, R.id.tv_women_percent));
        WebView line = groups.getView().findViewById(R.id.mWebView_line);
        // The line chart's x labels reach the page through the "app" interface: six two-hourly
        // points for the day.
        assertEquals("[\"10:00\",\"12:00\",\"14:00\",\"16:00\",\"18:00\",\"20:00\"]",
                ((AreaSalesThrend) shadowOf(line).getJavascriptInterface("app")).getData());
        // page gives the loaded file URL first and the JavaScript call carrying the series second.
        String[] lineChart = page(groups, R.id.mWebView_line);
        assertEquals("file:///android_asset/echart/echart_line.html", lineChart[0]);
        assertEquals("javascript:createLineChart('[[1, 3, 3, 3, 5, 3], [2, 7, 8, 7, 11, 7], [3, 9, 11, 10, 16, 11]]')",
                lineChart[1]);
        String[] pie = page(groups, R.id.mWebView_pie1);
        assertEquals("file:///android_asset/echart/echart_pie.html", pie[0]);
        assertTrue(pie[1], pie[1].startsWith("javascript:createPieChart('[{\"value\":6, \"name\":\"17岁以下\"}, "
                + "{\"value\":28, "));

        tab(driver, groups, R.id.mTablaout_customer_group, 2);   // 本周: a point a day
        // A week of VIP customers is 18 × 7 = 126, with one x label per day.
        assertEquals("126", text(groups, R.id.tv_vipcount));
        String days = ((AreaSalesThrend) shadowOf(line).getJavascriptInterface("app")).getData();
        assertEquals(7, days.split(",").length);
    }

    @Test
    public void passengerFlowAndItsChart() throws Exception {
        CustomerFragment customers = part(main, CustomerFragment.class);
        assertEquals("2560", text(customers, R.id.tv_pass_customer_num));
        assertEquals("320", text(customers, R.id.tv_in_num));
        String[] bar = page(customers, R.id.mWebView_bar);
        assertEquals("file:///android_asset/echart/echart_bar.html", bar[0]);
        // The bar data starts with a header row naming the three series, then has one row per
        // hour.
        assertTrue(bar[1], bar[1].startsWith("javascript:createBarChart('[[\"product\", \"过客量\", \"进店量\", \"试衣人数\"], "
                + "[\"10:00\", 120, 15, 4], [\"11:00\", 160, 20, 6], "));

        tab(driver, customers, R.id.mTablaout_customer, 2);   // 本周, by day
        assertTrue(last(driver, "passengerFlowAnalysis/passengShow").contains("\"dim\":4"));
        assertEquals("17920", text(customers, R.id.tv_pass_customer_num));
        // Splitting on "], [" gives the header piece plus one piece per day: 1 + 7 = 8.
        assertEquals(8, page(customers, R.id.mWebView_bar)[1].split("\\], \\[").length);
    }

    @Test
    public void eventsAndTheirTrend() throws Exception {
        EventFragment events = part(main, EventFragment.class);
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertEquals(year, text(events, R.id.tv_year));
        assertEquals("节假日", text(events, R.id.tv_type));
        assertEquals("元旦", text(events, R.id.tv_holiday));
        String newYear = DateUtil.date2TimeStamp(year + "-01-01", "yyyy-MM-dd");
        // The trend request asks from 1 January of the current year, sent as a quoted timestamp
        // string.
        assertTrue(last(driver, "eventAnalysis/trendAnalysis").contains("\"startTime\":\"" + newYear + "\""));
        WebView web = events.getView().findViewById(R.id.mWebView_event);
        AreaSalesThrend app = (AreaSalesThrend) shadowOf(web).getJavascriptInterface("app");
        assertEquals("01-01~01-03 过客量", app.getStartTime() + "~" + app.getEndTime() + " " + app.getValueName());
        // The x axis starts at 12-29, three days ahead of the 01-01~01-03 holiday window.
        assertTrue(app.getData(), app.getData().startsWith("{\"xAxis\":[\"12-29\",\"12-30\",\"12-31\",\"01-01\","));
        assertEquals("file:///android_asset/echart/echart_event.html", page(events, R.id.mWebView_event)[0]);
        // Unlike the other charts, the last URL is a bare createEventChart() call; the series sits
        // only on the interface.
        assertEquals("javascript:createEventChart()", shadowOf(web).getLastLoadedUrl());

        tab(driver, events, R.id.mTablaout, 2);   // 销售额
        // Switching to the sales tab sends kpi 5 and relabels the chart data as 销售额.
        assertTrue(last(driver, "eventAnalysis/trendAnalysis").contains("\"kpi\":5"));
        StoreTab.tap(driver, events.getView().findViewById(R.id.tv_holiday));
        StoreTab.popupRow(driver, 1);             // 劳动节
        assertEquals("劳动节", text(events, R.id.tv_holiday));
        // Row 1 of the holiday popup moves the window to 05-01~05-05 and keeps the sales kpi
        // chosen before.
        app = (AreaSalesThrend) shadowOf(web).getJavascriptInterface("app");
        assertEquals("05-01~05-05 销售额", app.getStartTime() + "~" + app.getEndTime() + " " + app.getValueName());

        StoreTab.tap(driver, events.getView().findViewById(R.id.tv_year));
        StoreTab.popupRow(driver, 1);             // last year
        String lastYear = String.valueOf(Integer.parseInt(year) - 1);
        assertEquals(lastYear, text(events, R.id.tv_year));
        // Picking last year reloads the event list with last year's 1 January timestamp and resets
        // the holiday to the first one, 元旦.
        String asked = last(driver, "eventAnalysis/getEvent");
        assertTrue(asked, asked.contains(DateUtil.date2TimeStamp(lastYear + "-01-01", "yyyy-MM-dd")));
        assertEquals("元旦", text(events, R.id.tv_holiday));
    }
}
