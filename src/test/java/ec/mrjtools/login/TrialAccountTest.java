/*
 * Covers the trial account against the test server, which the app reaches as its built-in address
 * through a system property set before and cleared after each test. openTrialForm leaves
 * private-server mode and taps the trial button. With no saved trial account this opens the form;
 * with one saved it logs straight into Main. The tests check the report and login requests, the
 * saved user name, and the form's refusals.
 */
package ec.mrjtools.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.login.LoginActivity;
import ec.mrjtools.ui.login.SimpleRegistActivity;
import ec.mrjtools.ui.main.MainActivity;
import ec.mrjtools.utils.SPUtils;

/**
 * The trial account. The trial area shows only off private-server mode, so the user un-ticks "连接私有服务器";
 * the app's built-in server address (setting standin.server) is then the stand-in.
 */
public class TrialAccountTest extends LoginScreens {

    @Before
    public void pointBuiltInServerAtStandIn() {
        // The server URL exists only once LoginScreens' @Before has built the driver, and JUnit 4
        // runs a superclass's @Before before this one, so the URL is ready here.
        System.setProperty("standin.server", driver.server.url());
    }

    @After
    public void clearSetting() {
        System.clearProperty("standin.server");
    }

    /** Login → off private mode → 体验账号 → the trial form */
    private Activity openTrialForm() throws Exception {
        Activity login = startAndAgree();
        driver.click(R.id.cb_set_private);
        // The trial area shows only once private mode is off; this confirms the toggle took effect
        // before the trial button is tapped.
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_try_user).getVisibility());
        return driver.click(R.id.btn_sampleAccount);
    }

    @Test
    public void trialAccountOpensMain() throws Exception {
        assertTrue(openTrialForm() instanceof SimpleRegistActivity);
        driver.type(R.id.store_name_et, "美衣坊服饰");
        driver.type(R.id.id_name_et, "王芳");
        driver.type(R.id.phone_et, "13700000001");
        // This size option is the one the report is expected to carry as remark 50-200.
        driver.click(R.id.store_number_two_rb);
        driver.click(R.id.send_code_tv);
        assertEquals("验证码已发送", AppDriver.toast());
        driver.type(R.id.phone_code_et, sms("13700000001"));

        Activity screen = driver.click(R.id.commit_tv);

        assertTrue("on " + screen, screen instanceof MainActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the closed form's code countdown stops
        assertCalled("captcha/sms", "captcha/sms/check", "open/lead/report", "login",
                "login/check", "info");
        String report = body("open/lead/report");
        assertTrue(report, report.contains("\"name\":\"美衣坊服饰\"") && report.contains("\"contact\":\"王芳\"")
                && report.contains("\"mobile\":\"13700000001\"") && report.contains("\"remark\":\"50-200\""));
        // The trial user name is the mobile with a try prefix, both in the login request and in
        // preferences.
        assertTrue(body("login").contains("\"username\":\"try13700000001\""));
        assertEquals("try13700000001", SPUtils.getString(driver.app, "tryUserName"));
    }

    @Test
    public void savedTrialAccountLogsStraightIn() throws Exception {
        // A trial account that the server knows and that is also saved in preferences, so the
        // trial button skips the form and logs in directly.
        JsonObject trial = new JsonObject();
        trial.addProperty("username", "try13700000002");
        trial.addProperty("password", "20260101");
        driver.server.data("accounts").getAsJsonArray().add(trial);
        SPUtils.putString(driver.app, "tryUserName", "try13700000002");
        SPUtils.putString(driver.app, "tryUserPassword", "20260101");

        Activity screen = openTrialForm();

        assertTrue("on " + screen, screen instanceof MainActivity);
        assertFalse(paths().contains("open/lead/report"));
        assertCalled("login", "login/check", "info");
    }

    @Test
    public void trialFormRefusesEachEmptyFieldAndAWrongCode() throws Exception {
        openTrialForm();
        driver.click(R.id.send_code_tv);
        assertEquals("请输入手机号码", AppDriver.toast());
        // Runs four rounds, filling one more field each time. Round 0 types nothing (0 marks no
        // field) and expects the name prompt; once name, contact and phone are filled, the last
        // round expects the prompt for the code.
        int[] fields = {0, R.id.store_name_et, R.id.id_name_et, R.id.phone_et};
        String[] values = {null, "美衣坊服饰", "王芳", "13700000003"};
        String[] toasts = {"请输入公司名称", "请输入联系人", "请输入手机号码", "请输入验证码"};
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] != 0) {
                driver.type(fields[i], values[i]);
            }
            driver.click(R.id.commit_tv);
            assertEquals(toasts[i], AppDriver.toast());
        }
        driver.click(R.id.send_code_tv);
        String sent = sms("13700000003");
        // Picks a code that cannot match the one sent: 654321 if the sent code is 123456,
        // otherwise 123456.
        driver.type(R.id.phone_code_et, sent.equals("123456") ? "654321" : "123456");
        driver.click(R.id.commit_tv);

        assertEquals("短信验证码校验失败,请重试...", AppDriver.toast());
        assertTrue(driver.current() instanceof SimpleRegistActivity);
        // A failed code check must stop before the lead report is sent.
        assertFalse(paths().contains("open/lead/report"));
    }
}
