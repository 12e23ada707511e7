/*
 * Opens a device's parameters from 更多 → 配置参数 and checks what the screen commits. That covers the
 * full base setting with its box, the mounting height on its own, and the picture fetch and
 * refresh, each judged by the body of the last request to its path. The last test shows the rules
 * following the model: one device is refused, and a face device shows heights in cm and resets to
 * defaults.
 */
package ec.mrjtools.mine.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.mine.devicemanger.DeviceDetailsActivity;
import ec.mrjtools.ui.mine.devicemanger.DeviceHeightActivity;
import ec.mrjtools.ui.mine.devicemanger.DeviceParameterActivity;

/** A device's people-counting parameters (更多 → 配置参数): box, mounting height, the device's picture */
public class DeviceParameterTest extends DeviceSteps {

    /** 设备管理 → the device's row → 更多 → 配置参数 */
    private void openParameters(String device) throws Exception {
        openDevices();
        tap(device);
        driver.click(R.id.base_right_rl);
        assertTrue(tap("配置参数") instanceof DeviceParameterActivity);
    }

    private JsonObject sent(String path) {
        // Parsing the body lets single fields be compared as numbers rather than by matching text.
        return new JsonParser().parse(body(path)).getAsJsonObject();
    }

    @Test
    public void parametersAreCommittedWithTheBox() throws Exception {
        openParameters("入口客流(南京路旗舰店)");
        assertTrue(texts().contains("2.8米"));

        // The commit button in the title bar sends the base setting and returns to the device
        // details.
        assertTrue(driver.click(R.id.base_right_tv) instanceof DeviceDetailsActivity);

        assertEquals("参数设置成功", AppDriver.toast());
        JsonObject sent = sent("device/param/base/setting");
        assertEquals("5001", sent.get("deviceId").getAsString());
        assertEquals(1, sent.get("way").getAsInt());
        // The screen shows 2.8米 but sends height 3, and choosing 3.2米 later sends 4, so the height
        // goes out as a code rather than in metres.
        assertEquals(3, sent.get("height").getAsInt());
        assertEquals(20, sent.get("leftPoint").getAsInt());
        // Only the box's order is checked: right beyond left and bottom below top.
        assertTrue(sent.get("boxRight").getAsInt() > sent.get("boxLeft").getAsInt());
        assertTrue(sent.get("boxBottom").getAsInt() > sent.get("boxTop").getAsInt());
    }

    @Test
    public void chosenMountingHeightShowsInParameters() throws Exception {
        openParameters("入口客流(南京路旗舰店)");
        assertTrue(tap("安装高度") instanceof DeviceHeightActivity);
        tap("3.2米");

        assertTrue(driver.click(R.id.commit_tv) instanceof DeviceParameterActivity);

        assertSent("device/param/base/setting/height", "{\"deviceId\":\"5001\",\"height\":4}");
        assertTrue(texts().contains("3.2米"));
    }

    @Test
    public void pictureIsFetchedAndRefreshed() throws Exception {
        openParameters("入口客流(南京路旗舰店)");
        // Opening the screen already asks for the device's picture; 刷新图片 then sends a separate
        // grab command.
        assertSent("device/param/base/setting/image", "{\"deviceId\":\"5001\"}");

        tap("刷新图片");

        assertSent("ordered/device/grap", "{\"deviceId\":\"5001\"}");
        assertEquals("抓图指令已下发", AppDriver.toast());
    }

    @Test
    public void parameterRulesFollowTheModel() throws Exception {
        openDevices();
        search("仓库");
        tap("仓库热区");
        driver.click(R.id.base_right_rl);
        tap("配置参数");
        assertEquals("该设备暂不支持配置参数", AppDriver.toast());
        assertTrue(driver.current() instanceof DeviceDetailsActivity);
        driver.click(R.id.base_left_rl);

        search("收银台");
        tap("收银台人脸(南京路旗舰店)");
        driver.click(R.id.base_right_rl);
        tap("配置参数");
        assertTrue(texts().contains("300cm"));
        tap("安装高度");
        // An empty height is refused with a toast, and no height request is sent at all.
        driver.type(R.id.height_et, "");
        driver.click(R.id.commit_tv);
        assertEquals("请输入正确的安装高度", AppDriver.toast());
        assertNull(body("device/param/base/setting/height"));
        driver.type(R.id.height_et, "320");
        driver.click(R.id.commit_tv);
        assertTrue(texts().contains("320cm"));

        // 重置 sends the defaults, not the 320 just typed: height 300 and a 480 by 272 box.
        tap("重置");
        JsonObject sent = sent("device/param/base/setting");
        assertEquals(300, sent.get("height").getAsInt());
        assertEquals(480, sent.get("boxRight").getAsInt());
        assertEquals(272, sent.get("boxBottom").getAsInt());
    }
}
