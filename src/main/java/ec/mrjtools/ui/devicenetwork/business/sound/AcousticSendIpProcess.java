/*
 * Sound step for the device's static IP. It plays sn + CMD_IP + ip and reports
 * PROCESS_SEND_WIFI_IP to the handler when playback ends.
 */
package ec.mrjtools.ui.devicenetwork.business.sound;

import android.os.Handler;

import voice.encoder.VoicePlayer;

/**
 * 声波发送设备的静态IP
 */
public class AcousticSendIpProcess extends SoundProcess {

    private String ip;

    public AcousticSendIpProcess(VoicePlayer player, String sn, String ip, Handler handler) {
        super(player, sn, handler, AcousticProcessorManager.PROCESS_SEND_WIFI_IP);
        this.ip = ip;
    }

    @Override
    protected String getContent() {
        return CMD_IP + ip;
    }
}
