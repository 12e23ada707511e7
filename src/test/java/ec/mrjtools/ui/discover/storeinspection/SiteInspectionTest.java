/*
 * Walks through on-site patrol: the nearby store list from the location, one store's evaluation
 * with a template choice, photos, scores and remarks, and the request that results. term() reads
 * terms back from the scene evaluation body. Other tests change what the server holds or how it
 * answers before opening the tab: a long store name at 320dp, a first upload that fails, the
 * patrolAddTask permission removed, a far location, location permissions denied. Each one checks
 * the screen and sent() afterwards.
 */
package ec.mrjtools.ui.discover.storeinspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.discover.storeinspection.site.EvaluationProjectActivity;
import ec.mrjtools.ui.discover.storeinspection.site.PreviewImageActivity;
import server.StandInServer;

/** On-site inspection: discover tab, 巡店, the on-site tab's nearby stores, the evaluation of one store */
@RunWith(RobolectricTestRunner.class)
public class SiteInspectionTest extends PatrolCase {
    /** The submitted evaluation's term termId */
    private JsonObject term(String termId) {
        return term("patrol/shop/scene/evaluation", termId);
    }

    @Test
    public void evaluateANearbyStoreWithPhotosAndSubmit() throws Exception {
        Activity main = Patrol.discover(driver);
        Activity patrol = Patrol.tap(driver, "巡店");
        List<String> nearby = AppDriver.texts(patrol);
        // The nearby list shows the current address and each store's distance; 西湖店 is not among
        // the nearby stores.
        assertTrue(nearby.containsAll(Arrays.asList("上海市黄浦区人民大道200号", "淮海路店", "879m", "南京路旗舰店",
                "1.4km")));
        assertFalse(nearby.contains("西湖店"));

        Activity evaluation = Patrol.tap(driver, "淮海路店");
        assertTrue(evaluation instanceof EvaluationProjectActivity);
        assertTrue(AppDriver.texts(evaluation).containsAll(Arrays.asList("淮海路店", "门店日常巡检表",
                "环境卫生", "商品陈列", "1: 收银台整洁", "2: 地面无杂物")));
        // header() for 门店日常巡检表: 35 points, 4 qualified, none failed.
        assertEquals("35 4 0", header(evaluation));

        // the other template: its terms, all qualified with full scores
        Patrol.press(evaluation.findViewById(R.id.base_right_rl));
        // The template menu is a PopupWindow; tapIn on it settles, so the new template's terms are
        // loaded before the check.
        Patrol.tapIn(driver, Patrol.popup(), "陈列专项检查");
        assertTrue(AppDriver.texts(evaluation).containsAll(Arrays.asList("陈列专项检查", "1: 橱窗陈列整齐",
                "2: 新品上架及时")));
        // 20 2 0: the chosen template's two terms, 10 points each, both qualified.
        assertEquals("20 2 0", header(evaluation));

        // first term: two photos from the camera, score 0, failed
        Patrol.press(Patrol.row(evaluation, R.id.mRecyclerView, 0).findViewById(R.id.take_photo_iv));
        // pick answers the picker's ImageSelector.ACTION_SELECT request with two files that
        // photo() wrote as 64×48 JPEGs; the row is then looked up again.
        Patrol.pick(evaluation, Patrol.photo("window-1"), Patrol.photo("window-2"));
        View term = Patrol.row(evaluation, R.id.mRecyclerView, 0);
        Patrol.press(term.findViewById(R.id.score_rl));
        Patrol.pressIn(driver, Patrol.dialog(), "确定");
        Patrol.press(term.findViewById(R.id.status_iv));
        // The failed term no longer counts: 20 − 10 = 10 points, 2 − 1 = 1 qualified, 1 failed.
        assertEquals("10 1 1", header(evaluation));
        assertTrue(AppDriver.texts(evaluation).contains("2张"));

        // preview: the first photo is deleted
        Activity preview = Patrol.tapView(driver, term.findViewById(R.id.show_iv));
        assertTrue(preview instanceof PreviewImageActivity);
        // right_top_iv on the first picture deletes it; base_right_rl confirms, and back() returns
        // to the evaluation with one photo left.
        Patrol.press(Patrol.row(preview, R.id.recycler_view, 0).findViewById(R.id.right_top_iv));
        Patrol.press(preview.findViewById(R.id.base_right_rl));
        Patrol.back(driver, preview, evaluation);
        assertTrue(AppDriver.texts(evaluation).contains("1张"));

        driver.type(R.id.record_remarks_et, "橱窗有空位");
        // The remark is typed before the submit, and the submit brings the patrol screen back in
        // front.
        assertEquals(patrol, driver.click(R.id.commit_tv));
        assertEquals("提交成功", AppDriver.toast());

        // One upload only: the deleted photo is never sent.
        assertEquals(1, sent("common/upload").size());
        String url = term("221").getAsJsonArray("imgUrl").get(0).getAsString();
        assertTrue(new File(URI.create(url)).isFile());
        assertEquals(0, term("221").get("score").getAsInt());
        assertEquals(0, term("221").get("state").getAsInt());
        assertEquals(10, term("223").get("score").getAsInt());
        // Term 223 was never touched, so it keeps 10 points and state 1, while the failed term 221
        // has state 0.
        assertEquals(1, term("223").get("state").getAsInt());
        JsonObject sentEvaluation = new JsonParser().parse(sent("patrol/shop/scene/evaluation").get(0))
                .getAsJsonObject();
        assertEquals("1002", sentEvaluation.get("recordInstanceId").getAsString());
        // templateId and title are those of the template chosen from the popup, not the first one
        // shown.
        assertEquals("32", sentEvaluation.get("templateId").getAsString());
        assertEquals("陈列专项检查", sentEvaluation.get("templateTitle").getAsString());
        assertEquals("橱窗有空位", sentEvaluation.get("recordRemarks").getAsString());

        // the store is among the visited ones the next time
        Patrol.press(patrol.findViewById(R.id.base_left_rl));
        // Closing the patrol screen and opening it again lists 去过的门店 with the store just
        // evaluated.
        Patrol.back(driver, patrol, main);
        assertTrue(AppDriver.texts(Patrol.tap(driver, "巡店")).containsAll(Arrays.asList("去过的门店", "淮海路店")));
    }

