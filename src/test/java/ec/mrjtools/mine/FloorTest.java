/*
 * Robolectric tests of the floor and fitting-room tabs in 南京路旗舰店's detail, where tab 3 holds the
 * floors and tab 2 the fitting rooms. Each test walks the UI from login through EntitySteps and
 * acts by tapping text, ids or tab pages. It then checks three things: the toast, the requests the
 * server received (through sent, which matches a path and body fragments), and the texts the pages
 * show afterwards. The permission test strips instanceDelete from the login answer before logging
 * in.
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

import java.util.Arrays;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.mine.devicemanger.DeviceBindActivity;
import ec.mrjtools.ui.mine.devicemanger.DeviceDetailsActivity;
import ec.mrjtools.ui.mine.entitymanager.FittingRoomDetailActivity;
import ec.mrjtools.ui.mine.entitymanager.FloorDetailActivity;
import ec.mrjtools.ui.mine.entitymanager.InOutWardDetailActivity;

/** A store's floors (楼层) and fitting rooms (试衣间): add, view, edit, delete; a floor's passageways */
@RunWith(RobolectricTestRunner.class)
public class FloorTest extends EntitySteps {

    /**
     * Left empty: the EntitySteps constructor resets the fast-click guard, and the MineSteps
     * constructor creates the driver.
     */
    public FloorTest() throws Exception {
    }

