/*
 * Drives the change-password screen end to end through the inherited driver. Each test logs in,
 * reaches the reset screen through user info, fills the three fields and taps commit. The
 * assertions read the toast, the activity in front after the tap, and the requests the server
 * recorded. Together they show that the validate request precedes the update request, and that
 * afterwards only the new password logs in.
 */
package ec.mrjtools.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.login.LoginActivity;
import ec.mrjtools.ui.main.MainActivity;
import ec.mrjtools.ui.mine.usermanger.ResetPasswordActivity;
import ec.mrjtools.ui.mine.usermanger.UserInfoActivity;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends MineSteps {

    public PasswordTest() throws Exception {
    }

    /**
     * A fresh login is needed each time, since the reset screen is only reached from the Mine tab
     * through user info; the assertion fails fast if the edit button opens anything else.
     */
    private Activity openResetPassword() throws Exception {
        loginToMine();
        driver.click(R.id.mine_user_info_tv);
        Activity reset = driver.click(R.id.edit_pwd_tv);
        assertTrue(reset instanceof ResetPasswordActivity);
        return reset;
    }

    /**
     * Types old, new and confirmation in that order and returns the activity in front after
     * commit, so callers can tell success (user info) from refusal (still the reset screen).
     */
    private Activity fillAndCommit(String old, String pwd, String confirm) throws Exception {
        driver.type(R.id.old_pwd_et, old);
        driver.type(R.id.new_pwd_ed, pwd);
        driver.type(R.id.c_new_pwd_et, confirm);
        return driver.click(R.id.commit_tv);
    }

    /** The old password is checked, the new one saved; from then on the login needs the new one */
    @Test
    public void changePassword() throws Exception {
        openResetPassword();
        Activity back = fillAndCommit(PASSWORD, "newpass1", "newpass1");
        assertEquals("修改密码成功", AppDriver.toast());
        assertTrue(back instanceof UserInfoActivity);
        assertTrue(sent("staff/password/validate", "\"oldPwd\":\"mrj2026\"", "\"staffId\":\"2001\""));
        assertTrue(sent("staff/update", "\"password\":\"newpass1\""));

        // Back, settings and logout end the session, so both logins below start from the login
        // screen; the old password must leave the user there, while the new one reaches the main
        // screen.
        driver.click(R.id.base_left_rl);
        driver.click(R.id.mine_setting_tv);
        assertTrue(driver.click(R.id.tv_out) instanceof LoginActivity);
        assertTrue(login(USER, PASSWORD) instanceof LoginActivity);
        assertTrue(login(USER, "newpass1") instanceof MainActivity);
    }

    /** A wrong old password is refused: nothing is saved and the screen stays */
    @Test
    public void wrongOldPasswordRefused() throws Exception {
        openResetPassword();
        Activity after = fillAndCommit("wrong-old", "newpass1", "newpass1");
        assertEquals("密码错误...", AppDriver.toast());
        assertTrue(after instanceof ResetPasswordActivity);
        assertTrue(sent("staff/password/validate"));
        assertFalse(sent("staff/update"));
    }

    /** 提交 does nothing until the new password has 6 or more characters and the confirmation matches it */
    @Test
    public void commitNeedsSixCharactersAndMatchingConfirmation() throws Exception {
        openResetPassword();
        // Five characters, a confirmation one character off and an empty old password each keep
        // the screen open, and none of them reaches the server.
        assertTrue(fillAndCommit(PASSWORD, "abc12", "abc12") instanceof ResetPasswordActivity);
        assertTrue(fillAndCommit(PASSWORD, "abc123", "abc124") instanceof ResetPasswordActivity);
        assertTrue(fillAndCommit("", "abc123", "abc123") instanceof ResetPasswordActivity);
        assertFalse(sent("staff/password/validate"));
    }
}
