/*
 * Drives playback from the hub activity under Robolectric and checks the one player that
 * MyApplication exposes. Each test builds the hub, passes a queue to playMusicList, then advances
 * the main looper with idle so posted work runs before any assertion. The mini player's tap
 * records an ActivityMusicPlayer intent, which fullPlayer builds into a live screen, so the hub,
 * the full player and the application all read the same player. Speed is set on the application
 * and read back from the underlying ExoPlayer parameters. The error test makes StandInServer
 * refuse audio paths and polls the application's error LiveData, lifting the refusal in finally.
 */
package com.velsatec.airnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.databinding.ObservableBoolean;
import com.google.android.exoplayer2.PlaybackException;
import com.velsatec.airnews.businesslogic.pojo.PojoMusic;
import com.velsatec.airnews.utils.MyMediaPlaybackForegroundService;
import com.velsatec.airnews.view.activity.ActivityMain;
import com.velsatec.airnews.view.activity.ActivityMusicPlayer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import player.AudioItem;
import standin.StandInServer;

/** Playing from the hub: queue, mini player, full player, speed and a refused stream. */
public class AudioTest extends StandInTest {
    /**
     * Cast once per test instance; the tests read the player, speed and error data through it, so
     * the cast throws if the application is not a MyApplication.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /**
     * Runs main-looper tasks due within ms of simulated time only; real threads are not advanced,
     * which is why the timer and error tests also call Thread.sleep.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Builds the English hub and runs 100 ms of its queued main-thread work so its bindings are
     * ready before a queue is played.
     */
    private ActivityMain hub() {
        ActivityMain hub = englishHub();
        idle(100);
        return hub;
    }

    /**
     * Only id, title, the fifth argument "AIR" and url differ from blanks; the first test reads
     * "AIR" back as the notification title.
     */
    private static PojoMusic music(String id, String title, String url) {
        return new PojoMusic(id, title, "", "", "AIR", null, "", url, "", "", "", "", "", "", new ObservableBoolean(false));
    }

    /**
     * A new ArrayList on each call, so no test shares a queue with another; index 0 is a1 and
     * index 1 is a2.
     */
    private static ArrayList<PojoMusic> twoItems() {
        return new ArrayList<>(Arrays.asList(
                music("a1", "Morning bulletin", "http://audio.broadcaster.example/audio/a1.wav"),
                music("a2", "Evening bulletin", "http://audio.broadcaster.example/audio/a2.wav")));
    }

    @Test
    public void queueOfTwoPlaysThenNextMakesSecondCurrentAndEnablesPrevious() {
        ActivityMain hub = hub();
        // Starting at index 0 leaves no earlier item, so previous must be disabled.
        hub.playMusicList(twoItems(), 0);
        idle(100);
        assertEquals(View.VISIBLE, hub.getBinding().musicPlayer.getVisibility());
        assertEquals("a1", app.getPlayer().getCurrentItem().getId());
        assertFalse(hub.getBinding().btnPrevious.isEnabled());

        // asking to play puts the playback service in the foreground with the item's notification
        Intent service;
        // Earlier started services may lack the notification extra, so started-service intents are
        // drained until one carries it or the queue runs out at null.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (service != null && !service.hasExtra("notification"));
        assertEquals(MyMediaPlaybackForegroundService.class.getName(), service.getComponent().getClassName());
        assertEquals("AIR", ((android.app.Notification) service.getParcelableExtra("notification")).extras.getString(android.app.Notification.EXTRA_TITLE));

        // With two items, moving from index 0 to 1 reaches the last item: previous becomes enabled
        // and next disabled.
        hub.getBinding().btnNext.performClick();
        idle(100);
        assertEquals("a2", app.getPlayer().getCurrentItem().getId());
        assertTrue(hub.getBinding().btnPrevious.isEnabled());
        assertFalse(hub.getBinding().btnNext.isEnabled());
    }

    @Test
    public void fullPlayerShowsCurrentItemAndSpeedReachesPlayer() {
        ActivityMain hub = hub();
        // Starting at index 1 gives the full player the second title, Evening bulletin, to show.
        hub.playMusicList(twoItems(), 1);
        idle(100);
        hub.getBinding().musicPlayer.performClick();
        // The mini player opens the full player for a result; Robolectric only records that
        // intent, so it is rebuilt into a real activity on the next line.
        Intent open = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(ActivityMusicPlayer.class.getName(), open.getComponent().getClassName());
        ActivityMusicPlayer player = Robolectric.buildActivity(ActivityMusicPlayer.class, open).setup().get();
        idle(100);
        assertEquals("Evening bulletin", ((android.widget.TextView) player.findViewById(R.id.subtitle)).getText().toString());

        // The speed reaches the live player at once; a delta of 0 demands exact equality, which
        // 1.5 allows because it is exact as a float.
        app.setPlaybackSpeed(false, 1.5f);
        assertEquals(1.5f, app.getPlayer().getPlayer().getPlaybackParameters().speed, 0f);
        // the saved speed applies to the next queue; an HLS item always plays at 1.0
        hub.playMusicList(twoItems(), 0);
        assertEquals(1.5f, app.getPlayer().getPlayer().getPlaybackParameters().speed, 0f);
        // The url ending in .m3u8 makes this one-item queue the HLS case.
        hub.playMusicList(new ArrayList<>(Arrays.asList(music("h", "Live", "http://audio.broadcaster.example/live/index.m3u8"))), 0);
        assertEquals(1.0f, app.getPlayer().getPlayer().getPlaybackParameters().speed, 0f);
    }

