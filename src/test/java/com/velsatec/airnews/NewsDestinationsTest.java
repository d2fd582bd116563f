/*
 * Opens the hub's drawer destinations in an English hub and checks each screen's list, detail
 * navigation and error or offline handling against StandInServer. open clicks a drawer row by its
 * flat position, and the fragment types asserted show that positions 2, 4, 5 and 10 give Listen
 * News, Latest News, Broadcasts and a SectionFragment. list gives the screen's RecyclerView an
 * exact 1080x1920 layout so its visible children can be read and clicked, and row reads a child's
 * title. The offline cases set the ConnectivityManager's active network to null and back, then
 * drive reloads through the view models' refresh listener or scroll helper, obtained with a
 * ViewModelProvider on the fragment.
 */
package com.velsatec.airnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.velsatec.airnews.businesslogic.viewmodel.fragment.broadcast.ViewModelBroadCast;
import com.velsatec.airnews.businesslogic.viewmodel.fragment.latestnews.ViewModeLatestNews;
import com.velsatec.airnews.view.activity.ActivityMain;
import broadcast.BroadcastFragment;
import category.CategoryFragment;
import com.velsatec.airnews.view.activity.ActivityYouTubePlayer;
import android.widget.EditText;
import listen.ListenNewsDetailFragment;
import listen.ListenNewsFragment;
import news.LatestNewsFragment;
import section.SectionFragment;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

