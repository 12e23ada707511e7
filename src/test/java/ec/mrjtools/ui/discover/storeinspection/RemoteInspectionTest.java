/*
 * Checks the remote patrol tab's store list and what opens from it. lastList() parses the newest
 * instance/list body, so tests can check the organization, page and keyword the app asked for. One
 * test goes from the organization filter to a store's cameras and then the new store form. One
 * searches, then gets a refused list. One opens a store with no cameras, where capture, pan/tilt
 * and 考评 only show a toast.
 */
package ec.mrjtools.ui.discover.storeinspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.ezplayer.common.EZRealPlayActivity;
import ec.mrjtools.ui.mine.entitymanager.AddEntityActivity;
import ec.mrjtools.ui.organizational.OrganizationalStructureActivity;
import server.StandInServer;

/** Remote inspection: discover tab, 巡店, the remote tab's stores (searched, filtered), a store's cameras */
@RunWith(RobolectricTestRunner.class)
public class RemoteInspectionTest extends PatrolCase {

    /** The last store list request */
    private JsonObject lastList() {
        List<String> lists = sent("instance/list");
        // sent() keeps bodies in the order received, so the last one is the list the screen shows
        // now; with no request at all, get(-1) throws.
        return new JsonParser().parse(lists.get(lists.size() - 1)).getAsJsonObject();
    }

    @Test
    public void storesOfAnOrganizationOpenTheirCamerasAndANewStoreCanBeAdded() throws Exception {
        View remote = LiveView.openTab(driver, "远程巡店", RemoteFragment.class);
        Activity patrol = (Activity) remote.getContext();
        assertTrue(AppDriver.texts(remote).containsAll(Arrays.asList("远程巡店", "南京路旗舰店",
                "上海市黄浦区南京东路100号", "淮海路店")));

        // filter: the organization picker, its first area under the root
        Activity picker = Patrol.tapView(driver, remote.findViewById(R.id.base_right_iv));
        assertTrue(picker instanceof OrganizationalStructureActivity);
        // The area is read from the server's own organization data, so its text and id match what
        // the picker shows, whatever that data holds.
        JsonObject area = driver.server.data("organization/list").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("children").get(0).getAsJsonObject();
        Patrol.tap(driver, area.get("text").getAsString());
        // Confirming brings the patrol screen back in front and asks for the list again with that
        // organization, from page 0.
        assertEquals(patrol, driver.click(R.id.commit_tv));
        assertEquals(area.get("id").getAsString(), lastList().get("organizationId").getAsString());
        assertEquals(0, lastList().get("pageIndex").getAsInt());
        assertTrue(AppDriver.texts(remote).contains("南京路旗舰店"));

        // a store's cameras: the first plays, another is chosen
        Activity live = Patrol.tapIn(driver, remote, "南京路旗舰店");
        assertTrue(live instanceof EZRealPlayActivity);
        // Opening a store asks for its channels with only its instanceId in the body.
        assertEquals("{\"instanceId\":\"1001\"}", sent("patrol/shop/channel/list").get(0));
        assertTrue(AppDriver.texts(live).containsAll(Arrays.asList("南京路旗舰店", "正在加载画面…", "监控列表",
                "收银台", "入口")));
        LiveView.surfacesCreated(live.getWindow().getDecorView());
        // The loading text shows until the surfaces exist, and creating them clears it.
        assertFalse(AppDriver.texts(live).contains("正在加载画面…"));
        Patrol.press(driver, "入口");
        RecyclerView channels = live.findViewById(R.id.channel_rv);
        int blue = ContextCompat.getColor(live, R.color.base_blue);
        assertEquals(blue, ((TextView) Patrol.find(channels, "入口")).getCurrentTextColor());
        // Only the chosen channel is drawn in base_blue, and the tests use that colour to tell
        // which camera is selected.
        assertFalse(blue == ((TextView) Patrol.find(channels, "收银台")).getCurrentTextColor());

        Patrol.press(live.findViewById(R.id.base_left_rl));
        Patrol.back(driver, live, patrol);
        // the new store form is asked for in its add mode: no store given
        Patrol.press(remote.findViewById(R.id.iv_new));
        // press only runs the looper, so the form is not started here;
        // peekNextStartedActivityForResult reads the intent that asks for it.
        Intent add = shadowOf(patrol).peekNextStartedActivityForResult().intent;
        assertEquals(AddEntityActivity.class.getName(), add.getComponent().getClassName());
        assertNull(add.getSerializableExtra("entity"));
    }

    @Test
    public void aSearchSendsTheNameAndARefusalIsToldWithARetry() throws Exception {
        View remote = LiveView.openTab(driver, "远程巡店", RemoteFragment.class);
        EditText search = remote.findViewById(R.id.et_search);
        search.setText("淮海");
        // Setting the text alone sends nothing; the search action sends the request, and settle()
        // waits for its answer.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        driver.settle();
        assertEquals("淮海", lastList().get("keyword").getAsString());
        List<String> rows = LiveView.rows((RecyclerView) remote.findViewById(R.id.mRecyclerView));
        assertTrue(rows.contains("淮海路店"));
        assertFalse(rows.contains("南京路旗舰店"));

        // The same search with the list refused: the message is toasted and the empty view offers
        // the retry.
        driver.server.route("instance/list", r -> StandInServer.fail(1, "门店列表暂不可用"));
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        driver.settle();
        assertEquals("门店列表暂不可用", AppDriver.toast());
        assertTrue(AppDriver.texts(remote).contains("加载失败，点击重试"));
    }

    @Test
    public void aStoreWithoutCamerasCannotBeWatchedNorEvaluated() throws Exception {
        Activity live = Patrol.tapIn(driver, LiveView.openTab(driver, "远程巡店", RemoteFragment.class), "新街口店");
        LiveView.surfacesCreated(live.getWindow().getDecorView());
        // 新街口店 opens with 该门店暂无监控 in place of a picture, and its capture count at 0.
        assertTrue(AppDriver.texts(live).containsAll(Arrays.asList("新街口店", "该门店暂无监控", "截图(0)")));

        Patrol.tap(driver, "截图(0)");
        assertEquals("截图失败，请重试", AppDriver.toast());
        // Each tap returns the live view: neither pan/tilt nor 考评 opens a screen, and each shows
        // the same toast.
        assertEquals(live, Patrol.tap(driver, "云台"));
        assertEquals("该门店暂无监控", AppDriver.toast());
        assertEquals(live, Patrol.tap(driver, "考评"));
        assertEquals("该门店暂无监控", AppDriver.toast());
        assertTrue(AppDriver.texts(live).contains("截图(0)"));
    }
}
