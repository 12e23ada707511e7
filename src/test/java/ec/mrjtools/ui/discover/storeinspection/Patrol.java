package ec.mrjtools.ui.discover.storeinspection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelector;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;

/**
 * Steps of the patrol tests that AppDriver has no call for: tapping what carries a text (list rows, tabs, popups,
 * dialogs), bringing back the screen under one the user closed (with its result), playing the image picker.
 */
final class Patrol {

    private Patrol() {
    }

    /** Logs in with the seeded account and opens the discover tab; returns the main screen */
    static Activity discover(AppDriver driver) throws Exception {
        driver.start();
        driver.logIn();
        return driver.click(R.id.radio_discover);
    }

    /** discover(), then taps "巡店": the patrol screen */
    static Activity open(AppDriver driver) throws Exception {
        discover(driver);
        return tap(driver, "巡店");
    }

    /** The first shown TextView under root whose text is text, or null */
    static View find(View root, String text) {
        // Only the root's own visibility is checked, but it is checked at each level, so anything
        // under a hidden parent is never found.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly; a label that only contains text is not found.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text on the current screen (the view, or the row or tab that holds it) */
    static Activity tap(AppDriver driver, String text) throws Exception {
        return tapIn(driver, driver.current().getWindow().getDecorView(), text);
    }

    /** Taps the text inside root (a popup's or a dialog's view), scrolling its lists down to it as a user would */
    static Activity tapIn(AppDriver driver, View root, String text) throws Exception {
        pressIn(driver, root, text);
        return driver.settle();
    }

    /**
     * As tapIn(), for a step that stays on the screen and asks the server nothing (a picker, a check box, a row to
     * select): only what is queued on the main thread runs, no wait for the app to settle
     */
    static void pressIn(AppDriver driver, View root, String text) {
        View v = find(root, text);
        // Lists are tried in tree order, each scrolled down only until the text appears. Nothing
        // is scrolled back up, so a row above a list's current position is not found.
        for (RecyclerView list : lists(root, new ArrayList<RecyclerView>())) {
            while (v == null && list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
                idle();
                v = find(root, text);
            }
        }
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + AppDriver.texts(driver.current()));
        }
        // Climbs from the text to the first clickable ancestor. Inside an AdapterView the row is
        // tapped through performItemClick, because such a list dispatches row taps itself. If
        // nothing up to the top is clickable, the topmost view reached is pressed.
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            v = (View) v.getParent();
        }
        press(v);
    }

    /** pressIn() on the current screen */
    static void press(AppDriver driver, String text) {
        pressIn(driver, driver.current().getWindow().getDecorView(), text);
    }

    /** Taps the view; only what is queued on the main thread runs (see pressIn) */
    static void press(View v) {
        v.performClick();
        idle();
    }

    static void idle() {
        // Runs only the tasks already queued on the main looper. It does not wait for work on
        // other threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<RecyclerView> lists(View root, List<RecyclerView> out) {
        if (root instanceof RecyclerView) {
            out.add((RecyclerView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                lists(((ViewGroup) root).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Taps, then waits for the app to settle; returns whatever screen is current afterwards.
     */
    static Activity tapView(AppDriver driver, View v) throws Exception {
        press(v);
        return driver.settle();
    }

    /** Row index of the RecyclerView listId on the screen */
    static View row(Activity activity, int listId, int index) {
        // index counts the attached children, not adapter positions: after a scroll, 0 is the
        // first row on screen.
        return ((RecyclerView) activity.findViewById(listId)).getChildAt(index);
    }

    /** The view of the dialog shown last */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The view of the newest PopupWindow shown over the screen */
    static View popup() throws Exception {
        // PopupWindow roots are not in the activity's view tree. They sit in WindowManagerGlobal's
        // private mViews list, which is read by reflection and copied before the walk.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> roots = new ArrayList<>((List<?>) views.get(global));
        // The walk starts from the end so the most recently added root whose class name contains
        // "Popup" wins.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = (View) roots.get(i);
            if (root.getClass().getName().contains("Popup")) {
                return root;
            }
        }
        throw new AssertionError("no popup shown");
    }

    /** The screen the user closed goes; the driver hands its result back and resumes the one under it */
    static Activity back(AppDriver driver, Activity closed, Activity under) throws Exception {
        // Precondition: the closed screen must already be finishing. settle() then delivers its
        // result. under is returned as given; nothing checks that it is now current.
        if (!closed.isFinishing()) {
            throw new AssertionError(closed.getClass().getSimpleName() + " did not close");
        }
        driver.settle();
        return under;
    }

    /** Plays the image picker the screen opened: the user chooses these images */
    static Activity pick(Activity activity, String... paths) throws Exception {
        // The result is shaped like the picker's own: the paths under SELECT_RESULT with
        // RESULT_OK, matched to an ACTION_SELECT intent.
        Intent data = new Intent()
                .putStringArrayListExtra(ImageSelector.SELECT_RESULT, new ArrayList<>(Arrays.asList(paths)));
        shadowOf(activity).receiveResult(new Intent(ImageSelector.ACTION_SELECT), Activity.RESULT_OK, data);
        idle();
        return activity;
    }

    /** A small photo file, as the camera would leave it */
    static String photo(String name) throws Exception {
        // The path is relative to the working directory. Each call with the same name overwrites
        // the same 64×48 solid-colour JPEG, saved at quality 90.
        File file = new File("target/patrol-photos/" + name + ".jpg");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3388CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
