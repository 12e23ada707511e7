/*
 * Sound step for the Wi-Fi password. It plays sn + CMD_PWD + pwd and reports PROCESS_SEND_WIFI_PWD
 * to the handler when playback ends.
 */
package ec.mrjtools.ui.devicenetwork.business.sound;

import android.os.Handler;

import voice.encoder.VoicePlayer;

/**
 * 声波发送WIFI密码
 */
public class AcousticSendPwdProcess extends SoundProcess {

    private String pwd;

    public AcousticSendPwdProcess(VoicePlayer player, String sn, String pwd, Handler handler) {
        super(player, sn, handler, AcousticProcessorManager.PROCESS_SEND_WIFI_PWD);
        this.pwd = pwd;
    }

    @Override
    protected String getContent() {
        // Without this check, Java string concatenation would turn a null password into the text
        // "null"; here an open network sends just the command digit "3".
        return CMD_PWD + (pwd == null ? "" : pwd);
    }
}
