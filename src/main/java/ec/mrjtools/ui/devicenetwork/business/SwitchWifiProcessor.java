/*
 * Switches the phone's Wi-Fi through WifiController on background threads, retrying every 5
 * seconds. doProcess rejoins the network described by ssid, password, keyType and encryptType, so
 * the setters must run first, and it stops after 10 calls. switchToDevWifi joins the named device
 * hotspot with a random static address and gives up after 30 calls with message 52. stopSwitchWifi
 * ends either loop by clearing its flag, and disconnectDevWifi drops and removes the network id
 * saved by the latest hotspot attempt.
 */
package ec.mrjtools.ui.devicenetwork.business;

import android.os.Handler;
import android.os.SystemClock;

import ec.mrjtools.ui.devicenetwork.wifi.WifiController;
import ec.mrjtools.utils.LogUtils;

import java.util.Random;

public class SwitchWifiProcessor extends Processor {
    private static String TAG = SwitchWifiProcessor.class.getSimpleName();

    private String ssid;
    private int encryptType;
    private int keyType;
    private String password;
    private int MAX_SWITCH_WIFI_TIMES = 10;
    private int switchWifiTimes = 0;
    private boolean wifiSwitching;      //是否正在切换Wifi
    private boolean devWifiSwitching = false;
    private int switchDevWifiIndex = 0;
    private int devWifiNetId;

    public SwitchWifiProcessor(Handler handler) {
        super(handler);
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void doProcess() {
        switchToUserWifi();
    }

    /**
     * 切换回用户之前的Wifi
     */
    private void switchToUserWifi() {
        wifiSwitching = true;
        switchWifiTimes = 0;
        new Thread() {
            @Override
            public void run() {
                WifiController wifiController = WifiController.getInstance();
                // The loop never checks whether a call succeeded. It ends only after
                // MAX_SWITCH_WIFI_TIMES calls, about 50 seconds with the sleeps, or when
                // stopSwitchWifi clears wifiSwitching.
                while (wifiSwitching) {
                    try{
                        if (switchWifiTimes == MAX_SWITCH_WIFI_TIMES) {
                            wifiSwitching = false;
                            switchWifiTimes = 0;
                            break;
                        }
                        wifiController.switchToUserWifi(ssid, password, keyType, encryptType);
                        switchWifiTimes++;
                        LogUtils.i("switchToUserWifi 第"+switchWifiTimes+"次");
                        Thread.sleep(5000);
                    }catch (Exception e){
                        // A call that throws is not counted and is retried without the 5-second
                        // wait.
                        LogUtils.i("switchToUserWifi error:"+e.getMessage());
                    }

                }
            }
        }.start();
    }

    public void stopSwitchWifi() {
        // Resets only a loop that is running; each loop thread sees its cleared flag at its next
        // check, which can be up to 5 seconds later while it sleeps.
        if (wifiSwitching) {
            wifiSwitching = false;
            switchWifiTimes = 0;
        }
        if (devWifiSwitching) {
            devWifiSwitching = false;
            switchDevWifiIndex = 0;
        }
    }

    /**
     * 切换网络到终端的热点
     */
    public void switchToDevWifi(final String devWifiSSID) {
        new Thread() {
            @Override
            public void run() {
                // The flag and counter are set inside the new thread, so each call starts counting
                // from zero.
                devWifiSwitching = true;
                switchDevWifiIndex = 0;
                Random random = new Random();
                WifiController wifiCtrl = WifiController.getInstance();
                while (devWifiSwitching) {
                    try{
                        if (switchDevWifiIndex == 30) {
                            devWifiSwitching = false;
                            switchDevWifiIndex = 0;
                            handler.obtainMessage(52).sendToTarget();
                            break;
                        }
                        // nextInt(254) + 2 gives a last octet from 2 to 255, used as a static
                        // address with prefix length 24.
                        String ip = "192.168.58." + (random.nextInt(254) + 2);
                        // The returned network id is kept for disconnectDevWifi, and each attempt
                        // overwrites it.
                        devWifiNetId = wifiCtrl.switchToDevWifi(devWifiSSID, "<DEVICE_WIFI_PASSWORD>", ip, 24);
                        switchDevWifiIndex++;
                        LogUtils.i("switchToDevWifi:" + devWifiSSID + ",ip=" + ip + ",netId[" + devWifiNetId + "] 第" + switchDevWifiIndex + "次");
                        Thread.sleep(5000);
                    }catch (Exception e){
                        LogUtils.i("switchToDevWifi->"+e.getMessage());
                        // A failed attempt is not counted, and the short pause keeps the retry
                        // loop from spinning.
                        SystemClock.sleep(50);
                    }
                }
            }
        }.start();
    }

    public void disconnectDevWifi(){
        LogUtils.i("断开与终端的网络:["+devWifiNetId+"]");
        // Uses the id from the latest switchToDevWifi attempt, or 0 if none has run.
        WifiController.getInstance().disConnectionWifi(devWifiNetId);
        WifiController.getInstance().removeWifi(devWifiNetId);
    }
}
