package ec.mrjtools.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.login.LoginActivity;
import server.RegistRoutes;

/**
 * What the login-screen tests share: the app and the stand-in for each test, the way to the Login screen, the SMS a
 * user reads, the requests the stand-in received
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LoginScreens {

    protected AppDriver driver;

    @Before
    public void startDriver() throws Exception {
        // Each test gets its own app and server data.
        driver = new AppDriver().grantAll();
    }

    @After
    public void stopDriver() {
        driver.stop();
    }

    /** Starts the app (Welcome) and ticks the privacy box on the Login screen it lands on */
    Activity startAndAgree() throws Exception {
        Activity login = driver.start();
        // start goes through Welcome, so anything other than Login landing here fails early.
        assertTrue("landed on " + login, login instanceof LoginActivity);
        ((CheckBox) login.findViewById(R.id.privacy_checkbox)).setChecked(true);
        return login;
    }

    /** The code the stand-in "sent" by SMS to the mobile, as the user reads it on the phone */
    String sms(String mobile) {
        // Only valid after the app asked for a code for this mobile.
        return RegistRoutes.sentCode(driver.server, mobile);
    }

    /** The paths the stand-in received, in order */
    List<String> paths() {
        List<String> out = new ArrayList<>();
        for (String r : driver.server.received) {
            // Each entry is "path body", e.g. "member/remind/reception {...}" gives
            // "member/remind/reception".
            out.add(r.split(" ", 2)[0]);
        }
        return out;
    }

    /** The body of the last request to a path */
    String body(String path) {
        // The last match wins; null if the path was never called. The trailing space keeps "login"
        // from matching "login/check".
        String found = null;
        for (String r : driver.server.received) {
            if (r.startsWith(path + " ")) {
                found = r.substring(path.length() + 1);
            }
        }
        return found;
    }

    /** Asserts that the stand-in received these paths in this order (other requests may come between) */
    void assertCalled(String... expected) {
        List<String> paths = paths();
        // at is the index just past the previous match. For paths [a, x, b] and expected (a, b): a
        // matches at 0 so at = 1, then b matches at 1 in the sublist so at = 3. Each expected path
        // uses up one occurrence.
        int at = 0;
        for (String path : expected) {
            int i = paths.subList(at, paths.size()).indexOf(path);
            assertTrue(path + " not called after " + paths.subList(0, at) + " in " + paths, i >= 0);
            at += i + 1;
        }
    }
}
