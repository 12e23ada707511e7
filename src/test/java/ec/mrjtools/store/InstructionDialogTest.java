/*
 * Opens each question mark of the store tab in turn and checks the explanation dialog it starts.
 * The checks cover the title as the first text, the subtitle when one is expected, the row count
 * of its list and one named row. Then tv_know must lead back to the main screen.
 */
package ec.mrjtools.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.main.InstructionDialogActivity;

/** Each "?" of the store tab opens the metric explanations: title, subtitle, one "[name]" + text per metric */
@RunWith(RobolectricTestRunner.class)
public class InstructionDialogTest extends StoreTab {

    @Test
    public void eachQuestionMarkExplainsItsMetrics() throws Exception {
        // Columns: view to click, title, subtitle ("" when none is expected), row count, one row's
        // text.
        Object[][] marks = {
                {R.id.iv_target_instruction, "今日目标", "", 3, "[销售额目标]"},
                {R.id.tv_dp_instuction, "杜邦分析", "", 8, "[销售额]"},
                {R.id.tv_funnel_instuction, "客流漏斗", "", 7, "[过客量]"},
                {R.id.tv_custom_gp_instuction, "客群分析", "基于人脸识别，统计到店顾客的类别、性别和年龄构成", 3, "[新顾客]"},
                {R.id.tv_customer_instuction, "客流分析", "", 3, "[过客量]"},
                {R.id.tv_event_instuction, "活动分析", "对比活动期间与活动前后的各项指标，评估活动效果", 2, "[活动期间]"}};
        for (Object[] mark : marks) {
            Activity dialog = driver.click((Integer) mark[0]);
            assertTrue(dialog instanceof InstructionDialogActivity);
            List<String> shown = AppDriver.texts(dialog);
            assertEquals(mark[1], shown.get(0));
            // With an empty expected subtitle, this demands that no empty text is shown.
            assertEquals(!"".equals(mark[2]), shown.contains(mark[2]));
            assertEquals(mark[3], ((RecyclerView) dialog.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
            assertTrue(shown.toString(), shown.contains(mark[4]));
            // The dialog's close button must bring back the same main activity, which is still
            // unfinished after all six.
            assertEquals(main, driver.click(R.id.tv_know));
        }
        assertFalse(main.isFinishing());
    }
}