    @Test
    public void addFloorThenViewEditAndDeleteIt() throws Exception {
        loginToStores();
        // page(detail) reads the fragment the ViewPager shows for tab 3, the floor list.
        Activity detail = openTab("南京路旗舰店", 3);
        assertTrue(AppDriver.texts(page(detail)).containsAll(Arrays.asList("一楼", "二楼")));
        Activity form = tapOnPage(detail, R.id.tv_new);
        assertTrue(AppDriver.texts(form).containsAll(Arrays.asList("新增楼层", "楼层编号", "楼层名称")));
        driver.type(R.id.et_inout_code, "F3");
        driver.type(R.id.et_Inout_name, "三楼");
        driver.click(R.id.base_right_tv);
        assertEquals("新增成功", AppDriver.toast());
        // A new floor's code goes through the validator first, sent with instanceId "0".
        assertTrue(sent("instance/code/validator", "\"code\":\"F3\"", "\"instanceId\":\"0\""));
        // The add carries the store as parentId and type 2, while the fitting-room test's add
        // carries type 3.
        assertTrue(sent("instance/add", "\"parentId\":\"1001\"", "\"code\":\"F3\"", "\"title\":\"三楼\"", "\"type\":2"));
        assertTrue(AppDriver.texts(page(detail)).contains("三楼"));

        // tap looks for the text from the topmost window down, climbs to the nearest clickable
        // parent, clicks it and settles, which here returns the floor's detail.
        Activity floor = tap("三楼");
        assertTrue(floor instanceof FloorDetailActivity);
        assertTrue(AppDriver.texts(floor).containsAll(Arrays.asList("楼层详情", "楼层名称：三楼", "楼层编号：F3",
                "绑定设备", "绑定出入口")));
        driver.click(R.id.iv_edit);
        driver.type(R.id.et_Inout_name, "三层");
        driver.click(R.id.base_right_tv);
        assertEquals("修改成功", AppDriver.toast());
        assertTrue(AppDriver.texts(floor).contains("楼层名称：三层"));

        // tapOnly only idles the main looper, so the bind screen is checked through the intent it
        // started; its instanceId is the same 1202 that the later delete sends.
        tapOnly("绑定设备");
        Intent bind = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(DeviceBindActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("1202", bind.getStringExtra("instanceId"));

        // base_right_rl on the floor detail asks to delete, and the confirm dialog becomes the
        // topmost window.
        driver.click(R.id.base_right_rl);
        assertTrue(AppDriver.texts(topWindow()).contains("确定要删除吗？"));
        tap("确定");
        assertEquals("删除成功", AppDriver.toast());
        assertTrue(sent("instance/delete", "\"instanceId\":\"1202\""));
        // After the delete the floor detail is gone, the store detail is back in front, and its
        // floor page no longer lists the floor.
        assertTrue(driver.current() == detail);
        List<String> texts = AppDriver.texts(page(detail));
        assertTrue(texts.toString(), texts.contains("一楼") && !texts.contains("三层"));
    }

    /** A floor binds passageways; one opened from the floor knows its floor: its devices open with the floor, the
     *  passageway and their SN (the device screen keys unbinding and network setup on them) */
    @Test
    public void floorPassagewayOpensWithItsFloor() throws Exception {
        loginToStores();
        Activity detail = openTab("南京路旗舰店", 3);
        Activity floor = tap("一楼");
        // 绑定出入口 opens the passageway picker, 东门 is picked there, and base_right_rl confirms the
        // pick.
        tap("绑定出入口");
        tap("东门");
        driver.click(R.id.base_right_rl);
        assertEquals("绑定成功", AppDriver.toast());
        // The bind names floor 1101 and, in passagewayIds, the single passageway that was picked.
        assertTrue(sent("instance/passageway/add", "\"instanceId\":\"1101\"", "\"passagewayIds\":[\"3001\"]"));
        assertTrue(AppDriver.texts(floor).containsAll(Arrays.asList("东门", "编码:P01")));

        // When opened from the floor, the passageway's detail shows its store and lists the device
        // 二楼客流.
        Activity passageway = tap("东门");
        assertTrue(passageway instanceof InOutWardDetailActivity);
        assertTrue(AppDriver.texts(passageway).containsAll(Arrays.asList("绑定实体：南京路旗舰店", "二楼客流")));
        tapOnly("二楼客流");
        // The device intent carries four extras: deviceId, the floor as instanceId (the 1101 the
        // bind sent), the SN, and passagewayId.
        Intent device = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(DeviceDetailsActivity.class.getName(), device.getComponent().getClassName());
        assertEquals("5003", device.getStringExtra("deviceId"));
        assertEquals("1101", device.getStringExtra("instanceId"));
        assertEquals("M1S0003456789", device.getStringExtra("sn"));
        assertEquals("3001", device.getStringExtra("passagewayId"));
    }

    @Test
    public void addFittingRoomThenViewEditAndDeleteIt() throws Exception {
        loginToStores();
        // Tab 2 is the fitting-room list, which the seed fills with 1号试衣间.
        Activity detail = openTab("南京路旗舰店", 2);
        assertTrue(AppDriver.texts(page(detail)).contains("1号试衣间"));
        Activity form = tapOnPage(detail, R.id.tv_new);
        assertTrue(AppDriver.texts(form).containsAll(Arrays.asList("新增试衣间", "试衣间编号", "试衣间名称")));
        driver.type(R.id.et_inout_code, "FR02");
        driver.type(R.id.et_Inout_name, "2号试衣间");
        driver.click(R.id.base_right_tv);
        assertEquals("新增成功", AppDriver.toast());
        // The fitting room goes through the same instance/add as a floor, told apart by type 3.
        assertTrue(sent("instance/add", "\"parentId\":\"1001\"", "\"title\":\"2号试衣间\"", "\"type\":3"));

        Activity room = tap("2号试衣间");
        assertTrue(room instanceof FittingRoomDetailActivity);
        assertTrue(AppDriver.texts(room).containsAll(Arrays.asList("试衣间详情", "试衣间名称：2号试衣间",
                "试衣间编号：FR02")));
        driver.click(R.id.iv_edit);
        driver.type(R.id.et_Inout_name, "贵宾试衣间");
        driver.click(R.id.base_right_tv);
        assertEquals("修改成功", AppDriver.toast());
        // The edit names the room by instanceId 1202 and keeps type 3.
        assertTrue(sent("instance/edit", "\"instanceId\":\"1202\"", "\"title\":\"贵宾试衣间\"", "\"type\":3"));
        assertTrue(AppDriver.texts(room).contains("试衣间名称：贵宾试衣间"));

        driver.click(R.id.base_right_rl);
        tap("确定");
        assertEquals("删除成功", AppDriver.toast());
        List<String> texts = AppDriver.texts(page(detail));
        assertTrue(texts.toString(), texts.contains("1号试衣间") && !texts.contains("贵宾试衣间"));
    }

    /** A floor's name is required and its code unique; deleting needs instanceDelete */
    @Test
    public void floorNameRequiredCodeUniqueDeleteNeedsPermission() throws Exception {
        // The right is removed from the login answer before loginToStores, because the login reads
        // that answer.
        withoutPermissions("instanceDelete");
        loginToStores();
        Activity detail = openTab("南京路旗舰店", 3);
        tapOnPage(detail, R.id.tv_new);
        // Submitting an empty form trips the name check first.
        driver.click(R.id.base_right_tv);
        assertEquals("请输入楼层名称", AppDriver.toast());
        driver.type(R.id.et_Inout_name, "三楼");
        // The validator answers that FR01 is already in use, so the add is refused.
        driver.type(R.id.et_inout_code, "FR01");
        driver.click(R.id.base_right_tv);
        assertEquals("编号已存在，请重新输入", AppDriver.toast());
        // base_left_rl leaves the form and returns to the store detail.
        driver.click(R.id.base_left_rl);

        tap("二楼");
        driver.click(R.id.base_right_rl);
        tap("确定");
        // The delete is refused on the device, before any request is made.
        assertEquals("您没有该操作的权限", AppDriver.toast());
        // Neither the refused add nor the refused delete reached the server.
        assertFalse(sent("instance/add") || sent("instance/delete"));
    }
}
