/*
 * Sound step for the gateway. It plays sn + CMD_GATEWAY + gateway and sends PROCESS_SEND_GATEWAY
 * to the handler once playback ends; the gateway string is sent unchanged.
 */
package ec.mrjtools.ui.devicenetwork.business.sound;

import android.os.Handler;

import voice.encoder.VoicePlayer;

/**
 * 声波发送网关
 */
public class AcousticSendGatewayProcess extends SoundProcess {

    private String gateway;

    public AcousticSendGatewayProcess(VoicePlayer player, String sn, String gateway, Handler handler) {
        super(player, sn, handler, AcousticProcessorManager.PROCESS_SEND_GATEWAY);
        this.gateway = gateway;
    }

    @Override
    protected String getContent() {
        return CMD_GATEWAY + gateway;
    }
}
