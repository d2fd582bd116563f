/*
 * Builds the English hub, lets it settle, and checks the home tab's sections, a single failing
 * feed, refreshing while home loads, and how list adapters rebind reused rows. home() is the
 * shared entry point. It casts the hub's current fragment to NewHomeFragment, so it relies on home
 * being the first fragment shown. The adapter tests skip the hub and call onCreateViewHolder and
 * onBindViewHolder directly, with a throwaway FrameLayout as the parent, the way RecyclerView
 * reuses a holder for another item.
 */
package com.velsatec.airnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.velsatec.airnews.view.activity.ActivityMain;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

/** The hub's home tab, filled from the feeds the server stand-in answers. */
public class HomeTest extends StandInTest {
    private NewHomeFragment home() throws Exception {
        ActivityMain hub = englishHub();
        settle(40);
        // The cast throws if the hub opened on some other fragment, which fails the test at setup.
        return (NewHomeFragment) hub.getCurrentFragment();
    }

    @Test
    public void homeShowsItsSectionsFromTheServer() throws Exception {
        View view = home().getView();
        RecyclerView headlines = view.findViewById(R.id.newsHeadlinesRecyclerView);
        assertEquals(View.VISIBLE, view.findViewById(R.id.newsHeadlinesRelativeLayout).getVisibility());
        assertTrue(headlines.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, view.findViewById(R.id.radioRelativeLayout).getVisibility());
        assertTrue(((RecyclerView) view.findViewById(R.id.radioRecyclerView)).getAdapter().getItemCount() > 0);
        // The check is a substring search over every request StandInServer recorded, and it looks
        // for the news feed request that carries the language list.
        assertTrue(StandInServer.requests().toString().contains("api_pb_news_.php?langs="));
    }

    @Test
    public void aFailingFeedHidesItsSectionOnly() throws Exception {
        // Only the radio channel fetch fails; the news section must stay visible, so a failure
        // hides only the section it belongs to.
        StandInServer.fail("getRadioChannels");
        try {
            View view = home().getView();
            assertEquals(View.GONE, view.findViewById(R.id.radioRelativeLayout).getVisibility());
            assertEquals(View.VISIBLE, view.findViewById(R.id.newsHeadlinesRelativeLayout).getVisibility());
        } finally {
            // Cleared in finally, so later tests get a working server.
            StandInServer.fail(null);
        }
    }

    private static int headlines(NewHomeFragment home) {
        return ((RecyclerView) home.getView().findViewById(R.id.newsHeadlinesRecyclerView)).getAdapter().getItemCount();
    }

    private static long timerThreads() {
        // java.util.Timer names its threads Timer- plus a number by default, so banner timers left
        // running show up as extra threads here.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void aRefreshWhileHomeLoadsShowsEachHeadlineOnceAndEndsTheOldBannerTimers() throws Exception {
        NewHomeFragment home = home();
        int shown = headlines(home);
        long timers = timerThreads();
        // Two refreshes run back to back. Afterwards the headline count must equal the count
        // before (not double it), and the Timer- thread count must return to its earlier value.
        home.refresh();
        home.refresh(); // while the first refresh's fetches still run
        settle(40);
        assertEquals(shown, headlines(home));
        assertEquals(timers, timerThreads());
    }

    /** Binds a new row to item 0, which has no picture, then to item 1, which has one, and returns the picture's visibility. */
    private static int pictureOfRecycledRow(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int type, int picture) {
        // One new holder is bound to the item without a picture and then reused for item 1. If the
        // first bind hid the picture and the second never showed it again, the result would be
        // GONE or INVISIBLE.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), type);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        return row.itemView.findViewById(picture).getVisibility();
    }

