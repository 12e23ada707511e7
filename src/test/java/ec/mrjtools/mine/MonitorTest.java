/*
 * Robolectric tests of the monitor tab (index 4) in 南京路旗舰店's detail. They bind camera channels
 * through BindMonitoringActivity, unbind one, use select-all, and check the refusals when nothing
 * is picked or the channelBind and channelUnbind rights are missing. Each test checks the toast,
 * the channel requests the server recorded through sent, and the monitor page's texts once the
 * bind screen has returned.
 */
package ec.mrjtools.mine;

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
import ec.mrjtools.ui.mine.entitymanager.BindMonitoringActivity;

/** A store's monitors (门店详情 → 监控): bind camera channels to it, unbind one */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest extends EntitySteps {

    public MonitorTest() throws Exception {
    }

    @Test
    public void bindChannelsThenUnbindOne() throws Exception {
        loginToStores();
        Activity detail = openTab("南京路旗舰店", 4);
        // The seeded store starts with one bound channel, 收银台 numbered 1, shown with its recorder
        // and that recorder's SN.
        assertTrue(AppDriver.texts(page(detail)).containsAll(Arrays.asList("监控点：收银台(1)",
                "设备：南京路录像机(sn:NVR0001A)", "解绑")));
        Activity bind = tapOnPage(detail, R.id.tv_bind);
        assertTrue(bind instanceof BindMonitoringActivity);
        List<String> texts = AppDriver.texts(bind);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("绑定监控", "全选", "入口", "二楼中庭",
                "南京路录像机", "NVR0001A")));
        // The pick list leaves out 收银台, which is already bound, and also 仓库.
        assertFalse(texts.contains("收银台") || texts.contains("仓库"));
        tap("二楼中庭");
        driver.click(R.id.base_right_tv);
        assertEquals("绑定成功", AppDriver.toast());
        // Only the tapped channel's id goes into channelIds.
        assertTrue(sent("instance/channel/add", "\"instanceId\":\"1001\"", "\"channelIds\":[\"7003\"]"));
        assertTrue(AppDriver.texts(page(detail)).contains("监控点：二楼中庭(3)"));

        // tap takes the first 解绑 that AppDriver.find meets; the assertions expect it to be 收银台's,
        // so 7001 is the id removed.
        tap("解绑");
        assertTrue(AppDriver.texts(topWindow()).contains("确定要移除吗？"));
        tap("确定");
        assertEquals("解绑成功", AppDriver.toast());
        assertTrue(sent("instance/channel/remove", "\"channelIds\":[\"7001\"]"));
        texts = AppDriver.texts(page(detail));
        assertTrue(texts.toString(), texts.contains("监控点：二楼中庭(3)") && !texts.contains("监控点：收银台(1)"));
    }

    /** 完成 with nothing picked is refused; 全选 picks every channel listed */
    @Test
    public void nothingPickedRefusedSelectAllPicksEvery() throws Exception {
        loginToStores();
        Activity detail = openTab("南京路旗舰店", 4);
        tapOnPage(detail, R.id.tv_bind);
        driver.click(R.id.base_right_tv);
        assertEquals("请选择监控点", AppDriver.toast());
        assertFalse(sent("instance/channel/add"));
        driver.click(R.id.iv_select);
        driver.click(R.id.base_right_tv);
        // 全选 (iv_select) picks both unbound channels, and their ids are sent in list order.
        assertTrue(sent("instance/channel/add", "\"channelIds\":[\"7002\",\"7003\"]"));
        assertTrue(AppDriver.texts(page(detail)).containsAll(Arrays.asList("监控点：入口(2)", "监控点：二楼中庭(3)")));
    }

    /** Without channelBind binding is refused, without channelUnbind unbinding, before anything is sent */
    @Test
    public void bindAndUnbindNeedTheirPermissions() throws Exception {
        // Both rights are stripped before login, and each refusal is checked by its toast and by
        // the absence of both requests.
        withoutPermissions("channelBind", "channelUnbind");
        loginToStores();
        Activity detail = openTab("南京路旗舰店", 4);
        tapOnPage(detail, R.id.tv_bind);
        tap("入口");
        driver.click(R.id.base_right_tv);
        assertEquals("您没有该操作的权限", AppDriver.toast());
        // base_left_rl closes the bind screen so the page's 解绑 can be reached.
        driver.click(R.id.base_left_rl);
        tap("解绑");
        tap("确定");
        assertEquals("您没有该操作的权限", AppDriver.toast());
        assertFalse(sent("instance/channel/add") || sent("instance/channel/remove"));
    }
}
