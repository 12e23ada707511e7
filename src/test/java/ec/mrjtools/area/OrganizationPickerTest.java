package ec.mrjtools.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.jsbridge.AreaBridge;
import ec.mrjtools.ui.organizational.OrganizationalStructureActivity;

/**
 * Pick another organization for the area tab (切换组织): the organization tree; the tab reloads for the pick.
 * The tag groups and their reset, shown when the picker is opened with both panes and a commit bar.
 */
public class OrganizationPickerTest extends AreaCase {

    /** From the area tab: 切换组织, tap the organization; returns the area tab reloaded for it */
    private Activity pick(String organization) throws Exception {
        Activity main = AreaUser.areaTab(driver);
        Activity picker = AreaUser.tap(driver, "切换组织");
        assertEquals(OrganizationalStructureActivity.class, picker.getClass());
        // The log is cleared only after the picker is open, so the reload test scans just the
        // requests that tapping an organization causes.
        driver.server.received.clear();
        // Tapping a row must bring back the very same main activity instance, not a new one.
        assertEquals(main, AreaUser.tap(driver, organization));
        assertTrue(picker.isFinishing());
        return main;
    }

    @Test
    public void pickedOrganizationReloadsTheAreaTab() throws Exception {
        Activity main = pick("上海片区");

        View area = AreaUser.area(main);
        List<String> texts = AppDriver.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("上海片区", "103440.00", "目标：11.20万",
                "1380", "目标：1490", "19.35%", "1.77")));
        // Each of the four analyses on the tab must be asked again with the picked organization's
        // id, 11 for 上海片区. A logged request is its path, a space, then its JSON body, hence the
        // path + " " prefix.
        for (String path : new String[]{"goalmanagement/select", "salesAnalysis/salesShow",
                "passengerFlowAnalysis/passengShow", "instanceRanking/regionRanking"}) {
            assertTrue(path, driver.server.received.stream().anyMatch(
                    r -> r.startsWith(path + " ") && r.contains("\"organizationId\":\"11\"")));
        }
        // The region chart's data is read from the bridge object registered as app_area_data on
        // the area section's web view, not from the screen.
        String regions = ((AreaBridge) AreaUser.bridge(area.findViewById(R.id.item_area_area_fl)
                .findViewById(R.id.area_wv), "app_area_data")).getData();
        assertEquals("[{\"name\":\"浦西\",\"value\":\"78240.00\"},{\"name\":\"浦东\",\"value\":\"25200.00\"}]", regions);

        // its analyses follow: the store top 10 offers the picked organization and its sub-regions
        Activity sales = AreaUser.tap(driver, "销售分析 >");
        assertEquals("上海片区", ((TextView) sales.findViewById(R.id.base_title_tv)).getText().toString());
        sales.findViewById(R.id.filter_area_rl).performClick();
        driver.settle();
        // Filtering the top 10 to 浦东 keeps 陆家嘴店 and drops 南京路旗舰店. This shows that the filter lists
        // the sub-regions of the picked organization.
        AreaUser.tap(driver, "浦东");
        assertTrue(AppDriver.texts(sales).contains("陆家嘴店"));
        assertFalse(AppDriver.texts(sales).contains("南京路旗舰店"));
    }

    @Test
    public void organizationWithoutStoresShowsNoData() throws Exception {
        Activity main = pick("安徽片区");

        View area = AreaUser.area(main);
        assertTrue(AppDriver.texts(main).containsAll(Arrays.asList("安徽片区", "0.00", "目标：0.00", "0.00%")));
        // The sales section and the area section each hold their own no_data_i view, and both must
        // show 暂无数据.
        for (int section : new int[]{R.id.area_salse_fl, R.id.item_area_area_fl}) {
            View noData = area.findViewById(section).findViewById(R.id.no_data_i);
            assertEquals(View.VISIBLE, noData.getVisibility());
            assertEquals("暂无数据", ((TextView) noData).getText().toString());
        }
    }

    @Test
    public void treeBranchCollapsesAndExpands() throws Exception {
        AreaUser.areaTab(driver);
        Activity picker = AreaUser.tap(driver, "切换组织");
        View shanghai = (View) AreaUser.row(picker, "上海片区");

        // The first click on the level icon removes 浦西 and 浦东 and the second click brings them
        // back, so the branch starts out expanded.
        shanghai.findViewById(R.id.level_icon).performClick();
        AreaUser.frames(picker);
        assertEquals(Arrays.asList("华东区", "上海片区", "江苏片区", "浙江片区", "安徽片区"), tree(picker));

        shanghai.findViewById(R.id.level_icon).performClick();
        AreaUser.frames(picker);
        assertEquals(Arrays.asList("华东区", "上海片区", "浦西", "浦东", "江苏片区", "浙江片区", "安徽片区"), tree(picker));
    }

    @Test
    public void tagsOnePerGroupResetClearsThemCommitReturnsThePick() throws Exception {
        AreaUser.areaTab(driver);
        // both panes and the commit bar, as the store pickers open it
        Activity picker = driver.launch(new Intent(driver.app, OrganizationalStructureActivity.class)
                .putExtra("type", 1701).putExtra("transparent", 1704).putExtra("showCommit", 1707));
        // Settling lets the launched picker load its tag groups and tree before its texts are
        // read.
        driver.settle();
        assertTrue(AppDriver.texts(picker).containsAll(Arrays.asList("门店标签", "门店类型", "旗舰店", "标准店", "奥莱店",
                "商圈", "步行街", "购物中心", "组织架构", "华东区", "重置", "确定")));

        // 标准店 replaces 旗舰店 from the same group, while 步行街 in the other group stays, so each group
        // keeps at most one chosen tag.
        AreaUser.tap(driver, "旗舰店");
        AreaUser.tap(driver, "标准店");
        AreaUser.tap(driver, "步行街");
        assertEquals(Arrays.asList("标准店", "步行街"), selected(picker));
        // 重置 clears every chosen tag, so the list of chosen tags comes back empty.
        AreaUser.tap(driver, "重置");
        assertEquals(Arrays.asList(), selected(picker));

        AreaUser.tap(driver, "奥莱店");
        AreaUser.tap(driver, "江苏片区");
        AreaUser.tap(driver, "确定");

        // The commit sets the result on the picker itself, and Robolectric's shadow exposes its
        // result code and intent.
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("12", result.getStringExtra("organizationalId"));
        assertEquals("江苏片区", result.getStringExtra("organizationalName"));
        // The tag list extra is compared through its toString, so the field order and the exact
        // value text must match.
        assertEquals("[{name=奥莱店, id=t13, pTime=1546300800000}]", result.getSerializableExtra("lableList").toString());
    }

    /** the names the tree shows, top to bottom */
    private static List<String> tree(Activity picker) {
        List<String> texts = AppDriver.texts(picker);
        // Everything from the root 华东区 to the end of the texts counts as the tree. If the root is
        // missing, indexOf gives -1 and subList throws.
        return texts.subList(texts.indexOf("华东区"), texts.size());
    }

    /** the tags shown as chosen */
    private static List<String> selected(Activity picker) {
        // A tag counts as chosen only when its text colour equals this resource exactly. The names
        // are checked in a fixed order, and the result keeps that order.
        int chosen = ContextCompat.getColor(picker, R.color.lable_adapter_text_select_tv);
        List<String> names = new ArrayList<>();
        for (String name : Arrays.asList("旗舰店", "标准店", "奥莱店", "步行街", "购物中心")) {
            if (((TextView) AreaUser.row(picker, name)).getCurrentTextColor() == chosen) {
                names.add(name);
            }
        }
        return names;
    }
}
