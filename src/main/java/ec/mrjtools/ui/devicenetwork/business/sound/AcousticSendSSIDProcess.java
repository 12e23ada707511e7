/*
 * Sound step for the Wi-Fi name. It plays sn + CMD_SSID + ssid and sends PROCESS_SEND_WIFI_SSID to
 * the handler when playback ends, with the name exactly as given.
 */
package ec.mrjtools.ui.devicenetwork.business.sound;

import android.os.Handler;

import voice.encoder.VoicePlayer;

/**
 * 声波发送WIFI名称
 */
public class AcousticSendSSIDProcess extends SoundProcess {

    private String ssid;

    public AcousticSendSSIDProcess(VoicePlayer player, String sn, String ssid, Handler handler) {
        super(player, sn, handler, AcousticProcessorManager.PROCESS_SEND_WIFI_SSID);
        this.ssid = ssid;
    }

    @Override
    protected String getContent() {
        return CMD_SSID + ssid;
    }
}
