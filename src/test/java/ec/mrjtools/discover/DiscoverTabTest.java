/*
 * Checks the discover tab. The first test checks which plugin groups appear after login and where
 * each plugin leads. 人脸识别 and 巡店 are pressed without launching, and their target is read from the
 * next started Intent. 经营报表 only shows a toast, and 数据查询 opens the query screen. The second test
 * edits the login/check groups before logging in and checks that the tab follows them.
 */
package ec.mrjtools.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.discover.dataquery.DataQueryActivity;
import ec.mrjtools.ui.discover.humanface.RecordingActivity;
import ec.mrjtools.ui.discover.storeinspection.CruiseShopMainActivity;

/** The discover tab: the plugin groups login/check gave the user, and where each plugin leads */
public class DiscoverTabTest extends OnDriver {

    @Test
    public void discoverTabListsPluginGroupsAndOpensThem() throws Exception {
        Activity main = Steps.discover(driver);
        List<String> texts = AppDriver.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "数据分析", "数据查询", "经营报表", "智能识别", "人脸识别", "到店提醒", "门店管理", "巡店")));
        // 数据录入 must not appear anywhere on the tab.
        assertFalse("an app not open on mobile is not listed", texts.contains("数据录入"));

        Steps.press(main, "人脸识别");
        // getNextStartedActivity reads the Intent the press started and removes it from the queue,
        // so the next check sees only the 巡店 start.
        assertEquals(RecordingActivity.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());
        ((RecyclerView) main.findViewById(R.id.mRecyclerView)).scrollBy(0, 400);//swipe up to the last group
        Steps.press(main, "巡店");
        assertEquals(CruiseShopMainActivity.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());
        // 经营报表 opens nothing; the tap only shows a toast.
        Steps.tap(driver, "经营报表");
        assertEquals("该功能暂未开放，敬请期待", AppDriver.toast());

        assertTrue(Steps.tap(driver, "数据查询") instanceof DataQueryActivity);
    }

    @Test
    public void twoPluginGroupsShowThem() throws Exception {
        // The edit must come before Steps.discover logs in. Removing the entry at index 2 takes
        // 门店管理 off the tab while the first two groups stay.
        JsonArray groups = ((JsonObject) driver.server.data("login/check")).getAsJsonArray("groups");
        groups.remove(2);
        Activity main = Steps.discover(driver);
        List<String> texts = AppDriver.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("数据分析", "数据查询", "智能识别", "人脸识别")));
        assertFalse(texts.toString(), texts.contains("门店管理"));
    }
}
