/*
 * Checks the rules the face jobs rely on: permission gates, fields left empty, refusals from the
 * server, the three-label limit and an empty list. The permission test removes rights from the
 * seeded login answer before logging in. The other tests use the seeded data as it is. Each
 * refusal is checked twice over, by the toast it shows and by the absence of a request, or its
 * presence when the server is the one refusing.
 */
package ec.mrjtools.ui.discover.humanface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;

/** The rules the face jobs rest on: permission gates, empty fields, server refusals, the label limit, empty lists */
@RunWith(RobolectricTestRunner.class)
public class FaceRulesTest extends FaceFlow {
    @Test
    public void withoutTheRightsRemarkEditTypeAndTagsAreRefused() throws Exception {
        // These permission codes are removed from the login/check data before openFace, so the
        // session starts without those rights.
        List<String> taken = Arrays.asList("faceRemark", "faceEditInfo", "faceSetClient", "faceTag", "tagCreate");
        JsonArray permissions = driver.server.data("login/check").getAsJsonObject().getAsJsonArray("permissions");
        // The iterator's remove deletes entries while walking the array; removing from the array
        // inside a for-each loop would break the iteration.
        for (Iterator<JsonElement> it = permissions.iterator(); it.hasNext(); ) {
            if (taken.contains(it.next().getAsJsonObject().get("code").getAsString())) {
                it.remove();
            }
        }
        openFace();
        tapText("王芳");
        // Counting toasts before the loop makes each entry prove it raised exactly one new toast,
        // not just that the last toast matches.
        int toasts = ShadowToast.shownToastCount();
        for (String entry : Arrays.asList("添加备注", "编辑客户", "标记类型", "取消标记")) {
            more(entry);
            assertEquals(entry, ++toasts, ShadowToast.shownToastCount());
            assertEquals("您没有该操作的权限", AppDriver.toast());
            assertTrue(driver.current() instanceof CustomerDetailsActivity);
        }
        // The tag dialog still opens without the rights; the refusal only comes when the choice is
        // confirmed.
        more("打标签");
        selectInDialog("爱试穿");
        tapInDialog(R.id.tv_sure);
        assertEquals("您没有该操作的权限", AppDriver.toast());
        tapInDialog(R.id.tv_add_tag);
        typeInDialog(R.id.et_tag, "新标签");
        tapInDialog(R.id.tv_top_sure);
        // Two more toasts: one for confirming the tag and one for creating a new tag.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        // No path received any request, so each refusal happened in the app before anything was
        // sent.
        for (String path : Arrays.asList("guest/manager/remark/add", "face/info/edit", "guest/manager/update/type",
                "face/tag/guest/bind", "face/tag/add")) {
            assertNull(path, lastRequest(path));
        }
    }

    @Test
    public void emptyFieldsAreRefusedAndTheServersRefusalIsShown() throws Exception {
        openFace();
        tapText("王芳");
        more("添加备注");
        Dialog remark = dialog();
        tapInDialog(R.id.tv_sure);
        // An empty remark is refused in the app, so nothing reaches the server.
        assertEquals("请输入备注内容", AppDriver.toast());
        assertNull(lastRequest("guest/manager/remark/add"));
        typeInDialog(R.id.et_remark, "   ");
        tapInDialog(R.id.tv_sure);
        // Blanks alone pass the app's check and are sent; the server then refuses, its message is
        // shown, and the dialog stays open.
        assertNotNull(lastRequest("guest/manager/remark/add"));
        assertEquals("备注内容不能为空", AppDriver.toast());
        assertTrue(remark.isShowing());
        // The dialog is closed by hand so the next popup entry opens on a clear screen.
        remark.findViewById(R.id.tv_cancel).performClick();

        more("打标签");
        tapInDialog(R.id.tv_add_tag);
        tapInDialog(R.id.tv_top_sure);
        assertEquals("请输入标签名称", AppDriver.toast());
        assertNull(lastRequest("face/tag/add"));
        tapInDialog(R.id.tv_cancel);

        more("编辑客户");
        driver.type(R.id.et_name, "");
        driver.click(R.id.base_right_rl);
        // An empty name is refused before saving: the edit screen stays and no edit request is
        // sent.
        assertEquals("请输入客户姓名", AppDriver.toast());
        assertTrue(driver.current() instanceof EditCustomerActivity);
        assertNull(lastRequest("face/info/edit"));
    }

    @Test
    public void atMostThreeLabelsAndAnEmptyListShowsNoData() throws Exception {
        RecordingActivity screen = openFace();
        driver.click(R.id.filter_ll);
        select("高消费", "爱试穿", "带小孩", "周末客");
        // The fourth label is refused with a toast and stays unselected, so the request that
        // follows carries t1 to t3 and not t4.
        assertEquals("最多只能选择3个标签", AppDriver.toast());
        clickAndReturn(R.id.commit_tv);
        String asked = lastRequest("guest/manager/list");
        assertTrue(asked, asked.contains("\"t1\"") && asked.contains("\"t2\"") && asked.contains("\"t3\"") && !asked.contains("\"t4\""));
        // The no-data view stays hidden while the list has rows.
        assertFalse(screen.findViewById(R.id.no_data_rl).isShown());

        driver.click(R.id.status_type_ll);
        pickInPopup("员工");
        assertEquals(0, names(screen).size());
        // Picking 员工 returns no rows, so the no-data view shows with its text.
        assertTrue(screen.findViewById(R.id.no_data_rl).isShown());
        assertTrue(AppDriver.texts(screen).contains("暂无数据"));
    }
}
