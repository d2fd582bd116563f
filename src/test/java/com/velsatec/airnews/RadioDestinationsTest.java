package com.velsatec.airnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import channel.RadioChannelFragment;
import com.velsatec.airnews.view.activity.ActivityMain;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import regional.RegionalStationFragment;
import standin.StandInServer;
import station.StationListFragment;

/** The drawer's radio destinations: national channels, regional stations and their news. */
public class RadioDestinationsTest extends StandInTest {
    /**
     * The player of this application is the one the hub plays channels and bulletins in, so tests
     * read the current item from it.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    /**
     * The same preferences file englishHub writes the language to; the favourite channel id is
     * read back from it.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE);

    /** Lets the requests (on background threads) and the main looper run until done holds. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // At most 50 rounds of 100 ms looper time plus 100 ms real sleep, so about 10 seconds of
        // wall time in all; if done never holds it returns quietly and the next assertion fails
        // instead.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // One more idle even when done held at once, so main-thread work posted by the answer that
        // made it true has run before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Waits until the hub's channel list has arrived, before any test opens a radio screen.
     */
    private ActivityMain hub() throws InterruptedException {
        ActivityMain hub = englishHub();
        settle(() -> !hub.getChannelList().isEmpty());
        return hub;
    }

    /** Opens the drawer's Radio group and taps its child: 0 Regional Stations, 1 National Channels. */
    private static void openRadio(ActivityMain hub, int child) {
        ExpandableListView menu = hub.getBinding().expandableMenu;
        menu.expandGroup(3); // as a tap on the group does, without its smooth scroll
        // The four groups take flat positions 0 to 3 and, with group 3 expanded, its children
        // follow at 4 and 5, so child 1 taps position 5; this holds only while groups 0 to 2 stay
        // collapsed.
        menu.performItemClick(menu.getAdapter().getView(4 + child, null, menu), 4 + child, 4 + child);
        // Lets the fragment switch commit before getCurrentFragment is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static RecyclerView list(ActivityMain hub, int id) {
        // The station list and a station's news share the regionalList id, so the same id gives
        // whichever list the current fragment shows.
        return hub.getCurrentFragment().getView().findViewById(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void nationalChannelsSearchAndAFavouriteSurvivesReopening() throws Exception {
        ActivityMain hub = hub();
        openRadio(hub, 1);
        assertTrue(hub.getCurrentFragment() instanceof RadioChannelFragment);
        assertEquals("National Channels", hub.getBinding().toolbar.getTitle().toString());
        RecyclerView channels = list(hub, R.id.radioChannelList);
        assertEquals(5, channels.getAdapter().getItemCount());
        assertEquals(5, ((RadioChannelFragment) hub.getCurrentFragment()).viewModel.getAllChannels().size());
        assertEquals(5, ((RadioChannelFragment) hub.getCurrentFragment()).viewModel.getFilteredChannels().size());
        // With no favourite saved, the favourite list is hidden.
        assertEquals(View.GONE, list(hub, R.id.radioFavouriteList).getVisibility());

        TextView search = hub.getCurrentFragment().getView().findViewById(R.id.radioSearch);
        search.setText("hill");
        // Asserted with no idle, so the filter has to apply as soon as the text changes: of the
        // five titles only one contains "hill".
        assertEquals(1, channels.getAdapter().getItemCount());
        search.setText("");
        // getChildAt sees only laid-out rows, so the looper runs to lay out the five rows again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View harbour = channels.getChildAt(1);
        assertEquals("Harbour Voice", text(harbour, R.id.radioChannelTitle));
        harbour.findViewById(R.id.radioChannelFavourite).performClick();
        // The favourite is saved as the channel's id text under radioFavId; Harbour Voice is 102.
        assertEquals("102", prefs.getString("radioFavId", ""));

        // Leaving the screen means the reopened one has to show its favourite row from what was
        // saved.
        hub.onBackPressed();
        openRadio(hub, 1);
        RecyclerView favourites = list(hub, R.id.radioFavouriteList);
        assertEquals(View.VISIBLE, favourites.getVisibility());
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertEquals("Harbour Voice", text(favourites.getChildAt(0), R.id.radioChannelTitle));
    }

    @Test
    public void aChannelPlaysInTheHubsPlayer() throws Exception {
        ActivityMain hub = hub();
        openRadio(hub, 1);
        // The third row is Hill Country Radio, id 103.
        View row = list(hub, R.id.radioChannelList).getChildAt(2);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, hub.getBinding().musicPlayer.getVisibility());
        assertEquals("103", app.getPlayer().getCurrentItem().getId());
        assertEquals("Hill Country Radio", app.getPlayer().getCurrentItem().getTitle());
    }

    @Test
    public void pickedRegionalStationShowsItsNewsAndOpensDirectlyNextTime() throws Exception {
        ActivityMain hub = hub();
        openRadio(hub, 0);
        assertTrue(hub.getCurrentFragment() instanceof StationListFragment);
        // The station list loads from the server in the background, so its rows are awaited.
        settle(() -> list(hub, R.id.regionalList).getChildCount() > 0);
        View wheat = list(hub, R.id.regionalList).getChildAt(2);
        assertEquals("Wheat Town", text(wheat, R.id.regionalCityName));
        wheat.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertTrue(hub.getCurrentFragment() instanceof RegionalStationFragment);
        assertEquals("Wheat Town", hub.getBinding().toolbar.getTitle().toString());
        // Now the same id names the picked station's news list, which loads in turn.
        settle(() -> list(hub, R.id.regionalList).getChildCount() > 0);
        RecyclerView news = list(hub, R.id.regionalList);
        assertEquals(2, news.getAdapter().getItemCount());
        assertEquals("Grain market prices at noon", text(news.getChildAt(0), R.id.regionalNewsTitle));
        // The station's request carries its name as type=wheat-town.
        assertTrue(StandInServer.requests().toString().contains("type=wheat-town"));

        // a bulletin plays in the hub's player, its station's bulletins queued after it
        news.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The second bulletin, id 3105, becomes the player's current item.
        assertEquals("3105", app.getPlayer().getCurrentItem().getId());
        assertEquals(View.VISIBLE, hub.getBinding().musicPlayer.getVisibility());

        hub.onBackPressed();
        // With a station already picked, Regional Stations opens that station rather than the
        // list.
        openRadio(hub, 0);
        assertTrue(hub.getCurrentFragment() instanceof RegionalStationFragment);
        assertEquals("Wheat Town", ((RegionalStationFragment) hub.getCurrentFragment()).getTitle());
    }

    @Test
    public void aStationOpenedOfflineLoadsOnRetryOnceOnlineAndAReloadReplacesItsNews() throws Exception {
        ActivityMain hub = hub();
        openRadio(hub, 0);
        settle(() -> list(hub, R.id.regionalList).getChildCount() > 0);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored; a null active network reads as offline.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        list(hub, R.id.regionalList).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RegionalStationFragment station = (RegionalStationFragment) hub.getCurrentFragment();
        // Opened offline, the station shows its retry instead of news.
        assertEquals(View.VISIBLE, station.getView().findViewById(R.id.regionalRetry).getVisibility());

        shadowOf(network).setActiveNetworkInfo(online);
        station.getView().findViewById(R.id.regionalRetry).performClick();
        settle(() -> list(hub, R.id.regionalList).getChildCount() > 0);
        assertEquals(2, list(hub, R.id.regionalList).getAdapter().getItemCount());

        station.viewModel.refresh(true); // as its retry does
        // The list already has rows, so the end of the reload is seen through isFetching instead.
        settle(() -> !station.viewModel.isFetching());
        // Still 2 after a second load of the same two bulletins, not 4: the reload replaces the
        // news rather than adding to it.
        assertEquals(2, list(hub, R.id.regionalList).getAdapter().getItemCount());
    }

    @Test
    public void aFailingStationsFeedShowsTheErrorAndRetryLoadsIt() throws Exception {
        ActivityMain hub = hub();
        // The server is started once for the class, so the failure is cleared in finally even when
        // settle or openRadio throws, keeping later tests unaffected.
        StandInServer.fail("getregionalbulletincity");
        try {
            openRadio(hub, 0);
            settle(() -> hub.getCurrentFragment().getView().findViewById(R.id.regionalRetry).getVisibility() == View.VISIBLE);
        } finally {
            StandInServer.fail(null);
        }
        View view = hub.getCurrentFragment().getView();
        assertEquals("Something went wrong. Please try again.", ((TextView) view.findViewById(R.id.regionalMessage)).getText().toString());
        view.findViewById(R.id.regionalRetry).performClick();
        settle(() -> list(hub, R.id.regionalList).getChildCount() > 0);
        // Once the endpoint answers again, retry fills the list with its four rows and hides the
        // message.
        assertEquals(4, list(hub, R.id.regionalList).getAdapter().getItemCount());
        assertEquals(View.GONE, view.findViewById(R.id.regionalMessage).getVisibility());
    }
}
