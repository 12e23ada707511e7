package ec.mrjtools.devicenetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.devicenetwork.ui.AirkissDevicesActivity;
import ec.mrjtools.ui.mine.devicemanger.DeviceDetailsActivity;

/** AirKiss setup of an M6 device (收银台人脸, M6B0002345678) */
public class AirkissTest extends NetworkSteps {

    private Activity open() throws Exception {
        startDevice("M6B0002345678", "5002");
        return configure("收银台人脸", "收银台人脸(南京路旗舰店)");
    }

    /** The phone is on the store's Wi-Fi: its name and the password go out as AirKiss and the device answers */
    @Test
    public void airkissSetup() throws Exception {
        Activity screen = open();
        assertTrue(screen instanceof AirkissDevicesActivity);
        assertEquals(Arrays.asList("返回", "设备配网", "设备序列号：M6B0002345678", "WIFI名称", STORE_WIFI, "开始配网"),
                AppDriver.texts(screen));
        driver.type(R.id.airkiss_pwd_et, STORE_PASSWORD);
        driver.click(R.id.airkiss_commit_tv);
        runUntilShown("配网成功，设备已连接到 MRJ-Store");
        // The device records exactly one AIRKISS line, with the Wi-Fi name first and then the
        // password.
        assertEquals(Collections.singletonList("AIRKISS MRJ-Store store8888"), device.received);
        assertTrue(driver.click(R.id.base_left_rl) instanceof DeviceDetailsActivity);
    }

    /** Not on Wi-Fi: refused; a wrong password: the device can't join, so no answer comes and the setup fails */
    @Test
    public void airkissRefused() throws Exception {
        open();
        // The phone leaves Wi-Fi, and idle lets the screen take in the change before the tap.
        PhoneWifi.join(null);
        idle();
        driver.click(R.id.airkiss_commit_tv);
        assertEquals("请先将手机连接到设备要使用的2.4G WIFI", AppDriver.toast());
        assertTrue(topTexts().contains("未连接WIFI"));
        PhoneWifi.join(STORE_WIFI);
        // AIRKISS_TIME_OUT is static, so it is cut to 3 s by reflection to make the failure come
        // quickly, then put back to 60 s because later tests share it.
        Field timeOut = AirkissDevicesActivity.class.getDeclaredField("AIRKISS_TIME_OUT");
        timeOut.setAccessible(true);
        timeOut.setLong(null, 3_000);
        driver.type(R.id.airkiss_pwd_et, "store0000");
        driver.click(R.id.airkiss_commit_tv);
        runUntilShown("配网失败，请确认WIFI密码正确且设备处于配网状态");
        timeOut.setLong(null, 60_000);
        // The wrong password still reaches the device; it is joining the network that fails.
        assertEquals(Collections.singletonList("AIRKISS MRJ-Store store0000"), device.received);
    }
}
