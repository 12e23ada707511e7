package ec.mrjtools.area;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.jsbridge.AreaSalesThrend;

/**
 * What the area tests do as a user beyond AppDriver: log in and open the area tab, tap a text wherever it shows
 * (lists, pop-ups), let the frames of scroll animations pass, and hand a finished screen's result back to
 * the screen that asked for it, as the system does.
 */
class AreaUser {

    /** Starts the app, logs in with the seeded account and opens the area tab (区域); returns MainActivity */
    static Activity areaTab(AppDriver driver) throws Exception {
        driver.grantAll().start();
        driver.logIn();
        return driver.click(R.id.radio_area);
    }

    /** Logs in, opens the area tab and taps the entry there; returns the screen it opens, checked to be the one */
    static Activity fromAreaTab(AppDriver driver, String entry, Class<? extends Activity> screen) throws Exception {
        areaTab(driver);
        Activity opened = tap(driver, entry);
        // The class must match exactly: a subclass of the expected screen fails too.
        if (opened.getClass() != screen) {
            throw new AssertionError(entry + " opened " + opened);
        }
        return opened;
    }

    /** The area tab's own views (the store tab under it uses the same ids) */
    static View area(Activity main) {
        // The first visible child is the shown tab. Searching the whole activity could hit the
        // store tab's views, which use the same ids.
        ViewGroup frame = main.findViewById(R.id.main_frame);
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i).getVisibility() == View.VISIBLE) {
                return frame.getChildAt(i);
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** Taps the shown text in the newest window that shows it (a pop-up before the screen under it) */
    static Activity tap(AppDriver driver, String text) throws Exception {
        List<View> windows = windows();
        // Windows are listed in the order they were added, so going backwards tries pop-ups before
        // the screen under them.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = find(windows.get(i), text);
            if (v != null) {
                v.performClick();
                return driver.settle();
            }
        }
        throw new AssertionError("no \"" + text + "\" on screen");
    }

    /** The view that takes a tap on the text shown on the screen (the text itself or the row holding it) */
    static View row(Activity activity, String text) {
        // Searches only the activity's own window, not pop-ups over it.
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" to tap");
        }
        return v;
    }

    /** Lets a second of frames pass, as the display does: each frame moves the views' scroll animations on */
    static void frames(Activity activity) {
        // 60 frames of 16 ms make about one second of display time.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Nothing draws under the test, so computeScroll, which drawing would call, is called
            // on every view to move their scroll animations on.
            computeScroll(activity.getWindow().getDecorView());
        }
    }

    /** The JavaScript object a WebView hands to its chart page */
    static Object bridge(View webView, String name) {
        return shadowOf((WebView) webView).getJavascriptInterface(name);
    }

    /** The chart page a WebView loaded, checked to be packed with the app */
    static String page(View webView) throws Exception {
        String url = shadowOf((WebView) webView).getLastLoadedUrl();
        // Opening the asset throws if the page is not packed with the app; the stream is closed at
        // once.
        webView.getContext().getAssets().open(url.replace("file:///android_asset/", "")).close();
        return url;
    }

    /** The trend chart of an analysis screen: checks its page and returns what it hands the page */
    static AreaSalesThrend trend(Activity screen) throws Exception {
        View chart = screen.findViewById(R.id.mWebView_line);
        if (!page(chart).equals("file:///android_asset/echart/echart_sale_trend_line.html")) {
            throw new AssertionError(page(chart));
        }
        return (AreaSalesThrend) bridge(chart, "app");
    }

    /** Whether the stand-in received a request starting so ("path {body...") */
    static boolean asked(AppDriver driver, String start) {
        return driver.server.received.stream().anyMatch(r -> r.startsWith(start));
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        // Reflection hands back the list itself, not a copy, so callers must only read it.
        Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
        views.setAccessible(true);
        return (List<View>) views.get(WindowManagerGlobal.getInstance());
    }

    private static void computeScroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                computeScroll(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The view that takes a tap on the shown text (the text or the row holding it), or null */
    private static View find(View v, String text) {
        // An invisible or gone view hides its whole subtree, so none of the texts under it count.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            // Climbs to the nearest view with a click listener, since that view is what takes the
            // tap.
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            // A matching text with no clickable ancestor yields null, and the search goes on with
            // the next views.
            return v.hasOnClickListeners() ? v : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
