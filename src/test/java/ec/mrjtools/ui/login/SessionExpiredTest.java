/*
 * Checks that once the server expires every session, the next request from the main screen, made
 * by tapping the week tab, sends the user back to LoginActivity and clears the saved session id
 * mSid.
 */
package ec.mrjtools.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.main.MainActivity;
import ec.mrjtools.utils.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class SessionExpiredTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver().grantAll();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void http302OnARequestTakesTheUserBackToLogin() throws Exception {
        driver.start();
        assertTrue(driver.logIn() instanceof MainActivity);

        // After this call the saved session no longer passes the server's check, and tapping
        // rbt_week triggers a request that meets it.
        driver.server.expireSessions();
        assertTrue(driver.click(R.id.rbt_week) instanceof LoginActivity);
        assertEquals("", SPUtils.getString(driver.app, "mSid"));
    }
}
