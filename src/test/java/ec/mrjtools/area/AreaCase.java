package ec.mrjtools.area;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ec.mrjtools.AppDriver;

/**
 * The area tests' common frame: the app and its backend stand-in, started for each test and stopped after it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AreaCase {

    protected AppDriver driver;

    @Before
    public void start() throws Exception {
        // A fresh driver for each test, so no screens or server state carry over. Permissions are
        // not granted here.
        driver = new AppDriver();
    }

    @After
    public void stop() {
        driver.stop();
    }
}
