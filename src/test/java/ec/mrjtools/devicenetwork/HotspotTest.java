package ec.mrjtools.devicenetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.devicenetwork.ui.DevNetworkAct;
import ec.mrjtools.ui.devicenetwork.ui.SearchDevcieActivity;
import ec.mrjtools.ui.main.MainActivity;

/**
 * Hotspot setup of the device 二楼客流 (M1S0003456789, offline): SearchDevcieActivity, which nothing in the app starts,
 * is started here after logging in and goes on to DevNetworkAct; the device's hotspot "mrj" is in reach.
 */
public class HotspotTest extends NetworkSteps {

    /**
     * This is the last line the device gets in a DHCP setup: name/password, then auth and encrypt
     * as the app sends them.
     */
    private static final String DHCP = "NETWORK WIFI_DHCP MRJ-Store/store8888 auth 3 encrypt 3";

    private Activity open() throws Exception {
        startDevice("M1S0003456789", "5003");
        login();
        driver.launch(new Intent(driver.app, SearchDevcieActivity.class).putExtra("imei", "M1S0003456789")
                .putExtra("deviceid", "5003").putExtra("name", "二楼客流"));
        return driver.settle();
    }

    private void chooseStoreWifi(String password) throws Exception {
        tap(STORE_WIFI);
        fill(R.id.edit_pass, password);
    }

    /** The store's Wi-Fi and its password go to the device over its hotspot; back on the store's Wi-Fi the phone
     * asks the platform until the device is online, and 设备管理 then shows it online */
    @Test
    public void hotspotSetup() throws Exception {
        Activity screen = open();
        assertTrue(screen instanceof DevNetworkAct);
        assertWifiList(screen);
        chooseStoreWifi(STORE_PASSWORD);
        press(R.id.btn_ok);
        runUntilShown("配网成功");
        String server = driver.server.url().replaceAll("^http://|/$", "");
        // This is the whole exchange in order: the name goes before the network settings, which
        // come last.
        assertEquals(Arrays.asList("LOG", "VERSION", "AUTH 127.0.0.1", "SERVER " + server, "SN", "NAME 二楼客流", DHCP),
                device.received);
        // The phone asked the platform for device 5003's state.
        assertTrue(sent("app/device/state", "\"deviceId\":\"5003\""));
        // The phone is back on the store's Wi-Fi; the name is compared with the quotes included.
        assertEquals("\"MRJ-Store\"", phoneWifi());
        assertTrue(tap("确定") instanceof MainActivity);
        // 设备管理 shows it online now, in its list and its details
        driver.click(R.id.radio_mine);
        driver.click(R.id.mine_device_tv);
        driver.type(R.id.search_et, "二楼客流");
        driver.click(R.id.search_iv);
        List<String> texts = AppDriver.texts(driver.current());
        assertTrue(texts.toString(), texts.contains("在线") && !texts.contains("离线"));
        texts = AppDriver.texts(tap("二楼客流(淮海路店)"));
        assertTrue(texts.toString(), texts.contains("在线") && !texts.contains("离线"));
    }

    /** Static settings: the DNS (with the code's spare one) goes once, before the network settings */
    @Test
    public void staticSettings() throws Exception {
        open();
        chooseStoreWifi(STORE_PASSWORD);
        press("静态IP");
        fill(R.id.edit_wifi_ip, "192.168.10.60");
        fill(R.id.edit_wifi_subnet_mask, "255.255.255.0");
        fill(R.id.edit_wifi_default_gateway, "192.168.10.1");
        fill(R.id.edit_wifi_dns, "192.168.10.1");
        press(R.id.btn_ok);
        runUntilShown("配网成功");
        // Only the tail from NAME on is compared. The DNS line comes after the name and before
        // NETWORK, and only its first address was typed; the app adds the second.
        List<String> got = device.received;
        assertEquals(Arrays.asList("NAME 二楼客流", "DNS 192.168.10.1 202.96.134.133", "NETWORK WIFI_STATIC "
                + "MRJ-Store/store8888 192.168.10.60/255.255.255.0 gateway 192.168.10.1 auth 3 encrypt 3"),
                got.subList(got.indexOf("NAME 二楼客流"), got.size()));
    }

    /** The device answers the network settings with NAK: the setup fails, the phone goes back to its Wi-Fi */
    @Test
    public void deviceRefuses() throws Exception {
        open();
        // With this entry the device answers the network settings with NAK.
        device.refused.add(11);
        chooseStoreWifi(STORE_PASSWORD);
        press(R.id.btn_ok);
        runUntilShown("发送网络配置失败，请重试");
        runUntil(() -> "\"MRJ-Store\"".equals(phoneWifi()), "the phone back on MRJ-Store");
        assertTrue(device.received.contains(DHCP));
        // The setup stops before the platform is asked for the state.
        assertFalse(sent("app/device/state"));
    }

    /** The device can't join the store's Wi-Fi, so the platform never reports it online: the setup times out */
    @Test
    public void neverOnline() throws Exception {
        open();
        // The device sees no networks, so it never joins one.
        device.wifi.clear();
        // CONFIG_MAX_TIME is cut to 15 s so the timeout comes within the test.
        shorten("CONFIG_MAX_TIME", 15_000);
        chooseStoreWifi(STORE_PASSWORD);
        press(R.id.btn_ok);
        // Waits for the state question first, so the failure is shown to come from the timeout and
        // not from never asking.
        runUntil(() -> sent("app/device/state"), "a question for the device's state");
        runUntilShown("设备绑定失败，请重试");
        assertTrue(device.received.contains(DHCP));
    }

    /** The device's hotspot is not in reach: switching to it times out and the phone goes back to its Wi-Fi */
    @Test
    public void noHotspot() throws Exception {
        open();
        // The hotspot leaves the air, so switching to it fails.
        PhoneWifi.AIR.remove("mrj");
        // Switching to the hotspot now gives up after 2 s.
        shorten("MAX_SWITCH_TO_DEV_WIFI_TIME", 2_000);
        chooseStoreWifi(STORE_PASSWORD);
        press(R.id.btn_ok);
        runUntilShown("切换到设备热点mrj失败，请手动连接后重试");
        runUntil(() -> "\"MRJ-Store\"".equals(phoneWifi()), "the phone back on MRJ-Store");
        // The phone never reached the device, so the device got nothing.
        assertTrue(device.received.isEmpty());
    }
}
