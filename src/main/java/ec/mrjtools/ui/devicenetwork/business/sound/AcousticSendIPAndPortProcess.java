/*
 * Sound step that sends the platform address. The content is CMD_AUTH_IP followed by authIp
 * exactly as given, so a port is sent only if it is already part of that string. Completion is
 * reported as PROCESS_SEND_AUTH_IP.
 */
package ec.mrjtools.ui.devicenetwork.business.sound;

import android.os.Handler;

import voice.encoder.VoicePlayer;

/**
 * 声波发送平台(认证服务器)地址,设备收到后连接平台
 */
public class AcousticSendIPAndPortProcess extends SoundProcess {

    private String authIp;

    public AcousticSendIPAndPortProcess(VoicePlayer player, String sn, String authIp, Handler handler) {
        super(player, sn, handler, AcousticProcessorManager.PROCESS_SEND_AUTH_IP);
        this.authIp = authIp;
    }

    @Override
    protected String getContent() {
        return CMD_AUTH_IP + authIp;
    }
}
