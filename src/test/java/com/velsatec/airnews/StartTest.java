/*
 * Starts the splash activity under Robolectric and checks which activity it opens next: the
 * language screen on a first run, the hub once a language is saved, and the hub at once, with its
 * extras passed on, when notification extras are given. It also checks how ThemeUtils maps theme
 * names to night modes and how Utility reads and applies the language. The settings live in the
 * "prefNewsOnAir" preferences under user_selected_language_code and app_language.
 */
package com.velsatec.airnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.appcompat.app.AppCompatDelegate;
import org.robolectric.RuntimeEnvironment;
import com.velsatec.airnews.view.activity.ActivityChooseLanguage;
import com.velsatec.airnews.view.activity.ActivityMain;
import com.velsatec.airnews.view.activity.ActivitySplash;
import java.time.Duration;
import M0.ThemeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import util.Utility;

/** The start: splash, then the language screen on a first run or the hub later. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Intent launch(Intent intent) {
        // setup takes the splash through create, start and resume; the three seconds of looper
        // time let its delayed step run before the next started intent is read, which is null if
        // none was started.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensLanguageScreenFromSplash() {
        // No language is stored yet, so this counts as a first run.
        Intent next = launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(ActivityChooseLanguage.class.getName(), next.getComponent().getClassName());
        // The language screen is told through the isFrom extra that the splash opened it.
        assertEquals("splash", next.getStringExtra("isFrom"));
    }

    @Test
    public void savedLanguageOpensHub() {
        // Both keys are set: the chosen language code and the app language.
        context.getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE).edit()
                .putString("user_selected_language_code", "hi").putString("app_language", "hi").commit();
        Intent next = launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        // The splash also applies the saved language to the app's resources.
        assertEquals("hi", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void notificationExtrasGoStraightToHub() {
        Intent notification = new Intent(Intent.ACTION_MAIN).putExtra("type", "news").putExtra("id", "42")
                .putExtra("title", "Headline").putExtra("imageUrl", "http://img.example/1.png");
        // No idle here: with notification extras the hub is started during setup itself.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, notification).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertEquals("news", next.getStringExtra("type"));
        // The id extra is passed on under the name nid.
        assertEquals("42", next.getStringExtra("nid"));
        assertEquals("Headline", next.getStringExtra("title"));
        // a missing extra arrives as the text "null"
        assertEquals("null", next.getStringExtra("alias"));
        assertEquals("http://img.example/1.png", next.getStringExtra("imageUrl"));
        // Only one activity was started during setup.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void themeNamesMapToNightModes() {
        // "0" gives night mode, "1" day mode and "3" follows the system.
        ThemeUtils.applyTheme(null, true, "0");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        ThemeUtils.applyTheme(null, true, "1");
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        ThemeUtils.applyTheme(null, true, "3");
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void languageDefaultsToDeviceUntilStored() {
        // With no app_language stored, the device locale's language is returned.
        assertEquals(java.util.Locale.getDefault().getLanguage(), Utility.getLanguage(context));
        context.getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE).edit().putString("app_language", "ur").commit();
        assertEquals("ur", Utility.getLanguage(context));
        // setLocale changes the locale of the resources' configuration, which is checked next.
        Utility.setLocale(context, "ur");
        assertEquals("ur", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
