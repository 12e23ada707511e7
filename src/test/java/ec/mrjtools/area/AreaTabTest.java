package ec.mrjtools.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.jsbridge.AreaBridge;

/**
 * The area tab (区域) of the default organization 华东区 (stores' figures in stubs/server/data/area/stores.json).
 */
public class AreaTabTest extends AreaCase {

    /**
     * Runs with the xxhdpi density qualifier, so the scroll checks below measure xxhdpi pixels.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void areaTabShowsTargetsOverviewsAndRanking() throws Exception {
        Activity main = AreaUser.areaTab(driver);
        View area = AreaUser.area(main);

        List<String> texts = AppDriver.texts(main);
        // title, today's targets (sales in 万 from 5 digits), sales overview, passenger-flow overview
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("华东区",
                "168480.00", "目标：18.50万", "2360", "目标：2540", "19.07%", "目标：19.33%", "1.73", "目标：1.75",
                "374.40", "9900", "880", "销售分析 >", "客流分析 >")));
        // region ranking: the sub-regions by today's sales, drawn by area_bar.html
        View ranking = area.findViewById(R.id.item_area_area_fl).findViewById(R.id.area_wv);
        // page also opens the asset, so a chart page not packed with the app fails here.
        assertEquals("file:///android_asset/echart/area_bar.html", AreaUser.page(ranking));
        String regions = ((AreaBridge) AreaUser.bridge(ranking, "app_area_data")).getData();
        // The regex matches only with the sub-regions in this order, so it checks that sales
        // descend as well as the values themselves.
        assertTrue(regions, regions.matches(".*上海片区.*103440.00.*江苏片区.*42240.00.*浙江片区.*22800.00.*"));

        // the sticky tab bar brings each section into view and stays above it
        TabLayout tabs = area.findViewById(R.id.tablayout_real);
        ViewGroup container = area.findViewById(R.id.container);
        View scroll = area.findViewById(R.id.scrollView);
        // Selecting from the last tab back to the first makes each selection scroll up to an
        // earlier section.
        for (int i = 2; i >= 0; i--) {
            tabs.getTabAt(i).select();
            // Smooth scrolls advance only as frames pass, so positions are read after a second of
            // them.
            AreaUser.frames(main);
            View section = container.getChildAt(i);
            // This is the section's top relative to the visible part of the scroll view, and it
            // must fall within that view's height.
            int top = container.getTop() + section.getTop() - scroll.getScrollY();
            assertTrue("section " + i + " at " + top, top >= 0 && top < scroll.getHeight());
            // The sticky bar's on-screen position must be at or below the top and above the
            // section it brought into view.
            float bar = tabs.getTranslationY() - scroll.getScrollY();
            assertTrue("tab bar at " + bar, bar >= 0 && bar < top);
        }
    }

    @Test
    public void weekTargetsAreAskedForTheWeekAndShownInTenThousands() throws Exception {
        Activity main = AreaUser.areaTab(driver);
        // Cleared so that index 0 is the first request the week button sends.
        driver.server.received.clear();

        AreaUser.area(main).findViewById(R.id.rbt_week).performClick();
        driver.settle();

        // The start of this week's Monday in the device zone, in epoch milliseconds, which the
        // request's startTime must equal.
        long monday = LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertTrue(driver.server.received.toString(), driver.server.received.get(0).startsWith(
                "goalmanagement/select {\"organizationId\":\"1\",\"startTime\":" + monday + ","));
        List<String> texts = AppDriver.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "1179360.00", "目标：129.50万", "16520", "目标：1.78万", "19.07%", "1.73")));
    }

    @Test
    public void salesTargetUnderFiveDigitsStaysInYuan() throws Exception {
        for (JsonElement store : driver.server.data("area/stores").getAsJsonArray()) {
            store.getAsJsonObject().getAsJsonObject("target").addProperty("amount", 1000);
        }
        List<String> texts = AppDriver.texts(AreaUser.areaTab(driver));
        // The summed target 6000 has four digits, so it stays in yuan with two decimals instead of
        // being shown in 万.
        assertTrue(texts.toString(), texts.contains("目标：6000.00"));
    }

    @Test
    public void rankingByAnotherKpiAsksForItAndShowsPercent() throws Exception {
        Activity main = AreaUser.areaTab(driver);
        View ranking = AreaUser.area(main).findViewById(R.id.item_area_area_fl);
        driver.server.received.clear();

        // The filter opens a pop-up of KPIs, and tap finds 成交率 in the newest window that shows it.
        ranking.findViewById(R.id.filter_ll).performClick();
        driver.settle();
        AreaUser.tap(driver, "成交率");

        assertTrue(driver.server.received.get(0), driver.server.received.get(0).startsWith(
                "instanceRanking/regionRanking {\"organizationId\":\"1\",\"kpi\":6,"));
        AreaBridge bridge = (AreaBridge) AreaUser.bridge(ranking.findViewById(R.id.area_wv), "app_area_data");
        assertTrue(bridge.isShowPercent());
        assertTrue(bridge.getData(), bridge.getData().contains("{\"name\":\"江苏片区\",\"value\":\"18.92\"}"));
        assertEquals("成交率", ((TextView) ranking.findViewById(R.id.filter_tv)).getText().toString());
    }

    @Test
    public void organizationListFailureIsToldToTheUser() throws Exception {
        // Every organization/list request fails, so the area tab cannot load its organizations.
        driver.server.route("organization/list", request -> {
            throw new IllegalStateException("organization service down");
        });

        AreaUser.areaTab(driver);

        assertEquals("获取数据失败，请稍后重试", AppDriver.toast());
    }
}
