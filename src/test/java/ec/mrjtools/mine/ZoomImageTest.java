/*
 * Walks from received tasks into a patrol task's photos for one term. It opens them in the
 * full-screen viewer, pages between them, and saves each into a folder on external storage. The
 * checks use the on-screen page counter, the toast, the files in the folder and the pixels of the
 * saved image.
 */
package ec.mrjtools.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.bm.library.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.mine.task.ImgListVisitTaskActivity;
import ec.mrjtools.utils.SPUtils;
import ec.mrjtools.widget.zoomImag.ZoomImageActivity;

@RunWith(RobolectricTestRunner.class)
public class ZoomImageTest extends TaskSteps {

    public ZoomImageTest() throws Exception {
    }

    /** A task's term photos (查看图片) full screen: page to the second one and save it into the app's folder */
    @Test
    public void viewPicturesFullScreenAndSaveOne() throws Exception {
        // Passing true opens the 接受任务 side.
        openMyTasks(true);
        driver.click(R.id.patrol_mission_rl);
        RecyclerView pending = driver.current().findViewById(R.id.mRecyclerView);
        // The first pending row opens the task's detail; tap lets the app settle and returns the
        // new current activity.
        Activity detail = tap(pending.getChildAt(0));
        RecyclerView terms = detail.findViewById(R.id.mRecyclerView);
        assertTrue(AppDriver.texts(terms).containsAll(Arrays.asList("1.货架商品整齐无空缺", "2张")));

        Activity pictures = tap(terms.getChildAt(0).findViewById(R.id.iv_img));
        assertTrue(pictures instanceof ImgListVisitTaskActivity);
        assertTrue(AppDriver.texts(pictures).contains("查看图片"));
        GridView grid = pictures.findViewById(R.id.mGridView);
        // The grid has one cell per photo, matching the 2张 count on the term.
        assertEquals(2, grid.getCount());

        Activity zoom = tap(grid.getChildAt(0));
        assertTrue(zoom instanceof ZoomImageActivity);
        List<String> texts = AppDriver.texts(zoom);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("1/2", "保存图片")));
        ViewPager pager = zoom.findViewById(R.id.zoom_viewpager);
        // The first page's PhotoView must already hold a drawable before paging on.
        assertNotNull(((PhotoView) pager.getChildAt(0).findViewById(R.id.zoom_image)).getDrawable());
        pager.setCurrentItem(1);
        // Paging leaves work on the main looper. Idling it lets the counter reach 2/2 before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppDriver.texts(zoom).contains("2/2"));

        driver.click(R.id.image_save);
        assertEquals("保存成功", AppDriver.toast());
        File folder = new File(Environment.getExternalStorageDirectory(), "cityComSumer");
        File[] saved = folder.listFiles();
        // After the first save there is exactly one file, and its name starts with the stored mSid
        // value.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().startsWith(SPUtils.getString(driver.app, "mSid")));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(320, picture.getWidth());
        // the second photo (shelf2.jpg) is light blue where the first is beige
        int corner = picture.getPixel(2, 2);
        // Blue exceeding red by more than 20 tells the light-blue photo from the beige one, so the
        // second page was saved, not the first.
        assertTrue(Integer.toHexString(corner), Color.blue(corner) > Color.red(corner) + 20);

        // the first photo, of the same type, is saved beside it
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        driver.click(R.id.image_save);
        assertEquals("保存成功", AppDriver.toast());
        // The second save adds a file instead of overwriting the first, so the two photos get
        // different names.
        assertEquals(2, folder.listFiles().length);
    }
}
