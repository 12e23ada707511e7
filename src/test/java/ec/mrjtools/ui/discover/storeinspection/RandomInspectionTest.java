/*
 * Drives the random patrol tab on Robolectric and checks both what the screens show and what the
 * server recorded. LiveView.openTab gives the tab's view, Patrol taps the texts in it, and sent()
 * counts or parses request bodies by path. The first test follows a store from its card to the
 * live camera and on to an evaluation. The second makes the store list fail, then answers with an
 * empty list and asks again from the empty view.
 */
package ec.mrjtools.ui.discover.storeinspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.ezplayer.common.EZRealPlayActivity;
import server.StandInServer;

/** Random inspection: discover tab, 巡店, the random tab's camera pictures of some stores, one of them evaluated */
@RunWith(RobolectricTestRunner.class)
public class RandomInspectionTest extends PatrolCase {

    @Test
    public void randomStoresShowTheirPictureAndOneIsEvaluatedOnItsCamera() throws Exception {
        View random = LiveView.openTab(driver, "随机巡店", RandomFragment.class);
        RecyclerView cards = random.findViewById(R.id.mRecyclerView);
        // the stores with cameras (fewer than six: all of them), each with its camera's picture
        assertEquals(new HashSet<>(Arrays.asList("南京路旗舰店", "淮海路店", "西湖店")),
                new HashSet<>(LiveView.rows(cards)));
        // One screenshot request per card: three stores give three requests, counted by sent(),
        // which keeps every body received on that path.
        assertEquals(3, sent("patrol/shop/instance/screenshot").size());
        assertNotNull(((ImageView) cards.getChildAt(0).findViewById(R.id.iv_bg)).getDrawable());

        // 换一批 asks for the list again, making two list requests, and a picture for each store
        // again, so 3 + 3 = 6 screenshot requests, while the list still holds three cards.
        Patrol.tapIn(driver, random, "换一批");
        assertEquals(2, sent("patrol/shop/instance/list").size());
        assertEquals(6, sent("patrol/shop/instance/screenshot").size());
        assertEquals(3, cards.getAdapter().getItemCount());

        // tapIn settles the driver, so it returns the screen in front after the tap, which here
        // must be the live camera view.
        Activity live = Patrol.tapIn(driver, random, "淮海路店");
        assertTrue(live instanceof EZRealPlayActivity);
        LiveView.surfacesCreated(live.getWindow().getDecorView());
        List<String> texts = AppDriver.texts(live);
        assertTrue(texts.containsAll(Arrays.asList("淮海路店", "仓库", "截图(0)", "考评")));
        assertTrue(!texts.contains("正在加载画面…"));

        Patrol.tap(driver, "考评");
        // The activity in front after the submit must be the one that holds the random tab, which
        // is the tab view's context.
        assertEquals(random.getContext(), driver.click(R.id.commit_tv));
        assertEquals("考评已提交", AppDriver.toast());
        JsonObject evaluation = new JsonParser().parse(sent("patrol/shop/remotely/evaluation").get(0))
                .getAsJsonObject();
        assertEquals("1002", evaluation.get("recordInstanceId").getAsString());
        assertEquals(3, evaluation.get("recordType").getAsInt());
        assertEquals("31", evaluation.get("templateId").getAsString());
    }

    @Test
    public void aRefusedStoreListIsToldAndTappingTheEmptyViewAsksAgain() throws Exception {
        // From here every list request is answered as failed, with code 1 and this message, which
        // the app shows as a toast.
        driver.server.route("patrol/shop/instance/list", r -> StandInServer.fail(1, "巡店服务暂不可用"));
        View random = LiveView.openTab(driver, "随机巡店", RandomFragment.class);
        assertEquals("巡店服务暂不可用", AppDriver.toast());
        assertTrue(AppDriver.texts(random).contains("加载失败，点击重试"));

        driver.server.route("patrol/shop/instance/list", r -> StandInServer.ok(new com.google.gson.JsonArray()));
        // With an empty array as the answer, tapping the empty view asks again; with no stores
        // there is no screenshot request at all.
        Patrol.tapView(driver, random.findViewById(R.id.mEmptyView));
        assertTrue(AppDriver.texts(random).contains("暂无数据"));
        assertTrue(sent("patrol/shop/instance/screenshot").isEmpty());
    }
}
