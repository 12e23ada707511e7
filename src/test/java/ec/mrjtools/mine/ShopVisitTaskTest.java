/*
 * Tests shop-visit tasks under My tasks, for both the receiving and the publishing user. Helpers
 * open the task list, select a state tab and return that tab's list, write small JPEG files, and
 * play the image selector by answering its result intent. The tests walk from list to detail to
 * reply or finish. They check texts, recorded requests and their counts, and how rows move between
 * tabs afterwards.
 */
package ec.mrjtools.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.mine.task.shopvisit.AddRePlyActivity;
import ec.mrjtools.ui.mine.task.shopvisit.MyShopVisitTaskActivity;
import ec.mrjtools.ui.mine.task.shopvisit.ShopVisitTaskDetailActivity;
import ec.mrjtools.ui.mine.task.shopvisit.ShopVisitTaskFragment;

@RunWith(RobolectricTestRunner.class)
public class ShopVisitTaskTest extends TaskSteps {

    public ShopVisitTaskTest() throws Exception {
    }

    /** 我的任务 → 巡店任务, on the 接受任务 or the 发布任务 side */
    private Activity openShopVisits(boolean received) throws Exception {
        // received true opens the 接受任务 side and false the 发布任务 side; the rest of the path is the
        // same.
        openMyTasks(received);
        Activity shop = driver.click(R.id.patrol_mission_rl);
        assertTrue(shop instanceof MyShopVisitTaskActivity);
        return shop;
    }

    /** The list of a tab (recordState 1 待处理, 2 处理中, 3 已完成, 4 已过期), after choosing the tab */
    private RecyclerView tab(Activity shop, int recordState) throws Exception {
        ((TabLayout) shop.findViewById(R.id.mTablaout)).getTabAt(recordState - 1).select();
        // Tabs are zero-based while recordState starts at 1, hence the index above; settling lets
        // the tab's fragment load before its list is picked out by the recordState argument it
        // carries.
        driver.settle();
        Predicate<Fragment> of = f -> f.getArguments().getInt("recordState") == recordState;
        return list(shop, ShopVisitTaskFragment.class, of);
    }

