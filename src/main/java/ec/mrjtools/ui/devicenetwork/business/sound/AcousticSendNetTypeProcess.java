/*
 * Sound step that sends the network type and the auth and encryption modes as one command, and
 * reports PROCESS_SEND_WIFI_TYPE when playback ends.
 */
package ec.mrjtools.ui.devicenetwork.business.sound;

import android.os.Handler;

import voice.encoder.VoicePlayer;

/**
 * 声波发送网络类型及认证、加密方式
 */
public class AcousticSendNetTypeProcess extends SoundProcess {

    /** 0:WIFI静态IP, 1:WIFI DHCP, 2:有线静态IP, 3:有线DHCP */
    private int netType;
    private int authMode;
    private int encryptMode;

    public AcousticSendNetTypeProcess(VoicePlayer player, String sn, int netType, int authMode, int encryptMode, Handler handler) {
        super(player, sn, handler, AcousticProcessorManager.PROCESS_SEND_WIFI_TYPE);
        this.netType = netType;
        this.authMode = authMode;
        this.encryptMode = encryptMode;
    }

    @Override
    protected String getContent() {
        // The three ints are appended in decimal with no separator. For example, netType 1,
        // authMode 2 and encryptMode 3 give the content "1123", where the leading "1" is
        // CMD_NET_TYPE.
        return CMD_NET_TYPE + netType + authMode + encryptMode;
    }
}
