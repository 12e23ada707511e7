/*
 * Switches the store tab's store through the picker it opens. It checks that the picker lists
 * stores with an address but no 全部 entry, and that each part's request then carries the chosen
 * store's instanceId and shows its figures. A failed store list must leave a retry text and the
 * old title.
 */
package ec.mrjtools.store;

import static ec.mrjtools.store.StoreTab.last;
import static ec.mrjtools.store.StoreTab.part;
import static ec.mrjtools.store.StoreTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.main.StoreFragment;
import ec.mrjtools.ui.mainstore.CustomerFragment;
import ec.mrjtools.ui.mainstore.CustomerGroupFragment;
import ec.mrjtools.ui.mainstore.DoPondFragment;
import ec.mrjtools.ui.mainstore.PassengerFlowFunnelFragment;
import ec.mrjtools.ui.mine.devicemanger.DeviceFilterByEntityActivity;
import server.StandInServer;

/** Changing the store tab's store (tv_seleted): the picker lists the stores, every part reloads for the chosen one */
@RunWith(RobolectricTestRunner.class)
public class StoreChangeTest extends StoreTab {

    @Test
    public void changeStoreReloadsEveryPart() throws Exception {
        Activity picker = driver.click(R.id.tv_seleted);
        assertTrue(picker instanceof DeviceFilterByEntityActivity);
        List<String> shown = AppDriver.texts(picker);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("南京路旗舰店", "淮海路店",
                "上海市黄浦区淮海中路300号")));
        // The same picker class offers 全部 in the device list, but here it must not.
        assertFalse(shown.contains("全部"));

        // Choosing a store closes the picker and returns to the same main activity.
        assertEquals(main, StoreTab.tapText(driver, picker, "淮海路店"));
        StoreFragment store = StoreTab.store(main);
        assertEquals("淮海路店", text(store, R.id.tv_title));
        for (String path : new String[]{"goalmanagement/select", "salesAnalysis/duPontAnalysis",
                "passengerFlowAnalysis/salesFunnel", "face/data/analyse/customerGroupAnalyse",
                "passengerFlowAnalysis/passengShow", "eventAnalysis/getEvent", "eventAnalysis/trendAnalysis"}) {
            assertTrue(path, last(driver, path).contains("\"instanceId\":\"1002\""));
        }
        // store 1002 has half the figures of 1001, against the same targets
        assertEquals("6400", text(store, R.id.tv_total_money));
        // The ring is the share of target: 6400 of the 16000 sales target gives 40.
        assertEquals(40, StoreTab.ring(store, R.id.ringProgress_total));
        assertEquals("6400.00", text(part(main, DoPondFragment.class), 1000020));
        assertEquals("1280", text(part(main, PassengerFlowFunnelFragment.class), R.id.passerby_tv));
        assertEquals("12", text(part(main, CustomerGroupFragment.class), R.id.tv_vipcount));
        assertEquals("1280", text(part(main, CustomerFragment.class), R.id.tv_pass_customer_num));
    }

    @Test
    public void storeListRefused() throws Exception {
        // The store list route now answers with error code 1 and this message, which the picker
        // shows as a toast beside its retry text.
        driver.server.route("instance/list", r -> StandInServer.fail(1, "门店列表获取失败"));
        Activity picker = driver.click(R.id.tv_seleted);
        assertEquals("门店列表获取失败", AppDriver.toast());
        assertTrue(AppDriver.texts(picker).contains("加载失败，点击重试"));
        // Nothing was chosen, so the title keeps the store shown after login.
        assertEquals("南京路旗舰店", text(StoreTab.store(main), R.id.tv_title));
    }
}
