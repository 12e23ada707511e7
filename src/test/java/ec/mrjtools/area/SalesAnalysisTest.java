package ec.mrjtools.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.jsbridge.AreaSalesThrend;
import ec.mrjtools.ui.main.area.SalesActivity;

/**
 * The sales analysis of the area tab's organization (销售分析 >): DuPont, sales trend, region ranking, store top 10.
 */
public class SalesAnalysisTest extends AreaCase {

    @Test
    public void salesAnalysisShowsDuPontTrendRankingAndTopTen() throws Exception {
        // Clearing before opening keeps the page's own first requests, including the region
        // ranking that is checked at the end.
        driver.server.received.clear();
        Activity sales = AreaUser.fromAreaTab(driver, "销售分析 >", SalesActivity.class);

        String texts = String.join("|", AppDriver.texts(sales));
        assertTrue(texts, texts.startsWith("< 返回|华东区|杜邦分析"));
        // DuPont of today: sales, per-customer price, trades, join rate, unit price, entries, conversion, passers-by, entry rate
        assertTrue(texts, texts.contains("销售额|168480.00|客单价|374.40|成交笔数|450|连带率|1.73|件单价|216.56|"
                + "进店量|2360|成交率|19.07%|过客量|9900|进店率|23.84%"));
        // store top 10 by sales, filled up to 10 rows
        assertTrue(texts, texts.endsWith("华东区|销售额|南京路旗舰店|48000.00|淮海路店|30240.00|新街口店|25920.00|"
                + "4|陆家嘴店|25200.00|5|西湖店|22800.00|6|苏州观前店|16320.00|"
                + "7|\t--\t|\t--\t|8|\t--\t|\t--\t|9|\t--\t|\t--\t|10|\t--\t|\t--\t"));
        // sales trend of today by hour, drawn by echart_sale_trend_line.html
        AreaSalesThrend line = AreaUser.trend(sales);
        assertEquals("销售额", line.getEventName());
        // The chart data is JSON whose hourly x axis starts at 10:00 and whose list holds the
        // sales for each hour, first 5054.00.
        assertTrue(line.getData(), line.getData().startsWith("{\"xAxis\":[\"10:00\",\"11:00\",")
                && line.getData().contains("\"list\":[5054.00,"));
        // the region ranking asks for the organization's sub-regions by sales
        assertTrue(driver.server.received.toString(),
                AreaUser.asked(driver, "instanceRanking/regionRanking {\"organizationId\":\"1\",\"kpi\":5,"));
    }

    @Test
    public void duPontOfTheWeekIsAskedForTheWeek() throws Exception {
        Activity sales = AreaUser.fromAreaTab(driver, "销售分析 >", SalesActivity.class);
        // Clearing after opening drops the page's initial requests, so the first request logged is
        // the one the tab change sends.
        driver.server.received.clear();

        ((TabLayout) sales.findViewById(R.id.sales_dopond_tb)).getTabAt(2).select();
        // Tab index 2 is the week tab. Settling lets its request go out and its answer be drawn.
        driver.settle();

        // The expected start is this week's Monday at local midnight in epoch milliseconds.
        // with(DayOfWeek.MONDAY) stays within the current ISO week, so on a Wednesday it goes back
        // two days and on a Sunday back six.
        long monday = LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertTrue(driver.server.received.toString(), driver.server.received.get(0).startsWith(
                "salesAnalysis/duPontAnalysis {\"organizationId\":\"1\",\"startTime\":" + monday + ","));
        assertTrue(AppDriver.texts(sales).containsAll(Arrays.asList("1179360.00", "3150", "16520", "69300")));
    }

    @Test
    public void topTenOfASubRegionByARate() throws Exception {
        Activity sales = AreaUser.fromAreaTab(driver, "销售分析 >", SalesActivity.class);
        // Cleared after opening, so the store ranking for 江苏片区 (id 12) by 成交率 (kpi 6) must be the
        // second request logged by the filter taps.
        driver.server.received.clear();

        sales.findViewById(R.id.filter_area_rl).performClick();
        driver.settle();
        AreaUser.tap(driver, "江苏片区");
        sales.findViewById(R.id.filter_o_rl).performClick();
        driver.settle();
        AreaUser.tap(driver, "成交率");

        assertTrue(driver.server.received.toString(), driver.server.received.get(1).startsWith(
                "instanceRanking/storeRanking {\"organizationId\":\"12\",\"kpi\":6,"));
        List<String> texts = AppDriver.texts(sales);
        // The top 10 is read from the chosen organization's name onward. Empty rows show a
        // tab-padded --, and for a rate the value cell adds %.
        String top = String.join("|", texts.subList(texts.indexOf("江苏片区"), texts.size()));
        assertEquals("江苏片区|成交率|新街口店|18.95%|苏州观前店|18.89%|\t--\t|\t--\t%|"
                + "4|\t--\t|\t--\t%|5|\t--\t|\t--\t%|6|\t--\t|\t--\t%|7|\t--\t|\t--\t%|"
                + "8|\t--\t|\t--\t%|9|\t--\t|\t--\t%|10|\t--\t|\t--\t%", top);
    }
}
