/*
 * Logs in through LoginActivity against the driver's server. Each test starts the app with all
 * permissions granted, so it lands on the login screen, then fills user, password and privacy tick
 * and taps login. A good account reaches MainActivity and stores the username. A wrong password
 * keeps the login screen with the server's message and no session id. An unticked privacy box or
 * an empty password sends no login request.
 */
package ec.mrjtools.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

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
public class LoginTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // grantAll comes before start so no permission requests stand between start and the login
        // screen.
        driver = new AppDriver().grantAll();
        assertTrue(driver.start() instanceof LoginActivity);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private void fill(String user, String password, boolean privacy) {
        driver.type(R.id.user_name_et, user);
        driver.type(R.id.edit_pass, password);
        ((CheckBox) driver.current().findViewById(R.id.privacy_checkbox)).setChecked(privacy);
    }

    @Test
    public void goodAccountOpensMain() throws Exception {
        fill("13900000000", "mrj2026", true);
        assertTrue(driver.click(R.id.btn_login) instanceof MainActivity);
        assertEquals("13900000000", SPUtils.getString(driver.app, "username"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        fill("13900000000", "wrong", true);
        assertTrue(driver.click(R.id.btn_login) instanceof LoginActivity);
        assertEquals("用户名或密码错误", AppDriver.toast());
        // mSid stays empty, so no session is saved after a refused login.
        assertEquals("", SPUtils.getString(driver.app, "mSid"));
    }

    @Test
    public void untickedPrivacyOrEmptyFieldIsRefused() throws Exception {
        fill("13900000000", "mrj2026", false);
        driver.click(R.id.btn_login);
        assertEquals("请先阅读并同意《隐私声明》", AppDriver.toast());

        fill("13900000000", "", true);
        driver.click(R.id.btn_login);
        assertTrue(driver.current() instanceof LoginActivity);
        // Neither refusal reaches the server: no request beginning with "login " was received.
        assertFalse(driver.server.received.toString().contains("login "));
    }
}
