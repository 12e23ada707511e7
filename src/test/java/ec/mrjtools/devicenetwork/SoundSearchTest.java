package ec.mrjtools.devicenetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import org.junit.Test;

import java.util.Collections;

import ec.mrjtools.R;
import ec.mrjtools.ui.devicenetwork.ui.SoundDevNetworkAct;
import ec.mrjtools.ui.devicenetwork.ui.SoundSearchDevcieActivity;
import ec.mrjtools.ui.main.MainActivity;
import voice.encoder.VoicePlayer;

/** Finding a device by sound: SoundSearchDevcieActivity, which nothing in the app starts, started after logging in */
public class SoundSearchTest extends NetworkSteps {

    /** The search call is played; no device answers (the stand-in recognizer hears nothing), so after the search time
     * the screen says so; 下一步 opens the sound-wave setup, and leaving it puts the music volume back */
    @Test
    public void soundSearch() throws Exception {
        AudioManager audio = (AudioManager) driver.app.getSystemService(Context.AUDIO_SERVICE);
        // Set before the screen opens, so the check at the end proves the volume saved on entry is
        // put back.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        login();
        driver.launch(new Intent(driver.app, SoundSearchDevcieActivity.class).putExtra("imei", "M2A0001234567")
                .putExtra("deviceid", "5001").putExtra("name", "入口客流").putExtra("modename", "M2"));
        driver.settle();
        // Opening the screen turns music to full volume.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        press("搜索设备");
        assertTrue(topTexts().contains("停止搜索"));
        runUntilShown("未找到设备，请确认设备已通电并靠近手机");
        // The call is played once: the prefix 234567, then command digit 0.
        assertEquals(Collections.singletonList("2345670"), VoicePlayer.PLAYED);
        assertTrue(tap("下一步") instanceof SoundDevNetworkAct);
        assertTrue(driver.click(R.id.image_back) instanceof MainActivity);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
