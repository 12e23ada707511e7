/*
 * Sound step for the DNS server. It plays sn + CMD_DNS + dns and sends PROCESS_SEND_DNS to the
 * handler when playback ends; the dns text is sent exactly as given.
 */
package ec.mrjtools.ui.devicenetwork.business.sound;

import android.os.Handler;

import voice.encoder.VoicePlayer;

/**
 * 声波发送DNS
 */
public class AcousticSendDNSProcess extends SoundProcess {

    private String dns;

    public AcousticSendDNSProcess(VoicePlayer player, String sn, String dns, Handler handler) {
        super(player, sn, handler, AcousticProcessorManager.PROCESS_SEND_DNS);
        this.dns = dns;
    }

    @Override
    protected String getContent() {
        return CMD_DNS + dns;
    }
}
