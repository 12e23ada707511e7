package ec.mrjtools.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;

import ec.mrjtools.R;
import server.StandInServer;

/** The data query's other branches: a whole area instead of one store, and a query the server refuses */
public class DataQueryRulesTest extends OnDriver {

    @Test
    public void areaInsteadOfStoreThenRefusedQuery() throws Exception {
        Steps.discover(driver);
        Activity query = Steps.tap(driver, "数据查询");
        driver.click(R.id.filter_entity_ll);
        Activity area = Steps.tap(driver, "组织架构");
        Steps.tap(driver, "华东区");
        assertEquals("华东区", DataQueryTest.filters(query).get(0));
        JsonObject sent = DataQueryTest.lastRequest(driver, "passengerFlow/selectData");
        // A whole area is queried by organizationId and sends no instanceId.
        assertEquals("1", sent.get("organizationId").getAsString());
        assertFalse(sent.has("instanceId"));
        // 24 hour rows plus the header.
        assertEquals(25, Steps.rows(query, R.id.data_rv).size());

        // the server refuses: no rows are left from the last answer, the chart gets no data
        driver.server.route("passengerFlow/selectData", request -> StandInServer.fail(1, "查询失败"));
        driver.click(R.id.filter_kpi_ll);
        Steps.pick(driver, "进店量");
        // The request still goes out with the new kpi; only its answer fails.
        assertEquals(1, DataQueryTest.lastRequest(driver, "passengerFlow/selectData").get("kpi").getAsInt());
        assertTrue(Steps.rows(query, R.id.data_rv).isEmpty());
        assertEquals(Arrays.asList(), DataQueryTest.lineChart(query));
    }
}
