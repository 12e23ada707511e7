// Stand-in for the sound-wave pairing SDK (voice.encoder.VoicePlayer, "VoiceRecog", native libvoiceRecog): plays
// nothing. Each play() is recorded in the public static list PLAYED and logged (tag "VoicePlayer"); then, on the
// player's own thread as the SDK does, the listener gets onPlayStart and onPlayEnd at once.
package voice.encoder;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class VoicePlayer {

    private static final String TAG = "VoicePlayer";

    /** 所有 VoicePlayer 被要求播放的内容，按播放顺序 */
    public static final List<String> PLAYED = Collections.synchronizedList(new ArrayList<String>());

    private final int sampleRate;
    private int[] freqs;
    private volatile VoicePlayerListener listener;
    private volatile boolean stopped = true;

    public VoicePlayer(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    public void setListener(VoicePlayerListener listener) {
        this.listener = listener;
    }

    /**
     * 播放一段数据：playCount 为播放次数，muteInterval 为两次之间的静音毫秒数
     */
    public void play(final String text, final int playCount, final int muteInterval) {
        PLAYED.add(text);
        Log.i(TAG, "play \"" + text + "\" x" + playCount + " (interval " + muteInterval + " ms, "
                + sampleRate + " Hz, freqs " + Arrays.toString(freqs) + ")");
        stopped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                VoicePlayerListener l = listener;
                if (l != null) {
                    l.onPlayStart(VoicePlayer.this);
                }
                stopped = true;
                l = listener;
                if (l != null) {
                    l.onPlayEnd(VoicePlayer.this);
                }
            }
        }, TAG).start();
    }

    public void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }
}
