// Stand-in for the sound-wave pairing SDK (voice.decoder.VoiceRecognizer, "VoiceRecog", native libvoiceRecog):
// no microphone. start()/stop() only switch it on and off; it hears nothing, so its listener is never called.
package voice.decoder;

import android.util.Log;

public class VoiceRecognizer {

    private static final String TAG = "VoiceRecognizer";

    private final int sampleRate;
    private int[] freqs;
    private VoiceRecognizerListener listener;
    private volatile boolean stopped = true;

    public VoiceRecognizer(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    public void setListener(VoiceRecognizerListener listener) {
        this.listener = listener;
    }

    public void start() {
        stopped = false;
        Log.i(TAG, "start listening (" + sampleRate + " Hz, " + (freqs == null ? 0 : freqs.length) + " freqs)");
    }

    public void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }
}
