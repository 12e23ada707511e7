/*
 * Checks that 配置网络 on a device's 更多 menu routes by model. The helper walks search, row, 更多 and
 * 配置网络 with press, so the app's next activity is only queued and its intent can be read. Each test
 * then checks the target class and extras, or the refusal toast.
 */
package ec.mrjtools.mine.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.devicenetwork.ui.AirkissDevicesActivity;
import ec.mrjtools.ui.devicenetwork.ui.SoundDevNetworkAct;
import ec.mrjtools.ui.mine.devicemanger.DeviceDetailsActivity;

/** 更多 → 配置网络 opens the setup screen of the device's model */
public class DeviceNetworkTest extends DeviceSteps {

    /** 设备管理 → search → the device's row → 更多 → 配置网络, without launching what it starts */
    private Intent configNetwork(String keyword, String device) throws Exception {
        search(keyword);
        tap(device);
        driver.click(R.id.base_right_rl);
        press("配置网络");
        // press runs the looper without starting the activity, so the intent the app asked for is
        // still queued here to be peeked at.
        return shadowOf(driver.app).peekNextStartedActivity();
    }

    @Test
    public void soundWaveModelOpensSoundSetup() throws Exception {
        openDevices();

        Intent started = configNetwork("M2A", "入口客流(南京路旗舰店)");

        assertEquals(SoundDevNetworkAct.class.getName(), started.getComponent().getClassName());
        assertEquals("M2A0001234567", started.getStringExtra("imei"));
        assertEquals("5001", started.getStringExtra("deviceid"));
        assertEquals("meirenji234567", started.getStringExtra("ssid"));
        // The sound-wave setup gets the serial as imei, the server's device id and the model name
        // "M2".
        assertEquals("M2", started.getStringExtra("modename"));
    }

    @Test
    public void otherModelsOpenAirkissOrAreRefused() throws Exception {
        openDevices();
        Intent started = configNetwork("M6B", "收银台人脸(南京路旗舰店)");
        assertEquals(AirkissDevicesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("M6B0002345678", started.getStringExtra("imei"));
        // settle actually starts the queued Airkiss screen.
        assertTrue(driver.settle() instanceof AirkissDevicesActivity);
        // Two back presses leave Airkiss and the details screen, so the list's search field is
        // reachable again.
        driver.click(R.id.base_left_rl);
        driver.click(R.id.base_left_rl);

        configNetwork("M1D", "备用客流");

        assertEquals("该设备暂时无法配网...", AppDriver.toast());
        assertTrue(driver.settle() instanceof DeviceDetailsActivity);
    }
}
