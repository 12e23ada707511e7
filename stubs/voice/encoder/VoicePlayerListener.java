// Stand-in for the sound-wave pairing SDK (voice.encoder, "VoiceRecog"): told when a VoicePlayer starts and ends
// playing.
package voice.encoder;

public interface VoicePlayerListener {

    void onPlayStart(VoicePlayer player);

    void onPlayEnd(VoicePlayer player);
}
