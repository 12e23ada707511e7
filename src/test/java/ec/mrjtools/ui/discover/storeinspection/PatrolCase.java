package ec.mrjtools.ui.discover.storeinspection;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

import ec.mrjtools.AppDriver;

/** What the patrol tests share: the driver (stand-in started, app pointed at it), what the server received */
abstract class PatrolCase {
    protected AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver().grantAll();
    }

    @After
    public void tearDown() {
        System.clearProperty("standin.location");
        driver.stop();
    }

    /** The bodies of the requests the server received on path */
    protected List<String> sent(String path) {
        List<String> out = new ArrayList<>();
        for (String r : driver.server.received) {
            if (r.startsWith(path + " ")) {
                out.add(r.substring(path.length() + 1));
            }
        }
        return out;
    }

    /** login/check will leave these permission codes out of what it gives the user */
    protected void withoutPermissions(String... codes) {
        JsonArray permissions = driver.server.data("login/check").getAsJsonObject().getAsJsonArray("permissions");
        for (String code : codes) {
            JsonObject permission = new JsonObject();
            permission.addProperty("code", code);
            assertTrue(permissions.remove(permission));
        }
    }
}
