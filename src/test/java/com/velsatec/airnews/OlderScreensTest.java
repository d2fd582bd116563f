/*
 * Exercises older screens under Robolectric by opening each one through open(). open() builds an
 * explicit Intent from name/value extras, runs the whole lifecycle with setup(), then settles
 * pending work. Assertions read the UI through three helpers: rows counts adapter items, text
 * reads a TextView, and field reads a private field by reflection. play() and playUntilReady()
 * drive the application-wide player through MyService. StandInServer.fail makes requests on a
 * given path fail, and every test that sets it clears it in a finally block so later tests get
 * normal responses.
 */
package com.velsatec.airnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.velsatec.airnews.businesslogic.pojo.PojoMusic;
import com.velsatec.airnews.view.activity.ActivityChooseLanguage;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

/** The older screens that nothing in the program opens, each opened by an explicit intent with the extras it reads. */
public class OlderScreensTest extends StandInTest {
    /**
     * The Robolectric application shared by every helper; it is cast to MyApplication to reach the
     * shared player.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The system connectivity service. The splash tests set its shadow's active network to null to
     * go offline, then restore the saved NetworkInfo to come back online.
     */
    private final ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    /**
     * Runs before each test, so MyService is bound through AppHost before any screen below is
     * opened.
     */
    @Before
    public void player() throws Exception {
        AppHost.bind(Services.MyService.class);
    }