    /** The full player as the mini player's tap opens it, over a queue of two playing the second. */
    private ActivityController<ActivityMusicPlayer> fullPlayer() {
        ActivityMain hub = hub();
        hub.playMusicList(twoItems(), 1);
        idle(100);
        hub.getBinding().musicPlayer.performClick();
        // setup() runs create, start and resume, so callers get a resumed controller they can walk
        // through pause, stop and destroy.
        ActivityController<ActivityMusicPlayer> player = Robolectric.buildActivity(ActivityMusicPlayer.class, shadowOf(hub).getNextStartedActivityForResult().intent).setup();
        idle(100);
        return player;
    }

    @Test
    public void fullPlayerPreviousAndNextChangeTheTrack() {
        ActivityMusicPlayer player = fullPlayer().get();
        // The queue is at index 1, so previous goes to a1 and next comes back to a2.
        player.findViewById(R.id.previousButton).performClick();
        idle(100);
        assertEquals("a1", app.getPlayer().getCurrentItem().getId());
        player.findViewById(R.id.nextButton).performClick();
        idle(100);
        assertEquals("a2", app.getPlayer().getCurrentItem().getId());
    }

    @Test
    public void fullPlayerBackAndQualityReturnOkAndQualityTheAudio() {
        ActivityMusicPlayer player = fullPlayer().get();
        player.findViewById(R.id.goBack).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());

        // A fresh full player is built for the quality tap rather than reusing the first one,
        // which has already set its result.
        player = fullPlayer().get();
        player.findViewById(R.id.quality).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        // The result carries the current item as a serialized AudioItem under "audio"; the queue
        // is at index 1, so it is a2.
        assertEquals("a2", ((AudioItem) shadowOf(player).getResultIntent().getSerializableExtra("audio")).getId());
    }

    @Test
    public void leftFullPlayerStopsItsTimer() throws Exception {
        ActivityController<ActivityMusicPlayer> player = fullPlayer();
        // The screen is taken all the way to destroyed before the timer would next fire.
        player.pause().stop().destroy();
        android.widget.TextView duration = player.get().findViewById(R.id.durationLabel);
        // A marker text: any tick that still rewrote the label after destroy would replace it.
        duration.setText("left");
        Thread.sleep(5500); // the timer's period is five seconds
        // After real time has passed, idling runs any work posted to the main looper in the
        // meantime, so a late update would land before the check.
        idle(100);
        assertEquals("left", duration.getText().toString());
    }

    @Test
    public void leftFullPlayerNoLongerFollowsThePlayer() {
        ActivityController<ActivityMusicPlayer> player = fullPlayer();
        player.pause().stop().destroy();
        // a new queue at its first item: a screen still listening would disable its previous button
        assertTrue(player.get().findViewById(R.id.previousButton).isEnabled());
        // getInstance reaches the hub, because fullPlayer does not return the hub it built.
        ActivityMain.getInstance().playMusicList(twoItems(), 0);
        idle(100);
        assertTrue(player.get().findViewById(R.id.previousButton).isEnabled());
    }

    @Test
    public void refusedStreamReachesErrorPath() throws Exception {
        ActivityMain hub = hub();
        // Refuses requests matching /audio/, which covers both item urls.
        StandInServer.fail("/audio/");
        try {
            hub.playMusicList(twoItems(), 0);
            // Polls at most 300 rounds of 50 ms looper time plus 50 ms real sleep, about 15 s of
            // wall time, because the failing request completes in real time, not looper time.
            for (int i = 0; i < 300 && app.getPlaybackErrorData().getValue() == null; i++) {
                idle(50);
                Thread.sleep(50);
            }
        } finally {
            // null lifts the refusal; finally keeps later tests from seeing refused audio even if
            // playMusicList throws.
            StandInServer.fail(null);
        }
        // instanceof is false for null, so this also fails when the poll ran out without an error.
        assertTrue(app.getPlaybackErrorData().getValue() instanceof PlaybackException);
    }
}
