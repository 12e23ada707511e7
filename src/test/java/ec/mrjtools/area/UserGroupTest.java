package ec.mrjtools.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.jsbridge.AreaBridge;
import ec.mrjtools.ui.main.area.UserGroupActivity;

/**
 * The customer-group page (客群分析) of an organization. Nothing in the app starts it: it is started, after
 * logging in, with the extras it reads (organizationId, organizationName).
 */
public class UserGroupTest extends AreaCase {

    @Test
    public void userGroupPageShowsGroupsRankingAndTopTenOfTheOrganization() throws Exception {
        AreaUser.areaTab(driver);
        // Cleared after logging in and loading the area tab, so asked sees only what the launched
        // page sends.
        driver.server.received.clear();

        Activity page = driver.launch(new Intent(driver.app, UserGroupActivity.class)
                .putExtra("organizationId", "12").putExtra("organizationName", "江苏片区"));
        driver.settle();

        String texts = String.join("|", AppDriver.texts(page));
        assertTrue(texts, texts.startsWith("< 返回|江苏片区|客群分析"));
        // store top 10 of the organization by sales
        assertTrue(texts, texts.contains("销售额|新街口店|25920.00|苏州观前店|16320.00|\t--\t|\t--\t|4|"));
        // ranking: the organization has no sub-regions, so its stores
        String ranking = ((AreaBridge) AreaUser.bridge(page.findViewById(R.id.uset_group_area_fl)
                .findViewById(R.id.area_wv), "app_area_data")).getData();
        // 新街口店 25920.00 and 苏州观前店 16320.00 add up to 江苏片区's 42240.00. The comparison is exact and
        // the list runs largest first.
        assertEquals("[{\"name\":\"新街口店\",\"value\":\"25920.00\"},{\"name\":\"苏州观前店\",\"value\":\"16320.00\"}]",
                ranking);
        // the customer groups are asked for (the store tab's fragment, by its default store)
        assertTrue(driver.server.received.toString(), AreaUser.asked(driver, "face/data/analyse/customerGroupAnalyse "));
    }
}
