package ec.mrjtools.discover;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ec.mrjtools.AppDriver;

/** Each test runs the app afresh: the backend stand-in, the app pointed at it, permissions granted */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class OnDriver {

    AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // A new driver for each test, so data one test edits never reaches another.
        driver = new AppDriver().grantAll();
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next setUp starts clean.
        driver.stop();
    }
}
