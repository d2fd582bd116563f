/*
 * Checks the hub's Live tab using helpers from StandInTest. Each test starts from an English hub,
 * taps the Live bottom-navigation item and calls settle before reading the current fragment. list
 * gives the channel RecyclerView a fixed size so its rows exist as child views. One test pages
 * through the channels and checks that a tap starts the player with the channel's stream. The
 * other makes the "livetvlist" request fail, checks the error and retry views, then clears the
 * failure and retries.
 */
package com.velsatec.airnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.velsatec.airnews.view.activity.ActivityMain;
import com.velsatec.airnews.view.activity.ActivityYouTubePlayer;
import home.LiveFragment;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

/** The hub's Live tab: the live TV channels from the server stand-in, played on a tap. */
public class LiveTest extends StandInTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityMain hub;

    @Before
    public void start() throws Exception {
        hub = englishHub();
    }

    /** Taps the Live tab and lets the API's answer come in. */
    private Fragment openLive() throws InterruptedException {
        hub.getBinding().bottomNavigation.findViewById(R.id.navigation_live).performClick();
        // The current fragment is read only after settle, so the tab switch and the list request
        // have had their turn.
        settle(20);
        Fragment live = hub.getCurrentFragment();
        assertTrue(live instanceof LiveFragment);
        return live;
    }

    private static RecyclerView list(Fragment screen) {
        RecyclerView list = screen.getView().findViewById(R.id.regionalList);
        // Exact 1080x1920 specs give a real viewport, so only rows that fit get child views;
        // getChildAt indexes those visible children, not adapter positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void liveTabListsTheChannelsPageByPageAndATapPlaysTheChannelsStream() throws Exception {
        Fragment live = openLive();
        RecyclerView channels = list(live);
        assertEquals("Live", hub.getBinding().toolbar.getTitle().toString());
        // Ten of the twelve channels arrive first; a second page is loaded only once the last row
        // is shown.
        assertEquals(10, channels.getAdapter().getItemCount()); // the first page of 12
        assertEquals("DD News", ((TextView) channels.getChildAt(0).findViewById(R.id.liveTvChannel)).getText().toString());
        settle(20); // its last row shows: the second page comes in
        // Laid out again so the adapter's grown count and the new children are read after the
        // second page arrives.
        channels = list(live);
        assertEquals(12, channels.getAdapter().getItemCount());

        channels.getChildAt(0).performClick();
        Intent player = shadowOf(hub).getNextStartedActivity();
        assertEquals(ActivityYouTubePlayer.class.getName(), player.getComponent().getClassName());
        assertEquals("http://tv.broadcaster.example/live/ddnews.m3u8", player.getStringExtra("video_url"));
        // Only the presence of IS_MP4 is checked, not its value.
        assertTrue(player.hasExtra("IS_MP4"));
    }

    @Test
    public void aFailingFeedShowsTheErrorAndRetryLoadsTheChannels() throws Exception {
        // The failure is static on StandInServer, so the finally block resets it even if an
        // assertion throws; otherwise later tests in the same process would see failing requests.
        StandInServer.fail("livetvlist");
        Fragment live;
        try {
            live = openLive();
            TextView message = live.getView().findViewById(R.id.regionalMessage);
            assertEquals(app.getString(R.string.setting_something_want_worng), message.getText().toString());
            assertEquals(View.VISIBLE, live.getView().findViewById(R.id.regionalRetry).getVisibility());
            assertEquals(0, list(live).getAdapter().getItemCount());
        } finally {
            StandInServer.fail(null);
        }
        // Retry is tapped only after the failure is cleared, so the reload returns the first page
        // of ten and the message view is hidden.
        live.getView().findViewById(R.id.regionalRetry).performClick();
        settle(20);
        assertEquals(10, list(live).getAdapter().getItemCount());
        assertEquals(View.GONE, live.getView().findViewById(R.id.regionalMessage).getVisibility());
    }
}
