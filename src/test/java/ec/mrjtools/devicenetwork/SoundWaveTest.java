package ec.mrjtools.devicenetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.devicenetwork.ui.SoundDevNetworkAct;
import ec.mrjtools.ui.mine.devicemanger.DeviceDetailsActivity;
import voice.encoder.VoicePlayer;

/** Sound-wave setup of an M2 device (入口客流, SN M2A0001234567: each sound starts with "234567", then a command digit) */
public class SoundWaveTest extends NetworkSteps {

    /**
     * Shown once the sounds have been played. Every successful setup waits for it.
     */
    private static final String DONE = "网络配置已发送至设备，设备联网需要一段时间，请稍后在设备管理中查看设备是否在线";
    /** the platform address the code plays last (its own placeholder) */
    private static final String AUTH_IP = "2345678203.0.113.10";

    private Activity open() throws Exception {
        return configure("入口客流", "入口客流(南京路旗舰店)");
    }

    /** Choose the store's Wi-Fi and enter its password: network type, name, password and platform address are played */
    @Test
    public void soundWaveSetup() throws Exception {
        Activity screen = open();
        assertTrue(screen instanceof SoundDevNetworkAct);
        assertWifiList(screen);
        tap(STORE_WIFI);
        // The password dialog is on top, offering dynamic or static IP.
        assertEquals(Arrays.asList(STORE_WIFI, "动态IP", "静态IP", "取消", "确定"), topTexts());
        fill(R.id.edit_pass, STORE_PASSWORD);
        press(R.id.btn_ok);
        runUntilShown(DONE);
        // Each sound is 234567, then its command digit, then the value. Sound 1 carries the
        // network type: 133 here, 033 for static Wi-Fi, 200 for wired static.
        assertEquals(Arrays.asList("2345671133", "2345672MRJ-Store", "2345673store8888", AUTH_IP),
                new ArrayList<>(VoicePlayer.PLAYED));
        // The phone stays on the chosen network after the setup.
        assertEquals("\"MRJ-Store\"", phoneWifi());
        assertTrue(tap("确定") instanceof DeviceDetailsActivity);
    }

    /** Names with "&" or over 31 characters are refused; the phone must be on the chosen Wi-Fi; an empty password
     * asks first */
    @Test
    public void wifiRefused() throws Exception {
        open();
        press("Cafe&Bar");
        // A refused name only shows a toast; no dialog opens, so the next row can be tapped at
        // once.
        assertEquals("不支持名称中含有“&”的Wi-Fi，请更换网络", AppDriver.toast());
        press(LONG_WIFI);
        assertEquals("Wi-Fi名称过长（不能超过31个字符），请更换网络", AppDriver.toast());
        press("MRJ-Guest");
        fill(R.id.edit_pass, "guest");
        press(R.id.btn_ok);
        // The phone is on MRJ-Store, not MRJ-Guest, so the setup refuses. The dialog stays open,
        // hence the cancel.
        assertEquals("请将WIFI切换到设备需要连接的WIFI再重新进行操作...", AppDriver.toast());
        press(R.id.btn_cancel);
        press(STORE_WIFI);
        fill(R.id.edit_pass, "");
        press(R.id.btn_ok);
        // An empty password is not refused; the user is asked to confirm.
        assertEquals(Arrays.asList("Wi-Fi密码为空，确定要继续吗？", "取消", "确定"), topTexts());
        press("取消");
        assertTrue(VoicePlayer.PLAYED.isEmpty());
    }

    /** A wrong password: the phone can't join the Wi-Fi; once switching takes too long the setup stops, nothing is
     * played, and the phone is back on its own Wi-Fi */
    @Test
    public void wrongPassword() throws Exception {
        open();
        // After this, the switch gives up after 2 s of the app's clock, about 20 rounds of
        // runUntil.
        shorten("MAX_SWITCH_TO_SELECT_WIFI_TIME", 2_000);
        tap(STORE_WIFI);
        fill(R.id.edit_pass, "store0000");
        press(R.id.btn_ok);
        runUntilShown("切换到Wi-Fi MRJ-Store失败，请检查后重试");
        // With the wrong key, PhoneWifi drops the phone off Wi-Fi. It comes back to MRJ-Store only
        // once the app rejoins it.
        runUntil(() -> "\"MRJ-Store\"".equals(phoneWifi()), "the phone back on MRJ-Store");
        assertTrue(VoicePlayer.PLAYED.isEmpty());
    }

    /** Static IP for the Wi-Fi: a wrong address is refused before anything starts; a right one is played after the
     * password with mask, gateway and DNS */
    @Test
    public void staticWifi() throws Exception {
        open();
        tap(STORE_WIFI);
        fill(R.id.edit_pass, STORE_PASSWORD);
        press("静态IP");
        // Only three parts, so the address is refused before the progress dialog or any Wi-Fi
        // switch.
        fill(R.id.edit_wifi_ip, "192.168.10");
        fill(R.id.edit_wifi_subnet_mask, "255.255.255.0");
        fill(R.id.edit_wifi_default_gateway, "192.168.10.1");
        fill(R.id.edit_wifi_dns, "114.114.114.114");
        press(R.id.btn_ok);
        assertEquals("IP地址格式不正确", AppDriver.toast());
        assertFalse(shown().contains("正在配置设备网络"));
        fill(R.id.edit_wifi_ip, "192.168.10.50");
        press(R.id.btn_ok);
        runUntilShown(DONE);
        // Static IP adds commands 4 to 7 after the password, in order: address, mask, gateway,
        // DNS.
        assertEquals(Arrays.asList("2345671033", "2345672MRJ-Store", "2345673store8888", "2345674192.168.10.50",
                "2345675255.255.255.0", "2345676192.168.10.1", "2345677114.114.114.114", AUTH_IP),
                new ArrayList<>(VoicePlayer.PLAYED));
    }

    /** Wired with a static IP: the address is required; the settings are played with no Wi-Fi switch */
    @Test
    public void wiredStatic() throws Exception {
        open();
        // Wired skips the name and password sounds (2 and 3) and never switches the phone's Wi-Fi.
        press("有线网络");
        press("静态IP");
        press(R.id.btn_ok);
        assertEquals("请输入IP地址", AppDriver.toast());
        fill(R.id.edit_ip, "192.168.10.61");
        fill(R.id.edit_subnet_mask, "255.255.255.0");
        fill(R.id.edit_default_gateway, "192.168.10.1");
        fill(R.id.edit_dns, "114.114.114.114");
        press(R.id.btn_ok);
        runUntilShown(DONE);
        assertEquals(Arrays.asList("2345671200", "2345674192.168.10.61", "2345675255.255.255.0",
                "2345676192.168.10.1", "2345677114.114.114.114", AUTH_IP), new ArrayList<>(VoicePlayer.PLAYED));
    }
}