    /** At 320dp a long store name stays on one line, ellipsized, clear of the template name on the right */
    @Test
    @Config(qualifiers = "w320dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongStoreNameStaysClearOfTheTemplateName() throws Exception {
        String name = "淮海路旗舰体验店（上海市黄浦区淮海中路300号）";
        // The second nearby store's instanceTitle is changed in the server data before
        // Patrol.open, so the list and the title show the long name.
        driver.server.data("patrol/shop/nearby/instance").getAsJsonArray().get(1).getAsJsonObject()
                .addProperty("instanceTitle", name);
        Patrol.open(driver);
        Activity evaluation = Patrol.tap(driver, name);

        TextView title = evaluation.findViewById(R.id.base_title_tv);
        assertEquals(name, title.getText().toString());
        assertEquals(1, title.getLineCount());
        // One line with a nonzero ellipsis count means the name is cut, and its edges must lie
        // between the left and right header buttons.
        assertTrue(title.getLayout().getEllipsisCount(0) > 0);
        assertTrue(title.getRight() <= evaluation.findViewById(R.id.base_right_rl).getLeft());
        assertTrue(title.getLeft() >= evaluation.findViewById(R.id.base_left_rl).getRight());
    }

    @Test
    public void aFailedPhotoUploadIsSentAgainBeforeTheEvaluation() throws Exception {
        AtomicInteger uploads = new AtomicInteger();
        driver.server.route("common/upload", r -> {
            // Only the first upload fails; the counter lets the second and any later ones succeed
            // with a fixed url.
            if (uploads.incrementAndGet() == 1) {
                return StandInServer.fail(500, "上传失败");
            }
            JsonObject file = new JsonObject();
            file.addProperty("url", "file:/uploads/counter.jpg");
            return StandInServer.ok(file);
        });
        Patrol.open(driver);
        Activity evaluation = Patrol.tap(driver, "淮海路店");
        Patrol.press(Patrol.row(evaluation, R.id.mRecyclerView, 0).findViewById(R.id.take_photo_iv));
        Patrol.pick(evaluation, Patrol.photo("counter"));
        driver.click(R.id.commit_tv);

        // The submit sends the failed photo again (2 uploads), then sends the evaluation once,
        // carrying the url of the upload that succeeded.
        assertEquals(2, sent("common/upload").size());
        assertEquals(1, sent("patrol/shop/scene/evaluation").size());
        assertEquals("[\"file:/uploads/counter.jpg\"]", term("211").getAsJsonArray("imgUrl").toString());
        assertEquals("提交成功", AppDriver.toast());
    }

    @Test
    public void withoutPatrolAddTaskTheEvaluationIsNotSent() throws Exception {
        // The permission is removed before the login that Patrol.open performs.
        withoutPermissions("patrolAddTask");
        Patrol.open(driver);
        Activity evaluation = Patrol.tap(driver, "淮海路店");

        assertEquals(evaluation, driver.click(R.id.commit_tv));
        assertEquals("您没有该操作的权限", AppDriver.toast());
        assertTrue(sent("patrol/shop/scene/evaluation").isEmpty());
    }

    @Test
    public void farFromEveryStoreNoStoreIsListed() throws Exception {
        // The property gives the location as latitude, longitude and address; PatrolCase.tearDown
        // clears it, so the other tests keep their own location.
        System.setProperty("standin.location", "39.9087,116.3975,北京市东城区东长安街");
        Activity patrol = Patrol.open(driver);

        List<String> texts = AppDriver.texts(patrol);
        assertTrue(texts.containsAll(Arrays.asList("北京市东城区东长安街", "附近暂无门店")));
        assertFalse(texts.contains("淮海路店"));
        // With no store nearby, address_rv is GONE and 附近暂无门店 is shown.
        assertEquals(View.GONE, patrol.findViewById(R.id.address_rv).getVisibility());
    }

    @Test
    public void refusedLocationPermissionsAreToldAndTheTabStillOpens() throws Exception {
        shadowOf(driver.app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Patrol.discover(driver);
        Activity patrol = Patrol.tap(driver, "巡店");
        ShadowActivity.PermissionsRequest asked = shadowOf(patrol).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(asked.requestedPermissions));
        // While the request is pending, address_tv is not in the layout.
        assertNull(patrol.findViewById(R.id.address_tv));

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // The answer is given by hand with the request's own code and both denied; settle() lets
        // the toast and the list appear.
        patrol.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        driver.settle();
        assertEquals("获取权限失败，部分功能可能无法正常使用 ．．．", AppDriver.toast());
        assertTrue(AppDriver.texts(patrol).containsAll(Arrays.asList("现场巡店", "淮海路店")));
    }
}
