package ec.mrjtools.ui.discover.storeinspection;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;

/** What the patrol tests share: the driver (stand-in started, app pointed at it), what the server received */
abstract class PatrolCase {
    protected AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new driver with every runtime permission granted, so no state carries
        // over from the previous test.
        driver = new AppDriver().grantAll();
    }

    @After
    public void tearDown() {
        // The property is cleared here because a test may set it, and it would otherwise carry
        // over into the next test in the same JVM.
        System.clearProperty("standin.location");
        driver.stop();
    }

    /** The bodies of the requests the server received on path */
    protected List<String> sent(String path) {
        List<String> out = new ArrayList<>();
        for (String r : driver.server.received) {
            // Entries read "path body". Matching the path plus a space keeps "a/list" from also
            // catching "a/list2".
            if (r.startsWith(path + " ")) {
                out.add(r.substring(path.length() + 1));
            }
        }
        return out;
    }

    /** The term termId of the first evaluation the server received on path */
    protected JsonObject term(String path, String termId) {
        // Only the first request on path is read. If there is none, get(0) throws.
        JsonObject evaluation = new JsonParser().parse(sent(path).get(0)).getAsJsonObject();
        for (JsonElement c : evaluation.getAsJsonArray("patrolEvaluationTermCategoryVoList")) {
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("patrolEvaluationTermVos")) {
                if (t.getAsJsonObject().get("termId").getAsString().equals(termId)) {
                    return t.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no term " + termId);
    }

    /** An evaluation screen's header: total score, qualified and failed terms */
    protected static String header(Activity evaluation) {
        return ((TextView) evaluation.findViewById(R.id.all_score_tv)).getText() + " "
                + ((TextView) evaluation.findViewById(R.id.qualified_tv)).getText() + " "
                + ((TextView) evaluation.findViewById(R.id.fail_tv)).getText();
    }

    /** login/check will leave these permission codes out of what it gives the user */
    protected void withoutPermissions(String... codes) {
        JsonArray permissions = driver.server.data("login/check").getAsJsonObject().getAsJsonArray("permissions");
        for (String code : codes) {
            // JsonObject equality compares members, so only an entry holding just this code field
            // is removed. The assert fails if the code is absent or its entry has more fields.
            JsonObject permission = new JsonObject();
            permission.addProperty("code", code);
            assertTrue(permissions.remove(permission));
        }
    }
}
