/*
 * Plays a discovery command as sound and listens through the recognizer for the device's reply,
 * then reports found or not found to the handler. start registers the recognizer listener, plays
 * the command and posts a timeout. Whichever comes first, a matching reply or the timeout, calls
 * stop and clears searching. The other one then finds searching false and sends nothing, so each
 * start gives at most one result message. Recognizer results are moved onto the handler's thread
 * with post before they are acted on.
 */
package ec.mrjtools.ui.devicenetwork.business.sound;

import android.os.Handler;

import ec.mrjtools.ui.devicenetwork.ui.SoundSearchDevcieActivity;

import voice.decoder.VoiceRecognizer;
import voice.decoder.VoiceRecognizerListener;
import voice.encoder.VoicePlayer;

/**
 * 声波查找设备：播放带设备序号的查找命令(序号+"0"),听到设备用声波回应(序号+"9")即为找到;
 * 超时未听到则为没找到。结果以 SoundSearchDevcieActivity.WHAT_FOUND_DEVICE / WHAT_NOT_FOUND_DEVICE 发给 handler
 */
public class AcousticDiscoverProcess implements VoiceRecognizerListener {

    /** 查找命令字 */
    private static final String CMD_DISCOVER = "0";
    /** 设备的回应命令字 */
    private static final String CMD_DEVICE_REPLY = "9";
    /** 识别成功 */
    private static final int RECOG_SUCCESS = 0;
    /** 查找命令播放次数 */
    private static final int PLAY_COUNT = 5;
    /** 两次播放之间的静音时长(毫秒) */
    private static final int MUTE_INTERVAL = 1000;
    /** 查找超时(毫秒) */
    private static final long DISCOVER_TIME_OUT = 10 * 1000;

    private VoicePlayer player;
    private String sn;
    private VoiceRecognizer recognizer;
    private Handler handler;
    /**
     * volatile so a change made on one thread is seen on another, because onRecognizeEnd may be
     * called off the handler's thread; the flag is checked again inside the posted Runnable.
     */
    private volatile boolean searching;

    public AcousticDiscoverProcess(VoicePlayer player, String sn, VoiceRecognizer recognizer, Handler handler) {
        this.player = player;
        this.sn = sn;
        this.recognizer = recognizer;
        this.handler = handler;
    }

    private Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (searching) {
                stop();
                handler.sendEmptyMessage(SoundSearchDevcieActivity.WHAT_NOT_FOUND_DEVICE);
            }
        }
    };

    public void start() {
        searching = true;
        recognizer.setListener(this);
        // Clears any listener left on the player, so the end of this playback triggers no listener
        // callback.
        player.setListener(null);
        // With sn "123456", this plays "1234560" five times with one second of silence between
        // plays; the reply it waits for is "1234569".
        player.play(sn + CMD_DISCOVER, PLAY_COUNT, MUTE_INTERVAL);
        // Removing the old timeout first means calling start twice leaves a single pending
        // timeout, counted from the latest start.
        handler.removeCallbacks(mTimeOutRunnable);
        handler.postDelayed(mTimeOutRunnable, DISCOVER_TIME_OUT);
    }

    public void stop() {
        searching = false;
        handler.removeCallbacks(mTimeOutRunnable);
        recognizer.setListener(null);
        player.stop();
    }

    @Override
    public void onRecognizeStart(float soundTime) {
    }

    @Override
    public void onRecognizeEnd(float soundTime, int recogStatus, String recogStr) {
        // A match needs both a success status and the exact text sn + "9". Any other recognized
        // text, including the reply of a device with another number, is ignored.
        if (searching && recogStatus == RECOG_SUCCESS && (sn + CMD_DEVICE_REPLY).equals(recogStr)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // searching is checked again because the timeout or stop may have run between
                    // the post and this Runnable.
                    if (searching) {
                        stop();
                        handler.sendEmptyMessage(SoundSearchDevcieActivity.WHAT_FOUND_DEVICE);
                    }
                }
            });
        }
    }
}
