/*
 * Exercises merchant registration from Login against the test server. A @Before step opens the
 * register form, and fill enters every field, fetching the SMS code the server recorded. One test
 * picks an address on the map screen and checks three things: the address comes back to the form,
 * it reaches the register request body, and Login is prefilled for the new account. The others
 * check that bad passwords never reach the server and that the server's refusal of a known number
 * is shown.
 */
package ec.mrjtools.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import org.junit.Before;
import org.junit.Test;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.login.LoginActivity;
import ec.mrjtools.ui.login.RegisterActivity;
import ec.mrjtools.ui.main.MainActivity;
import ec.mrjtools.ui.mine.baidumap.LocationActivity;

/** Register a merchant from the Login screen; the address is picked on LocationActivity's map */
public class RegisterTest extends LoginScreens {

    /**
     * The Login screen from startAndAgree, kept so a test can read the fields registration fills
     * in there.
     */
    private Activity login;

    @Before
    public void openRegister() throws Exception {
        login = startAndAgree();
        assertTrue(driver.click(R.id.regist_tv) instanceof RegisterActivity);
    }

    /** Fills the form: name, contact, phone, the SMS code sent to it, password twice */
    private void fill(String phone, String pwd, String rePwd) throws Exception {
        driver.type(R.id.name_et, "美衣坊服饰");
        driver.type(R.id.contact_et, "王芳");
        driver.type(R.id.phone_et, phone);
        // The send tap must come first: sms reads the code the server recorded for this phone.
        driver.click(R.id.send_code_tv);
        driver.type(R.id.phone_code_et, sms(phone));
        driver.type(R.id.pwd_et, pwd);
        driver.type(R.id.re_pwd_et, rePwd);
    }

    @Test
    public void registerMerchantWithMapAddress() throws Exception {
        Activity register = driver.current();
        Activity map = driver.click(R.id.address_info_rl);
        assertTrue(map instanceof LocationActivity);
        ListView list = (ListView) map.findViewById(R.id.lv_location_position);
        // Before any search, row 0's address is the position written as latitude and longitude
        // text.
        assertEquals("北纬31.2304 东经121.4737", ((PoiInfo) list.getAdapter().getItem(0)).address);
        EditText search = (EditText) map.findViewById(R.id.et_search);
        search.setText("人民广场");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        driver.settle();
        PoiInfo picked = (PoiInfo) list.getAdapter().getItem(1);
        assertEquals("北侧约100米", picked.name);
        // Selecting row 1 and then confirming with the title bar's right button returns to the
        // register form with that row's address.
        shadowOf(list).performItemClick(1);
        driver.click(R.id.base_right_tv);
        assertEquals(picked.address, ((TextView) register.findViewById(R.id.address_info_tv)).getText().toString());

        fill("13700000010", "abc12345", "abc12345");
        Activity back = driver.click(R.id.commit_tv);
        assertEquals("注册成功", AppDriver.toast());

        assertTrue(back instanceof LoginActivity);
        assertEquals("13700000010", ((EditText) login.findViewById(R.id.user_name_et)).getText().toString());
        assertEquals("abc12345", ((EditText) login.findViewById(R.id.edit_pass)).getText().toString());
        String body = body("register");
        // The body must carry the picked address text and both coordinates as JSON numbers, with
        // the contact as a string.
        assertTrue(body, body.contains("\"address\":\"" + picked.address + "\"")
                && body.contains("\"latitude\":" + picked.location.latitude)
                && body.contains("\"longitude\":" + picked.location.longitude)
                && body.contains("\"contact\":\"王芳\""));
        assertTrue(driver.click(R.id.btn_login) instanceof MainActivity);
    }

    @Test
    public void submitStaysDisabledWhilePasswordsDifferOrOutOfRange() throws Exception {
        fill("13700000011", "abc12345", "abc12346");
        // Passwords of 5 and 21 characters are both expected to be refused; the 6-character one
        // below is accepted.
        String[] bad = {"abc12", "abcdefghij0123456789x"};
        driver.click(R.id.commit_tv);
        for (String pwd : bad) {
            driver.type(R.id.pwd_et, pwd);
            driver.type(R.id.re_pwd_et, pwd);
            driver.click(R.id.commit_tv);
        }
        // None of the mismatch or length cases may reach the code check.
        assertFalse(paths().contains("captcha/sms/check"));

        driver.type(R.id.pwd_et, "abc123");
        driver.type(R.id.re_pwd_et, "abc123");
        driver.click(R.id.commit_tv);
        assertCalled("captcha/sms/check", "register");
    }

    @Test
    public void registeredMobileRefusedWithServerMessage() throws Exception {
        fill("13900000000", "abc12345", "abc12345");
        driver.click(R.id.commit_tv);

        assertEquals("该手机号已注册", AppDriver.toast());
        assertTrue(driver.current() instanceof RegisterActivity);
    }
}
