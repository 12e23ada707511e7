/*
 * Checks the settings and about pages reached from the Mine tab. The logout test counts the
 * requests the server has seen, launches the app again, and checks that no login check follows, so
 * the session itself must be gone, not just the screen changed. The about test reads the shown
 * name and version and checks that back returns to settings.
 */
package ec.mrjtools.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.login.LoginActivity;
import ec.mrjtools.ui.mine.usermanger.AboutUsActivity;
import ec.mrjtools.ui.mine.usermanger.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends MineSteps {

    public SettingTest() throws Exception {
    }

    /** 退出登录 ends the session and returns to Login; the next start of the app asks for a login again */
    @Test
    public void logout() throws Exception {
        loginToMine();
        Activity setting = driver.click(R.id.mine_setting_tv);
        assertTrue(setting instanceof SettingActivity);
        List<String> texts = AppDriver.texts(setting);
        assertTrue(texts.toString(), texts.contains("当前版本") && texts.contains("5.0.5"));

        Activity login = driver.click(R.id.tv_out);
        assertTrue(login instanceof LoginActivity);
        assertTrue(sent("logout"));
        // The snapshot is taken after logout, so only requests from the new start below are
        // inspected; the trailing space after login/check keeps the match to that exact path.
        int sent = driver.server.received.size();
        assertTrue(driver.start() instanceof LoginActivity);
        assertFalse(driver.server.received.subList(sent, driver.server.received.size()).stream()
                .anyMatch(r -> r.startsWith("login/check ")));
    }

    /** 关于我们 shows the app's name and version */
    @Test
    public void aboutUs() throws Exception {
        loginToMine();
        driver.click(R.id.mine_setting_tv);
        Activity about = driver.click(R.id.ll_about_us);
        assertTrue(about instanceof AboutUsActivity);
        List<String> texts = AppDriver.texts(about);
        assertTrue(texts.toString(), texts.contains("关于我们") && texts.contains("mrd")
                && texts.contains("版本号：5.0.5"));
        assertEquals(SettingActivity.class, driver.click(R.id.base_left_rl).getClass());
    }
}
