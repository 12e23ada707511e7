package ec.mrjtools.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.jsbridge.AreaSalesThrend;
import ec.mrjtools.ui.main.area.PassengerFlowActivity;

/**
 * The passenger-flow analysis of the area tab's organization (客流分析 >): funnel, region ranking, flow trend,
 * store top 10.
 */
public class PassengerFlowAnalysisTest extends AreaCase {

    @Test
    public void passengerFlowAnalysisShowsFunnelTrendRankingAndTopTen() throws Exception {
        // Cleared before the app starts, so received holds only this test's requests.
        driver.server.received.clear();
        Activity flow = AreaUser.fromAreaTab(driver, "客流分析 >", PassengerFlowActivity.class);

        // Texts are joined with |. A label and its value shown in one view keep their newline,
        // which is why the pattern uses (?s). The rates are 2360 / 9900 = 23.84%, 880 / 2360 =
        // 37.29% and 450 / 2360 = 19.07%.
        String texts = String.join("|", AppDriver.texts(flow));
        assertTrue(texts, texts.startsWith("< 返回|华东区|客流漏斗"));
        // funnel of today: passers-by, entries, fittings, trades and the rates between them
        assertTrue(texts, texts.matches("(?s).*9900\\|.*2360\\|.*880\\|.*450\\|进店率\n23.84%\\|试衣率\n37.29%\\|成交率\n19.07%.*"));
        // store top 10 by passers-by
        assertTrue(texts, texts.contains("华东区|过客量|南京路旗舰店|2400|淮海路店|1800|新街口店|1600|4|陆家嘴店|1500|"));
        // flow trend of today by hour, drawn by echart_sale_trend_line.html
        AreaSalesThrend line = AreaUser.trend(flow);
        assertEquals("过客量", line.getEventName());
        assertTrue(line.getData(), line.getData().contains("\"list\":[297,495,792,"));
        // the region ranking asks for the organization's sub-regions by passers-by
        assertTrue(driver.server.received.toString(),
                AreaUser.asked(driver, "instanceRanking/regionRanking {\"organizationId\":\"1\",\"kpi\":13,"));
    }

    @Test
    public void trendOfAnotherKpiAsksForItAndNamesIt() throws Exception {
        Activity flow = AreaUser.fromAreaTab(driver, "客流分析 >", PassengerFlowActivity.class);
        // Cleared so that get(0) is the trend request the KPI pick sends.
        driver.server.received.clear();

        flow.findViewById(R.id.tv_kpi).performClick();
        driver.settle();
        AreaUser.tap(driver, "进店率");

        assertTrue(driver.server.received.toString(), driver.server.received.get(0).startsWith(
                "passengerFlowAnalysis/passengTrend {\"organizationId\":\"1\",\"kpi\":14,\"dim\":3,"));
        assertEquals("进店率", ((TextView) flow.findViewById(R.id.tv_kpi)).getText().toString());
        AreaSalesThrend line = AreaUser.trend(flow);
        assertEquals("进店率", line.getEventName());
        assertTrue(line.getData(), line.getData().contains("\"list\":[23.91,"));
    }
}