    @Test
    public void aRecycledRowShowsThePictureOfItsNextItem() {
        Context app = RuntimeEnvironment.getApplication();
        String picture = "http://broadcaster.example/images/logo.png";
        for (int type : new int[] {1, 2}) {
            List<News> news = Arrays.asList(new News(type, 1, "Plain", "", null, null, null, null, "", false), new News(type, 2, "Pictured", "", picture, null, null, null, "", false));
            assertEquals(View.VISIBLE, pictureOfRecycledRow(new NewsListAdapter(news, app), type, R.id.image));
        }
        // ListAdapter takes news with the context first and Info with the list first. News rows
        // are checked at types 2 and 18, videos at type 6, and stations at type 3, whose picture
        // sits in audioIcon.
        for (int type : new int[] {2, 18}) {
            List<News> news = Arrays.asList(new News(type, 1, "Plain", "", null, null, null, null, "", false), new News(type, 2, "Pictured", "", picture, null, null, null, "", false));
            assertEquals(View.VISIBLE, pictureOfRecycledRow(new ListAdapter(app, news), type, R.id.image));
        }
        List<Info> videos = Arrays.asList(new Info(6, null, "Plain", null, null, null, null, null, false), new Info(6, null, "Pictured", null, picture, null, null, null, false));
        assertEquals(View.VISIBLE, pictureOfRecycledRow(new ListAdapter(videos, app), 6, R.id.image));
        List<Info> stations = Arrays.asList(new Info(3, "Radio", "Plain", null, null, null, null, null, false), new Info(3, "Radio", "Pictured", null, picture, null, null, null, false));
        assertEquals(View.VISIBLE, pictureOfRecycledRow(new ListAdapter(stations, app), 3, R.id.audioIcon));
        // The picture is the fourth argument, and item 0 has an empty string there rather than
        // null.
        List<AdditionalNews> topic = Arrays.asList(new AdditionalNews(1, "Plain", "", "", "", "", "", ""), new AdditionalNews(1, "Pictured", "", picture, "", "", "", ""));
        assertEquals(View.VISIBLE, pictureOfRecycledRow(new AdditionalNewsListAdapter(topic, app), 1, R.id.image));
    }

    @Test
    public void aRadioTileMadeBeforeTheLayoutSettingChangedStillBinds() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences setting = app.getSharedPreferences("RadioLayout", Context.MODE_PRIVATE);
        ListAdapter stations = new ListAdapter(Arrays.asList(new Info(3, "Radio", "Riverside FM", null, null, null, null, null, false)), app, true);
        FrameLayout parent = new FrameLayout(app);
        // The tile is created under layout 1 and the row under layout 3, and both are bound while
        // the setting reads 3. Binding the tile made under the old setting must not throw.
        setting.edit().putInt("radioLayout", 1).commit();
        RecyclerView.ViewHolder tile = stations.onCreateViewHolder(parent, 3);
        setting.edit().putInt("radioLayout", 3).commit();
        RecyclerView.ViewHolder row = stations.onCreateViewHolder(parent, 3);
        stations.onBindViewHolder(tile, 0);
        stations.onBindViewHolder(row, 0);
        // The row made under layout 3 is an audio holder whose title shows the station.
        assertEquals("Riverside FM", ((ListAdapter.MyAudioViewHolder) row).audioTitle.getText().toString());
    }

    @Test
    public void tappingAHeadlineOpensItsNews() throws Exception {
        NewHomeFragment home = home();
        RecyclerView headlines = home.getView().findViewById(R.id.newsHeadlinesRecyclerView);
        View row = headlines.getChildAt(0);
        // A real press at the row's centre, with the release 50 ms later, sent to the list, so the
        // tap goes through the list's own touch handling rather than through a click on the row
        // view.
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        headlines.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        headlines.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        Intent news = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        // the first headline of the stand-in's news feed (stubs/server/data)
        assertEquals("New public library opens in Harbour Town", news.getStringExtra("title"));
        // Only the presence of newsId and link is checked, not their values.
        assertTrue(news.hasExtra("newsId"));
        assertTrue(news.hasExtra("link"));
    }
}