    /** Photo files the user picks in the gallery */
    private static ArrayList<String> photos(int n) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Files go under target/task-photos relative to the working directory; mkdirs creates
            // the folder on first use, and later runs overwrite the same names.
            File file = new File("target/task-photos/photo" + i + ".jpg");
            file.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            // Each index adds 0x100 to the fill colour, so every file has a different solid
            // colour.
            bitmap.eraseColor(0xFF3388CC + i * 0x100);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /** Taps the add cell of the photo grid and plays the gallery: the user picks these photos */
    private static void pick(Activity reply, List<String> paths) {
        GridView grid = reply.findViewById(R.id.mGridView);
        // The add cell is the grid's last child, after any photos already picked.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.img_photo).performClick();
        ShadowActivity.IntentForResult asked = asked(reply);
        // The grid counts the photos plus the add cell and the screen allows ten photos, so the
        // selector must be asked for 11 minus the count: an empty grid (count 1) asks for 10.
        assertEquals(11 - grid.getCount(), asked.intent.getIntExtra(ImageSelector.EXTRA_MAX_SELECT_COUNT, 0));
        Intent data = new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, new ArrayList<>(paths));
        // Feeds the chosen paths back as if the selector finished with RESULT_OK; idling then lets
        // the grid redraw with the new photos.
        shadowOf(reply).receiveResult(new Intent(ImageSelector.ACTION_SELECT), Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The request the screen made to the gallery since the last look, if any */
    private static ShadowActivity.IntentForResult asked(Activity activity) {
        ShadowActivity.IntentForResult gallery = null;
        // Reads the queue until it is empty, so earlier requests are used up; among selector
        // requests the last one wins, and null means the screen asked for none since the previous
        // call.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (ImageSelector.ACTION_SELECT.equals(r.intent.getAction())) {
                gallery = r;
            }
        }
        return gallery;
    }

    private long count(String path) {
        // Requests are recorded as the path, a space and the body, so the added space stops a
        // longer path with the same start from being counted.
        return driver.server.received.stream().filter(r -> r.startsWith(path + " ")).count();
    }

    /** The four tabs list the tasks of their state, each with store, score, deadline, remark; overdue ones grey */
    @Test
    public void shopVisitTaskLists() throws Exception {
        Activity shop = openShopVisits(true);
        assertTrue(AppDriver.texts(shop).containsAll(Arrays.asList("巡店任务", "待处理", "处理中", "已完成", "已过期")));
        RecyclerView pending = tab(shop, 1);
        // Exactly one pending task, fetched as the first page of 20.
        assertEquals(1, pending.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(pending).toString(), AppDriver.texts(pending).containsAll(Arrays.asList(
                "徐家汇店", "65", "截止日期：2025/07/10", "入口货架陈列不整齐，请三天内整改")));
        assertTrue(sent("patrol/shop/list", "\"state\":1", "\"recordState\":1", "\"pageIndex\":0", "\"pageSize\":20"));

        assertTrue(AppDriver.texts(tab(shop, 2)).containsAll(Arrays.asList("静安寺店", "收银台卫生需改进")));
        assertTrue(AppDriver.texts(tab(shop, 3)).containsAll(Arrays.asList("南京路旗舰店", "92", "淮海路店", "78")));
        RecyclerView overdue = tab(shop, 4);
        assertTrue(AppDriver.texts(overdue).containsAll(Arrays.asList("五角场店", "门头灯箱损坏")));
        // The overdue row's store name is drawn in grayB4, which is how the grey look of expired
        // tasks is checked.
        TextView store = overdue.getChildAt(0).findViewById(R.id.tv_instance);
        assertEquals(ContextCompat.getColor(shop, R.color.grayB4), store.getCurrentTextColor());
    }

    /** A task in progress: terms by category with score, flag and photos, the remark, and the replies; a sub-reply */
    @Test
    public void taskDetailShowsTermsAndReplies() throws Exception {
        Activity shop = openShopVisits(true);
        Activity detail = tap(tab(shop, 2).getChildAt(0));
        assertTrue(detail instanceof ShopVisitTaskDetailActivity);
        List<String> texts = AppDriver.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("巡店任务详情", "静安寺店", "合格3项", "不合格1项",
                "门店卫生", "1.收银台整洁", "5分", "1张", "2.门头干净无破损", "10分", "收银台卫生需改进", "处理记录",
                "张伟", "2025/07/02", "已安排人员清洁收银台", "李娜", "2025/07/03", "请补充清洁后的照片", "去处理")));
        assertTrue(sent("patrol/shop/report/details", "\"recordId\":\"r2002\""));
        assertTrue(sent("patrol/shop/reply/list", "\"replyRecordId\":\"r2002\""));

        RecyclerView chat = detail.findViewById(R.id.mRecyclerViewChat);
        // Tapping the reply icon of the first chat entry opens a dialog; its text field and commit
        // button are found by id in the dialog's own views.
        chat.getChildAt(0).findViewById(R.id.iv_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.address_and_port_et)).setText("照片已补充");
        dialog.findViewById(R.id.commit_tv).performClick();
        // Settling lets the sub-reply request finish; the dialog must close, and the new entry,
        // marked 刚刚, must appear in the chat.
        driver.settle();
        assertEquals("回复成功", AppDriver.toast());
        assertFalse(dialog.isShowing());
        assertTrue(sent("patrol/shop/add/subresponse", "\"replyId\":\"p1\"", "\"staffId\":\"2001\"",
                "\"replyText\":\"照片已补充\""));
        texts = AppDriver.texts(chat);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("请补充清洁后的照片", "张伟", "刚刚", "照片已补充")));
    }

    /** 去处理: a reply with two photos from the gallery; the photos are uploaded one by one, then the reply is sent;
     *  the task shows it and moves from 待处理 to 处理中 */
    @Test
    public void replyWithPhotos() throws Exception {
        Activity shop = openShopVisits(true);
        Activity detail = tap(tab(shop, 1).getChildAt(0));
        assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList("徐家汇店", "去处理")));
        Activity reply = driver.click(R.id.tv_todo);
        assertTrue(reply instanceof AddRePlyActivity);
        assertTrue(AppDriver.texts(reply).containsAll(Arrays.asList("取消", "处理任务", "完成", "上传图片（最多10张）")));

        // Two picked photos plus the add cell give a grid count of 3.
        pick(reply, photos(2));
        assertEquals(3, ((GridView) reply.findViewById(R.id.mGridView)).getCount());
        driver.type(R.id.et_reply, "已整改，货架已补齐");
        // Finishing the reply returns to the same detail activity instance; by then both photos
        // were uploaded, one request each, and the task request carries both returned URLs.
        assertTrue(driver.click(R.id.base_right_rl) == detail);
        assertEquals("处理成功", AppDriver.toast());
        assertEquals(2, count("common/upload"));
        // Uploaded URLs start with the file URL of the uploads folder; the second fragment checks
        // that a second URL follows the first in imgurlList.
        String uploads = "file:" + new File("target/standin-uploads").getAbsolutePath();
        assertTrue(sent("patrol/shop/processing/tasks", "\"replyRecordId\":\"r2001\"", "\"replyText\":\"已整改，货架已补齐\"",
                "\"imgurlList\":[\"" + uploads, "\",\"" + uploads));

        RecyclerView chat = detail.findViewById(R.id.mRecyclerViewChat);
        assertTrue(AppDriver.texts(chat).containsAll(Arrays.asList("张伟", "刚刚", "已整改，货架已补齐")));
        assertEquals(2, ((GridView) chat.getChildAt(0).findViewById(R.id.mGridView)).getCount());
        driver.click(R.id.base_left_rl);
        // Back on the list, tab 1 reloads empty and shows 暂无数据, while the task now appears under
        // tab 2.
        assertEquals(0, tab(shop, 1).getAdapter().getItemCount());
        assertTrue(AppDriver.texts(shop).contains("暂无数据"));
        assertTrue(AppDriver.texts(tab(shop, 2)).contains("徐家汇店"));
    }

    /** The reply's rules: no text, nothing is sent; at most 10 photos (the add cell then says so); a photo removed */
    @Test
    public void replyRules() throws Exception {
        Activity shop = openShopVisits(true);
        tap(tab(shop, 1).getChildAt(0));
        Activity reply = driver.click(R.id.tv_todo);
        // Tapping 完成 with an empty reply stops at a toast: neither an upload nor the task request
        // goes out.
        driver.click(R.id.base_right_rl);
        assertEquals("请输入回复内容", AppDriver.toast());
        assertFalse(sent("patrol/shop/processing/tasks") || sent("common/upload"));

        pick(reply, photos(10));
        GridView grid = reply.findViewById(R.id.mGridView);
        // Ten photos fill the grid to 11 cells; the add cell at index 10 then refuses with a toast
        // and starts no selector request, so asked returns null.
        assertEquals(11, grid.getCount());
        grid.getChildAt(10).findViewById(R.id.img_photo).performClick();
        assertEquals("最多只能上传10张", AppDriver.toast());
        assertNull(asked(reply));
        // Deleting the first photo brings the count to 10; idling lets the adapter refresh first.
        grid.getChildAt(0).findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, grid.getCount());
    }

    /** 发布任务: the publisher finishes a task in progress (完成); it leaves 处理中 for 已完成, where it can't be acted on */
    @Test
    public void publisherFinishesTask() throws Exception {
        Activity shop = openShopVisits(false);
        RecyclerView doing = tab(shop, 2);
        assertTrue(AppDriver.texts(doing).containsAll(Arrays.asList("淮海路店", "南京路旗舰店")));
        Activity detail = tap(doing.getChildAt(0));
        assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList("淮海路店", "王芳", "已更换试衣间灯泡", "完成", "回复")));
        // For the publisher, tv_todo finishes the task and returns straight to the same list
        // instance.
        assertTrue(driver.click(R.id.tv_todo) == shop);
        assertEquals("任务已完成", AppDriver.toast());
        assertTrue(sent("patrol/shop/complete/tasks", "\"replyRecordId\":\"r2003\""));
        List<String> texts = AppDriver.texts(tab(shop, 2));
        // The first five texts of the reloaded tab belong to its one remaining row; Math.min keeps
        // subList from throwing if fewer texts are shown.
        assertEquals(texts.toString(), Arrays.asList("南京路旗舰店", "得分", "85", "截止日期：2025/07/15", "促销物料摆放不规范"),
                texts.subList(0, Math.min(texts.size(), 5)));
        assertEquals(1, tab(shop, 2).getAdapter().getItemCount());
        texts = AppDriver.texts(tap(tab(shop, 2).getChildAt(0)));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("南京路旗舰店", "合格2项", "不合格1项",
                "1.促销物料摆放规范", "6分")));
        assertTrue(driver.click(R.id.base_left_rl) == shop);

        RecyclerView finished = tab(shop, 3);
        assertTrue(AppDriver.texts(finished).contains("淮海路店"));
        // On 已完成 the finished 淮海路店 task is the third row; its detail keeps the reply but offers
        // neither 完成 nor 回复.
        detail = tap(finished.getChildAt(2));
        List<String> shown = AppDriver.texts(detail);
        assertTrue(shown.toString(), shown.contains("已更换试衣间灯泡") && !shown.contains("完成") && !shown.contains("回复"));
    }
}
