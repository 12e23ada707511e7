/*
 * Checks two Login-screen paths. The privacy button opens a screen whose first text is the title
 * and second the statement body. With the privacy box unticked, the register and trial buttons
 * both stay on Login with the same toast.
 */
package ec.mrjtools.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import org.junit.Test;

import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.login.LoginActivity;
import ec.mrjtools.ui.login.PrivacyActivity;

/** The privacy statement, and the agreement the register and trial buttons ask for */
public class PrivacyTest extends LoginScreens {

    @Test
    public void privacyStatementShown() throws Exception {
        startAndAgree();
        Activity privacy = driver.click(R.id.btn_privacy);

        assertTrue(privacy instanceof PrivacyActivity);
        List<String> texts = AppDriver.texts(privacy);
        assertEquals("隐私申明", texts.get(0));
        assertTrue(texts.get(1), texts.get(1).startsWith("隐私声明") && texts.get(1).contains("一、我们收集的信息"));
    }

    @Test
    public void registerAndTrialNeedTheAgreement() throws Exception {
        Activity login = startAndAgree();
        ((CheckBox) login.findViewById(R.id.privacy_checkbox)).setChecked(false);
        // Leaves private-server mode so the trial button is on screen; startAndAgree had ticked
        // the privacy box, so it was unticked just before.
        driver.click(R.id.cb_set_private);
        for (int button : new int[]{R.id.regist_tv, R.id.btn_sampleAccount}) {
            assertTrue(driver.click(button) instanceof LoginActivity);
            assertEquals("请先阅读并同意《隐私声明》", AppDriver.toast());
        }
    }
}
