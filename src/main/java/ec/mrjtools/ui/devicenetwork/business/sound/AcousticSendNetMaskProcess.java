/*
 * Sound step for the subnet mask. It plays sn + CMD_NETMASK + netMask and sends
 * PROCESS_SEND_WIFI_NETMASK to the handler after playback; the mask text is unchanged.
 */
package ec.mrjtools.ui.devicenetwork.business.sound;

import android.os.Handler;

import voice.encoder.VoicePlayer;

/**
 * 声波发送子网掩码
 */
public class AcousticSendNetMaskProcess extends SoundProcess {

    private String netMask;

    public AcousticSendNetMaskProcess(VoicePlayer player, String sn, String netMask, Handler handler) {
        super(player, sn, handler, AcousticProcessorManager.PROCESS_SEND_WIFI_NETMASK);
        this.netMask = netMask;
    }

    @Override
    protected String getContent() {
        return CMD_NETMASK + netMask;
    }
}
