package ec.mrjtools.devicenetwork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowScanResult;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import device.StandInDevice;
import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import voice.encoder.VoicePlayer;

/**
 * What the device-network tests share: the app and the stand-in server, the phone's Wi-Fi (PhoneWifi: the store's
 * network it is on, a guest network, networks the setup refuses, a device's hotspot; the device hotspot "mrj" that
 * DevNetworkAct joins, with the password the code gives it), the stand-in device, the way from the start to 配置网络,
 * taps on what a user sees (screen, popups, dialogs, list rows) and letting the app run with its clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneWifi.class)
public abstract class NetworkSteps {

    static final String STORE_WIFI = "MRJ-Store";
    static final String STORE_PASSWORD = "store8888";
    /**
     * 35 characters, over the 31 the setup accepts, so this is one of the networks it refuses.
     */
    static final String LONG_WIFI = "MRJ-Store-Warehouse-Second-Floor-5G";

    protected AppDriver driver;
    protected StandInDevice device;

    @Before
    public void startPhone() throws Exception {
        System.setProperty("standin.device.host", "127.0.0.1");
        driver = new AppDriver().grantAll();
        // Both are static and shared by every test. They are emptied first so each test sees only
        // its own sounds and networks.
        VoicePlayer.PLAYED.clear();
        PhoneWifi.AIR.clear();
        PhoneWifi.AIR.put(STORE_WIFI, STORE_PASSWORD);
        // An open network: its password is "", which matches the empty key a configuration without
        // one gives in PhoneWifi.reconnect.
        PhoneWifi.AIR.put("MRJ-Guest", "");
        PhoneWifi.AIR.put("mrj", "<DEVICE_WIFI_PASSWORD>");
        WifiManager wifi = (WifiManager) driver.app.getSystemService(Context.WIFI_SERVICE);
        // The list is not in strength order. assertWifiList expects -45, -60, -65, -70, so the
        // sorting is the app's. meirenji234567 is the strongest at -40 but must not appear.
        shadowOf(wifi).setScanResults(new ArrayList<>(Arrays.asList(
                scan(STORE_WIFI, "[WPA2-PSK-CCMP][ESS]", -45),
                scan("MRJ-Guest", "[ESS]", -70),
                scan("Cafe&Bar", "[WPA2-PSK-CCMP][ESS]", -60),
                scan(LONG_WIFI, "[WPA2-PSK-CCMP][ESS]", -65),
                scan("meirenji234567", "[WPA2-PSK-CCMP][ESS]", -40))));
        // WifiConfiguration holds the name and key in quotes. PhoneWifi.unquote strips them before
        // comparing with AIR.
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"" + STORE_WIFI + "\"";
        saved.preSharedKey = "\"" + STORE_PASSWORD + "\"";
        wifi.addNetwork(saved);
        // Every test starts with the phone on the store's Wi-Fi. The broadcast is sent before any
        // screen is open.
        PhoneWifi.join(STORE_WIFI);
    }

    @After
    public void stopAll() {
        driver.stop();
        if (device != null) {
            device.stop();
        }
        System.clearProperty("standin.device.host");
        System.clearProperty("standin.device.port");
    }

    /** Starts the stand-in device on a free control port (33310 lies in the range the system hands out to other
     * sockets) and points the app at it */
    StandInDevice startDevice(String sn, String deviceId) throws Exception {
        // Port 0 lets the system choose. The app learns the port only through the property set
        // next.
        device = StandInDevice.start(sn, deviceId, 0);
        System.setProperty("standin.device.port", String.valueOf(device.controlPort));
        // The device knows the store's network, so it can join it after the setup.
        device.wifi.put(STORE_WIFI, STORE_PASSWORD);
        return device;
    }

    private static ScanResult scan(String ssid, String capabilities, int level) {
        // The last BSSID part is a decimal 0..99 taken from the name's hash, e.g.
        // "a4:5e:60:00:00:7". It is fixed per name across runs. 2437 MHz is 2.4 GHz channel 6.
        return ShadowScanResult.newInstance(ssid, "a4:5e:60:00:00:" + Math.abs(ssid.hashCode() % 90 + 10),
                capabilities, level, 2437);
    }

    /** Welcome → Login with the seeded account */
    Activity login() throws Exception {
        driver.start();
        return driver.logIn();
    }

    /** From the start: log in, 我的, 设备管理, search the device, its row, 更多 (top right), 配置网络 */
    Activity configure(String keyword, String row) throws Exception {
        login();
        driver.click(R.id.radio_mine);
        driver.click(R.id.mine_device_tv);
        driver.type(R.id.search_et, keyword);
        driver.click(R.id.search_iv);
        tap(row);
        driver.click(R.id.base_right_rl);
        return tap("配置网络");
    }

    /** The setup screen lists the Wi-Fi around, strongest first, without the devices' own hotspots (meirenji...) */
    static void assertWifiList(Activity screen) {
        List<String> ssids = new ArrayList<>(AppDriver.texts(screen));
        // retainAll keeps the screen's order and drops every other text. meirenji234567 stays in
        // the filter so that showing it would fail the comparison.
        ssids.retainAll(Arrays.asList(STORE_WIFI, "Cafe&Bar", LONG_WIFI, "MRJ-Guest", "meirenji234567"));
        assertEquals(Arrays.asList(STORE_WIFI, "Cafe&Bar", LONG_WIFI, "MRJ-Guest"), ssids);
    }

    /** The Wi-Fi the phone is on */
    String phoneWifi() {
        return ((WifiManager) driver.app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID();
    }

    /** Taps the text (not a field's) on the screen or in a popup/dialog over it, then lets the app settle */
    Activity tap(String text) throws Exception {
        press(text);
        return driver.settle();
    }

    /** Taps the text (a list row, or its nearest clickable holder) and lets the main looper run */
    void press(String text) throws Exception {
        View v = find(text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + shown());
        }
        // Climbs to the nearest clickable holder, but stops at a direct child of a list. Rows are
        // usually not clickable themselves and react only through the list's item click.
        while (v.getParent() instanceof View && !v.isClickable() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        // For a row, the click goes through the list so its OnItemClickListener runs with the
        // row's position and id.
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        idle();
    }

    /** Types into the field with this id on the window on top (a dialog's, or the screen's) */
    void fill(int id, String text) throws Exception {
        ((EditText) top().findViewById(id)).setText(text);
        idle();
    }

    /** Clicks the view with this id on the window on top and lets the main looper run */
    void press(int id) throws Exception {
        top().findViewById(id).performClick();
        idle();
    }

    /** Lets the app run, its clock going with it (delayed steps, sounds), until the condition holds */
    void runUntil(BooleanSupplier done, String what) throws Exception {
        // The deadline is 40 s of wall time. Each round moves the app's clock 100 ms, and the 10
        // ms sleep lets the server and device threads answer, so the app's clock runs about ten
        // times faster.
        long deadline = System.currentTimeMillis() + 40_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                // The message carries every text shown and what the device got, so a timeout shows
                // where the flow stopped.
                throw new AssertionError("no " + what + " in " + shown() + (device == null ? "" : " device " + device.received));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Lets the app run until a window shows the text */
    void runUntilShown(String text) throws Exception {
        runUntil(() -> find(text) != null, "\"" + text + "\"");
    }

    /** The texts of every window shown, bottom to top (screens, popups, dialogs) */
    List<String> shown() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            out.addAll(AppDriver.texts(root));
        }
        return out;
    }

    /** The texts of the window on top */
    List<String> topTexts() {
        return AppDriver.texts(top());
    }

    /** Shortens a wait of the screen's process manager (its own constant: a field in milliseconds) */
    void shorten(String wait, int millis) throws Exception {
        // Field names must match the screen's own. A screen without processorManager, or a manager
        // without the field, throws NoSuchFieldException.
        Field manager = driver.current().getClass().getDeclaredField("processorManager");
        manager.setAccessible(true);
        Object m = manager.get(driver.current());
        Field f = m.getClass().getDeclaredField(wait);
        f.setAccessible(true);
        f.setInt(m, millis);
    }

    /** Whether the server received a request on the path whose body holds each of the fragments */
    boolean sent(String path, String... fragments) {
        for (String r : driver.server.received) {
            // Requests are recorded as "path body". Matching on the path plus a space keeps a path
            // that is a prefix of another from matching.
            if (r.startsWith(path + " ") && Arrays.stream(fragments).allMatch(r::contains)) {
                return true;
            }
        }
        return false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View top() {
        List<View> roots = windows();
        // The last root is the topmost window. With no window shown, this throws.
        return roots.get(roots.size() - 1);
    }

    private View find(String text) {
        List<View> roots = windows();
        // Searches from the top window down, so a dialog's text wins over the same text on the
        // screen behind it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        // A hidden or gone view and all of its children are skipped, so a hidden label is never
        // tapped.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Fields are excluded so a typed value equal to a label is not taken for it.
        if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().toString().equals(text)) {
            return v;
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

    /** The root views of the windows shown, bottom to top */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            List<View> shown = AppDriver.windows();
            // Only roots actually shown count. The list from AppDriver.windows() must therefore be
            // modifiable.
            shown.removeIf(v -> !v.isShown());
            return shown;
        } catch (Exception e) {
            // Wraps checked exceptions so callers, including runUntil's conditions, need not
            // declare them.
            throw new IllegalStateException(e);
        }
    }
}
