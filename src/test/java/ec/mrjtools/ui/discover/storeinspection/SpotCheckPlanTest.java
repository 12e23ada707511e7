/*
 * Drives the patrol screen's spot-check tab through the driver inherited from PatrolCase. Each
 * test opens the tab, reaches the new-plan or plan screen by taps, and checks both the texts shown
 * and the JSON body the server received on the add or update path. The helpers build on Patrol's
 * tap helpers: press taps a view on the current screen, time sets a time popup, and choose goes
 * through a picker activity and back to the plan. fillNewPlan uses all of them in field order. The
 * last two tests check that missing fields or missing permissions keep any add or update request
 * from being sent.
 */
package ec.mrjtools.ui.discover.storeinspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.discover.storeinspection.spotcheck.AddSpotCheckActivity;

/** Spot-check plans: discover tab, 巡店, the 点检 tab's plans; a new plan through every picker, a plan edited */
@RunWith(RobolectricTestRunner.class)
public class SpotCheckPlanTest extends PatrolCase {
    /** The 点检 tab of the patrol screen */
    private Activity spotCheckTab() throws Exception {
        // Patrol.open must run first so the spot-check radio button is on the current screen; the
        // click returns whatever activity is current after the tap.
        Patrol.open(driver);
        return driver.click(R.id.radio_spot_check);
    }

    /** Taps the view of the current screen: a step that stays on the screen (see Patrol.pressIn) */
    private void press(int viewId) {
        Patrol.press(driver.current().findViewById(viewId));
    }

    /**
     * Opens the time popup of the field, sets hour and minute, and confirms; for example 9 and 30
     * make the field show 09:30, as the first test asserts.
     */
    private void time(int viewId, int hour, int minute) throws Exception {
        press(viewId);
        // The picker is looked up in the popup, so the popup must already be open; the same picker
        // id serves whichever field opened it.
        TimePicker picker = Patrol.popup().findViewById(R.id.time_picker_start);
        picker.setHour(hour);
        picker.setMinute(minute);
        Patrol.pressIn(driver, Patrol.popup(), "确定");
    }

    /** Opens the picker of the plan's field, taps the rows (then its done button, if any), goes back with the choice */
    private void choose(Activity plan, int field, int done, String... rows) throws Exception {
        // The picker activity is kept so Patrol.back can check the return from it to the plan
        // screen.
        Activity picker = driver.click(field);
        for (String row : rows) {
            Patrol.press(driver, row);
        }
        // 0 means the picker has no done button and the row taps alone make the choice, as for the
        // scene and evaluation pickers.
        if (done != 0) {
            press(done);
        }
        Patrol.back(driver, picker, plan);
    }

    /** On the new-plan screen: every field, each through its picker */
    private void fillNewPlan(Activity add) throws Exception {
        driver.type(R.id.et_spot_check_name, "周末陈列检查");
        // The date dialog is confirmed with its preset date; no particular start or end date is
        // picked.
        press(R.id.tv_start_time);
        Patrol.pressIn(driver, Patrol.dialog(), "确定");
        press(R.id.tv_end_time);
        Patrol.pressIn(driver, Patrol.dialog(), "确定");
        time(R.id.tv_spot_check_time, 9, 30);
        // Tapping 周六 and 周日 and then 确定 makes the field show 周六、周日 and sends "6,7".
        press(R.id.tv_repeat_cycle_timer);
        Patrol.pressIn(driver, Patrol.popup(), "周六");
        Patrol.pressIn(driver, Patrol.popup(), "周日");
        Patrol.pressIn(driver, Patrol.popup(), "确定");
        time(R.id.tv_by_time, 8, 0);

        // The scene must come before the stores, because the stores picker refuses to open until a
        // scene is chosen (see the third test).
        choose(add, R.id.tv_scenes, 0, "橱窗陈列");
        // Two stores and two persons are picked, so the plan then shows 2家 and 2人.
        choose(add, R.id.tv_entity, R.id.base_right_rl, "南京路旗舰店", "淮海路店");
        choose(add, R.id.tv_tesk_evaluation, 0, "商品陈列", "橱窗陈列整齐");
        choose(add, R.id.tv_persons, R.id.tv_commit, "张伟", "李娜");
    }

    @Test
    public void addAPlanThroughEveryPickerAndFindItAmongTheRunningOnes() throws Exception {
        Activity patrol = spotCheckTab();
        // Before adding, the list already holds the server's plan 国庆陈列检查; the second test edits
        // that plan.
        assertTrue(AppDriver.texts(patrol).containsAll(Arrays.asList("未开始", "进行中", "已结束", "国庆陈列检查",
                "考评表：橱窗陈列整齐", "场景：橱窗陈列", "覆盖门店：2家")));

        Activity add = driver.click(R.id.tv_add);
        fillNewPlan(add);
        assertTrue(AppDriver.texts(add).containsAll(Arrays.asList("周末陈列检查", "09:30", "周六、周日", "次日08:00",
                "橱窗陈列", "2家", "橱窗陈列整齐", "2人", "张伟(13900000000)", "李娜(13900000002)")));
        driver.click(R.id.base_right_rl);
        assertEquals("保存成功", AppDriver.toast());

        // The first body sent to the add path is parsed as JSON so its fields can be checked one
        // by one.
        JsonObject plan = new JsonParser().parse(sent("patrol/spot/plan/add").get(0)).getAsJsonObject();
        assertEquals("周末陈列检查", plan.get("spotTitle").getAsString());
        // Times are sent as minutes from midnight: 09:30 is 9*60+30 = 570.
        assertEquals(570, plan.get("spotTime").getAsInt());
        // 次日08:00 adds a whole day: 1440 + 8*60 = 1920.
        assertEquals(1920, plan.get("spotDeadlineTime").getAsInt());
        assertEquals("6,7", plan.get("spotTimeInterval").getAsString());
        assertEquals("12", plan.get("spotSceneId").getAsString());
        // Multi-choice ids are sent as a JSON array of strings, which is why toString is compared
        // rather than a single value.
        assertEquals("[\"1001\",\"1002\"]", plan.get("instanceIds").toString());
        assertEquals("221", plan.get("termId").getAsString());
        assertEquals("[\"2001\",\"2002\"]", plan.get("personIds").toString());

        Patrol.back(driver, add, patrol);
        // settle runs pending work before the 进行中 list is read, so the saved plan can appear
        // there.
        driver.settle();
        List<String> running = AppDriver.texts(Patrol.tap(driver, "进行中"));
        assertTrue(running.containsAll(Arrays.asList("收银台日检", "周末陈列检查")));
    }

