/*
 * Browses the visitor list on the face screen from a single test. It checks the first page, then
 * drags the list to refresh and to load more. It then changes the day and type through their
 * popups and switches to the recognition view. FaceFlow logs each request as "path body", so the
 * checks look for JSON fragments in the last body sent on a path.
 */
package ec.mrjtools.ui.discover.humanface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;

/** Job: browse the visitors recognised in the stores, by day and type, pulling to refresh and for more */
@RunWith(RobolectricTestRunner.class)
public class BrowseRecordsTest extends FaceFlow {
    @Test
    public void browseVisitorsByDayAndTypeWithRefreshAndLoadMore() throws Exception {
        RecordingActivity screen = openFace();
        RecyclerView list = screen.findViewById(R.id.list_rv);
        List<String> texts = AppDriver.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("今日", "24", "顾客总数", "王芳", "南京路旗舰店", "次进店")));
        assertEquals(20, list.getAdapter().getItemCount());

        // The count is taken before the pull, so the next assertion proves the refresh sent
        // exactly one new request, however many the screen sent when it opened.
        int asked = requests("guest/manager/list").size();
        pull(screen.findViewById(R.id.smart_refresh), 400);
        assertEquals(asked + 1, requests("guest/manager/list").size());
        // A refresh asks again from pageIndex 0 and replaces the rows, so the count stays at 20
        // instead of growing.
        assertTrue(lastRequest("guest/manager/list"), lastRequest("guest/manager/list").contains("\"pageIndex\":0"));
        assertEquals(20, list.getAdapter().getItemCount());

        // The drag up only loads more once the last row is in view. pageIndex carries the number
        // of rows already held (20), not a page number, and the 4 extra rows bring the total to
        // 24.
        list.scrollToPosition(19);
        driver.settle();
        pull(screen.findViewById(R.id.smart_refresh), -400);
        assertTrue(lastRequest("guest/manager/list"), lastRequest("guest/manager/list").contains("\"pageIndex\":20"));
        assertEquals(24, list.getAdapter().getItemCount());

        driver.click(R.id.date_ll);
        pickInPopup("昨日");
        driver.click(R.id.status_type_ll);
        pickInPopup("VIP");
        assertEquals("昨日", ((TextView) screen.findViewById(R.id.date_tv)).getText().toString());
        assertEquals("VIP", ((TextView) screen.findViewById(R.id.status_type_tv)).getText().toString());
        // Yesterday combined with VIP leaves only these two visitors, in this order.
        assertEquals(Arrays.asList("王芳", "冯霞"), names(screen));

        tapText("识别");
        // The recognition request keeps the type chosen before it (guestType 3 after picking VIP),
        // and the same two visitors remain.
        assertTrue(lastRequest("guest/manager/visit/record"), lastRequest("guest/manager/visit/record").contains("\"guestType\":3"));
        assertTrue(AppDriver.texts(screen).contains("次识别"));
        assertEquals(Arrays.asList("王芳", "冯霞"), names(screen));
    }
}
