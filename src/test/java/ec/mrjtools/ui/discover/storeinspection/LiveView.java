package ec.mrjtools.ui.discover.storeinspection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ec.mrjtools.AppDriver;

/**
 * Steps of the random/remote patrol tests: a tab's own views, the rows of a list a user scrolls through, the video
 * surfaces the system creates once a screen shows, a button held down, what the camera was told.
 */
final class LiveView {

    private LiveView() {
    }

    /** Logs in, opens 巡店 and taps its tab name: the view of that tab (of the fragment class tab) */
    static View openTab(AppDriver driver, String name, Class<? extends Fragment> tab) throws Exception {
        Activity patrol = Patrol.open(driver);
        Patrol.tap(driver, name);
        return tab(patrol, tab);
    }

    /** The view of the patrol screen's tab (its fragment of that class) */
    static View tab(Activity patrol, Class<? extends Fragment> tab) {
        // Only fragments already attached are searched. The tab's fragment must exist, so call
        // this after the tab is tapped, or it fails naming the class.
        for (Fragment f : ((FragmentActivity) patrol).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** The texts of every row of the list, scrolled through from the top as a user would */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Starting from the top makes sure rows above the current scroll position are collected
        // too.
        list.scrollToPosition(0);
        Patrol.idle();
        for (String text : AppDriver.texts(list)) {
            out.add(text);
        }
        // Half a height per step keeps each row on screen in at least one pass. A text already
        // collected is skipped, so two rows with the same text count once.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight() / 2);
            Patrol.idle();
            for (String text : AppDriver.texts(list)) {
                if (!out.contains(text)) {
                    out.add(text);
                }
            }
        }
        return out;
    }

    /** The system creates the surfaces of the screen's video views once the screen shows: their callbacks run */
    static void surfacesCreated(View root) {
        if (root instanceof SurfaceView) {
            SurfaceView video = (SurfaceView) root;
            // The callbacks get the view's own holder, as the system would pass it. Every
            // SurfaceView in the tree is reached, depth first.
            for (SurfaceHolder.Callback callback : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(video.getHolder());
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                surfacesCreated(((ViewGroup) root).getChildAt(i));
            }
        }
        Patrol.idle();
    }

    /** The finger goes down on the button (down is true) or leaves it */
    static void touch(View button, boolean down) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP,
                button.getWidth() / 2f, button.getHeight() / 2f, 0);
        button.dispatchTouchEvent(event);
        event.recycle();
        Patrol.idle();
    }

    /** A finger stroke across the view, from near its top left corner to its middle */
    static void stroke(View view) {
        long now = SystemClock.uptimeMillis();
        float[][] points = {{10, 10}, {view.getWidth() / 4f, view.getHeight() / 4f}, {view.getWidth() / 2f,
                view.getHeight() / 2f}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < points.length; i++) {
            // Event times 0, 50 and 100 ms after the down keep move and up in order.
            MotionEvent event = MotionEvent.obtain(now, now + i * 50, actions[i], points[i][0], points[i][1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        Patrol.idle();
    }

    /** What the app told the cameras (the EZVIZ stand-in logs each command), waiting a while for the n-th one */
    static List<String> cameraCommands(int n) throws InterruptedException {
        // Polls the log every 20 ms for up to 5 s. It returns every message logged for the tag,
        // not just n of them. At the deadline it returns whatever it has, so too few commands show
        // up as a failed comparison, not an exception.
        long deadline = System.currentTimeMillis() + 5000;
        List<String> out = new ArrayList<>();
        while (true) {
            out.clear();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EZOpenSDK")) {
                out.add(item.msg);
            }
            if (out.size() >= n || System.currentTimeMillis() > deadline) {
                return out;
            }
            Thread.sleep(20);
        }
    }
}
