/*
 * Drives one customer's details screen from the visitor list. It checks the shown fields and the
 * remarks tab, then uses each entry of the top-right popup through its dialog. All steps run on
 * the same CustomerDetailsActivity, so each one sees what the step before it left: the new remark,
 * the added tag and the marked type.
 */
package ec.mrjtools.ui.discover.humanface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;

/** Job: a customer's details (visits, tags, remarks), adding a remark, setting a tag, marking the customer's type */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailsTest extends FaceFlow {
    /**
     * Reads the type label from whichever screen is on top, so it only works while the details
     * screen is current.
     */
    private String type() {
        return ((TextView) driver.current().findViewById(R.id.tv_customer_type)).getText().toString();
    }

    @Test
    public void detailsShowVisitsTagsRemarksAndTakeRemarkTagAndType() throws Exception {
        openFace();
        tapText("王芳");
        assertTrue(driver.current() instanceof CustomerDetailsActivity);
        List<String> texts = AppDriver.texts(driver.current());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("顾客详情", "王芳", "VIP", "13811110001", "高消费",
                "到店记录", "识别记录", "备注", "南京路旗舰店", "2次")));
        // The remarks tab lists each remark with its author's name and mobile.
        tapText("备注");
        assertTrue(AppDriver.texts(driver.current()).containsAll(Arrays.asList("李店长(13900000000)", "偏爱浅色系连衣裙")));

        more("添加备注");
        typeInDialog(R.id.et_remark, "想要新款风衣");
        tapInDialog(R.id.tv_sure);
        assertEquals("添加成功", AppDriver.toast());
        // The new remark appears next to the existing one, without leaving the screen.
        assertTrue(AppDriver.texts(driver.current()).containsAll(Arrays.asList("想要新款风衣", "偏爱浅色系连衣裙")));

        more("打标签");
        selectInDialog("爱试穿");
        tapInDialog(R.id.tv_sure);
        String bind = lastRequest("face/tag/guest/bind");
        // The bind request sends the customer's whole tag list, the tag it already had (t1) plus
        // the one just picked (t2), so tagging adds to the tags rather than replacing them.
        assertTrue(bind, bind != null && bind.contains("[\"t1\",\"t2\"]"));
        assertTrue(AppDriver.texts(driver.current()).containsAll(Arrays.asList("高消费", "爱试穿")));

        more("标记类型");
        selectInDialog("员工");
        tapInDialog(R.id.tv_sure);
        assertEquals("标记成功", AppDriver.toast());
        assertEquals("员工", type());

        more("取消标记");
        tapInDialog(R.id.tv_sure);
        assertEquals("取消成功", AppDriver.toast());
        // Cancelling the mark shows 老顾客, not the VIP seen when the screen opened.
        assertEquals("老顾客", type());
    }
}
