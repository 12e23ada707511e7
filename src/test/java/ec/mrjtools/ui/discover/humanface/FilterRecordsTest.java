/*
 * Filters the visitor list on the filter screen by sex, customer type and labels, then narrows it
 * to one store. Each choice on the filter screen only changes that screen; the list request goes
 * out once commit closes it. The test then reads that request and the names the list shows.
 * Picking a store afterwards sends a new request that keeps the earlier filters.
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

/** Job: filter the records by sex, customer type and labels, and pick the store */
@RunWith(RobolectricTestRunner.class)
public class FilterRecordsTest extends FaceFlow {
    @Test
    public void filterBySexTypeAndLabelsThenPickAStore() throws Exception {
        RecordingActivity screen = openFace();
        driver.click(R.id.filter_ll);
        assertTrue(driver.current() instanceof RecordFilterActivity);
        List<String> texts = AppDriver.texts(driver.current());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("性别", "顾客类型", "高消费", "爱试穿", "带小孩", "周末客")));
        // These taps only mark choices; no request is sent until the commit below.
        select("男", "老顾客", "高消费", "带小孩");
        clickAndReturn(R.id.commit_tv);

        String asked = lastRequest("guest/manager/list");
        // The request shows 男 sent as gender 1, 老顾客 as visitType 4, and the two labels as t1 and
        // t3.
        assertTrue(asked, asked.contains("\"gender\":1") && asked.contains("\"visitType\":4")
                && asked.contains("\"t1\"") && asked.contains("\"t3\""));
        assertEquals(Arrays.asList("刘洋", "吴刚", "孙涛", "高飞"), names(screen));
        // The total count of 4 matches the four names returned.
        assertTrue(AppDriver.texts(screen).containsAll(Arrays.asList("4", "顾客总数")));

        driver.click(R.id.area_tv);
        assertTrue(driver.current() instanceof AreaActivity);
        tapTextAndReturn("南京路旗舰店");
        assertEquals("南京路旗舰店", ((TextView) screen.findViewById(R.id.area_tv)).getText().toString());
        asked = lastRequest("guest/manager/list");
        // The store pick adds instanceIds ["1001"] while keeping gender 1, so the list narrows
        // from four visitors to two.
        assertTrue(asked, asked.contains("\"instanceIds\":[\"1001\"]") && asked.contains("\"gender\":1"));
        assertEquals(Arrays.asList("刘洋", "吴刚"), names(screen));
    }
}
