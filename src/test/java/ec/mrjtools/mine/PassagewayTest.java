/*
 * Robolectric tests of the passageway tab (index 1) in a store's detail. They create a passageway
 * through AddInOutWardActivity, view and edit it, flip its direction, bind devices and existing
 * passageways, remove or delete one, and check the refusals for bad input or missing rights. Each
 * step checks the toast, the request the server recorded (sent matches a path plus body
 * fragments), and the texts the screens show afterwards. The tests go back with base_left_rl to
 * see that the store's page followed the change, and the permission cases strip rights from the
 * login answer before logging in.
 */
package ec.mrjtools.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.mine.devicemanger.DeviceBindActivity;
import ec.mrjtools.ui.mine.entitymanager.AddInOutWardActivity;
import ec.mrjtools.ui.mine.entitymanager.BindInOutWardActivity;
import ec.mrjtools.ui.mine.entitymanager.InOutWardDetailActivity;

/** A store's passageways (门店详情 → 出入口): add, view, edit, direction, bind existing ones, remove, delete */
@RunWith(RobolectricTestRunner.class)
public class PassagewayTest extends EntitySteps {

    public PassagewayTest() throws Exception {
    }

    @Test
    public void addPassagewayThenViewAndEditIt() throws Exception {
        loginToStores();
        Activity detail = openTab("南京路旗舰店", 1);
        // The seeded store already lists 南门 with code P02; the list writes 编码 with a full-width
        // colon.
        assertTrue(AppDriver.texts(page(detail)).containsAll(Arrays.asList("南门", "编码：P02")));
        Activity form = tapOnPage(detail, R.id.tv_new);
        assertTrue(form instanceof AddInOutWardActivity);
        assertTrue(AppDriver.texts(form).containsAll(Arrays.asList("新增出入口", "出入口编号", "出入口名称")));
        driver.type(R.id.et_inout_code, "P05");
        driver.type(R.id.et_Inout_name, "西门");
        driver.click(R.id.base_right_tv);
        assertEquals("新增出入口成功", AppDriver.toast());
        // The code is checked with passagewayId "0" before the instance/passageway/new request is
        // sent.
        assertTrue(sent("passageway/code/validator", "\"code\":\"P05\"", "\"passagewayId\":\"0\""));
        assertTrue(sent("instance/passageway/new", "\"instanceId\":\"1001\"", "\"code\":\"P05\"", "\"name\":\"西门\""));
        assertTrue(AppDriver.texts(page(detail)).containsAll(Arrays.asList("西门", "编码：P05")));

        Activity passageway = tap("西门");
        assertTrue(passageway instanceof InOutWardDetailActivity);
        // The bind time is expected to be today, formatted here as yyyy/MM/dd from the test
        // machine's clock.
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        List<String> texts = AppDriver.texts(passageway);
        // Each expected text is asserted on its own, so a failure names the missing text next to
        // all the texts found.
        for (String s : new String[]{"出入口详情", "出入口名称：西门", "出入口编号：P05", "绑定实体：南京路旗舰店",
                "绑定人：张伟", "方向：正向", "绑定时间：" + today, "暂无数据"}) {
            assertTrue(s + " in " + texts, texts.contains(s));
        }

        Activity edit = driver.click(R.id.iv_edit);
        assertTrue(AppDriver.texts(edit).containsAll(Arrays.asList("编辑出入口", "P05", "西门", "正向", "反向")));
        // Picking 反向 asks for confirmation, and 确定 sends the direction change at once, separately
        // from the later save.
        driver.click(R.id.rbt_reverse);
        tap("确定");
        assertEquals("切换成功", AppDriver.toast());
        assertTrue(sent("instance/passageway/positive/change"));
        driver.type(R.id.et_Inout_name, "西侧门");
        driver.click(R.id.base_right_tv);
        assertEquals("修改出入口成功", AppDriver.toast());
        assertTrue(sent("instance/passageway/update", "\"name\":\"西侧门\"", "\"code\":\"P05\""));
        texts = AppDriver.texts(passageway);
        // After the edit the name line uses an ASCII colon (出入口名称:) while the direction line keeps
        // the full-width one, so the two expected strings differ there.
        assertTrue(texts.toString(), texts.contains("出入口名称:西侧门") && texts.contains("方向：反向"));

        // its devices are bound on the device screen (设备管理's), told the passageway, which then lists them
        assertTrue(tap("绑定设备") instanceof DeviceBindActivity);
        // On the device screen 备用客流 is picked and 完成 confirms; the bind names passageway 3005 and
        // device 5005.
        tap("备用客流");
        tap("完成");
        assertEquals("绑定成功", AppDriver.toast());
        assertTrue(sent("instance/passageway/device/add", "\"passagewayId\":\"3005\"", "\"deviceIds\":[\"5005\"]"));
        assertTrue(AppDriver.texts(passageway).contains("备用客流"));

        // Back on the store detail, the page shows the new name.
        driver.click(R.id.base_left_rl);
        assertTrue(AppDriver.texts(page(detail)).contains("西侧门"));
    }

    /** 绑定 lists the passageways the store lacks; the picked ones join its list */
    @Test
    public void bindExistingPassagewaysToStore() throws Exception {
        loginToStores();
        Activity detail = openTab("南京路旗舰店", 1);
        Activity bind = tapOnPage(detail, R.id.tv_bind);
        assertTrue(bind instanceof BindInOutWardActivity);
        List<String> texts = AppDriver.texts(bind);
        // The picker lists only passageways the store lacks, so 南门, which is already bound, is
        // missing from it.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("绑定出入口", "东门", "北门", "扶梯口")));
        assertFalse(texts.contains("南门"));
        tap("北门");
        tap("扶梯口");
        driver.click(R.id.base_right_rl);
        assertEquals("绑定成功", AppDriver.toast());
        // Both picked ids are sent in the order they were tapped.
        assertTrue(sent("instance/passageway/add", "\"instanceId\":\"1001\"", "\"passagewayIds\":[\"3003\",\"3004\"]"));
        assertTrue(AppDriver.texts(page(detail)).containsAll(Arrays.asList("南门", "北门", "扶梯口")));
    }

