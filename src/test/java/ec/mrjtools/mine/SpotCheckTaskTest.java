/*
 * Robolectric tests that walk the spot-check (点检) screens as a user would: the 未处理, 已完成 and 已过期
 * tabs, the task screen, and the published side. They use the driver, list, tap, openMyTasks and
 * sent helpers from TaskSteps. Each test starts from openMyTasks, and most go through
 * openSpotChecks. Each one checks what the screens show against the request paths and JSON
 * fragments it passes to sent. The tests share expected data: plan 七月陈列点检 has 3 stores with 2
 * pending, and its first task is t5101. Submitting that task in the first test changes the pending
 * count that later steps read.
 */
package ec.mrjtools.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.discover.storeinspection.evaluation.EditImageActivity;
import ec.mrjtools.ui.ezplayer.PersonListActivity;
import ec.mrjtools.ui.mine.task.spotcheck.CompletedFragment;
import ec.mrjtools.ui.mine.task.spotcheck.ExpiredFragment;
import ec.mrjtools.ui.mine.task.spotcheck.SpotCheckActivity;
import ec.mrjtools.ui.mine.task.spotcheck.SpotCheckRepotActivity;
import ec.mrjtools.ui.mine.task.spotcheck.SpotCheckTaskActivity;
import ec.mrjtools.ui.mine.task.spotcheck.UnprocessedFragment;
import ec.mrjtools.widget.ButtomDialogView;

@RunWith(RobolectricTestRunner.class)
public class SpotCheckTaskTest extends TaskSteps {

    public SpotCheckTaskTest() throws Exception {
    }

    /** 我的任务 (接受任务) → 点检任务: the 未处理 list */
    private Activity openSpotChecks() throws Exception {
        // True picks the accepted side; publishedSideListsMyPlans passes false, and its list
        // request then carries "state":0 instead of 1.
        openMyTasks(true);
        Activity spot = driver.click(R.id.point_time_inspection_rl);
        assertTrue(spot instanceof SpotCheckActivity);
        return spot;
    }

    /** Expands the list's row of that plan and taps the row of that store */
    private Activity openTask(RecyclerView list, int row, int store) throws Exception {
        // getChildAt counts attached child views, so row and store match positions only while
        // nothing is scrolled.
        View item = list.getChildAt(row);
        item.findViewById(R.id.content_rl).performClick();
        LinearLayout stores = item.findViewById(R.id.expand_ll);
        // Checking the expansion first means a row that didn't open fails here instead of tapping
        // a hidden store view.
        assertEquals(View.VISIBLE, stores.getVisibility());
        return tap(stores.getChildAt(store));
    }

