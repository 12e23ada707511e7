package ec.mrjtools.ui.discover.humanface;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.adapter.RecordingAdapter;
import ec.mrjtools.been.face.InStoreResp;

/**
 * What a user does on the face screens, on top of AppDriver: log in and open 人脸识别 from the discover tab, tap
 * what shows a text, pick in a popup list, answer a dialog, pull a list, and come back from a screen opened for a
 * result (AppDriver launches each screen on its own, so the result is handed back here as the system would).
 * Each test class of the face jobs extends it and gets a fresh app and stand-in per test.
 */
abstract class FaceFlow {
    protected AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver().grantAll();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** The requests the stand-in received on the path ("path body"), oldest first */
    List<String> requests(String path) {
        List<String> out = new ArrayList<>();
        for (String r : driver.server.received) {
            if (r.startsWith(path + " ")) {
                // Each entry keeps its "path " prefix, unlike StoreTab.requests, which strips it.
                out.add(r);
            }
        }
        return out;
    }

    /** The last request the stand-in received on the path, or null */
    String lastRequest(String path) {
        List<String> all = requests(path);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }


    /** Logs in with the seeded account, opens the discover tab and taps 人脸识别 */
    RecordingActivity openFace() throws Exception {
        driver.start();
        driver.logIn();
        driver.click(R.id.radio_discover);
        tapText("人脸识别");
        // Fails here if 人脸识别 opened another screen.
        assertTrue(driver.current() instanceof RecordingActivity);
        return (RecordingActivity) driver.current();
    }

    /** The names in the visitor list, in order (the rows below the screen's edge too) */
    List<String> names(RecordingActivity screen) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data rather than the views, so rows not laid out are included.
        for (InStoreResp.RowsBean row : ((RecordingAdapter) ((RecyclerView) screen.findViewById(R.id.list_rv)).getAdapter()).getAll()) {
            out.add(row.getName());
        }
        return out;
    }

    /** Taps the view showing the text (or the row around it that takes the tap) on the current screen */
    Activity tapText(String text) throws Exception {
        // The failure message lists the texts on screen, to show what was there instead.
        tap(AppDriver.find(driver.current().getWindow().getDecorView(), text), text + " on " + AppDriver.texts(driver.current()));
        return driver.settle();
    }

    /** Taps the view showing the text where the tap only changes the screen itself (no request, no new screen) */
    void select(String... texts) {
        for (String text : texts) {
            tap(AppDriver.find(driver.current().getWindow().getDecorView(), text), text);
            // Only the main looper is idled, with no settle, because these taps send no request.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The same in the dialog on top */
    void selectInDialog(String text) {
        tap(AppDriver.find(dialog().getWindow().getDecorView(), text), text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(View v, String what) {
        assertNotNull("nothing shows " + what, v);
        // Climbs while the view takes no tap. It stops at the top view and clicks that one if no
        // ancestor is clickable.
        while (!v.isClickable() && !v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Opens the customer details' 更多 popup (top right) and picks the entry */
    Activity more(String entry) throws Exception {
        driver.click(R.id.base_right_rl);
        return pickInPopup(entry);
    }

    /** Picks the entry with the text in the popup list the screen shows */
    Activity pickInPopup(String text) throws Exception {
        // Only the most recent popup window is searched.
        ListView list = shadowOf(driver.app).getLatestPopupWindow().getContentView().findViewById(R.id.mListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A fresh row from the adapter. Its click acts only if the adapter wires each row it
            // builds.
            View item = list.getAdapter().getView(i, null, list);
            if (AppDriver.find(item, text) != null) {
                item.performClick();
                return driver.settle();
            }
        }
        throw new AssertionError("no " + text + " in the popup");
    }

    Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    void typeInDialog(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    Activity tapInDialog(int id) throws Exception {
        dialog().findViewById(id).performClick();
        return driver.settle();
    }

    /** Taps a view that closes the current screen with a result, and hands the result to the screen below */
    Activity clickAndReturn(int id) throws Exception {
        Activity child = driver.current();
        driver.click(id);
        return returned(child);
    }

    Activity tapTextAndReturn(String text) throws Exception {
        Activity child = driver.current();
        tapText(text);
        return returned(child);
    }

    private Activity returned(Activity child) throws Exception {
        // The child must be finishing; the screen below is what the driver now reports.
        assertTrue(child + " did not close", child.isFinishing());
        return driver.current();
    }

    /** Drags a list down (dy > 0, pull to refresh) or up (dy < 0, load more) with the finger, and lets go */
    Activity pull(View list, float dy) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Coordinates are relative to the view, so the drag starts at its centre.
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart, each a tenth of dy: for dy 400 that is 40, 80, … 400 below
            // the start.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // Lets go at the full distance, 120 ms after the finger went down.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        return driver.settle();
    }
}
