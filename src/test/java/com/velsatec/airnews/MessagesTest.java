/*
 * Exercises the hub's Messages tab for a signed-in English user whose flags are seeded in
 * "prefNewsOnAir" before each test. Each test ends by clearing any StandInServer failure, so one
 * test's failed endpoint cannot leak into the next. openMessages builds the hub, selects the
 * Messages item and calls settle before checking the current fragment. The tests cover the rows
 * and the unread badge, what the first three rows open (a news item, a web page and a video), and
 * the error panel followed by a refresh through the view model's handler.
 */
package com.velsatec.airnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.velsatec.airnews.view.activity.ActivityMain;
import com.velsatec.airnews.view.activity.ActivityYouTubePlayer;
import messages.MessagesFragment;
import news.LatestNewsFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;
import web.WebFragment;

/** The hub's Messages tab, signed in: the server's messages, the unread count, what a tap opens. */
public class MessagesTest extends StandInTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() throws Exception {
        // commit writes synchronously, so both values are stored before any test builds its hub.
        app.getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE).edit()
                .putString("user_selected_language_code", "en").putBoolean("is_user_login", true).commit();
    }

    @After
    public void serverWorks() {
        StandInServer.fail(null);
    }

    private static ActivityMain openMessages() throws Exception {
        ActivityMain hub = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // setSelectedItemId goes through the bottom navigation's selection listener, as a tap on
        // the item would.
        hub.getBinding().bottomNavigation.setSelectedItemId(R.id.navigation_messages);
        settle(20);
        assertTrue(hub.getCurrentFragment() instanceof MessagesFragment);
        return hub;
    }

    private static RecyclerView rows(ActivityMain hub) {
        // The view is looked up in whichever fragment is current, so callers fetch it again after
        // each navigation, as the second test does after every back press.
        return hub.getCurrentFragment().requireView().findViewById(R.id.recyclerView);
    }

    private static void tapRow(ActivityMain hub, RecyclerView rows, int row) throws Exception {
        // Fails with a NullPointerException if the row has no bound view holder; no layout is
        // forced here, so the row must already be laid out.
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        settle(20);
    }

    @Test
    public void messagesShowTheServersItemsAndTheUnreadCount() throws Exception {
        ActivityMain hub = openMessages();
        // A badge of 4 matches the four rows below.
        assertEquals(4, hub.getBinding().bottomNavigation.getBadge(R.id.navigation_messages).getNumber());
        assertEquals("Messages", hub.getBinding().toolbar.getTitle().toString());
        RecyclerView rows = rows(hub);
        assertEquals(4, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Rail bill passed after long debate", ((TextView) first.findViewById(R.id.notificationTitle)).getText().toString());
        // The date is compared as the formatted text the row shows.
        assertEquals("2026-12-16 18:30", ((TextView) first.findViewById(R.id.notificationDate)).getText().toString());
    }

    @Test
    public void aTappedMessageOpensItsNewsItemLinkOrVideo() throws Exception {
        ActivityMain hub = openMessages();
        RecyclerView rows = rows(hub);
        tapRow(hub, rows, 0); // a news message: its news item above the related news
        View news = ((LatestNewsFragment) hub.getCurrentFragment()).requireView();
        assertTrue(((TextView) news.findViewById(R.id.newsContent)).getText().toString().startsWith("Rail bill passed after long debate"));
        assertEquals(2, ((RecyclerView) news.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Going back and settling returns to the Messages list; the rows are fetched anew because
        // the fragment's view may have been rebuilt.
        hub.onBackPressed();
        settle(20);

        tapRow(hub, rows(hub), 1); // a web link, under the message's title
        // The web page opens inside the hub as a WebFragment, and the toolbar shows the message's
        // title rather than the tab name.
        assertEquals("https://broadcaster.example/pages/quiz-winners.html", ((WebFragment) hub.getCurrentFragment()).getUrl());
        assertEquals("Quiz winners announced", hub.getBinding().toolbar.getTitle().toString());
        hub.onBackPressed();
        settle(20);

        tapRow(hub, rows(hub), 2); // a video link plays in the video player
        Intent video = shadowOf(hub).getNextStartedActivity();
        assertEquals(ActivityYouTubePlayer.class.getName(), video.getComponent().getClassName());
        // The player receives a video id extra here, not the "video_url" extra the Live tab
        // passes.
        assertEquals("Pr4deRehear", video.getStringExtra("video_id"));
    }

    @Test
    public void aFailingFeedShowsItsErrorAndPullToRefreshLoadsIt() throws Exception {
        StandInServer.fail("notificationlist");
        ActivityMain hub = openMessages();
        View page = hub.getCurrentFragment().requireView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.linearLayoutCompat).getVisibility());
        // The error text is compared as a literal, so it depends on the English strings.
        assertEquals("Something went wrong. Please try again.", ((TextView) page.findViewById(R.id.textView)).getText().toString());

        StandInServer.fail(null);
        ((MessagesFragment) hub.getCurrentFragment()).getViewModel().getHandler().onRefresh(); // the swipe's listener
        settle(20);
        assertEquals(View.GONE, page.findViewById(R.id.linearLayoutCompat).getVisibility());
        // After the refresh the error panel is hidden and all four rows are loaded.
        assertEquals(4, rows(hub).getAdapter().getItemCount());
    }
}
