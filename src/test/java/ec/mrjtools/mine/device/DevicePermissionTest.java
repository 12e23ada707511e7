/*
 * Removes six device permission codes from the login answer, logs in, and tries each guarded
 * action: adding by serial, renaming, reboot, network deletion, device deletion and picture
 * refresh. It checks each refusal toast and, at the end, that none of the six request paths
 * received a body.
 */
package ec.mrjtools.mine.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.mine.devicemanger.DeviceAddActivity;
import ec.mrjtools.ui.mine.devicemanger.DeviceDetailsActivity;
import ec.mrjtools.ui.mine.devicemanger.DeviceNameEditActivity;

/** A user without the device permissions is refused each of those actions, and nothing is sent */
public class DevicePermissionTest extends DeviceSteps {

    private static final String REFUSED = "您没有该操作的权限";

    @Test
    public void eachDeviceActionNeedsItsPermission() throws Exception {
        // The codes are taken out of the login/check data, so this has to run before openDevices
        // logs in.
        withoutPermissions("deviceAdd", "deviceAlias", "deviceRemove", "deviceReboot", "deviceGrap", "deviceDelNet");
        openDevices();

        driver.click(R.id.iv_new);
        tap("手动输入SN");
        driver.type(R.id.sn_et, "M3K0007654321");
        assertTrue(driver.click(R.id.commit_tv) instanceof DeviceAddActivity);
        assertEquals(REFUSED, AppDriver.toast());
        driver.click(R.id.base_left_rl);

        tap("入口客流(南京路旗舰店)");
        tap("入口客流");
        retype("入口客流", "正门客流");
        // driver.click does not clear toasts the way tap does, so they are cleared here to leave
        // the save below as the only source.
        ShadowToast.reset();
        assertTrue(driver.click(R.id.base_right_rl) instanceof DeviceNameEditActivity);
        assertEquals(REFUSED, AppDriver.toast());
        driver.click(R.id.base_left_rl);

        for (String action : new String[]{"重启", "删除网络", "删除设备"}) {
            driver.click(R.id.base_right_rl);
            tap(action);
            // 删除网络 acts without a confirmation dialog; the other two need 确定 before the check.
            if (!action.equals("删除网络")) {
                confirm();
            }
            assertEquals(action, REFUSED, AppDriver.toast());
            assertTrue(driver.current() instanceof DeviceDetailsActivity);
        }
        driver.click(R.id.base_right_rl);
        tap("配置参数");
        tap("刷新图片");
        assertEquals(REFUSED, AppDriver.toast());

        for (String path : new String[]{"ordered/device/add", "ordered/device/alias", "ordered/device/reboot",
                "ordered/device/netdel", "ordered/device/delete", "ordered/device/grap"}) {
            assertNull(path, body(path));
        }
    }
}
