package ec.mrjtools.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ec.mrjtools.AppDriver;
import ec.mrjtools.R;
import ec.mrjtools.ui.login.ChoiceLanguageActivity;
import ec.mrjtools.ui.login.LoginActivity;
import ec.mrjtools.utils.SPUtils;

/**
 * Login's language button only says "not online"; nothing in the app starts ChoiceLanguageActivity, so it is
 * started the way the system starts any declared activity, and a tap on a language switches, saves and reopens Login.
 */
public class LanguageTest extends LoginScreens {

    @Test
    public void choosingEnglishSwitchesSavesAndReopensLogin() throws Exception {
        Activity login = startAndAgree();
        // The button opens nothing; it only toasts.
        assertTrue(driver.click(R.id.btn_setLanguage) instanceof LoginActivity);
        assertEquals("该功能暂未开放，敬请期待", AppDriver.toast());

        // Launched directly because no path in the app starts it.
        Activity choice = driver.launch(new Intent(driver.app, ChoiceLanguageActivity.class));
        List<String> texts = AppDriver.texts(choice);
        // Only the last three texts are the list rows; the texts before them belong to the rest of
        // the screen.
        assertEquals(Arrays.asList("简体中文", "繁体中文", "English"), texts.subList(texts.size() - 3, texts.size()));
        ((ListView) choice.findViewById(R.id.language_list)).getChildAt(2).performClick();
        // Advances the main looper 800 ms so the switch and reopen have run before settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Activity reopened = driver.settle();

        assertTrue(reopened instanceof LoginActivity);
        // A fresh LoginActivity, not the old one brought back.
        assertNotSame(login, reopened);
        assertTrue(choice.isFinishing());
        assertEquals("en_US", SPUtils.getString(driver.app, "language"));
        // The saved value is "en_US", but the applied locale is the language alone.
        assertEquals(Locale.ENGLISH, driver.app.getResources().getConfiguration().getLocales().get(0));
    }
}
