/*
 * Checks the report of a running spot-check plan. Opening 报告 from the 进行中 list posts the plan's
 * id, and the newest day's three stores appear split across 合格, 不合格 and 未完成. A failed store opens
 * its task screen read-only, and no task submit request leaves the app.
 */
package ec.mrjtools.ui.discover.storeinspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.discover.storeinspection.spotcheck.SpotCheckReprotActivity;
import ec.mrjtools.ui.mine.task.spotcheck.SpotCheckTaskActivity;

/** Spot-check report: discover tab, 巡店, 点检, a running plan's 报告, its results by tab, one task read-only */
@RunWith(RobolectricTestRunner.class)
public class SpotCheckReportTest extends PatrolCase {
    @Test
    public void aPlanReportListsItsResultsAndOpensAFailedTaskReadOnly() throws Exception {
        Patrol.open(driver);
        driver.click(R.id.radio_spot_check);
        Patrol.tap(driver, "进行中");
        Activity report = Patrol.tap(driver, "报告");
        assertTrue(report instanceof SpotCheckReprotActivity);
        // The report is loaded by posting the plan's spotId, 101, to
        // patrol/spot/plan/presentation.
        assertTrue(driver.server.received.contains("patrol/spot/plan/presentation {\"spotId\":\"101\"}"));
        // the newest day is open: its three stores, one in each tab
        assertTrue(AppDriver.texts(report).containsAll(Arrays.asList("场景：收银台", "考评表：收银台整洁", "门店数：3",
                "合格(1)", "不合格(1)", "未完成(1)", "南京路旗舰店", "10")));

        // The failed tab lists only 淮海路店, with its score 4 and its remark, and no longer shows
        // 南京路旗舰店.
        Patrol.press(driver, "不合格(1)");
        List<String> failed = AppDriver.texts(report);
        assertTrue(failed.containsAll(Arrays.asList("淮海路店", "4", "收银台杂物较多，需整改")));
        assertFalse(failed.contains("南京路旗舰店"));

        Activity task = Patrol.tap(driver, "淮海路店");
        assertTrue(task instanceof SpotCheckTaskActivity);
        assertTrue(AppDriver.texts(task).containsAll(Arrays.asList("淮海路店", "收银台", "收银台整洁", "4", "不合格",
                "收银台杂物较多，需整改", "已通知处理人", "李娜", "13900000002")));
        // read-only: no submit, no pass/fail choice, the remark can't be typed in
        assertEquals(View.GONE, task.findViewById(R.id.base_right_tv).getVisibility());
        assertEquals(View.GONE, task.findViewById(R.id.qualified_ll).getVisibility());
        assertFalse(task.findViewById(R.id.remarks_et).isFocusable());
        // Tapping the area of the hidden submit button leaves the task screen current and sends no
        // task submit.
        assertEquals(task, driver.click(R.id.base_right_rl));
        assertFalse(driver.server.received.toString().contains("patrol/spot/task/submit"));
    }
}
