package ec.mrjtools.mine;


import android.app.Activity;

import org.junit.After;

import java.util.Arrays;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;

/** What the mine tests share: the app and its stand-in, logging in to the mine tab, handing a result back. */
abstract class MineSteps {

    /**
     * The seeded account the server accepts at login.
     */
    static final String USER = "13900000000";
    static final String PASSWORD = "mrj2026";

    final AppDriver driver;

    /**
     * A new driver for each test, stopped after each one.
     */
    MineSteps() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void stop() {
        driver.stop();
    }

    /** From the start: the Login screen, the seeded account, then the "我的" tab */
    Activity loginToMine() throws Exception {
        driver.grantAll().start();
        login(USER, PASSWORD);
        return driver.click(R.id.radio_mine);
    }

    Activity login(String user, String password) throws Exception {
        return driver.logIn(user, password);
    }

    /** Whether the server received a request on the path whose body holds each of the fragments */
    boolean sent(String path, String... fragments) {
        for (String r : driver.server.received) {
            // Requests are recorded as "path body". The trailing space keeps "instance/edit" from
            // matching a longer path. Fragments match anywhere in the body, and with none given
            // any request on the path counts.
            if (r.startsWith(path + " ") && Arrays.stream(fragments).allMatch(r::contains)) {
                return true;
            }
        }
        return false;
    }
}
