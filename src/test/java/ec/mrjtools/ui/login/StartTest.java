/*
 * Tests how the app starts from WelcomeActivity. Without granted permissions, the welcome screen
 * asks for them one at a time, each after the previous one is granted, and opens login once three
 * are granted. With a saved valid session, start goes to MainActivity; with an expired one, it
 * goes to LoginActivity.
 */
package ec.mrjtools.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.ui.main.MainActivity;
import ec.mrjtools.utils.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void startWithoutSessionAsksPermissionsOneByOneThenOpensLogin() throws Exception {
        Activity welcome = driver.start();
        assertTrue(welcome instanceof WelcomeActivity);
        List<String> asked = new ArrayList<>();
        String permission;
        // The loop reads the last permission request and stops when none was made or the same
        // permission is asked again, so a screen that stops asking cannot loop forever.
        while ((permission = shadowOf(welcome).getLastRequestedPermission() == null ? null
                : shadowOf(welcome).getLastRequestedPermission().requestedPermissions[0]) != null
                && !asked.contains(permission)) {
            asked.add(permission);
            shadowOf(driver.app).grantPermissions(permission);
            // The grant is applied to the app and also reported to the activity, which then asks
            // for the next permission.
            welcome.onRequestPermissionsResult(1701, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        assertEquals(3, asked.size());
        assertTrue(driver.settle() instanceof LoginActivity);
        // The first request the server receives after start begins with info.
        assertTrue(driver.server.received.get(0).startsWith("info"));
    }

    @Test
    public void startWithSavedSessionOpensMainAndExpiredOneOpensLogin() throws Exception {
        driver.grantAll();
        // A session created on the server is saved as mSid, as a login would save it.
        SPUtils.putString(driver.app, "mSid", driver.server.newSession("13900000000"));
        assertTrue(driver.start() instanceof MainActivity);

        driver.server.expireSessions();
        // Starting again with the same saved id now opens login.
        assertTrue(driver.start() instanceof LoginActivity);
    }
}
