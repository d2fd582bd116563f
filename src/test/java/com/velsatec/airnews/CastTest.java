/*
 * Casts a playing item from the hub through the media-route dialog and back, checking both the
 * RemoteMediaClient the application exposes and the local player. Each cast call taps the hub's
 * route button, finds the named entry in the newest dialog, and idles the main looper so the
 * handover completes. The tests expect the remote client to take the item url and position while
 * the local player is muted. Stopping must clear the session, restore the volume and keep the same
 * item loaded locally.
 */
package com.velsatec.airnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.databinding.ObservableBoolean;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.velsatec.airnews.businesslogic.pojo.PojoMusic;
import com.velsatec.airnews.view.activity.ActivityMain;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Casting from the hub's cast button to the stand-in Cast device, and back. */
public class CastTest extends StandInTest {
    /**
     * One url serves to play the item and to compare with both the remote content id and the local
     * item's url.
     */
    private static final String TONE = "http://audio.broadcaster.example/audio/c1.wav";
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    private ActivityMain hub() {
        ActivityMain hub = englishHub();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return hub;
    }

    /**
     * Queues one item at index 0 and idles 100 ms so it is current before casting.
     */
    private void play(ActivityMain hub) {
        hub.playMusicList(new ArrayList<>(Collections.singletonList(new PojoMusic("c1", "Noon bulletin", "", "", "AIR", null, "", TONE,
                "", "", "", "", "", "", new ObservableBoolean(false)))), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the cast button, then the text shown in the dialog it opens. */
    private static void cast(ActivityMain hub, String choice) {
        hub.getBinding().btnMediaRouter.performClick();
        // Looks up the choice text in the latest dialog's view tree, so the dialog must already be
        // showing when the button click returns.
        AppHost.tap(AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice));
        // Runs every task due now, with no time advance, so the chosen route takes effect before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choosingTheDeviceMovesTheItemThereAndStoppingBringsItBack() {
        ActivityMain hub = hub();
        play(hub);
        // Seeking to 5 s lets the test see the position carried to the device; the 500 ms delta
        // allows for time passing during the handover.
        app.getPlayer().seekTo(5000, TimeUnit.MILLISECONDS);
        cast(hub, "Living Room TV");
        RemoteMediaClient remote = app.getRemoteMediaClient();
        assertEquals(TONE, remote.getMediaInfo().getContentId());
        assertEquals(5000, remote.getApproximateStreamPosition(), 500);
        assertTrue(remote.isPlaying());
        // Volume 0 shows the local player stays loaded but silent while the device plays.
        assertEquals(0f, app.getPlayer().getPlayer().getVolume(), 0f);

        cast(hub, "Stop casting");
        assertNull(app.getCastSession());
        // remote is the client taken while casting; its media info is expected to be null once
        // casting ends.
        assertNull(remote.getMediaInfo());
        assertEquals(1f, app.getPlayer().getPlayer().getVolume(), 0f);
        assertEquals(TONE, app.getPlayer().getCurrentItem().getUrl());
    }

    @Test
    public void castingWithNothingPlayingHoldsNothingUntilAnItemPlays() {
        ActivityMain hub = hub();
        cast(hub, "Living Room TV");
        RemoteMediaClient remote = app.getRemoteMediaClient();
        // Nothing was queued, so the device holds no media until play hands it the item.
        assertNull(remote.getMediaInfo());
        play(hub);
        assertEquals(TONE, remote.getMediaInfo().getContentId());
        // Ends the session so the test does not finish while casting.
        cast(hub, "Stop casting");
    }
}