    @Test
    public void onlyAPlanNotStartedCanBeEditedAndItsChangeIsSaved() throws Exception {
        Activity patrol = spotCheckTab();
        Patrol.tap(driver, "进行中");
        Activity running = Patrol.tap(driver, "收银台日检");
        // A running plan's detail hides the edit button; only its back button is used.
        assertEquals(View.GONE, running.findViewById(R.id.base_right_rl).getVisibility());
        press(R.id.base_left_rl);
        Patrol.back(driver, running, patrol);

        Patrol.tap(driver, "未开始");
        Activity plan = Patrol.tap(driver, "国庆陈列检查");
        // A plan not yet started opens on the same activity as a new plan, titled 点检计划详情.
        assertTrue(plan instanceof AddSpotCheckActivity);
        assertTrue(AppDriver.texts(plan).containsAll(Arrays.asList("点检计划详情", "10:00", "每天", "次日02:00",
                "橱窗陈列", "2家", "橱窗陈列整齐", "1人", "张伟(13900000000)")));
        // The first tap on the right button switches the screen to edit mode; the click after
        // typing saves.
        press(R.id.base_right_rl);
        driver.type(R.id.et_spot_check_name, "国庆橱窗检查");
        driver.click(R.id.base_right_rl);
        assertEquals("保存成功", AppDriver.toast());
        JsonObject sentPlan = new JsonParser().parse(sent("patrol/spot/plan/update").get(0)).getAsJsonObject();
        assertEquals("103", sentPlan.get("spotId").getAsString());
        assertEquals("国庆橱窗检查", sentPlan.get("spotTitle").getAsString());
        // The deadline kept from the plan's 次日02:00 is 1440 + 2*60 = 1560.
        assertEquals(1560, sentPlan.get("spotDeadlineTime").getAsInt());

        Patrol.back(driver, plan, patrol);
        // Switching away to 已结束 and back to 未开始 reloads that list, which then shows the new title.
        Patrol.tap(driver, "已结束");
        assertTrue(AppDriver.texts(Patrol.tap(driver, "未开始")).contains("国庆橱窗检查"));
    }

    @Test
    public void aPlanMissingARequiredFieldIsRefusedWithItsHint() throws Exception {
        spotCheckTab();
        Activity add = driver.click(R.id.tv_add);

        // Each save attempt names the first missing field, in order: name, then start date, then
        // end date.
        press(R.id.base_right_rl);
        assertEquals("请输入点检计划名称", AppDriver.toast());
        driver.type(R.id.et_spot_check_name, "周末陈列检查");
        press(R.id.base_right_rl);
        assertEquals("请选择开始日期", AppDriver.toast());
        press(R.id.tv_start_time);
        Patrol.pressIn(driver, Patrol.dialog(), "确定");
        press(R.id.base_right_rl);
        assertEquals("请选择结束日期", AppDriver.toast());

        // the stores of a plan are those of its scene: none to choose before the scene
        assertEquals(add, driver.click(R.id.tv_entity));
        assertEquals("请先选择巡店场景", AppDriver.toast());
        assertTrue(sent("patrol/spot/instance/list").isEmpty());
        assertTrue(sent("patrol/spot/plan/add").isEmpty());
    }

    @Test
    public void withoutThePlanPermissionsNoPlanIsAddedOrChanged() throws Exception {
        // Both plan permissions are removed before the tab opens, so the form can still be filled
        // but neither save reaches the server.
        withoutPermissions("patrolAddPlan", "patrolUpdatePlan");
        Activity patrol = spotCheckTab();
        Activity add = driver.click(R.id.tv_add);
        fillNewPlan(add);
        press(R.id.base_right_rl);
        assertEquals("您没有该操作的权限", AppDriver.toast());
        // The refused screen stays open with the filled form.
        assertFalse(add.isFinishing());
        press(R.id.base_left_rl);
        Patrol.back(driver, add, patrol);

        Patrol.tap(driver, "国庆陈列检查");
        // The first tap enters edit mode and the second tries to save.
        press(R.id.base_right_rl);
        press(R.id.base_right_rl);
        assertEquals("您没有该操作的权限", AppDriver.toast());
        assertTrue(sent("patrol/spot/plan/add").isEmpty());
        assertTrue(sent("patrol/spot/plan/update").isEmpty());
    }
}