    /** A finger put down at (x0, y0), moved to (x1, y1) and lifted */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        // All three events share down time t and are spaced 50 ms apart. The single MOVE gives the
        // view the whole distance in one step.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** A pending task: score from the picker, 不合格, a processor to notify, remarks, 提交; it leaves 未处理 */
    @Test
    public void answerPendingSpotCheckTask() throws Exception {
        Activity spot = openSpotChecks();
        RecyclerView pending = list(spot, UnprocessedFragment.class, f -> true);
        List<String> texts = AppDriver.texts(pending);
        // Passing the text list as the message shows everything that was on screen when the check
        // fails.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "2025-07-01", "七月陈列点检", "卖场陈列", "3", "未处理", "2")));
        // That plan appears on the 已过期 tab in completedAndExpiredSpotChecks, so its absence shows
        // the pending list is filtered by state.
        assertFalse(texts.contains("六月卫生点检"));
        // spotState is 1 here, 2 for 已完成 and 3 for 已过期.
        assertTrue(sent("patrol/spot/task/list", "\"spotState\":1", "\"state\":1"));

        // Row 0, store 0 is the first store of 七月陈列点检, which is task t5101 in the details request
        // below.
        Activity task = openTask(pending, 0, 0);
        assertTrue(task instanceof SpotCheckTaskActivity);
        texts = AppDriver.texts(task);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "处理点检任务", "提交", "南京路旗舰店", "卖场陈列", "陈列标准", "10", "合格", "不合格")));
        assertTrue(sent("patrol/spot/task/details", "\"taskId\":\"t5101\""));
        assertNotNull(((ImageView) task.findViewById(R.id.title_img_iv)).getDrawable());

        driver.click(R.id.score_ll);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ButtomDialogView);
        // the picker starts on 0 with its rows 40dp high; pulled down three rows it shows 8 (10, 9, 8 come in)
        View picker = dialog.findViewById(R.id.mPickerScrollView);
        // The drag distance is 120 times the density plus 5 px; at density 1 the finger goes from
        // y 100 to 225, and the extra 5 px carries it past the third row.
        drag(picker, 50, 100, 50, 100 + 3 * 40 * picker.getResources().getDisplayMetrics().density + 5);
        dialog.findViewById(R.id.tv_sure).performClick();
        // Draining the main looper runs the posted work from the confirm tap before the dialog and
        // the score text are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(AppDriver.texts(task).contains("8"));

        // This tap is the 不合格 choice, which reaches the server as "taskTermState":2.
        driver.click(R.id.fied_ll);
        Activity edit = driver.click(R.id.edit_iv);
        assertTrue(edit instanceof EditImageActivity);
        drag(edit.findViewById(R.id.drawing_view), 10, 10, 200, 150);
        // Confirming the edit returns to the same task screen and uploads the drawn image, which
        // the common/upload check confirms.
        assertTrue(driver.click(R.id.base_right_rl) == task);
        assertTrue(sent("common/upload"));
        // Turning on notify makes the submit carry "taskPersonState":1.
        driver.click(R.id.notic_processor_iv);
        Activity persons = driver.click(R.id.processor_rl);
        assertTrue(persons instanceof PersonListActivity);
        RecyclerView staff = persons.findViewById(R.id.mRecyclerView);
        assertTrue(AppDriver.texts(staff).containsAll(Arrays.asList("李娜", "负责人", "王芳")));
        // The first row is 李娜, whose id 2101 appears in personIds.
        staff.getChildAt(0).performClick();
        assertTrue(driver.click(R.id.tv_commit) == task);
        assertTrue(AppDriver.texts(task).contains("李娜"));
        driver.type(R.id.remarks_et, "入口货架缺货");

        // Submitting closes the task screen and returns to the list activity.
        assertTrue(driver.click(R.id.base_right_rl) == spot);
        assertEquals("提交成功", AppDriver.toast());
        // The image URL is matched only up to the upload directory's absolute path after "file:",
        // so the file name can vary.
        assertTrue(sent("patrol/spot/task/submit", "\"taskId\":\"t5101\"", "\"taskScore\":\"8\"",
                "\"taskTermState\":2", "\"taskRemarks\":\"入口货架缺货\"", "\"taskPersonState\":1", "\"personIds\":[2101]",
                "{\"iImgUrl\":\"file:" + new File("target/standin-uploads").getAbsolutePath(), "\"iId\":\"i5101\""));
        // The list is read again after the submit; the plan's pending count drops from 2 to 1.
        pending = list(spot, UnprocessedFragment.class, f -> true);
        assertEquals("1", ((TextView) pending.getChildAt(0).findViewById(R.id.deal_with_num_tv)).getText().toString());
        // the reloaded list still heads its first plan with the plan's date
        assertEquals(View.VISIBLE, pending.getChildAt(0).findViewById(R.id.g_time_tv).getVisibility());
    }

    /** 已完成: the plans whose tasks are done, a plan opens its report; 已过期: a task opens read-only */
    @Test
    public void completedAndExpiredSpotChecks() throws Exception {
        Activity spot = openSpotChecks();
        ((TabLayout) spot.findViewById(R.id.title_tl)).getTabAt(1).select();
        // settle lets the tab's list load before it is read; the same holds for the 已过期 tab below.
        driver.settle();
        RecyclerView done = list(spot, CompletedFragment.class, f -> true);
        List<String> texts = AppDriver.texts(done);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "七月陈列点检", "卖场陈列:陈列标准", "90", "六月陈列点检", "73")));
        assertFalse(texts.contains("六月卫生点检"));
        // Only this tab's request is checked for paging: the first page, 20 rows.
        assertTrue(sent("patrol/spot/task/list", "\"spotState\":2", "\"pageIndex\":0", "\"pageSize\":20", "\"state\":1"));
        // Row 1 is 六月陈列点检, the fully completed plan.
        Activity report = tap(done.getChildAt(1));
        assertTrue(report instanceof SpotCheckRepotActivity);
        assertTrue(AppDriver.texts(report).containsAll(Arrays.asList("六月陈列点检", "南京路旗舰店", "陈列整齐")));
        assertTrue(driver.click(R.id.base_left_rl) == spot);
        // a plan with tasks still pending has its report too, made from its tasks
        texts = AppDriver.texts(tap(done.getChildAt(0)));
        // The 3 stores add up as 1 passed, 0 failed and 2 unfinished, matching the 2 tasks left
        // pending.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("七月陈列点检", "门店数：3", "合格(1)", "不合格(0)",
                "未完成(2)", "徐家汇店", "陈列整齐")));
        assertTrue(driver.click(R.id.base_left_rl) == spot);

        ((TabLayout) spot.findViewById(R.id.title_tl)).getTabAt(2).select();
        driver.settle();
        RecyclerView expired = list(spot, ExpiredFragment.class, f -> true);
        texts = AppDriver.texts(expired);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("六月卫生点检", "门店卫生", "已过期", "2")));
        assertTrue(sent("patrol/spot/task/list", "\"spotState\":3", "\"state\":1"));
        Activity task = openTask(expired, 0, 0);
        assertTrue(task instanceof SpotCheckTaskActivity);
        texts = AppDriver.texts(task);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "处理点检任务", "南京路旗舰店", "门店卫生", "卫生标准", "0", "不合格", "未通知处理人")));
        // contains compares whole strings, so 不合格 showing does not satisfy the 合格 check. Missing
        // 提交 and 合格 marks the screen as read-only.
        assertFalse(texts.contains("提交") || texts.contains("合格"));
        driver.click(R.id.score_ll);
        // On an expired task the score row opens no picker.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ButtomDialogView);
        driver.click(R.id.base_right_rl);
        // The right button on an expired task sends no submit.
        assertFalse(sent("patrol/spot/task/submit"));
    }

    /** 发布任务 lists the plans the user published, not those given to the user */
    @Test
    public void publishedSideListsMyPlans() throws Exception {
        // False opens the published side of 我的任务.
        openMyTasks(false);
        Activity spot = driver.click(R.id.point_time_inspection_rl);
        List<String> texts = AppDriver.texts(list(spot, UnprocessedFragment.class, f -> true));
        // Both the plan name and its area must appear, so a list of plans from the accepted side
        // fails here.
        assertTrue(texts.toString(), texts.contains("七月收银台点检") && texts.contains("收银区"));
        assertFalse(texts.contains("七月陈列点检"));
        assertTrue(sent("patrol/spot/task/list", "\"spotState\":1", "\"state\":0"));
    }

    /** The screen itself checks nothing: "notify" with no processor goes to the server, which refuses it; the
     *  refusal is shown and the screen closes (as it does after any answer), the task stays pending */
    @Test
    public void notifyWithoutProcessorIsRefused() throws Exception {
        Activity spot = openSpotChecks();
        openTask(list(spot, UnprocessedFragment.class, f -> true), 0, 0);
        // Notify is switched on, but no processor is chosen.
        driver.click(R.id.notic_processor_iv);
        assertTrue(driver.click(R.id.base_right_rl) == spot);
        assertEquals("请选择处理人", AppDriver.toast());
        // The request still goes out with an empty personIds list, and the refusal text comes from
        // the server reply.
        assertTrue(sent("patrol/spot/task/submit", "\"taskPersonState\":1", "\"personIds\":[]"));
        RecyclerView pending = list(spot, UnprocessedFragment.class, f -> true);
        // The count stays at 2, so the refused submit left the task pending.
        assertEquals("2", ((TextView) pending.getChildAt(0).findViewById(R.id.deal_with_num_tv)).getText().toString());
    }
}
