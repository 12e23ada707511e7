/*
 * Exercises the store form used both to add and to edit a store. The tests cover typed fields, the
 * organization list, the opening-time dialog, the map address picker and the timezone wheel, then
 * submission to instance/add or instance/edit. Each test checks the screen, the toast and the
 * request fields sent. Submits that follow other taps go through submit, which waits first. A
 * server refusal is forced by routing a path to a failure reply.
 */
package ec.mrjtools.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baidu.mapapi.search.core.PoiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.mine.baidumap.LocationActivity;
import ec.mrjtools.ui.mine.entitymanager.AddEntityActivity;
import ec.mrjtools.ui.mine.entitymanager.EntityDetailActivity;
import ec.mrjtools.ui.mine.entitymanager.EntityManagerActivity;
import ec.mrjtools.widget.PickerScrollView;
import server.StandInServer;

/** Add a store (新建) and edit one (门店详情 → 编辑): the form, its pickers and its rules */
@RunWith(RobolectricTestRunner.class)
public class StoreFormTest extends EntitySteps {

    public StoreFormTest() throws Exception {
    }

    @Test
    public void addStoreWithOrganizationHoursAddressAndTimezone() throws Exception {
        loginToStores();
        // The new-store button opens the form in add mode. Its defaults are 08:00 to 23:00 and the
        // UTC+08:00 zone.
        Activity form = driver.click(R.id.iv_new);
        assertTrue(form instanceof AddEntityActivity);
        assertTrue(AppDriver.texts(form).containsAll(Arrays.asList("新增实体", "08:00", "23:00",
                "(UTC+08:00)北京，重庆，香港，乌鲁木齐")));
        driver.type(R.id.et_entity_code, "SH009");
        driver.type(R.id.et_entity_name, "徐家汇店");
        driver.click(R.id.tv_entity_group);
        tap("浦东");
        driver.click(R.id.tv_entity_open_time);
        // The time dialog lives in its own window, so its picker is looked up there rather than on
        // the form. Only the start picker is set, so the close time stays at its default of 23:00.
        TimePicker time = (TimePicker) topWindow().findViewById(R.id.time_picker_start);
        time.setHour(9);
        time.setMinute(30);
        tap("确定");
        driver.type(R.id.et_entity_area, "210.5");
        driver.type(R.id.et_entity_rent, "68000");
        Activity map = driver.click(R.id.tv_entity_address);
        assertTrue(map instanceof LocationActivity);
        ListView places = map.findViewById(R.id.lv_location_position);
        // The first place the map screen offers is read before it is chosen, so its address can be
        // matched later on the form and in the request.
        PoiInfo place = (PoiInfo) places.getAdapter().getItem(0);
        shadowOf(places).performItemClick(0);
        driver.click(R.id.base_right_tv);
        driver.type(R.id.et_entity_contact, "王芳");
        driver.type(R.id.et_entity_phone, "13900000002");
        driver.click(R.id.tv_time_place);
        // The wheel is dragged 80dp off its default zone. The form must then show
        // (UTC+09:00)东京，首尔.
        swipe((PickerScrollView) topWindow().findViewById(R.id.mPickerScrollView), 80);
        tap("确定");
        List<String> texts = AppDriver.texts(form);
        assertTrue(texts.toString(),
                texts.containsAll(Arrays.asList("浦东", "09:30", place.address, "(UTC+09:00)东京，首尔")));

        // Submitting goes straight back to the store list, which already shows the new store.
        Activity list = driver.click(R.id.base_right_tv);
        assertEquals("新增成功", AppDriver.toast());
        assertTrue(list instanceof EntityManagerActivity);
        assertTrue(AppDriver.texts(list).contains("徐家汇店"));
        // The code is validated before the add with instanceId 0, since the new store has no id
        // yet.
        assertTrue(sent("instance/code/validator", "\"code\":\"SH009\"", "\"instanceId\":\"0\""));
        // Area and rent are sent as JSON numbers (210.5 and 68000), not strings. Organization 浦东
        // goes as id 112, and the picked zone goes as its own id.
        assertTrue(sent("instance/add", "\"title\":\"徐家汇店\"", "\"code\":\"SH009\"", "\"organizationIds\":[\"112\"]",
                "\"openTime\":\"09:30\"", "\"closeTime\":\"23:00\"", "\"square\":210.5", "\"rent\":68000",
                "\"address\":\"" + place.address + "\"", "\"contact\":\"王芳\"", "\"mobile\":\"13900000002\"",
                "\"timezoneId\":\"164631099744452609\"", "\"type\":1"));

        // Opening the new store's row proves the saved hours combine the chosen open time with the
        // default close time.
        Activity detail = tap("徐家汇店");
        assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList("所属组织：浦东", "营业时间：09:30 - 23:00")));
    }

    @Test
    public void editStoreFromItsDetail() throws Exception {
        loginToStores();
        Activity detail = tap("南京路旗舰店");
        // On the detail screen the right header button is 编辑. It opens the same form in edit mode,
        // filled with the store's saved values.
        Activity form = driver.click(R.id.base_right_rl);
        assertTrue(form instanceof AddEntityActivity);
        List<String> texts = AppDriver.texts(form);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("编辑实体", "SH001", "南京路旗舰店", "浦西", "10:00",
                "22:00", "320", "85000", "上海市黄浦区南京东路100号", "张伟", "021-63220001",
                "(UTC+08:00)北京，重庆，香港，乌鲁木齐")));

        driver.type(R.id.et_entity_name, "南京东路旗舰店");
        driver.type(R.id.et_entity_shop_phone, "021-63220099");
        // Saving an edit returns to the detail screen, not to the list.
        Activity back = driver.click(R.id.base_right_tv);
        assertEquals("修改成功", AppDriver.toast());
        assertTrue(back instanceof EntityDetailActivity);
        // The unchanged organization 浦西 goes as id 111, alongside the edited title and shop phone.
        assertTrue(sent("instance/edit", "\"instanceId\":\"1001\"", "\"title\":\"南京东路旗舰店\"",
                "\"telphone\":\"021-63220099\"", "\"organizationIds\":[\"111\"]"));
        assertTrue(AppDriver.texts(back).contains("南京东路旗舰店"));

        // Going back shows the list with the new name only, so the old row is gone.
        Activity list = driver.click(R.id.base_left_rl);
        assertTrue(list instanceof EntityManagerActivity);
        texts = AppDriver.texts(list);
        assertTrue(texts.toString(), texts.contains("南京东路旗舰店") && !texts.contains("南京路旗舰店"));
    }

    /** Name, organization refused empty, in that order; a code in use is refused; the server's refusal is shown */
    @Test
    public void requiredFieldsAndTakenCodeRefused() throws Exception {
        loginToStores();
        Activity form = driver.click(R.id.iv_new);
        // With nothing filled in, the name check fires first. Once a name is typed, the
        // organization check fires.
        submit("请输入实体名称");
        driver.type(R.id.et_entity_name, "徐家汇店");
        submit("请选择所属组织");
        assertFalse(sent("instance/add"));

        driver.click(R.id.tv_entity_group);
        tap("浦东");
        driver.type(R.id.et_entity_code, "SH002");
        // SH002 is already in use, so the validator refuses it and instance/add is never reached.
        submit("编号已存在，请重新输入");
        assertFalse(sent("instance/add"));

        driver.type(R.id.et_entity_code, "");
        // With the code cleared, the submit reaches instance/add. That path is routed to fail with
        // code 1, and the failure message becomes the toast.
        driver.server.route("instance/add", r -> StandInServer.fail(1, "门店数量已达上限"));
        submit("门店数量已达上限");
        // A failed save keeps the user on the same form instance.
        assertTrue(driver.current() == form);
    }

    /** A store kept without area and rent edits with those fields empty, and saves */
    @Test
    public void storeWithoutAreaAndRentEdits() throws Exception {
        loginToStores();
        tap("新街口店");
        Activity form = driver.click(R.id.base_right_rl);
        // A store saved without area and rent shows both fields empty, not as a number, and still
        // saves.
        assertEquals("", ((EditText) form.findViewById(R.id.et_entity_area)).getText().toString());
        assertEquals("", ((EditText) form.findViewById(R.id.et_entity_rent)).getText().toString());
        driver.click(R.id.base_right_tv);
        assertEquals("修改成功", AppDriver.toast());
        assertTrue(sent("instance/edit", "\"instanceId\":\"1004\"", "\"title\":\"新街口店\""));
    }

    /** Without instanceCreate a new store is refused, without instanceEdit an edit, before anything is sent */
    @Test
    public void addAndEditNeedTheirPermissions() throws Exception {
        withoutPermissions("instanceCreate", "instanceEdit");
        Activity list = loginToStores();
        driver.click(R.id.iv_new);
        driver.type(R.id.et_entity_name, "徐家汇店");
        driver.click(R.id.tv_entity_group);
        tap("浦东");
        // Name and organization are filled in so the submit can get past the required-field
        // checks.
        submit("您没有该操作的权限");
        driver.click(R.id.base_left_rl);

        tap("淮海路店");
        driver.click(R.id.base_right_rl);
        // The edit form still opens without instanceEdit; the refusal comes only on 完成.
        submit("您没有该操作的权限");
        assertFalse(sent("instance/add") || sent("instance/edit"));
    }

    /** 完成 on the store form, a second after the last tap (the form ignores a tap within a second of another) */
    private void submit(String toast) throws Exception {
        waitASecond();
        driver.click(R.id.base_right_tv);
        assertEquals(toast, AppDriver.toast());
    }

    /** Drags the picker up by dp (one row is 40dp): the next row comes to the middle */
    private static void swipe(PickerScrollView picker, int dp) {
        // Converts dp to pixels by the screen density. For example, 80dp is 80px at density 1.0
        // and 160px at 2.0.
        float px = dp * picker.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp and x = 100; only y changes, from 200 to 200 - px,
        // so the drag goes straight up.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 200 - px, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 200 - px, 0));
    }
}
