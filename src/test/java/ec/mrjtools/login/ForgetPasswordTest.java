/*
 * Drives the forgotten-password flow against the test server: Login, the reset form, an SMS code
 * read back from the server, then a new password. Submitting must land back on Login with a toast,
 * and the new password must then open the main screen.
 */
package ec.mrjtools.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.login.ForgetPasswordActivity;
import ec.mrjtools.ui.login.LoginActivity;
import ec.mrjtools.ui.main.MainActivity;

/** Reset a forgotten password by SMS, then log in with the new one */
public class ForgetPasswordTest extends LoginScreens {

    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        startAndAgree();
        assertTrue(driver.click(R.id.reset_pwd_tv) instanceof ForgetPasswordActivity);
        driver.type(R.id.phone_et, "13900000000");
        driver.click(R.id.send_code_tv);
        // The code comes from what the server recorded for this number, so it is only there after
        // the send tap above.
        driver.type(R.id.phone_code_et, sms("13900000000"));
        driver.type(R.id.new_pwd_et, "newpass88");

        assertTrue(driver.click(R.id.commit_tv) instanceof LoginActivity);
        assertEquals("密码已重置", AppDriver.toast());
        assertCalled("captcha/sms", "captcha/sms/check", "reset/password");

        driver.type(R.id.user_name_et, "13900000000");
        driver.type(R.id.edit_pass, "newpass88");
        assertTrue(driver.click(R.id.btn_login) instanceof MainActivity);
    }
}
