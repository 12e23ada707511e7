package ec.mrjtools.mine.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.main.MainActivity;
import ec.mrjtools.ui.mine.devicemanger.DeviceBindActivity;

/**
 * Binding devices to a store with their passage direction (我的 → 门店管理 → the store → 设备 → 绑定). The app
 * sends positive=false for 正向 and true for 反向, as its passageway screens read the flag (InOutWardDetailActivity).
 */
public class DeviceBindTest extends DeviceSteps {

    /** 我的 → 门店管理 → 南京路旗舰店 → 绑定 */
    private void openBind() throws Exception {
        openMine();
        tap("门店管理");
        tap("南京路旗舰店");
        assertTrue(driver.click(R.id.tv_bind) instanceof DeviceBindActivity);
    }

    @Test
    public void devicesAreBoundToTheStoreWithTheirDirection() throws Exception {
        openBind();
        // Each device is chosen first, then its direction is picked in a dialog that must be
        // confirmed.
        tap("备用客流");
        tap("反向");
        confirm();
        tap("仓库热区");
        tap("正向");
        confirm();

        tap("完成");

        assertEquals("绑定成功", AppDriver.toast());
        // 备用客流 was set to 反向 and goes out with positive=true. 仓库热区 was set to 正向 and goes out with
        // positive=false.
        assertSent("instance/device/add", "{\"instanceId\":\"1001\",\"devices\":["
                + "{\"deviceId\":\"5005\",\"positive\":true},{\"deviceId\":\"5004\",\"positive\":false}]}");
        // Backs out one screen at a time until the main tabs show, however deep the bind flow
        // went.
        while (!(driver.current() instanceof MainActivity)) {
            driver.click(R.id.base_left_rl);
        }
        driver.click(R.id.mine_device_tv);
        search("M1D");
        assertTrue(rows().contains("备用客流(南京路旗舰店)"));
    }

    @Test
    public void nothingChosenIsNotSent() throws Exception {
        openBind();

        // With no device chosen, 完成 is refused before anything is sent.
        tap("完成");

        assertEquals("请选择要绑定的设备", AppDriver.toast());
        assertNull(body("instance/device/add"));
    }
}