    /**
     * Extras are read as consecutive name/value pairs, so ("pid", "301", "magtitle", "x") puts two
     * String extras on the intent. An odd count throws ArrayIndexOutOfBoundsException at extras[i
     * + 1]. setup() moves the activity through create, start, resume and visible before settle(30)
     * runs.
     */
    private <T extends Activity> T open(Class<T> screen, String... extras) throws Exception {
        Intent intent = new Intent(app, screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle(30);
        return activity;
    }

    /**
     * Returns 0 when no adapter has been attached yet, so an unfilled list counts as empty rather
     * than throwing. An id missing from the layout still throws a NullPointerException.
     */
    private static int rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Throws if the id is absent from the layout or the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getDeclaredField only sees fields declared on the runtime class itself, not inherited ones.
     * setAccessible lets the tests read private fields such as player, progressDialog and handler.
     */
    private static Object field(Object of, String name) throws Exception {
        Field field = of.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }

    /** Plays a station on the app's player as a tap on the radio screen does, through MyService. */
    private void play() {
        ((MyApplication) app).getPlayer().getPlayer().stop();
        // The shared player is stopped on the line above, so this command starts from idle.
        // create() followed by startCommand(0, 1) runs the service's start path with no flags and
        // start id 1, on an intent carrying activity, title and link.
        Robolectric.buildService(Services.MyService.class, new Intent(app, Services.MyService.class).putExtra("activity", "RADIO")
                .putExtra("title", "Riverside FM").putExtra("link", "http://audio.broadcaster.example/audio/riverside.wav")).create().startCommand(0, 1);
    }

    /**
     * Scans every live thread in the JVM and counts the Volley dispatcher threads. These stay
     * alive while a request queue is still running.
     */
    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher || t instanceof CacheDispatcher).count();
    }

    /**
     * Offline, the splash shows its error and starts nothing. Once online again, a retry hides the
     * error and starts the language screen, and the stations it stored fill the radio screen's
     * list with five rows.
     */
    @Test
    public void olderSplashOfflineOffersRetryWhichOnlineStoresTheStationsAndOpensTheLanguageScreen() throws Exception {
        // Keeps the current active network so it can be restored later; setting null on the shadow
        // means there is no connection.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        Splash splash = open(Splash.class);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.error).getVisibility());
        assertEquals("No internet connection", text(splash, R.id.error));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        shadowOf(network).setActiveNetworkInfo(online);
        splash.findViewById(R.id.retry).performClick();
        settle(30);
        assertEquals(View.GONE, splash.findViewById(R.id.error).getVisibility());
        assertEquals(ActivityChooseLanguage.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // the radio screen lists the stations the splash stored
        assertEquals(5, rows(open(Audio_stream.class), R.id.recyclermusic));
    }

    /**
     * Uses two separate launches: a fresh activity offline, which only toasts, and a fresh one
     * online, which starts the language screen as on a first run.
     */
    @Test
    public void splashActivityOfflineSaysSoAndOnlineOpensTheLanguageScreenOnAFirstRun() throws Exception {
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        SplashActivity offline = open(SplashActivity.class);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(offline).getNextStartedActivity());

        shadowOf(network).setActiveNetworkInfo(online);
        SplashActivity splash = open(SplashActivity.class);
        assertEquals(ActivityChooseLanguage.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The list has one row per item of the served feed, three here.
     */
    @Test
    public void notificationsListTheFeed() throws Exception {
        Notification notifications = open(Notification.class);
        assertEquals(3, rows(notifications, R.id.notrecycle));
    }

    /**
     * pid picks the programme and magtitle becomes the heading; the first page of that programme's
     * episodes gives three rows.
     */
    @Test
    public void magazineListsTheFirstPageOfItsProgrammesEpisodes() throws Exception {
        Radio_Magzine_Activity_List magazine = open(Radio_Magzine_Activity_List.class, "pid", "301", "magtitle", "Evening Ragas", "mag_dec", "Ragas at dusk");
        assertEquals("Evening Ragas", text(magazine, R.id.mag_txt1));
        assertEquals(3, rows(magazine, R.id.maglistrecycler));
    }

    @Test
    public void magazineKeepsItsEpisodesAcrossARotation() throws Exception {
        // The controller is kept so that recreate() can destroy and rebuild the activity, as a
        // configuration change does.
        ActivityController<Radio_Magzine_Activity_List> magazine = Robolectric.buildActivity(Radio_Magzine_Activity_List.class,
                new Intent(app, Radio_Magzine_Activity_List.class).putExtra("pid", "301")).setup();
        settle(30);
        // the view model hands the new activity the list it holds, though the new load fails
        StandInServer.fail("aod_getProgFilesByProgId");
        // The finally block clears the failure even when the assertion fails; otherwise every
        // later test would see this request fail.
        try {
            magazine.recreate();
            settle(10);
            assertEquals(3, rows(magazine.get(), R.id.maglistrecycler));
        } finally {
            StandInServer.fail(null);
        }
    }

    @Test
    public void magazineLoadLeavesNoLoadingThreadsRunning() throws Exception {
        // Takes a baseline first, because queues from earlier tests may still hold dispatcher
        // threads.
        long threads = volleyThreads();
        open(Radio_Magzine_Activity_List.class, "pid", "301");
        // Polls up to 50 times at 100 ms, about 5 s, for the dispatcher threads to end, then
        // requires the count to be back at the baseline.
        for (int i = 0; i < 50 && volleyThreads() > threads; i++) Thread.sleep(100);
        assertEquals(threads, volleyThreads());
    }

    /** Each screen's own player gives way to the service's and is released; gone, a screen leaves the service's player and stops its refresh. */
    @Test
    public void olderPlayersReleaseTheirOwnPlayerAndLetGoOfTheServicesOne() throws Exception {
        // Each screen is built with only create() at first, so its own ExoPlayer can be read
        // before start and resume hand playback over to the service's player.
        for (Class<? extends Activity> screen : Arrays.asList(Audio_stream.class, PodCast_News.class, Radio_Magzine_Activity_List.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("pid", "301")).create();
            ExoPlayer own = (ExoPlayer) field(controller.get(), "player");
            controller.start().resume();
            settle(10);
            // Waits up to 5 s for the screen's own playback thread to end; that thread ends only
            // once the player is released, which assertFalse then checks.
            own.getPlaybackLooper().getThread().join(5000);
            assertFalse(screen.getSimpleName(), own.getPlaybackLooper().getThread().isAlive());

            // After destroy, play() makes the service's player buffer. A listener still attached
            // from the destroyed screen would make its progress view visible, so GONE shows the
            // listener was removed.
            controller.pause().stop().destroy();
            play(); // buffering: a listener left on the player would show the gone screen's spinner
            assertEquals(screen.getSimpleName(), View.GONE, ((View) field(controller.get(), "progressDialog")).getVisibility());
            // The handler check covers only the magazine and podcast screens.
            if (screen != Audio_stream.class) {
                assertFalse(screen.getSimpleName(), ((Handler) field(controller.get(), "handler")).hasMessages(0)); // a posted runnable has what 0
            }
        }
    }

    /** Plays a station until the app's player is ready, letting the main looper run in 10 ms steps. */
    private void playUntilReady() throws Exception {
        // A one-element array serves as a mutable flag the anonymous listener can set. The |=
        // keeps it true once READY has been seen, even if the state later moves on.
        boolean[] ready = {false};
        ((MyApplication) app).getPlayer().getPlayer().addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                ready[0] |= state == Player.STATE_READY;
            }
        });
        play();
        // Up to 500 rounds, each advancing main-looper time by 10 ms and sleeping 10 ms of real
        // time, about 5 s in all. The player prepares on its own thread and posts state changes
        // back to the main looper, so both clocks have to move.
        for (int i = 0; i < 500 && !ready[0]; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(ready[0]);
    }

    @Test
    public void radioScreenClosedAsThePlayerGetsReadyDoesNotCrash() throws Exception {
        // Built with the default intent, so no extras are present.
        ActivityController<Audio_stream> radio = Robolectric.buildActivity(Audio_stream.class).setup();
        playUntilReady();
        // closed within the 200 ms the radio screen waits before showing the station
        radio.pause().stop().destroy();
        // Idles 300 ms, past the 200 ms delay, so the delayed work runs after destroy; the test
        // passes if nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void magazineWithoutProgrammeTakesThePlayerGettingReady() throws Exception {
        // Opened without a pid extra; the player then becomes ready with this screen open, and
        // that must not throw.
        open(Radio_Magzine_Activity_List.class);
        playUntilReady();
    }

    @Test
    public void radioAndMagazineOpenWhileTheHubPlaysItsOwnAudio() throws Exception {
        // Registers MyService as a running service in the ActivityManager shadow. The hub then
        // plays a one-item list from index 0, and both older screens are expected to hide their
        // home controls while it plays.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, Services.MyService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        englishHub().playMusicList(new ArrayList<>(Collections.singletonList(new PojoMusic("a1", "Morning bulletin", "", "", "AIR", null, "",
                "http://audio.broadcaster.example/audio/a1.wav", "", "", "", "", "", "", new ObservableBoolean(false)))), 0);
        assertEquals(View.GONE, open(Audio_stream.class).findViewById(R.id.homeControlWrapper).getVisibility());
        assertEquals(View.GONE, open(Radio_Magzine_Activity_List.class, "pid", "301").findViewById(R.id.maghomeControlWrapper).getVisibility());
    }

    @Test
    public void newsPlayShowsTheHeadlineWithItsSourceAndDate() throws Exception {
        // txt2 arrives wrapped in a paragraph tag, with two spaces between date and time. The
        // second line joins the txt3 source with the date reformatted to weekday, day-month-year
        // and a 12-hour time with AM/PM.
        NewsPlay news = open(NewsPlay.class, "newsid", "7", "txt1", "Budget passed", "detailstxt", "<p>The house passed the budget.</p>",
                "txt2", "<p>2026-12-14  10:30:00</p>", "txt3", "Riverside FM", "source_url", "https://news.example/7");
        assertEquals("Budget passed", text(news, R.id.ntxttit));
        assertEquals("Riverside FM Mon, 14-12-26 | 10:30 AM", text(news, R.id.ntxttit1));
    }

    @Test
    public void newsPlayTakesADateAndTextWithoutParagraphTagsAndStartsWithoutADate() throws Exception {
        // The same values without paragraph tags must give the same second line and plain body
        // text. The last open has no txt2 or txt3 and must still show the headline.
        NewsPlay news = open(NewsPlay.class, "newsid", "7", "txt1", "Budget passed", "detailstxt", "The house passed the budget.",
                "txt2", "2026-12-14  10:30:00", "txt3", "Riverside FM", "source_url", "https://news.example/7");
        assertEquals("Riverside FM Mon, 14-12-26 | 10:30 AM", text(news, R.id.ntxttit1));
        assertEquals("The house passed the budget.", text(news, R.id.ntxttit2));
        assertEquals("Budget passed", text(open(NewsPlay.class, "newsid", "7", "txt1", "Budget passed", "detailstxt", "<p>The house passed the budget.</p>"), R.id.ntxttit));
    }

    @Test
    public void newsPlayReadsAloudAfterItIsLeftAndShownAgain() throws Exception {
        // Saves English as the chosen language before the screen is built.
        new SaveLang(app).setLang("English", null, null, null);
        Intent intent = new Intent(app, NewsPlay.class).putExtra("newsid", "7").putExtra("txt1", "Budget passed")
                .putExtra("detailstxt", "<p>The house passed the budget.</p>").putExtra("txt2", "<p>2026-12-14  10:30:00</p>");
        ActivityController<NewsPlay> news = Robolectric.buildActivity(NewsPlay.class, intent).setup();
        // pause, stop, restart, start and resume stand for leaving the screen and returning to it;
        // the click after that must still reach the latest TextToSpeech. trim() allows for
        // whitespace left once the tags are stripped.
        news.pause().stop().restart().start().resume();
        news.get().findViewById(R.id.textspeachbtn).performClick();
        String spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        assertEquals("The house passed the budget.", spoken.trim());
    }

    /** Fed by the hub's lists or by nothing: they start, empty. */
    @Test
    public void listFedAndStaticScreensStart() throws Exception {
        // Each open only has to finish setup and settle without throwing; only the podcast
        // screen's heading, taken from its newscat extra, is checked.
        open(NewsTab.class);
        open(Podcast_Hour_News.class);
        open(Radio_Magzine_Activity.class);
        assertEquals("Morning News", text(open(PodCast_News.class, "newscat", "Morning News"), R.id.pod_txt1));
        open(NewsBookmarksActivity.class);
        open(RadioPlayerActivity.class);
        open(AboutUs.class);
        open(AboutUsActivity.class);
        open(TermofUse.class);
        open(TermsActivity.class);
    }
}
