/*
 * Exercises a device's detail screen opened from the device list. It covers the fields shown,
 * renaming through the name row, and the reboot, delete-network, unbind and delete actions of the
 * 更多 menu. act drives that menu from either the list or an open detail screen. Each test checks
 * the toast, the request body and the screen the app ends on, including refusals of a blank name
 * and of rebooting an offline device.
 */
package ec.mrjtools.mine.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.mine.devicemanger.DeviceDetailsActivity;
import ec.mrjtools.ui.mine.devicemanger.DeviceMangerActivity;
import ec.mrjtools.ui.mine.devicemanger.DeviceNameEditActivity;

/** A device's details (list row) and what its 更多 menu and name row do */
public class DeviceDetailsTest extends DeviceSteps {

    /** 设备管理 → the device's row → 更多 → the action, confirmed when it asks */
    private void act(String device, String action, boolean confirm) throws Exception {
        // The row is tapped only when not already on a detail screen, so act can follow an earlier
        // tap of the same device.
        if (!(driver.current() instanceof DeviceDetailsActivity)) {
            assertTrue(tap(device) instanceof DeviceDetailsActivity);
        }
        driver.click(R.id.base_right_rl);
        tap(action);
        if (confirm) {
            confirm();
        }
    }

    @Test
    public void detailsShowTheDeviceItsPlaceAndNetwork() throws Exception {
        openDevices();
        tap("二楼客流(淮海路店)");

        // The texts cover the device itself, its passageway 东门, its store 淮海路店, and its wired DHCP
        // network addresses.
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList("二楼客流", "M1S0003456789",
                "A4:5E:60:11:24:01", "M1S", "2.0.8", "离线", "出入口", "东门", "所属门店", "淮海路店", "有线DHCP",
                "10.1.2.30", "10.1.2.1")));
        driver.click(R.id.base_right_rl);
        for (String action : new String[]{"配置网络", "配置参数", "解绑", "删除网络", "重启", "删除设备"}) {
            // shown returns null for text not on screen, so every one of the six actions must be
            // present.
            assertTrue(action, shown(action) != null);
        }
    }

    @Test
    public void renamedDeviceShowsItsNewName() throws Exception {
        openDevices();
        tap("入口客流(南京路旗舰店)");
        assertTrue(tap("入口客流") instanceof DeviceNameEditActivity);
        retype("入口客流", "正门客流");

        // Saving the name returns to the detail screen.
        assertTrue(driver.click(R.id.base_right_rl) instanceof DeviceDetailsActivity);

        assertSent("ordered/device/alias", "{\"alias\":\"正门客流\",\"deviceId\":\"5001\"}");
        assertEquals("修改成功", AppDriver.toast());
        assertTrue(texts().contains("正门客流"));
        driver.click(R.id.base_left_rl);
        // Back on the list, the row shows the new name followed by its store in brackets.
        assertTrue(rows().contains("正门客流(南京路旗舰店)"));
    }

    @Test
    public void rebootAsksTheDevice() throws Exception {
        openDevices();
        act("入口客流(南京路旗舰店)", "重启", true);

        assertSent("ordered/device/reboot", "{\"deviceId\":\"5001\"}");
        assertEquals("重启指令已下发", AppDriver.toast());
    }

    @Test
    public void deletedNetworkLeavesNoSettings() throws Exception {
        openDevices();
        tap("收银台人脸(南京路旗舰店)");
        // 收银台人脸 has a static wired network, so deleting it must clear both the type and the
        // address.
        assertTrue(texts().containsAll(Arrays.asList("有线静态", "192.168.10.22")));

        act("收银台人脸(南京路旗舰店)", "删除网络", true);

        assertSent("ordered/device/netdel", "{\"deviceId\":\"5002\"}");
        assertEquals("网络配置已删除", AppDriver.toast());
        assertFalse(texts().contains("有线静态") || texts().contains("192.168.10.22"));
    }

    @Test
    public void unboundDeviceLeavesItsStore() throws Exception {
        openDevices();
        act("收银台人脸(南京路旗舰店)", "解绑", true);

        // Unbinding from a store returns to the list, where the device is still listed.
        assertTrue(driver.current() instanceof DeviceMangerActivity);
        assertEquals("解绑成功", AppDriver.toast());
        assertSent("instance/device/delete", "{\"instanceId\":\"1001\",\"deviceId\":\"5002\"}");
        assertTrue(rows().toString(), rows().contains("收银台人脸"));
    }

    @Test
    public void deletedDeviceLeavesTheList() throws Exception {
        openDevices();
        act("二楼客流(淮海路店)", "删除设备", true);

        assertTrue(driver.current() instanceof DeviceMangerActivity);
        assertEquals("删除成功", AppDriver.toast());
        // Deleting sends the ordered id 6003, not the device id.
        assertSent("ordered/device/delete", "{\"orderedId\":\"6003\"}");
        assertFalse(rows().contains("二楼客流(淮海路店)"));
    }

    @Test
    public void passagewayDeviceIsUnboundFromItsPassagewayAndStays() throws Exception {
        openDevices();
        // 二楼客流 sits on a passageway, so unbinding removes it from passageway 3001 only. No store
        // unbind is sent, the detail screen stays, 东门 disappears and 淮海路店 remains.
        act("二楼客流(淮海路店)", "解绑", true);

        assertTrue(driver.current() instanceof DeviceDetailsActivity);
        assertSent("passageway/device/delete", "{\"passagewayId\":\"3001\",\"deviceId\":\"5003\"}");
        assertNull(body("instance/device/delete"));
        assertFalse(texts().contains("东门"));
        assertTrue(texts().contains("淮海路店"));
    }

    @Test
    public void emptyNameAndOfflineRebootAreRefused() throws Exception {
        openDevices();
        tap("二楼客流(淮海路店)");
        tap("二楼客流");
        // A single space counts as an empty name.
        retype("二楼客流", " ");
        driver.click(R.id.base_right_rl);
        assertEquals("请输入设备别名...", AppDriver.toast());
        assertNull(body("ordered/device/alias"));
        driver.click(R.id.base_left_rl);

        // Backing out of the name editor leaves the detail screen current, so act skips the row
        // tap.
        act("二楼客流(淮海路店)", "重启", true);

        // 二楼客流 is 离线, so the reboot is refused with a toast after confirming, and the detail
        // screen stays.
        assertEquals("设备不在线，无法重启", AppDriver.toast());
        assertTrue(driver.current() instanceof DeviceDetailsActivity);
    }
}
