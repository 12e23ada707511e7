// Stand-in for the sound-wave pairing SDK (voice.decoder, "VoiceRecog"): told when a VoiceRecognizer starts
// hearing a sound and what it made of it.
package voice.decoder;

public interface VoiceRecognizerListener {

    void onRecognizeStart(float soundTime);

    void onRecognizeEnd(float soundTime, int recogStatus, String recogStr);
}