/** The hub's news destinations, opened from the drawer, filled from the server stand-in. */
public class NewsDestinationsTest extends StandInTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityMain hub;

    @Before
    public void start() throws Exception {
        hub = englishHub();
    }

    /** Opens a drawer row by its position, as a tap does, and returns the screen it shows. */
    private Fragment open(int row) throws InterruptedException {
        ExpandableListView menu = hub.getBinding().expandableMenu;
        // performItemClick runs the list's item-click handling as a tap would, with a row view
        // made by the adapter; the same number serves as position and id, and on an
        // ExpandableListView it is a flat position over groups and any expanded children.
        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
        settle(20);
        return hub.getCurrentFragment();
    }

    private static RecyclerView list(Fragment screen) {
        RecyclerView list = screen.getView().findViewById(R.id.recyclerView);
        // Only rows that fit the 1080x1920 viewport get child views, so getChildAt indexes visible
        // rows, not adapter positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String row(RecyclerView list, int position) {
        // Every list checked here is expected to use a rowTitle view in its rows.
        return ((TextView) list.getChildAt(position).findViewById(R.id.rowTitle)).getText().toString();
    }

    @Test
    public void listenNewsItemOpensItsAudioWhichPlaysInTheHubsPlayer() throws Exception {
        Fragment screen = open(2);
        assertTrue(screen instanceof ListenNewsFragment);
        RecyclerView items = list(screen);
        assertEquals(4, items.getAdapter().getItemCount());
        assertEquals("Morning Bulletin", row(items, 0));

        items.getChildAt(0).performClick();
        settle(20);
        Fragment detail = hub.getCurrentFragment();
        assertTrue(detail instanceof ListenNewsDetailFragment);
        assertEquals("Morning Bulletin", hub.getBinding().toolbar.getTitle().toString());
        RecyclerView audio = list(detail);
        assertEquals(3, audio.getAdapter().getItemCount());

        // Tapping the second audio row makes id "1102" the player's current item and shows the
        // music bar with that item's title.
        audio.getChildAt(1).performClick();
        settle(20);
        assertEquals(View.VISIBLE, hub.getBinding().musicPlayer.getVisibility());
        // The player is reached through the application object, not through the hub.
        assertEquals("1102", ((MyApplication) app).getPlayer().getCurrentItem().getId());
        assertEquals("Harbour bridge opens to traffic", hub.getBinding().title.getText().toString());
    }
    @Test
    public void latestNewsItemOpensItsTextAndRelatedNews() throws Exception {
        Fragment screen = open(4);
        assertTrue(screen instanceof LatestNewsFragment);
        RecyclerView items = list(screen);
        assertEquals(4, items.getAdapter().getItemCount());
        assertEquals("Rail bill passed after long debate", row(items, 0));

        items.getChildAt(0).performClick();
        settle(20);
        Fragment details = hub.getCurrentFragment();
        // The detail is a new LatestNewsFragment, not the list screen reused, and it carries both
        // the text and the related list.
        assertTrue(details != screen && details instanceof LatestNewsFragment);
        assertTrue(((TextView) details.getView().findViewById(R.id.newsContent)).getText().toString().contains("cleared both houses"));
        RecyclerView related = list(details);
        assertEquals(2, related.getAdapter().getItemCount());
        assertEquals("What the rail bill changes for commuters", row(related, 0));
    }

    @Test
    public void latestAndRelatedNewsOpenedOfflineLoadOnAPullOnceOnline() throws Exception {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network when the screen opens, nothing loads; the saved NetworkInfo is
        // put back before the explicit refresh.
        shadowOf(network).setActiveNetworkInfo(null);
        Fragment screen = open(4);
        shadowOf(network).setActiveNetworkInfo(online);
        new ViewModelProvider(screen).get(ViewModeLatestNews.class).getRefreshListener().onRefresh();
        settle(20);
        // Four items appear only after the refresh once online.
        assertEquals(4, list(screen).getAdapter().getItemCount());

        shadowOf(network).setActiveNetworkInfo(null);
        // The first row is tapped while offline, so the detail opens without its related news
        // until its own refresh runs online.
        list(screen).getChildAt(0).performClick();
        settle(20);
        Fragment details = hub.getCurrentFragment();
        shadowOf(network).setActiveNetworkInfo(online);
        new ViewModelProvider(details).get(ViewModeLatestNews.class).getRefreshListener().onRefresh();
        settle(20);
        assertEquals(2, list(details).getAdapter().getItemCount());
    }

    @Test
    public void broadcastsNextPageAskedForOfflineLoadsOnTheNextScrollOnceOnline() throws Exception {
        Fragment screen = open(5);
        RecyclerView items = list(screen);
        // The scroll takes effect only on the next layout pass, which is why the list is laid out
        // again before the helper reads it.
        items.scrollToPosition(9);
        items = list(screen);
        ViewModelBroadCast broadcasts = new ViewModelProvider(screen).get(ViewModelBroadCast.class);
        scrolledToTheEndOfflineThenOnline(broadcasts.getScrollHelper(), items);
        settle(20);
        // Twelve items means the second page was appended after the first ten.
        assertEquals(12, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void broadcastsRetriedAfterAFailureHideTheRetryAndPageOn() throws Exception {
        // Only the first-page request (limit 10, page 1) fails; the finally block clears the
        // static failure even if opening throws.
        StandInServer.fail("listenbroadcastbyslug?limit=10&page=1");
        Fragment screen;
        try {
            screen = open(5);
        } finally {
            StandInServer.fail(null);
        }
        View retry = screen.getView().findViewById(R.id.retryButton);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        settle(20);
        assertTrue(retry.getVisibility() != View.VISIBLE);
        RecyclerView items = list(screen);
        items.scrollToPosition(9);
        // Calling onScrolled directly with dy 1 plays the downward scroll the helper reacts to,
        // with the list already moved to index 9, its last loaded item.
        new ViewModelProvider(screen).get(ViewModelBroadCast.class).getScrollHelper().onScrolled(list(screen), 0, 1);
        settle(20);
        assertEquals(12, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void broadcastSearchNarrowsTheListAndACategoryPlays() throws Exception {
        Fragment screen = open(5);
        assertTrue(screen instanceof BroadcastFragment);
        RecyclerView items = list(screen);
        assertEquals(10, items.getAdapter().getItemCount()); // the first page of 12

        ((EditText) screen.getView().findViewById(R.id.searchField)).setText("farm");
        items = list(screen);
        assertEquals(1, items.getAdapter().getItemCount());
        assertEquals("Farm and Home", row(items, 0));

        items.getChildAt(0).performClick();
        settle(20);
        Fragment category = hub.getCurrentFragment();
        assertTrue(category instanceof CategoryFragment);
        assertEquals("Farm and Home", hub.getBinding().toolbar.getTitle().toString());
        RecyclerView broadcasts = list(category);
        assertEquals("Winter crops and the soil", row(broadcasts, 0));
        broadcasts.getChildAt(0).performClick();
        settle(20);
        // Playing the category's first broadcast makes item "902" current in the shared player.
        assertEquals("902", ((MyApplication) app).getPlayer().getCurrentItem().getId());
    }

    @Test
    public void liveTvSectionListsItsVideosAndATapPlaysOne() throws Exception {
        Fragment screen = open(10);
        assertTrue(screen instanceof SectionFragment);
        RecyclerView videos = list(screen);
        assertEquals(3, videos.getAdapter().getItemCount());
        // The message view stays hidden when the section's three videos load.
        assertEquals(View.GONE, screen.getView().findViewById(R.id.messageView).getVisibility());
        videos.getChildAt(0).performClick();
        settle(20);
        assertEquals(ActivityYouTubePlayer.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailingFeedShowsTheErrorStateAndRetryLoadsIt() throws Exception {
        // Every broadcasts request fails here, whatever its query, unlike the page-1-only failure
        // above.
        StandInServer.fail("listenbroadcastbyslug");
        Fragment screen;
        try {
            screen = open(5);
            TextView message = screen.getView().findViewById(R.id.messageView);
            assertEquals(View.VISIBLE, message.getVisibility());
            assertEquals(app.getString(R.string.msg_error_general), message.getText().toString());
            // The error leaves the list empty with the general error message showing.
            assertEquals(0, list(screen).getAdapter().getItemCount());
        } finally {
            StandInServer.fail(null);
        }
        // Retried after the failure is cleared, so the first page of ten loads and the message is
        // hidden.
        screen.getView().findViewById(R.id.retryButton).performClick();
        settle(20);
        assertEquals(10, list(screen).getAdapter().getItemCount());
        assertEquals(View.GONE, screen.getView().findViewById(R.id.messageView).getVisibility());
    }
}
