package ec.mrjtools.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.utils.SystemUtils;

/**
 * What the store (实体管理) tests share: logging in to the store list, tapping what the screen shows, the requests.
 * The screen is a common phone's (360x760dp), where the store detail's tab pages show several rows.
 */
@Config(qualifiers = "w360dp-h760dp")
abstract class EntitySteps extends MineSteps {

    EntitySteps() throws Exception {
        // the store form ignores a tap within a second of the last (SystemUtils.isFastClick); the test clock starts
        // again at each test while that last tap is kept from an earlier one: forget it, as a new run of the app would
        Field last = SystemUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, hence the null target. With -1000 ms, a first tap at clock 0 is 0 -
        // (-1000) = 1000 ms after it, which is not within a second.
        last.setLong(null, -Duration.ofSeconds(1).toMillis());
    }

    /** From the start: the Login screen with the seeded account, the "我的" tab, then 门店管理 */
    Activity loginToStores() throws Exception {
        loginToMine();
        return driver.click(R.id.mine_entity_tv);
    }

    /** The account's rights without these (the server's login/check answer), for the next login */
    void withoutPermissions(String... codes) {
        // Edits the login/check answer, so it has to run before the login that reads it.
        JsonArray permissions = driver.server.data("login/check").getAsJsonObject().getAsJsonArray("permissions");
        // Iterates over a copy so that removing from the real array does not break the loop; every
        // matching code is removed.
        for (JsonElement p : permissions.deepCopy()) {
            if (Arrays.asList(codes).contains(p.getAsJsonObject().get("code").getAsString())) {
                permissions.remove(p);
            }
        }
    }

    /** From the store list: taps the store, then the detail's tab (0 设备 ... 5 员工); returns the detail */
    Activity openTab(String store, int tab) throws Exception {
        Activity detail = tap(store);
        ((TabLayout) detail.findViewById(R.id.mTabLayout)).getTabAt(tab).select();
        driver.settle();
        return detail;
    }

    /** The page of the detail's tab that is shown */
    static View page(Activity detail) {
        int item = ((ViewPager) detail.findViewById(R.id.mViewPager)).getCurrentItem();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". There
        // is no fragment, and so a null here, for a page not yet created.
        return ((FragmentActivity) detail).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + item).getView();
    }

    /** Taps a view of the shown tab page */
    Activity tapOnPage(Activity detail, int id) throws Exception {
        page(detail).findViewById(id).performClick();
        return driver.settle();
    }

    /** Taps the text on the screen (a dialog's or popup's first) and lets the app run until it settles */
    Activity tap(String text) throws Exception {
        tapOnly(text);
        return driver.settle();
    }

    /** Taps the text on the screen: the view showing it, or the row holding it; runs only what the tap posted */
    void tapOnly(String text) throws Exception {
        List<View> windows = AppDriver.windows();
        // Searches from the topmost window down, so a dialog's or popup's text wins over the
        // screen beneath.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = AppDriver.find(windows.get(i), text);
            if (v != null) {
                // Climbs to the nearest clickable ancestor, such as the row holding the text, and
                // stops at the window root if none is clickable.
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
                // Runs only tasks due now, without settling, so a started screen can still be read
                // as the next started intent.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" on screen: " + AppDriver.texts(driver.current()));
    }

    /** The topmost window (a dialog's, a popup's, or the screen's) */
    static View topWindow() throws Exception {
        List<View> windows = AppDriver.windows();
        // The last window in the list is the topmost.
        return windows.get(windows.size() - 1);
    }

    /** Lets a second pass, as between a user's taps */
    static void waitASecond() {
        // Moves the clock on by one second and runs what falls due, so the next tap is not dropped
        // as a fast click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
