/*
 * Starts ActivityMain the way the splash starts it, then checks guest and signed-in states, bottom
 * tabs, the drawer menu, back handling, dialogs, sharing, notification setup, the update window,
 * themes, notification extras and the calls older screens make into the hub. start() writes
 * English to both language preferences and runs ActivitySplash with the given extras. It then
 * idles 3 s, builds the hub from the intent the splash started, and drains the hub's pending
 * starts. Most tests click through the hub's binding and then idle the main looper briefly with
 * idle(), so posted transactions and dialogs are in place before they assert. The hub's state is
 * seeded and read back through the prefNewsOnAir preferences.
 */
package com.velsatec.airnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import binding.ActivityMainBinding;
import com.velsatec.airnews.view.activity.ActivityLogin;
import com.velsatec.airnews.view.activity.ActivityMain;
import com.velsatec.airnews.view.activity.ActivitySplash;
import com.velsatec.airnews.view.activity.ActivityYouTubePlayer;
import fragment.NotificationListFragment;
import helper.AppHelper;
import info.InfoDialogFragment;
import java.time.Duration;
import messages.MessagesFragment;
import news.LatestNewsFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import profile.ProfileFragment;
import station.StationListFragment;
import web.WebFragment;

/** The hub's own jobs, with ActivityMain started the way the splash starts it. */
public class HubTest extends StandInTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The hub's preference file; tests seed it before start() and read it back afterwards.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE);

    private ActivityController<ActivityMain> start(String... extras) {
        // Both language keys are set to en, so the hub shows the English strings the tests assert.
        prefs.edit().putString("user_selected_language_code", "en").putString("app_language", "en").commit();
        Intent launch = new Intent(Intent.ACTION_MAIN);
        // Extras are given as key, value pairs; an odd count throws on extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) launch.putExtra(extras[i], extras[i + 1]);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
        // Runs 3000 ms of looper time, so the splash's posted work, including the start of the hub
        // read on the next line, has run.
        idle(3000);
        ActivityController<ActivityMain> hub = Robolectric.buildActivity(ActivityMain.class, shadowOf(splash).getNextStartedActivity()).setup();
        idle(10);
        // Emptying the queue means a later getNextStartedActivity sees only what the test itself
        // triggers.
        while (shadowOf(hub.get()).getNextStartedActivity() != null) { } // the notification permission request
        return hub;
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms, running the posted and delayed tasks that
        // fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String title(ActivityMain hub) {
        return hub.getBinding().toolbar.getTitle().toString();
    }

    private static void tapTab(ActivityMain hub, int id) {
        hub.getBinding().bottomNavigation.findViewById(id).performClick();
        idle(10);
    }

    /** A drawer row by its flat position (groups, then the children of an expanded group). */
    private static void tapMenu(ActivityMain hub, int flatPosition) {
        ExpandableListView list = hub.getBinding().expandableMenu;
        // The row view comes from the adapter at the flat position, and that index is passed as
        // both position and id. With a group expanded, its children take the positions right after
        // it.
        list.performItemClick(list.getAdapter().getView(flatPosition, null, list), flatPosition, flatPosition);
        idle(10);
    }

    private static AlertDialog latestDialog() {
        // Robolectric keeps the last dialog shown, here the AppCompat AlertDialog the hub builds.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void guestGetsGreetingAndLoginDialogForMessagesAndProfile() {
        ActivityMain hub = start().get();
        ActivityMainBinding b = hub.getBinding();
        // A guest gets the greeting, an empty user type, no logout row and a header that does not
        // respond to clicks.
        assertEquals("Welcome Guest", b.userName.getText().toString());
        assertEquals("", b.userType.getText().toString());
        assertEquals(View.GONE, b.logoutLayout.getVisibility());
        assertFalse(b.navHeader.isClickable());
        assertEquals("You are browsing as a guest", ((TextView) hub.findViewById(R.id.liveText)).getText().toString());

        // Both guarded tabs show the login prompt and leave home selected and on show.
        for (int tab : new int[] {R.id.navigation_messages, R.id.navigation_profile}) {
            tapTab(hub, tab);
            assertEquals("Log in to use this feature. Log in now?", message(latestDialog()));
            assertEquals(R.id.navigation_home, b.bottomNavigation.getSelectedItemId());
            assertTrue(hub.getCurrentFragment() instanceof NewHomeFragment);
        }
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        // Accepting the prompt starts ActivityLogin and finishes the hub.
        assertEquals(ActivityLogin.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hub.isFinishing());
    }

    @Test
    public void tabIdInTheLaunchIntentShowsThatTab() {
        prefs.edit().putString("user_selected_language_code", "en").commit();
        // Built straight from an intent carrying the tab id, without the splash, so the extra
        // alone picks the live tab.
        Intent launch = new Intent(app, ActivityMain.class).putExtra("bottomNavSelectedItemId", R.id.navigation_live);
        ActivityMain hub = Robolectric.buildActivity(ActivityMain.class, launch).setup().get();
        idle(10);
        assertTrue(hub.getCurrentFragment() instanceof home.LiveFragment);
        assertEquals(R.id.navigation_live, hub.getBinding().bottomNavigation.getSelectedItemId());
    }

    @Test
    public void signedInUserGetsHeaderTabsAndLogout() {
        // A signed-in user is seeded before start(), so the header and guarded tabs open for them.
        prefs.edit().putBoolean("is_user_login", true).putString("user_name", "Asha Rao").putString("user_type", "Listener").commit();
        ActivityMain hub = start().get();
        ActivityMainBinding b = hub.getBinding();
        assertEquals("Asha Rao", b.userName.getText().toString());
        assertEquals("Listener", b.userType.getText().toString());
        assertEquals(View.VISIBLE, b.logoutLayout.getVisibility());

        tapTab(hub, R.id.navigation_messages);
        assertTrue(hub.getCurrentFragment() instanceof MessagesFragment);
        assertEquals("Messages", title(hub));
        // Messages hides the home header but keeps the bottom bar.
        assertEquals(View.GONE, b.homeHeader.getVisibility());
        assertEquals(View.VISIBLE, b.bottomNavigation.getVisibility());

        // When signed in, the header opens the profile and selects its tab.
        b.navHeader.performClick();
        assertTrue(hub.getCurrentFragment() instanceof ProfileFragment);
        assertEquals("Profile", title(hub));
        assertEquals(R.id.navigation_profile, b.bottomNavigation.getSelectedItemId());

        b.logoutLayout.performClick();
        // Logout starts the login screen and removes the login flag and the user name from the
        // preferences.
        assertEquals(ActivityLogin.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs.getBoolean("is_user_login", true));
        assertFalse(prefs.contains("user_name"));
    }

    @Test
    public void drawerRowsOpenScreensAndBackRestoresTitleLockAndBars() {
        ActivityMain hub = start().get();
        ActivityMainBinding b = hub.getBinding();
        ExpandableListView menu = b.expandableMenu;
        // The menu has 11 groups. Group 3, Radio, has 2 children, so while it is expanded every
        // later group sits two flat positions lower.
        assertEquals(11, menu.getExpandableListAdapter().getGroupCount());
        assertEquals(2, menu.getExpandableListAdapter().getChildrenCount(3));

        tapMenu(hub, 4); // Latest News
        assertTrue(hub.getCurrentFragment() instanceof LatestNewsFragment);
        assertEquals("Latest News", title(hub));
        // A screen opened from the drawer locks the drawer closed and hides the bottom bar and the
        // home header.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, b.drawerLayout.getDrawerLockMode(GravityCompat.START));
        assertEquals(View.GONE, b.bottomNavigation.getVisibility());
        assertEquals(View.GONE, b.homeHeader.getVisibility());

        tapMenu(hub, 3); // Radio: expands
        assertTrue(menu.isGroupExpanded(3));
        tapMenu(hub, 4); // its first child, Regional Stations (no saved station)
        assertTrue(hub.getCurrentFragment() instanceof StationListFragment);
        assertEquals("Regional Stations", title(hub));

        // Each back pops one drawer screen and brings back the previous title. Back at home, the
        // drawer is unlocked and both bars show again.
        hub.onBackPressed();
        assertEquals("Latest News", title(hub));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, b.drawerLayout.getDrawerLockMode(GravityCompat.START));
        hub.onBackPressed();
        assertTrue(hub.getCurrentFragment() instanceof NewHomeFragment);
        assertEquals("AIR News", title(hub));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, b.drawerLayout.getDrawerLockMode(GravityCompat.START));
        assertEquals(View.VISIBLE, b.bottomNavigation.getVisibility());
        assertEquals(View.VISIBLE, b.homeHeader.getVisibility());

        tapMenu(hub, 7); // Broadcasts (below the expanded Radio), then Home from the drawer clears the stack
        tapMenu(hub, 1);
        // Home from the drawer leaves the back stack empty.
        assertEquals(0, hub.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(hub.getCurrentFragment() instanceof NewHomeFragment);
        assertEquals(View.VISIBLE, b.bottomNavigation.getVisibility());
    }

    @Test
    public void doubleBackWithinTwoSecondsExits() {
        ActivityMain hub = start().get();
        // The first back only shows a toast. After 2000 ms the window has lapsed, so the next back
        // again counts as a first press, and only the one right after it exits.
        hub.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(hub.isFinishing());
        idle(2000);
        hub.onBackPressed();
        assertFalse(hub.isFinishing());
        hub.onBackPressed();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void rateAndInfoDialogs() {
        ActivityMain hub = start().get();
        tapMenu(hub, 8); // Rate Us
        AlertDialog rate = latestDialog();
        assertEquals("Enjoying the app? Would you like to rate it on Google Play?", message(rate));
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        // Accepting opens the Play Store page for the app's package.
        assertEquals("https://play.google.com/store/apps/details?id=com.velsatec.airnews",
                shadowOf(hub).getNextStartedActivity().getDataString());

        // Called twice in a row. The dialog is looked up by the class's canonical name as tag, and
        // Companion.isShown reports whether one is showing.
        hub.showInfoDialog();
        hub.showInfoDialog();
        idle(10);
        String tag = InfoDialogFragment.class.getCanonicalName();
        InfoDialogFragment info = (InfoDialogFragment) hub.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(InfoDialogFragment.Companion.isShown());
        info.dismiss();
        idle(10);
        assertFalse(InfoDialogFragment.Companion.isShown());
        hub.showInfoDialog();
        idle(10);
        // After a dismissal, a new call adds a new fragment rather than the dismissed one.
        assertTrue(hub.getSupportFragmentManager().findFragmentByTag(tag) != info);
    }

    @Test
    public void shareOncePer800msAndAppSettingsWhenAvailable() throws Exception {
        ActivityMain hub = start().get();
        ShadowActivity shadow = shadowOf(hub);
        hub.shareText("Headline", "https://news.example/1");
        Intent chooser = shadow.getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a send intent whose text is the title, a newline, then the link.
        assertEquals("Headline\nhttps://news.example/1", send.getStringExtra(Intent.EXTRA_TEXT));
        hub.shareText("Headline", "https://news.example/1");
        // A second share right away starts nothing; after 800 ms of looper time, sharing starts a
        // chooser again.
        assertNull(shadow.getNextStartedActivity());
        idle(800);
        hub.shareText("Headline", "https://news.example/1");
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());

        hub.openAppSettings();
        // With no activity that handles the app details action, nothing starts. Once one with a
        // matching filter for package data is registered, the call starts it with
        // package:com.velsatec.airnews.
        assertNull(shadow.getNextStartedActivity());
        ComponentName details = new ComponentName("com.android.settings", "com.android.settings.AppDetails");
        IntentFilter filter = new IntentFilter("android.settings.APPLICATION_DETAILS_SETTINGS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(hub.getPackageManager()).addActivityIfNotPresent(details);
        shadowOf(hub.getPackageManager()).addIntentFilterForActivity(details, filter);
        hub.openAppSettings();
        assertEquals("package:com.velsatec.airnews", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void notificationPermissionThenChannel1001() {
        ActivityMain hub = start().get();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        ShadowActivity.PermissionsRequest request = shadowOf(hub).getLastRequestedPermission();
        // start() already asked for POST_NOTIFICATIONS; channel 1001 exists only after the grant
        // is reported back.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        assertNull(nm.getNotificationChannel("1001"));
        hub.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        NotificationChannel channel = nm.getNotificationChannel("1001");
        assertEquals("News On Air", channel.getName().toString());
        assertEquals("noa notification", channel.getDescription());

        // after an earlier denial: the reason, with the way to the app's settings
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        start();
        // On this second start, the rationale dialog's positive button leads to the settings.
        assertEquals("Open Settings", latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void updateCheckWindowIsTenDays() {
        long day = 86_400_000L;
        // A check 3 days ago is inside the 10-day window, so the flag stays true and the stored
        // time is left unchanged.
        long threeDaysAgo = System.currentTimeMillis() - 3 * day;
        prefs.edit().putLong("last_update_check_time", threeDaysAgo).putBoolean("is_update_time", true).commit();
        start();
        assertTrue(prefs.getBoolean("is_update_time", false));
        assertEquals(threeDaysAgo, prefs.getLong("last_update_check_time", 0));

        // At 10 days the window has passed: the flag is cleared, and the stored time is reset to
        // less than a day ago.
        prefs.edit().putLong("last_update_check_time", System.currentTimeMillis() - 10 * day).commit();
        start();
        assertFalse(prefs.getBoolean("is_update_time", true));
        assertTrue(System.currentTimeMillis() - prefs.getLong("last_update_check_time", 0) < day);
    }

    @Test
    public void themeChoiceRebuildsHubInThatThemeAndLanguage() {
        // THEMES_NAME 1 gives a light hub. The language switches to hi only after start(), so only
        // the rebuild can pick it up.
        prefs.edit().putString("THEMES_NAME", "1").commit();
        ActivityController<ActivityMain> controller = start();
        prefs.edit().putString("app_language", "hi").commit();
        ActivityMain hub = controller.get();
        assertFalse(hub.getViewModel().isDarkTheme().get());

        tapMenu(hub, 0); // Theme: Dark, Light, System Default
        ListView choices = latestDialog().getListView();
        // Choosing row 0 sets the recreating flag at once; idling 200 ms lets the controller
        // rebuild the activity.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        assertTrue(AppHelper.INSTANCE.isRecreating());
        idle(200);

        // The controller now holds a new instance that is dark, in night mode and in Hindi, with
        // the recreating flag cleared.
        ActivityMain rebuilt = controller.get();
        assertTrue(rebuilt != hub);
        assertEquals("0", prefs.getString("THEMES_NAME", ""));
        assertTrue(rebuilt.getViewModel().isDarkTheme().get());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertFalse(AppHelper.INSTANCE.isRecreating());
        assertEquals("hi", rebuilt.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    @Config(qualifiers = "night")
    public void systemThemeFollowsTheDevice() {
        // THEMES_NAME 3 follows the device; under the night qualifier the hub comes up dark.
        prefs.edit().putString("THEMES_NAME", "3").commit();
        assertTrue(start().get().getViewModel().isDarkTheme().get());
    }

    @Test
    public void notificationExtrasOpenTheirTargetAfterOneSecond() {
        // The extras act only after a delay: nothing at start, then the notifications list after
        // 1100 ms, with the type extra gone from the intent.
        ActivityMain hub = start("type", "news", "id", "7").get();
        assertFalse(hub.getCurrentFragment() instanceof NotificationListFragment);
        idle(1100);
        assertTrue(hub.getCurrentFragment() instanceof NotificationListFragment);
        assertEquals("Notifications", title(hub));
        assertFalse(hub.getIntent() != null && hub.getIntent().hasExtra("type"));

        // A link notification opens its alias address in a WebFragment, titled with the title
        // extra.
        hub = start("type", "link", "id", "8", "title", "Budget", "alias", "https://news.example/budget").get();
        idle(1100);
        WebFragment web = (WebFragment) hub.getCurrentFragment();
        assertEquals("https://news.example/budget", web.getUrl());
        assertEquals("Budget", title(hub));

        // For a youtu.be alias, the part after the last slash, abc123, is passed to the YouTube
        // player as video_id.
        hub = start("type", "video", "alias", "https://youtu.be/abc123", "imageUrl", "https://img.example/t.jpg").get();
        idle(1100);
        Intent video = shadowOf(hub).getNextStartedActivity();
        assertEquals(ActivityYouTubePlayer.class.getName(), video.getComponent().getClassName());
        assertEquals("abc123", video.getStringExtra("video_id"));
    }

    @Test
    public void olderScreensReachTheHubAndItsPlayer() {
        ActivityController<ActivityMain> controller = start();
        ActivityMain hub = controller.get();
        // getInstance returns the live hub and is cleared on destroy, as the last assertion
        // checks.
        assertSame(hub, ActivityMain.getInstance());
        assertTrue(hub.checkConnection());
        assertTrue(hub.findViewById(R.id.mainLayout) != null);
        hub.setTopIcons();
        // setTopIcons fills the quick links with 6 children.
        assertEquals(6, hub.getBinding().quickLinks.getChildCount());

        hub.setBottomAudioPlayerDetails();
        // With nothing playing, the mini player stays hidden.
        assertEquals(View.GONE, hub.getBinding().musicPlayer.getVisibility());
        // The link is a local wav file, so the player is given a file URI.
        String tone = new java.io.File("stubs/server/data/audio/tone.wav").toURI().toString();
        Radio radio = new Radio(1, "r1", "AIR FM Gold", tone, "", "", "", "", "", "", "", "");
        // The station is saved as the current audio before playAudio runs; the checks then read
        // the shared player's URL and the mini player's title.
        new PrefManager(hub).saveAudioPlayerData("radio", radio.RadioObjectToJson(), 1, true);
        hub.playAudio(radio.getLink());
        assertEquals(tone, ((MyApplication) app).getPlayer().getCurrentItem().getUrl());
        assertEquals(View.VISIBLE, hub.getBinding().musicPlayer.getVisibility());
        assertEquals("AIR FM Gold", hub.getBinding().title.getText().toString());

        // Destroying the hub must clear the instance that older screens reach through getInstance.
        controller.pause().stop().destroy();
        assertNull(ActivityMain.getInstance());
    }
}
