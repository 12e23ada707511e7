package ec.mrjtools.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.main.StoreFragment;
import ec.mrjtools.widget.RingProgressView;

/**
 * Test helper: logs in as the seeded user (Main opens on the store tab) and reaches the store tab's parts. As the base
 * of a test class, each test starts logged in.
 */
abstract class StoreTab {

    protected AppDriver driver;
    protected Activity main;

    @Before
    public void logIn() throws Exception {
        driver = new AppDriver().grantAll();
        main = login(driver);
    }

    @After
    public void leave() {
        driver.stop();
    }

    static Activity login(AppDriver driver) throws Exception {
        driver.start();
        return driver.logIn();
    }

    static StoreFragment store(Activity main) {
        // Only the activity's own fragments are searched. The parts sit one level down, in the
        // store tab's child manager.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof StoreFragment) {
                return (StoreFragment) f;
            }
        }
        // Fails with the activity named, rather than returning null to the caller.
        throw new AssertionError("no store tab on " + main);
    }

    /** A part (child fragment) of the store tab */
    static <F extends Fragment> F part(Activity main, Class<F> cls) {
        // The first child of the class wins.
        for (Fragment f : store(main).getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static String text(Fragment part, int id) {
        return ((TextView) part.getView().findViewById(id)).getText().toString();
    }

    /** The percentage a target ring draws */
    static int ring(Fragment part, int id) throws Exception {
        // Reads the ring's private field, so renaming it breaks every ring check with
        // NoSuchFieldException.
        java.lang.reflect.Field f = RingProgressView.class.getDeclaredField("currentProgress");
        f.setAccessible(true);
        return f.getInt(part.getView().findViewById(id));
    }

    static Activity tap(AppDriver driver, View view) throws Exception {
        view.performClick();
        // settle runs before returning, so callers check after the tap's effects.
        return driver.settle();
    }

    static Activity tab(AppDriver driver, Fragment part, int tabsId, int index) throws Exception {
        ((TabLayout) part.getView().findViewById(tabsId)).getTabAt(index).select();
        return driver.settle();
    }

    /** Taps the row (the clickable view) that shows `text` */
    static Activity tapText(AppDriver driver, Activity screen, String text) throws Exception {
        View v = AppDriver.find(screen.getWindow().getDecorView(), text);
        // Climbs to the nearest ancestor that has a click listener.
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new AssertionError("nothing to tap shows " + text);
        }
        return tap(driver, v);
    }

    /** Taps row `index` of the pop-up list that is showing */
    static Activity popupRow(AppDriver driver, int index) throws Exception {
        ListView list = shadowOf(driver.app).getLatestPopupWindow().getContentView().findViewById(R.id.mListView);
        // getView with a null convertView builds a fresh row. Tapping it acts only if the adapter
        // sets the click handling on each row it builds.
        return tap(driver, list.getAdapter().getView(index, null, list));
    }

    /** The page a WebView loaded, then the script the app ran in it once the page was fully loaded (progress 100) */
    static String[] page(Fragment part, int webId) {
        WebView web = part.getView().findViewById(webId);
        ShadowWebView shadow = shadowOf(web);
        // Read before firing progress 100; after that the last URL is the script the app ran.
        String page = shadow.getLastLoadedUrl();
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        return new String[]{page, shadow.getLastLoadedUrl()};
    }

    /** Bodies of the requests the stand-in received on a path */
    static List<String> requests(AppDriver driver, String path) {
        List<String> out = new ArrayList<>();
        for (String r : driver.server.received) {
            // The trailing space stops a path from matching a longer path that shares its prefix.
            if (r.startsWith(path + " ")) {
                out.add(r.substring(path.length() + 1));
            }
        }
        return out;
    }

    static String last(AppDriver driver, String path) {
        List<String> all = requests(driver, path);
        // Null when the path was never asked; callers that call contains on it fail with
        // NullPointerException.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }
}
