/*
 * Checks the store list and a store's detail screen through the UI. It covers the full list after
 * login, the organization filter narrowing the list by organization id, and the detail screen with
 * its fields and bound devices. Tapping a device row is checked through the Intent it starts, not
 * through the screen that Intent would open.
 */
package ec.mrjtools.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.mine.devicemanger.DeviceDetailsActivity;
import ec.mrjtools.ui.mine.entitymanager.EntityDetailActivity;
import ec.mrjtools.ui.mine.entitymanager.EntityManagerActivity;
import ec.mrjtools.ui.organizational.OrganizationalStructureActivity;

@RunWith(RobolectricTestRunner.class)
public class StoreListTest extends EntitySteps {

    public StoreListTest() throws Exception {
    }

    /** 门店管理 lists the stores; the filter picks an organization; a store opens on its details and devices */
    @Test
    public void listStoresByOrganizationAndOpenOne() throws Exception {
        Activity list = loginToStores();
        assertTrue(list instanceof EntityManagerActivity);
        List<String> texts = AppDriver.texts(list);
        // 暂无地址 is what a row shows for a store that has no address.
        assertTrue(texts.toString(), texts.contains("西湖店") && texts.contains("新街口店") && texts.contains("暂无地址"));

        Activity picker = driver.click(R.id.base_right_iv);
        assertTrue(picker instanceof OrganizationalStructureActivity);
        tap("上海片区");
        driver.click(R.id.commit_tv);
        // Choosing 上海片区 sends organization id 11. The list then holds only that organization's
        // stores.
        assertTrue(sent("instance/list", "\"organizationId\":\"11\""));
        texts = AppDriver.texts(list);
        assertTrue(texts.toString(), texts.contains("南京路旗舰店") && texts.contains("淮海路店"));
        assertFalse(texts.toString(), texts.contains("西湖店") || texts.contains("新街口店"));

        Activity detail = tap("南京路旗舰店");
        assertTrue(detail instanceof EntityDetailActivity);
        texts = AppDriver.texts(detail);
        // Each expected string is asserted on its own, so a failure names the missing one together
        // with every text found.
        for (String s : new String[]{"门店详情", "编辑", "南京路旗舰店", "门店编码：SH001", "所属组织：浦西",
                "营业时间：10:00 - 22:00", "门店地址：上海市黄浦区南京东路100号", "设备", "出入口", "入口客流",
                "sn：M2A0001234567", "在线"}) {
            assertTrue(s + " in " + texts, texts.contains(s));
        }
        assertTrue(sent("instance/detail", "\"instanceId\":\"1001\""));

        tapOnly("入口客流");
        // The device screen is not driven here. The next Intent started on the application is read
        // from its shadow, and its extras are checked: device 5001, store 1001 and the device's
        // serial.
        Intent device = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(DeviceDetailsActivity.class.getName(), device.getComponent().getClassName());
        assertEquals("5001", device.getStringExtra("deviceId"));
        assertEquals("1001", device.getStringExtra("instanceId"));
        assertEquals("M2A0001234567", device.getStringExtra("sn"));
    }
}
