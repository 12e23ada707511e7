/*
 * Tests private-server mode on the login screen, using a second local server, other, beside the
 * driver's own. Unticking cb_set_private clears isPrivate. Ticking it opens
 * ConnectServiceActivity, where the saved host and port become privateUrl and the next login goes
 * to the second server. Saving an empty address there turns private mode off again.
 */
package ec.mrjtools.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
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
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PrivateServerTest {
    private AppDriver driver;
    private StandInServer other;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver().grantAll();
        // The second server is started before the app, so its URL is ready to be typed.
        other = StandInServer.start();
        assertTrue(driver.start() instanceof LoginActivity);
    }

    @After
    public void tearDown() {
        driver.stop();
        other.stop();
    }

    @Test
    public void savedAddressTakesTheNextRequestsAndEmptyOneTurnsItOff() throws Exception {
        // private mode is on (the start's setting): unticking turns it off and shows the trial area
        driver.click(R.id.cb_set_private);
        assertFalse(SPUtils.getBoolean(driver.app, "isPrivate"));
        assertEquals(View.VISIBLE, driver.current().findViewById(R.id.ll_try_user).getVisibility());

        // ticking it opens ConnectServiceActivity; the address saved there takes the next requests
        assertTrue(driver.click(R.id.cb_set_private) instanceof ConnectServiceActivity);
        // The field takes host and port only, so the scheme and slashes are stripped; the app adds
        // them back, as the privateUrl assertion shows.
        String address = other.url().replace("http://", "").replace("/", "");
        driver.type(R.id.address_and_port_et, address);
        assertTrue(driver.click(R.id.commit_tv) instanceof LoginActivity);
        assertEquals("http://" + address + "/", SPUtils.getString(driver.app, "privateUrl"));
        assertTrue(((CheckBox) driver.current().findViewById(R.id.cb_set_private)).isChecked());

        assertTrue(driver.logIn() instanceof MainActivity);
        // The first request the second server receives is the login.
        assertTrue(other.received.get(0).startsWith("login "));

        // an empty address turns private mode off
        driver.launch(new android.content.Intent(driver.app, ConnectServiceActivity.class));
        driver.type(R.id.address_and_port_et, "");
        driver.click(R.id.commit_tv);
        assertFalse(SPUtils.getBoolean(driver.app, "isPrivate"));
        assertEquals("", SPUtils.getString(driver.app, "privateUrl"));
    }
}