    /** 删除 on a passageway: unchecked it only leaves the store (instance/passageway/remove), checked it is deleted */
    @Test
    public void removePassagewayFromStoreOrDeleteIt() throws Exception {
        loginToStores();
        // 淮海路店's 东门 is used for the plain removal: with the box unchecked, the request is a remove
        // carrying rId 4001 rather than a passagewayId.
        Activity detail = openTab("淮海路店", 1);
        tap("东门");
        driver.click(R.id.base_right_rl);
        assertTrue(AppDriver.texts(topWindow()).containsAll(Arrays.asList("确定要移除吗？", "同时删除该出入口")));
        tap("确定");
        assertEquals("移除成功", AppDriver.toast());
        assertTrue(sent("instance/passageway/remove", "\"rId\":\"4001\""));
        assertFalse(AppDriver.texts(page(detail)).contains("东门"));

        driver.click(R.id.base_left_rl);
        detail = openTab("南京路旗舰店", 1);
        tap("南门");
        driver.click(R.id.base_right_rl);
        ((CheckBox) topWindow().findViewById(R.id.checkbox)).setChecked(true);
        // With the box checked, the same 确定 sends instance/passageway/delete for 南门's passagewayId
        // 3002 instead of a removal.
        tap("确定");
        assertEquals("删除成功", AppDriver.toast());
        assertTrue(sent("instance/passageway/delete", "\"passagewayId\":\"3002\""));
        assertFalse(AppDriver.texts(page(detail)).contains("南门"));
        // After the delete, 南门 is missing from the bind picker, while 东门 is still offered there.
        tapOnPage(detail, R.id.tv_bind);
        assertTrue(AppDriver.texts(driver.current()).contains("东门"));
        assertFalse(AppDriver.texts(driver.current()).contains("南门"));
    }

    /** An empty name and a code in use are refused; binding with nothing picked is refused */
    @Test
    public void nameRequiredCodeUniqueAndBindNeedsAPick() throws Exception {
        loginToStores();
        Activity detail = openTab("南京路旗舰店", 1);
        tapOnPage(detail, R.id.tv_new);
        // An empty name is refused before the code is checked.
        driver.click(R.id.base_right_tv);
        assertEquals("请输入出入口名称", AppDriver.toast());
        driver.type(R.id.et_Inout_name, "西门");
        // The validator reports P01 as already in use, so nothing is created.
        driver.type(R.id.et_inout_code, "P01");
        driver.click(R.id.base_right_tv);
        assertEquals("编号已存在，请重新输入", AppDriver.toast());
        assertFalse(sent("instance/passageway/new"));
        driver.click(R.id.base_left_rl);

        tapOnPage(detail, R.id.tv_bind);
        // Confirming the bind screen with nothing picked is refused without a request.
        driver.click(R.id.base_right_rl);
        assertEquals("请选择要绑定的出入口", AppDriver.toast());
        assertFalse(sent("instance/passageway/add"));
    }

    /** Without passagewayCreate / passagewayEdit / instanceUnPassageway / passagewayDelete each is refused unsent */
    @Test
    public void passagewayWritesNeedTheirPermissions() throws Exception {
        // All four write rights are stripped before login.
        withoutPermissions("passagewayCreate", "passagewayEdit", "instanceUnPassageway", "passagewayDelete");
        loginToStores();
        Activity detail = openTab("南京路旗舰店", 1);
        tapOnPage(detail, R.id.tv_new);
        driver.type(R.id.et_Inout_name, "西门");
        driver.click(R.id.base_right_tv);
        assertEquals("您没有该操作的权限", AppDriver.toast());
        driver.click(R.id.base_left_rl);

        tap("南门");
        Activity edit = driver.click(R.id.iv_edit);
        RadioGroup direction = edit.findViewById(R.id.mRadioGroup);
        // The checked button is kept so the test can show that a refused switch leaves the
        // direction as it was.
        int checked = direction.getCheckedRadioButtonId();
        driver.click(R.id.rbt_reverse);
        tap("确定");
        assertEquals("您没有该操作的权限", AppDriver.toast());
        // After the refusal the radio group is back on its former button.
        assertEquals(checked, direction.getCheckedRadioButtonId());
        ((EditText) edit.findViewById(R.id.et_Inout_name)).setText("南大门");
        // The name was set on the EditText of the edit screen held from above; the save is then
        // refused.
        driver.click(R.id.base_right_tv);
        assertEquals("您没有该操作的权限", AppDriver.toast());
        driver.click(R.id.base_left_rl);

        // From the passageway detail, the test tries delete first with the box unchecked (a
        // removal), then with it checked (a deletion); both are refused.
        driver.click(R.id.base_right_rl);
        tap("确定");
        assertEquals("您没有该操作的权限", AppDriver.toast());
        ((CheckBox) topWindow().findViewById(R.id.checkbox)).setChecked(true);
        tap("确定");
        assertEquals("您没有该操作的权限", AppDriver.toast());
        // None of the five write paths reached the server.
        for (String path : new String[]{"instance/passageway/new", "instance/passageway/positive/change",
                "instance/passageway/update", "instance/passageway/remove", "instance/passageway/delete"}) {
            assertFalse(path, sent(path));
        }
    }
}
