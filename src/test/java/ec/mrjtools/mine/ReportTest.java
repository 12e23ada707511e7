/*
 * Covers the report pages under the Mine tab: the shop-visit list, the spot-check list and its day
 * filter, one spot-check report, the two report screens without data, and an empty or refused
 * load. Each test opens the report menu through openReports, taps an entry, and checks the texts
 * AppDriver gathers together with the requests the server received. pickDays plays the separate
 * day-range screen. Its commit returns to the list, which then reloads with the chosen start and
 * end times.
 */
package ec.mrjtools.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.calendar.range.RangeWeekActivity;
import ec.mrjtools.ui.mine.report.AnalysisReportActivity;
import ec.mrjtools.ui.mine.report.DiagnosisReportActivity;
import ec.mrjtools.ui.mine.report.SpotCheckReportActivity;
import ec.mrjtools.ui.mine.report.VisitShopReportActivity;
import ec.mrjtools.ui.mine.task.spotcheck.SpotCheckRepotActivity;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ReportTest extends MineSteps {

    public ReportTest() throws Exception {
    }

    private void openReports() throws Exception {
        loginToMine();
        driver.click(R.id.mine_report_tv);
    }

    /**
     * True only when every wanted string is a whole entry of the list; with nothing wanted it
     * returns true, and repeats in either list change nothing.
     */
    private static boolean has(List<String> texts, String... wanted) {
        for (String s : wanted) {
            if (!texts.contains(s)) {
                return false;
            }
        }
        return true;
    }

    /** In the day-range screen: swipe to the month, tap the first and the last day, 提交; the result goes back */
    private Activity pickDays(Activity list, int year, int month, int firstDay, int lastDay) throws Exception {
        Activity range = driver.click(R.id.base_right_rl);
        assertTrue(range instanceof RangeWeekActivity);
        ViewPager pager = range.findViewById(R.id.month_vp);
        // Pages count months from January 2000, so June 2025 is page (2025 - 2000) * 12 + 6 - 1 =
        // 305.
        pager.setCurrentItem((year - 2000) * 12 + month - 1);
        // Idling the main looper lets the pager build the chosen month's page before its day cells
        // are looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        for (int day : new int[]{firstDay, lastDay}) {
            Calendar c = Calendar.getInstance();
            c.clear();
            // Clearing first zeroes the time fields, so the millis are local midnight of that day,
            // the value each day cell is tagged with; a day missing from the page gives null here
            // and the click fails.
            c.set(year, month - 1, day);
            pager.findViewWithTag(c.getTimeInMillis()).performClick();
        }
        return driver.click(R.id.tv_commit);
    }

    /** 巡店报告: the finished shop visits the server has, with score, date and pass rate */
    @Test
    public void visitShopReport() throws Exception {
        openReports();
        Activity list = driver.click(R.id.ll_sruise_shop);
        assertTrue(list instanceof VisitShopReportActivity);
        List<String> texts = AppDriver.texts(list);
        assertTrue(texts.toString(), has(texts, "巡店报告", "南京路旗舰店", "92", "更新时间：2025/06/01", "淮海路店", "78"));
        assertTrue(sent("patrol/shop/list", "\"state\":2", "\"recordState\":3", "\"pageIndex\":0"));
    }

    /** 点检报告: all reports, then those of the days picked; a report opens with its scores and its stores */
    @Test
    public void spotCheckReportByDays() throws Exception {
        openReports();
        Activity list = driver.click(R.id.ll_spot_reprot);
        assertTrue(list instanceof SpotCheckReportActivity);
        assertTrue(has(AppDriver.texts(list), "点检报告", "七月陈列点检", "六月陈列点检"));
        // Five rows before any range is chosen, so the checks after the pick show the filter
        // narrowing the list.
        assertEquals(5, ((RecyclerView) list.findViewById(R.id.report_list_rv)).getAdapter().getItemCount());

        pickDays(list, 2025, 6, 1, 3);
        List<String> texts = AppDriver.texts(list);
        assertTrue(texts.toString(), has(texts, "六月陈列点检", "卖场陈列:陈列标准", "73", "3"));
        assertFalse(texts.contains("五月卫生点检"));
        // The range starts at local midnight of 1 June (month index 5) and ends 3 × 86400000 − 1
        // ms later, the last millisecond of the 3rd when no clock change falls in between.
        Calendar from = Calendar.getInstance();
        from.clear();
        from.set(2025, 5, 1);
        assertTrue(sent("patrol/spot/task/query", "\"startTime\":" + from.getTimeInMillis(),
                "\"endTime\":" + (from.getTimeInMillis() + 3 * 86400000L - 1)));

        RecyclerView rv = list.findViewById(R.id.report_list_rv);
        // The row is clicked directly rather than through the driver, so settle is needed to reach
        // the activity it opened.
        rv.getChildAt(0).performClick();
        Activity report = driver.settle();
        assertTrue(report instanceof SpotCheckRepotActivity);
        texts = AppDriver.texts(report);
        assertTrue(texts.toString(), has(texts, "点检报告", "六月陈列点检", "2025-06-01", "场景：卖场陈列",
                "考评表：陈列标准", "门店数：3", "合格(2)", "不合格(1)", "未完成(0)", "南京路旗舰店", "陈列整齐", "淮海路店"));
        assertFalse(texts.contains("徐家汇店"));
        assertTrue(sent("patrol/spot/task/presentation", "\"spotId\":\"s3001\"",
                "\"time\":1748757600000"));
    }

    /** 诊断报告 and 分析报告 open with their titles (they have no data of their own) */
    @Test
    public void diagnosisAndAnalysisReports() throws Exception {
        openReports();
        Activity diagnosis = driver.click(R.id.diagnosis_report_ll);
        assertTrue(diagnosis instanceof DiagnosisReportActivity);
        assertTrue(AppDriver.texts(diagnosis).contains("诊断报告"));
        driver.click(R.id.base_left_rl);
        Activity analysis = driver.click(R.id.analysis_report_ll);
        assertTrue(analysis instanceof AnalysisReportActivity);
        assertTrue(AppDriver.texts(analysis).contains("分析报告"));
    }

    /** Days with no report show 暂无数据; a list the server refuses shows its message and 加载失败 */
    @Test
    public void emptyDaysAndServerRefusal() throws Exception {
        openReports();
        Activity list = driver.click(R.id.ll_spot_reprot);
        pickDays(list, 2025, 4, 1, 2);
        // With no report in 1–2 April, the list's empty panel is shown instead of rows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_data_rl).getVisibility());
        assertTrue(AppDriver.texts(list).contains("暂无数据"));
        driver.click(R.id.base_left_rl);

        // From here on the shop-visit list request gets a failure with code 1 and that message, so
        // the list screen must show the message as a toast and offer the retry row.
        driver.server.route("patrol/shop/list", r -> StandInServer.fail(1, "巡店服务不可用"));
        Activity shops = driver.click(R.id.ll_sruise_shop);
        assertEquals("巡店服务不可用", AppDriver.toast());
        assertTrue(AppDriver.texts(shops).contains("加载失败，点击重试"));
    }
}
