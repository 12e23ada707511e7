/*
 * Checks the personal info screen under 我的: what it shows from staff/detail/info, the edit form
 * filled from it, and saving through staff/update. Refusals are tested twice. A blank name is
 * refused locally with nothing sent, and staff/update is routed to fail so the server's message is
 * shown as the toast.
 */
package ec.mrjtools.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.mine.usermanger.EditInfoActivity;
import ec.mrjtools.ui.mine.usermanger.UserInfoActivity;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest extends MineSteps {

    public UserInfoTest() throws Exception {
    }

    /** 个人信息 shows the profile the server keeps (staff/detail/info); the post row is hidden */
    @Test
    public void userInfoShowsProfile() throws Exception {
        loginToMine();
        Activity info = driver.click(R.id.mine_user_info_tv);
        assertTrue(info instanceof UserInfoActivity);
        List<String> texts = AppDriver.texts(info);
        // Each string is asserted on its own, so a failure names it.
        for (String s : new String[]{"个人信息", "编辑", "工号", "E2001", "张伟", "华东区运营部", "13900000000",
                "zhangwei@example.com", "修改密码"}) {
            assertTrue(s + " in " + texts, texts.contains(s));
        }
        // 店长 is the post shown for 张伟 on the store staff page, but it must not appear on this
        // screen.
        assertFalse(texts.contains("店长"));
        // The profile is fetched by staffId 2001, the logged-in user.
        assertTrue(sent("staff/detail/info", "\"staffId\":\"2001\""));
    }

    /** 编辑: the form comes filled in; the changes are saved (staff/update) and the profile shows them after */
    @Test
    public void editInfoSavesNameEmailMobile() throws Exception {
        loginToMine();
        driver.click(R.id.mine_user_info_tv);
        // 编辑 is the right header button on the info screen. On the edit screen the same button id
        // saves.
        Activity edit = driver.click(R.id.base_right_rl);
        assertTrue(edit instanceof EditInfoActivity);
        assertEquals("张伟", ((EditText) edit.findViewById(R.id.name_et)).getText().toString());
        assertEquals("zhangwei@example.com", ((EditText) edit.findViewById(R.id.email_et)).getText().toString());

        driver.type(R.id.name_et, "李娜");
        driver.type(R.id.email_et, "lina@example.com");
        driver.type(R.id.phone_et, "13911112222");
        // Saving returns to the info screen.
        Activity back = driver.click(R.id.base_right_rl);
        assertEquals("修改员工成功", AppDriver.toast());
        assertTrue(back instanceof UserInfoActivity);
        assertTrue(sent("staff/update", "\"fullname\":\"李娜\"", "\"email\":\"lina@example.com\"",
                "\"mobile\":\"13911112222\""));

        driver.click(R.id.base_left_rl);
        // Backing out and opening the info screen again checks that a fresh screen shows the saved
        // values.
        List<String> texts = AppDriver.texts(driver.click(R.id.mine_user_info_tv));
        assertTrue(texts.toString(), texts.contains("李娜") && texts.contains("13911112222")
                && texts.contains("lina@example.com"));
    }

    /** The rules under the two: an empty name is refused before anything is sent; a server refusal is shown */
    @Test
    public void emptyNameAndServerRefusal() throws Exception {
        loginToMine();
        driver.click(R.id.mine_user_info_tv);
        driver.click(R.id.base_right_rl);
        // Two spaces count as an empty name.
        driver.type(R.id.name_et, "  ");
        Activity edit = driver.click(R.id.base_right_rl);
        assertEquals("请输入姓名", AppDriver.toast());
        // A refused save keeps the user on the edit form.
        assertTrue(edit instanceof EditInfoActivity);
        assertFalse(sent("staff/update"));

        // After this route, the next staff/update replies with failure code 1 and a message, and
        // the app shows that message as its toast.
        driver.server.route("staff/update", r -> StandInServer.fail(1, "手机号已被占用"));
        driver.type(R.id.name_et, "李娜");
        driver.click(R.id.base_right_rl);
        assertEquals("手机号已被占用", AppDriver.toast());
    }
}
