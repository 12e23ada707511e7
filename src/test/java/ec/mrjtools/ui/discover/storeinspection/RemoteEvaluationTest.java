/*
 * Follows a remote evaluation from one store's live camera to the body the server receives. live()
 * opens the remote tab and that store's live view; each test then taps through captures, public
 * images, picture editing, scores or pan/tilt, and checks upload counts and the submitted
 * evaluation through term(). The class runs at xxhdpi with native graphics, so a stroke drawn on a
 * picture changes real pixels, which drawnOn() later finds in the uploaded file.
 */
package ec.mrjtools.ui.discover.storeinspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.net.URI;
import java.util.Arrays;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.discover.storeinspection.evaluation.EditImageActivity;
import ec.mrjtools.ui.discover.storeinspection.evaluation.EvaluationProjectActivity;
import ec.mrjtools.ui.discover.storeinspection.evaluation.PreviewImageActivity;
import ec.mrjtools.ui.discover.storeinspection.evaluation.SelectPublicImageActivity;
import ec.mrjtools.ui.discover.storeinspection.evaluation.StoreVideoPlayActivity;
import server.StandInServer;

/**
 * Evaluating a store from its live camera view (remote tab): captures, public images, drawing, scores, pan/tilt. A
 * phone's density (the evaluation leaves the video strip above it visible, in pixels) and real drawing on pictures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteEvaluationTest extends PatrolCase {

    /** Logs in, opens the remote tab and the live view of 南京路旗舰店, whose video starts */
    private Activity live() throws Exception {
        Activity live = Patrol.tapIn(driver, LiveView.openTab(driver, "远程巡店", RemoteFragment.class), "南京路旗舰店");
        // Surfaces are created before the view is returned, so no test has to do it before tapping
        // captures or 考评.
        LiveView.surfacesCreated(live.getWindow().getDecorView());
        return live;
    }

    /** The submitted evaluation's term termId */
    private JsonObject term(String termId) {
        return term("patrol/shop/remotely/evaluation", termId);
    }

    /** The row of the evaluation's first term */
    private static View firstTerm(Activity evaluation) {
        return Patrol.row(evaluation, R.id.mRecyclerView, 0);
    }

    /** Whether the picture the server keeps at url has a light pixel (a white stroke on the black camera frame) */
    private static boolean drawnOn(String url) {
        // url is a file: URI, so URI.create and File turn it into the local path that
        // BitmapFactory decodes.
        Bitmap picture = BitmapFactory.decodeFile(new File(URI.create(url)).getPath());
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                // Only the red channel is read: above 160 counts as light against the black frame,
                // the scan stops at the first such pixel, and false means none passed.
                if (Color.red(picture.getPixel(x, y)) > 160) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void captureDrawOnPickPublicImagesScoreAndSubmit() throws Exception {
        Activity live = live();
        Patrol.tap(driver, "截图(0)");
        assertEquals("截图成功", AppDriver.toast());
        // One tap on the capture label takes one frame, and the label's count goes from 0 to 1.
        assertTrue(AppDriver.texts(live).contains("截图(1)"));

        Activity evaluation = Patrol.tap(driver, "考评");
        assertTrue(evaluation instanceof EvaluationProjectActivity);
        assertTrue(AppDriver.texts(evaluation).containsAll(Arrays.asList("环境卫生", "商品陈列", "1: 收银台整洁",
                "选择")));
        // header() joins total score, qualified and failed counts: 35 points, 4 qualified and none
        // failed before anything is changed.
        assertEquals("35 4 0", header(evaluation));

        // a capture of the live video, uploaded at once
        Patrol.tapView(driver, firstTerm(evaluation).findViewById(R.id.take_photo_iv));
        // That capture is the first upload, and the term's row now counts one picture.
        assertEquals(1, sent("common/upload").size());
        assertTrue(AppDriver.texts(evaluation).contains("1张"));

        // the capture taken on the live view, from the public images
        Activity select = Patrol.tapView(driver, firstTerm(evaluation).findViewById(R.id.select_tv));
        assertTrue(select instanceof SelectPublicImageActivity);
        // press only runs the main looper because choosing an image stays on the picker;
        // base_right_rl then confirms, and tapView settles.
        Patrol.press(Patrol.row(select, R.id.recycler_view, 0).findViewById(R.id.image_view));
        Patrol.tapView(driver, select.findViewById(R.id.base_right_rl));
        // back() asserts that the picker is finishing, then settles so the evaluation gets its
        // result; the chosen image is the second upload.
        Patrol.back(driver, select, evaluation);
        assertEquals(2, sent("common/upload").size());
        assertTrue(AppDriver.texts(evaluation).contains("2张"));

        // the first picture drawn on, then uploaded in its place
        Activity preview = Patrol.tapView(driver, firstTerm(evaluation).findViewById(R.id.show_iv));
        assertTrue(preview instanceof PreviewImageActivity);
        Activity edit = Patrol.tapView(driver, Patrol.row(preview, R.id.recycler_view, 0).findViewById(R.id.image_view));
        assertTrue(edit instanceof EditImageActivity);
        assertTrue(AppDriver.texts(edit).containsAll(Arrays.asList("取消", "编辑图片", "完成")));
        View drawing = edit.findViewById(R.id.drawing_view);
        // LiveView.stroke draws on the drawing view; the last assertion of the test reads the
        // drawn stroke back from the second url of term 211.
        LiveView.stroke(drawing);
        Patrol.tapView(driver, edit.findViewById(R.id.base_right_rl));
        Patrol.back(driver, edit, preview);
        // The edited picture is the third upload; closing the preview with base_left_rl then
        // returns to the evaluation.
        assertEquals(3, sent("common/upload").size());
        Patrol.press(preview.findViewById(R.id.base_left_rl));
        Patrol.back(driver, preview, evaluation);

        // score 0, failed
        Patrol.press(firstTerm(evaluation).findViewById(R.id.score_rl));
        Patrol.pressIn(driver, Patrol.dialog(), "确定");
        Patrol.press(firstTerm(evaluation).findViewById(R.id.status_iv));
        // The first term was worth 10, as term 212 still is: 35 − 10 = 25 points, 4 − 1 = 3
        // qualified, 1 failed.
        assertEquals("25 3 1", header(evaluation));

        Activity patrol = driver.click(R.id.commit_tv);
        assertTrue(patrol instanceof CruiseShopMainActivity);
        assertEquals("考评已提交", AppDriver.toast());
        // Submitting adds no upload, the count stays 3, because each picture was uploaded when it
        // was added or edited.
        assertEquals(3, sent("common/upload").size());
        JsonObject evaluated = new JsonParser().parse(sent("patrol/shop/remotely/evaluation").get(0))
                .getAsJsonObject();
        assertEquals("1001", evaluated.get("recordInstanceId").getAsString());
        // recordType 2 here, where the random tab's evaluation sends 3.
        assertEquals(2, evaluated.get("recordType").getAsInt());
        assertEquals("门店日常巡检表", evaluated.get("templateTitle").getAsString());
        assertEquals(0, term("211").get("score").getAsInt());
        assertEquals(0, term("211").get("state").getAsInt());
        assertEquals(10, term("212").get("score").getAsInt());
        // Term 211 carries two urls: the first must be a file that exists, the second must show
        // the drawn stroke.
        JsonArray urls = term("211").getAsJsonArray("imgUrl");
        assertEquals(2, urls.size());
        assertTrue(new File(URI.create(urls.get(0).getAsString())).isFile());
        assertTrue(drawnOn(urls.get(1).getAsString()));
    }

    @Test
    public void panAndTiltTheCameraThenEvaluateFromTheStoreVideo() throws Exception {
        live();
        // press only runs the main looper, since choosing the 入口 camera stays on the live view.
        Patrol.press(driver, "入口");
        Activity video = Patrol.tap(driver, "云台");
        assertTrue(video instanceof StoreVideoPlayActivity);
        LiveView.surfacesCreated(video.getWindow().getDecorView());
        assertTrue(AppDriver.texts(video).containsAll(Arrays.asList("云台", "考评")));
        assertTrue(!AppDriver.texts(video).contains("正在加载画面…"));

        Patrol.tap(driver, "云台");
        // The pan/tilt panel is a PopupWindow, which Patrol.popup() takes from the window
        // manager's root views, newest first; its up button is held, then released.
        View up = Patrol.popup().findViewById(R.id.ptz_top_btn);
        LiveView.touch(up, true);
        assertTrue(AppDriver.texts(video).contains("▲"));
        LiveView.touch(up, false);
        // Holding the button sends one START and releasing it one STOP, both up at speed 1,
        // exactly these two in this order.
        assertEquals(Arrays.asList("controlPTZ NVR0001A/2 EZPTZCommandUp EZPTZActionSTART speed 1",
                "controlPTZ NVR0001A/2 EZPTZCommandUp EZPTZActionSTOP speed 1"), LiveView.cameraCommands(2));

        Activity evaluation = Patrol.tapView(driver, video.findViewById(R.id.evaluation_project_tv));
        assertTrue(evaluation instanceof EvaluationProjectActivity);
        assertTrue(AppDriver.texts(evaluation).contains("1: 收银台整洁"));
        assertTrue(driver.click(R.id.commit_tv) instanceof CruiseShopMainActivity);
        assertEquals("考评已提交", AppDriver.toast());
        assertEquals(1, sent("patrol/shop/remotely/evaluation").size());
        // Nothing was scored here, so term 211 is sent with its full 10.
        assertEquals(10, term("211").get("score").getAsInt());
    }

    @Test
    public void withoutPatrolAddTaskTheEvaluationIsNotSent() throws Exception {
        // withoutPermissions removes patrolAddTask from the login/check answer, so it must run
        // before live() logs in.
        withoutPermissions("patrolAddTask");
        Activity live = live();
        Patrol.tap(driver, "考评");
        // After the refused submit, the screen in front is the live view again; the permission
        // toast shows and no evaluation is sent.
        assertEquals(live, driver.click(R.id.commit_tv));
        assertEquals("您没有该操作的权限", AppDriver.toast());
        assertTrue(sent("patrol/shop/remotely/evaluation").isEmpty());
    }

    @Test
    public void aRefusedUploadStopsTheSubmitUntilItIsSentAgain() throws Exception {
        live();
        Patrol.tap(driver, "截图(0)");
        // From here every upload fails with 500, so the public image chosen below is refused on
        // its first upload.
        driver.server.route("common/upload", r -> StandInServer.fail(500, "上传失败"));
        Activity evaluation = Patrol.tap(driver, "考评");
        Activity select = Patrol.tapView(driver, firstTerm(evaluation).findViewById(R.id.select_tv));
        Patrol.press(Patrol.row(select, R.id.recycler_view, 0).findViewById(R.id.image_view));
        Patrol.tapView(driver, select.findViewById(R.id.base_right_rl));
        Patrol.back(driver, select, evaluation);
        assertEquals(1, sent("common/upload").size());

        // refused again on submit: asked once, nothing sent, the evaluation stays
        assertEquals(evaluation, driver.click(R.id.commit_tv));
        // The submit tries the refused upload once more, making 2; refused again, it sends no
        // evaluation and leaves the evaluation screen in front.
        assertEquals(2, sent("common/upload").size());
        assertTrue(sent("patrol/shop/remotely/evaluation").isEmpty());

        // Uploads now succeed with a fixed url; the next submit uploads once more, 3 in all, and
        // term 211 carries only that url.
        driver.server.route("common/upload", r -> {
            JsonObject file = new JsonObject();
            file.addProperty("url", "file:/uploads/entrance.jpg");
            return StandInServer.ok(file);
        });
        driver.click(R.id.commit_tv);
        assertEquals(3, sent("common/upload").size());
        assertEquals("[\"file:/uploads/entrance.jpg\"]", term("211").getAsJsonArray("imgUrl").toString());
    }
}
