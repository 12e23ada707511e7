package ec.mrjtools.discover;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;

/**
 * What a user does on the discover screens, on top of AppDriver: log in, tap a text, pick in a popup, and the
 * system's hand-back of a result to the screen that asked for it (AppDriver launches started screens but does not
 * deliver their results).
 */
class Steps {

    /**
     * The account discover() logs in with. It must exist among driver.server's accounts.
     */
    static final String USER = "13900000000";
    static final String PASSWORD = "mrj2026";

    /** Starts the app, logs in with the seeded account and opens the discover tab */
    static Activity discover(AppDriver driver) throws Exception {
        driver.start();
        driver.logIn(USER, PASSWORD);
        return driver.click(R.id.radio_discover);
    }

    /** Taps the view showing this text (its clickable parent, as a finger would) on the current screen */
    static Activity tap(AppDriver driver, String text) throws Exception {
        Activity activity = driver.current();
        press(activity, text);
        // a moment passes and the screen is drawn, as on a phone: a page swipe started by the tap ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        // Math.max(1, ...) because Bitmap.createBitmap throws on a zero width or height, as an
        // unlaid-out window has.
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888)));
        // Launches whatever the tap started and returns the screen now on top.
        return driver.settle();
    }

    /** Taps the text on this screen and returns at once, leaving what the tap starts unlaunched */
    static void press(Activity activity, String text) {
        // Does not run the looper or settle, so a started screen is left as a pending intent.
        clickable(find(activity.getWindow().getDecorView(), text)).performClick();
    }

    /** Taps the entry with this text in the popup list on top */
    static Activity pick(AppDriver driver, String text) throws Exception {
        PopupWindow popup = shadowOf(driver.app).getLatestPopupWindow();
        // The latest popup may be one already dismissed, so it must also be showing.
        if (popup == null || !popup.isShowing()) {
            throw new AssertionError("no popup open");
        }
        clickable(find(popup.getContentView(), text)).performClick();
        return driver.settle();
    }

    /** The rows of a RecyclerView as the texts of each row */
    static List<List<String>> rows(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // lay out every row, not only those the small test window shows
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // getChildCount only counts laid-out children, so the layout must span the full measured
        // height.
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getTop() + rv.getMeasuredHeight());
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts(rv.getChildAt(i), texts);
            rows.add(texts);
        }
        return rows;
    }

    /** The view showing this text inside the window (not on a pager's page beside the one shown) */
    static View find(View root, String text) {
        if (root.getVisibility() == View.VISIBLE) {
            // getGlobalVisibleRect is false for views outside the window, such as pager pages
            // beside the shown one or scrolled-off rows. The first match in depth-first order
            // wins.
            if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                    && root.getGlobalVisibleRect(new Rect())) {
                return root;
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    View v = find(((ViewGroup) root).getChildAt(i), text);
                    if (v != null) {
                        return v;
                    }
                }
            }
        }
        // null when nothing matches; clickable turns that into an assertion failure.
        return null;
    }

    private static View clickable(View v) {
        if (v == null) {
            throw new AssertionError("text not on screen");
        }
        // Climbs to the nearest ancestor with a click listener. If there is none, the top view is
        // returned and no listener runs.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Depth-first like find and skips invisible subtrees, but unlike find it keeps texts outside
     * the window.
     */
    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
