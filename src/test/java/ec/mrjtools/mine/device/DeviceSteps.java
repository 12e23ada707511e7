package ec.mrjtools.mine.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.main.MainActivity;
import ec.mrjtools.ui.mine.devicemanger.DeviceMangerActivity;

/**
 * What the device tests share: the app and the stand-in for each test, the way from the start to 设备管理 (log in
 * with the seeded account, 我的, 设备管理), taps on what a user sees (list rows, popup items, dialog buttons) and the
 * requests the stand-in received.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DeviceSteps {

    /** The app with the stand-in started for this test, the permissions it asks for granted */
    protected final AppDriver driver = startStandIn();

    /**
     * A field initializer cannot throw a checked exception, so a failed start is wrapped and the
     * test fails while it is being constructed.
     */
    private static AppDriver startStandIn() {
        try {
            return new AppDriver().grantAll();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void stopStandIn() {
        // Stops after every test so the next one starts with fresh data and no leftover requests.
        driver.stop();
    }

    /** Takes permissions off the account the stand-in's login/check hands out (before logging in) */
    protected void withoutPermissions(String... codes) {
        // Edits the data in place, so it only affects a login that happens afterwards.
        JsonArray permissions = driver.server.data("login/check").getAsJsonObject().getAsJsonArray("permissions");
        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // array. Codes that match nothing are ignored.
        for (Iterator<JsonElement> it = permissions.iterator(); it.hasNext(); ) {
            if (Arrays.asList(codes).contains(it.next().getAsJsonObject().get("code").getAsString())) {
                it.remove();
            }
        }
    }

    /** Welcome → Login (13900000000 / mrj2026) → 我的 */
    protected void openMine() throws Exception {
        driver.start();
        assertTrue(driver.logIn() instanceof MainActivity);
        driver.click(R.id.radio_mine);
    }

    /** Welcome → Login → 我的 → 设备管理 */
    protected DeviceMangerActivity openDevices() throws Exception {
        openMine();
        Activity devices = driver.click(R.id.mine_device_tv);
        assertTrue("on " + devices, devices instanceof DeviceMangerActivity);
        return (DeviceMangerActivity) devices;
    }

    /** Taps the text on the screen or in a popup/dialog over it, as a finger would, and lets the app settle */
    protected Activity tap(String text) throws Exception {
        press(text);
        return driver.settle();
    }

    /**
     * Taps the text (its nearest clickable holder) and lets the looper run, launching nothing the app starts; toasts
     * shown before are forgotten
     */
    protected void press(String text) throws Exception {
        View v = shown(text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + driver.current().getClass().getSimpleName()
                    + " " + AppDriver.texts(driver.current()));
        }
        // Text views are often not clickable themselves, so this climbs to the first clickable
        // ancestor. It stops at the window root, and clicks that root if nothing above was
        // clickable.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        // Reset before the click so toast() reports only what this tap caused.
        ShadowToast.reset();
        v.performClick();
        idle();
    }

    /** The view showing the text in the topmost window that shows it (screen, popup or dialog), null if none */
    protected View shown(String text) throws Exception {
        List<View> roots = AppDriver.windows();
        // Walks the windows from last to first, so a popup or dialog wins over the same text on
        // the screen beneath it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = AppDriver.find(roots.get(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Confirms the dialog on top (确定) */
    protected Activity confirm() throws Exception {
        // This may be a dialog that has already closed. If none was ever shown, it is null and the
        // click throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        return driver.settle();
    }

    /** Types over the text field showing a text (a field the screen builds in code, with no id) */
    protected void retype(String shown, String text) throws Exception {
        // The first window whose match is an EditText wins. A plain label with the same text is
        // passed over.
        for (View root : AppDriver.windows()) {
            View v = AppDriver.find(root, shown);
            if (v instanceof EditText) {
                ((EditText) v).setText(text);
                // Lets text watchers and anything they post run before the next step.
                idle();
                return;
            }
        }
        throw new AssertionError("no field showing \"" + shown + "\"");
    }

    /** Searches the device list for a keyword (search field, 搜索) */
    protected void search(String keyword) throws Exception {
        driver.type(R.id.search_et, keyword);
        tap("搜索");
    }

    /** The names in the list rows on the screen on top */
    protected List<String> rows() {
        List<String> out = new ArrayList<>();
        collectRows(driver.current().getWindow().getDecorView(), out);
        return out;
    }

    private static void collectRows(View v, List<String> out) {
        // Hidden subtrees are skipped, so rows in a list that is gone or hidden do not count.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // A row is recognised by its tv_shop_name. Rows come out in view-tree order, which is the
        // order on screen.
        if (v.getId() == R.id.tv_shop_name) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectRows(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The texts on the screen on top */
    protected List<String> texts() {
        return AppDriver.texts(driver.current());
    }

    /** The body of the last request to a path, null when none came */
    protected String body(String path) {
        String found = null;
        // Keeps the last match among all received entries. Entries are "path body", so the
        // trailing space keeps "device/param/base/setting" from matching
        // "device/param/base/setting/height {...}".
        for (String r : driver.server.received) {
            if (r.startsWith(path + " ")) {
                // path.length() + 1 skips the separating space.
                found = r.substring(path.length() + 1);
            }
        }
        return found;
    }

    /** Asserts that the last request to a path had this JSON body (in any key order) */
    protected void assertSent(String path, String json) {
        String body = body(path);
        assertTrue(path + " not requested", body != null);
        // JsonElement equality is structural, so key order does not matter. A string and a number
        // do differ: "1001" does not equal 1001.
        assertEquals(new JsonParser().parse(json), new JsonParser().parse(body));
    }

    /** Lets the main looper run without launching what the app starts (to see which screen it asks for) */
    protected void idle() {
        // Runs the queued main-looper tasks. Activities the app starts are only recorded, not
        // launched.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
