/*
 * Drives the staff tab of a store's detail screen through the app's UI under Robolectric. It logs
 * in to the store list, opens a store's tab, then adds, views and removes staff. At each step it
 * checks the screen texts, the toasts and the requests sent. The second test takes two permissions
 * away first and checks that both actions stop at a toast, with no add or remove request going
 * out.
 */
package ec.mrjtools.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.mine.entitymanager.AddEmployeesActivity;
import ec.mrjtools.ui.mine.entitymanager.EmployeesDetailActivity;

/** A store's staff (门店详情 → 员工): add from the merchant's staff, view one, remove one from the store */
@RunWith(RobolectricTestRunner.class)
public class StaffTest extends EntitySteps {

    public StaffTest() throws Exception {
    }

    @Test
    public void addStaffThenViewAndRemoveOne() throws Exception {
        loginToStores();
        // Tab index 5 on 南京路旗舰店 is the staff page. The detail activity is kept so later checks can
        // read that same page after coming back from the add and staff screens.
        Activity detail = openTab("南京路旗舰店", 5);
        assertTrue(AppDriver.texts(page(detail)).containsAll(Arrays.asList("张伟", "店长", "13900000000", "王芳")));
        Activity add = tapOnPage(detail, R.id.tv_new);
        assertTrue(add instanceof AddEmployeesActivity);
        List<String> texts = AppDriver.texts(add);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("员工列表", "李娜", "督导", "13900000002")));
        // The add list offers only staff not already in the store, so 王芳, who is on the store's
        // page, must be absent.
        assertFalse(texts.contains("王芳"));
        tap("李娜");
        driver.click(R.id.base_right_tv);
        assertEquals("添加员工成功", AppDriver.toast());
        // The request carries the store id 1001 and an array holding the one chosen person's id,
        // 2002, for the one tap.
        assertTrue(sent("instance/staff/add", "\"instanceId\":\"1001\"", "\"staffIds\":[\"2002\"]"));
        assertTrue(AppDriver.texts(page(detail)).containsAll(Arrays.asList("李娜", "督导")));

        // Tapping a row on the store's page opens that person's details, which are fetched by
        // staffId 2003 as checked below.
        Activity staff = tap("王芳");
        assertTrue(staff instanceof EmployeesDetailActivity);
        texts = AppDriver.texts(staff);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("员工详情", "E2003", "王芳", "13900000003",
                "华东区运营部", "店员", "wangfang@example.com")));
        assertTrue(sent("staff/detail/info", "\"staffId\":\"2003\""));
        driver.click(R.id.base_right_rl);
        // 确定 confirms the removal asked for by the right header button, so the remove request for
        // 2003 from store 1001 goes out.
        tap("确定");
        assertTrue(sent("instance/staff/remove", "\"instanceId\":\"1001\"", "\"staffIds\":[\"2003\"]"));
        // This is an identity check: removing returns to the very detail activity opened at the
        // start, not a new one.
        assertTrue(driver.current() == detail);
        texts = AppDriver.texts(page(detail));
        assertTrue(texts.toString(), texts.contains("李娜") && !texts.contains("王芳"));
    }

    /** Without staffCreate adding is refused, without instanceUnStaff removing, before anything is sent */
    @Test
    public void addAndRemoveNeedTheirPermissions() throws Exception {
        // Permissions are dropped before logging in, so they are absent from the start.
        withoutPermissions("staffCreate", "instanceUnStaff");
        loginToStores();
        Activity detail = openTab("南京路旗舰店", 5);
        tapOnPage(detail, R.id.tv_new);
        tap("李娜");
        driver.click(R.id.base_right_tv);
        assertEquals("您没有该操作的权限", AppDriver.toast());
        // This goes back to the store's page, where the staff row is tapped next.
        driver.click(R.id.base_left_rl);

        tap("王芳");
        driver.click(R.id.base_right_rl);
        tap("确定");
        assertEquals("您没有该操作的权限", AppDriver.toast());
        // Both refusals come before any request, so neither path may have been sent.
        assertFalse(sent("instance/staff/add") || sent("instance/staff/remove"));
    }
}
