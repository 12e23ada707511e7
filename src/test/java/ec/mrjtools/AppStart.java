package ec.mrjtools;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The program's start (not a test of its own: run it with `mvn -B test -Dtest=AppStart`). Starts the backend
 * stand-in, points the app at it, launches WelcomeActivity, and prints the screen it lands on with its texts and a
 * PNG under target/. With -Dlogin.user=... -Dlogin.password=... it then logs in as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Every permission is granted up front so no permission prompt holds up the start.
        AppDriver driver = new AppDriver().grantAll();
        try {
            Activity screen = driver.start();
            show(screen, "start");
            String user = System.getProperty("login.user");
            if (user != null && !user.isEmpty()) {
                // A missing password property becomes the empty string.
                screen = driver.logIn(user, System.getProperty("login.password", ""));
                // This is the latest toast of the whole run, which may be one shown before login.
                if (AppDriver.toast() != null) {
                    System.out.println("toast: " + AppDriver.toast());
                }
                show(screen, "after-login");
            }
        } finally {
            // Runs even when a step throws, so screens close and the server stops.
            driver.stop();
        }
    }

    private static void show(Activity screen, String name) throws Exception {
        File png = AppDriver.screenshot(screen, name);
        System.out.println("== screen: " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen)) {
            System.out.println("   " + text);
        }
        System.out.println("== png: " + png.getAbsolutePath());
    }
}
