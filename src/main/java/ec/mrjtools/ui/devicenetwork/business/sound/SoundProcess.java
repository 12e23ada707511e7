/*
 * Base of each sound setup step. start registers the step as the player's listener and plays sn +
 * getContent() three times with one-second gaps. When playback ends, onPlayEnd sends doneWhat to
 * the handler. stop clears running before stopping the player, so playback ended by stop sends no
 * done message. Subclasses supply only the command digit and its payload through getContent.
 */
package ec.mrjtools.ui.devicenetwork.business.sound;

import android.os.Handler;

import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

/**
 * 声波配网的一个步骤：用声波播放一条发给设备的命令，播完后把完成码发给 handler。
 * 命令为 设备序号(IMEI后6位) + 命令字 + 内容，设备只接收带自己序号的命令
 */
public abstract class SoundProcess implements VoicePlayerListener {

    /** 每条命令播放的次数 */
    private static final int PLAY_COUNT = 3;
    /** 两次播放之间的静音时长(毫秒) */
    private static final int MUTE_INTERVAL = 1000;

    /** 命令字 */
    static final String CMD_NET_TYPE = "1";
    static final String CMD_SSID = "2";
    static final String CMD_PWD = "3";
    static final String CMD_IP = "4";
    static final String CMD_NETMASK = "5";
    static final String CMD_GATEWAY = "6";
    static final String CMD_DNS = "7";
    static final String CMD_AUTH_IP = "8";

    protected VoicePlayer player;
    protected String sn;
    protected Handler handler;
    /**
     * The message code a subclass passes in, one of the AcousticProcessorManager PROCESS_* values,
     * which the handler uses to tell which step finished.
     */
    private int doneWhat;
    private volatile boolean running;

    SoundProcess(VoicePlayer player, String sn, Handler handler, int doneWhat) {
        this.player = player;
        this.sn = sn;
        this.handler = handler;
        this.doneWhat = doneWhat;
    }

    /**
     * 命令字 + 内容
     */
    protected abstract String getContent();

    public void start() {
        running = true;
        player.setListener(this);
        // For example, sn "123456" with the SSID step and ssid "Home" plays "1234562Home".
        player.play(sn + getContent(), PLAY_COUNT, MUTE_INTERVAL);
    }

    public void stop() {
        running = false;
        player.stop();
    }

    @Override
    public void onPlayStart(VoicePlayer player) {
    }

    @Override
    public void onPlayEnd(VoicePlayer player) {
        // Resetting running inside the guard makes the done message fire at most once per start,
        // and never after stop.
        if (running) {
            running = false;
            handler.sendEmptyMessage(doneWhat);
        }
    }
}
