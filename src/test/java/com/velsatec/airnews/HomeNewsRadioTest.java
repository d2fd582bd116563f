/*
 * Drives the hub's home tab into the radio player, news article, bookmarks, news categories and
 * topic screens, and checks what each screen shows and what the shared player and the database
 * hold afterwards. Each test starts from the English hub that home() builds, with
 * MediaPlayerService bound first. opened() turns the hub's last explicit started intent into a
 * real activity. tapRow() clicks a list child and drains the main looper, so the work the click
 * posts runs before the next assertion. A server failure set with StandInServer.fail is cleared in
 * a finally block, so a failing assertion cannot leave it on for later tests.
 */
package com.velsatec.airnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.velsatec.airnews.view.activity.ActivityMain;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;
import standin.StandInServer;

/** Home's radio and news screens, opened from home as a user reaches them, on the server stand-in. */
public class HomeNewsRadioTest extends StandInTest {
    /**
     * The Robolectric application cast to MyApplication, so tests can read the shared player that
     * plays stations across screens.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    /**
     * Built by home() before each test; homeView() looks up views in its current fragment, which
     * is the home tab after setup.
     */
    private ActivityMain hub;

    @Before
    public void home() throws Exception {
        // Bound before englishHub() builds the hub, so the hub starts with MediaPlayerService
        // already bound; two tests below read ActivityMain.mediaPlayerService.
        AppHost.bind(MediaPlayerService.class);
        hub = englishHub();
        settle(30);
    }

    /**
     * Searches only the current fragment's view, so it finds home views only while home is the
     * fragment on show.
     */
    private View homeView(int id) {
        return hub.getCurrentFragment().getView().findViewById(id);
    }

    /** Opens the activity that the given one started last, as the system would. */
    private static <T extends Activity> T opened(Activity from, Class<T> type) throws Exception {
        // Started intents queue up in order. The loop drops those with no component, such as the
        // permission request, and stops at the first explicit intent. If the queue runs dry, next
        // is null and next.getComponent() throws, which fails the test.
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity(); // the hub also asks for permissions
        } while (next.getComponent() == null);
        // Fails before the build if the screen started something other than the expected type.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume with the captured intent, so its extras reach
        // onCreate as they would from the system.
        T activity = Robolectric.buildActivity(type, next).setup().get();
        settle(30);
        return activity;
    }

    private static void tapRow(RecyclerView list, int position) {
        // getChildAt counts the attached children, so the index equals the adapter position only
        // while the list is scrolled to its top. Idling the main looper then runs whatever the
        // click posted.
        AppHost.tap(list.getChildAt(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void radioRowPlaysTheStationInTheMiniPlayerAndItsFavouriteSurvivesReopening() throws Exception {
        tapRow((RecyclerView) homeView(R.id.radioRecyclerView), 1); // row 0 is the first station's state
        AudioPlayerActivity radio = opened(hub, AudioPlayerActivity.class);
        // The current item is held by the app's shared player rather than by the screen, so the
        // title is read from both to show that they agree.
        assertEquals("Riverside FM", app.getPlayer().getCurrentItem().getTitle());
        // The hub's mini player turns visible once a station plays, even while the radio screen is
        // on top of the hub.
        assertEquals(View.VISIBLE, hub.getBinding().musicPlayer.getVisibility());
        assertEquals("Riverside FM", ((TextView) radio.findViewById(R.id.titleRadio)).getText().toString());
        // one player: the station is not started a second time on the older player service
        assertNull(ActivityMain.mediaPlayerService.getPlayer());

        // a station of the screen's list plays in the hub's player
        RecyclerView stations = radio.findViewById(R.id.radioListView);
        // Child 2 of this list is a station row (child 3 is a state header, as the next test
        // shows), so the tap switches stations without leaving the screen.
        tapRow(stations, 2);
        assertEquals("Harbour Voice", ((TextView) radio.findViewById(R.id.titleRadio)).getText().toString());
        assertEquals("Harbour Voice", app.getPlayer().getCurrentItem().getTitle());

        // The first click leaves favLayout visible. The count of 1 on the screen rebuilt after
        // finish() shows the favourite was stored rather than kept only in the finished activity.
        radio.findViewById(R.id.favButton).performClick();
        assertEquals(View.VISIBLE, radio.findViewById(R.id.favLayout).getVisibility());
        radio.finish();
        // Built without an intent, so the station and the favourites can only come from what the
        // earlier screen stored.
        AudioPlayerActivity again = Robolectric.buildActivity(AudioPlayerActivity.class).setup().get();
        settle(30);
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.favRadioListView)).getAdapter().getItemCount());
        again.findViewById(R.id.favButton).performClick();
        // On the fresh screen, a click on favButton ends with the favourites panel gone.
        assertEquals(View.GONE, again.findViewById(R.id.favLayout).getVisibility());
    }

    private static String title(Activity radio) {
        return ((TextView) radio.findViewById(R.id.titleRadio)).getText().toString();
    }

    @Test
    public void stateHeaderPlaysItsFirstStationAndOfflineNextAndPreviousKeepTheRestoredOne() throws Exception {
        tapRow((RecyclerView) homeView(R.id.radioRecyclerView), 1);
        AudioPlayerActivity radio = opened(hub, AudioPlayerActivity.class);
        tapRow(radio.findViewById(R.id.radioListView), 3); // Highland State's header
        // A state header plays the first station of that state, here Hill Country Radio.
        assertEquals("Hill Country Radio", title(radio));
        radio.finish();

        // With the channel fetch failing, the reopened screen has only what the earlier play
        // stored. Next followed by previous must leave that restored station showing.
        StandInServer.fail("getRadioChannels");
        try {
            AudioPlayerActivity offline = Robolectric.buildActivity(AudioPlayerActivity.class).setup().get();
            settle(30);
            assertEquals("Hill Country Radio", title(offline));
            offline.findViewById(R.id.nextChannel).performClick();
            offline.findViewById(R.id.prevChannel).performClick();
            assertEquals("Hill Country Radio", title(offline));
        } finally {
            // Cleared in finally, so a failed assertion does not leave the fetch failing for later
            // tests.
            StandInServer.fail(null);
        }
    }

    @Test
    public void radioListChangesOnlyOnTheMainThread() throws Exception {
        // Only create() runs, not setup(), and nothing idles the main looper, so any update the
        // fetch posts to the main thread stays queued.
        AudioPlayerActivity radio = Robolectric.buildActivity(AudioPlayerActivity.class).create().get();
        RecyclerView stations = radio.findViewById(R.id.radioListView);
        // the stations come in while the main thread does not run: the list waits for it
        for (int i = 0; i < 50 && stations.getAdapter().getItemCount() == 0; i++) Thread.sleep(100);
        assertEquals(0, stations.getAdapter().getItemCount());
        // Once settle runs the main thread, the queued update lands and the list holds all 8
        // items.
        settle(30);
        assertEquals(8, stations.getAdapter().getItemCount());
    }

    /** Binds each row to a holder of its type, as a list in the saved layout does. */
    private void bind(int layout, Radio... rows) {
        // The layout is written with commit(), which writes synchronously, so the value is in
        // place before the adapter and its holders are made.
        app.getSharedPreferences("RadioLayout", Context.MODE_PRIVATE).edit().putInt("radioLayout", layout).commit();
        RadioListAdapter adapter = new RadioListAdapter(Arrays.asList(rows), app);
        // Each row is bound to a holder created for its own view type, as RecyclerView would do;
        // the test passes if no create or bind throws.
        for (int i = 0; i < rows.length; i++) adapter.onBindViewHolder(adapter.onCreateViewHolder(new FrameLayout(app), adapter.getItemViewType(i)), i);
    }

    @Test
    public void radioRowsBindInTheListAndMapLayouts() {
        // An empty image string and null trailing fields make a station with no picture.
        Radio station = new Radio(2, "101", "Riverside FM", "http://radio.example/riverside", "", "9.9", "76.2", "Harbour Town", "Coastal State", null, null, null);
        bind(1, station); // a station without a picture
        // Layout 2 gets two rows of the same station that differ in id and in the second field, so
        // more than one holder of that layout is bound.
        bind(2, station, new Radio(3, "1", "Riverside FM", "http://radio.example/riverside", "", "9.9", "76.2", "Harbour Town", "Coastal State", null, null, null));
    }

    @Test
    public void olderPlayerComesBackToFullVolumeWhenDuckingEnds() {
        MediaPlayerService service = ActivityMain.mediaPlayerService;
        service.initialise("http://audio.broadcaster.example/audio/a1.wav", false);
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        // A transient loss that allows ducking drops the volume to 0.2. Regaining focus must bring
        // it back to exactly 1, since the tolerance is zero.
        assertEquals(0.2f, service.getPlayer().getVolume(), 0f);
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, service.getPlayer().getVolume(), 0f);
    }

    @Test
    public void bookmarkedArticleIsInTheBookmarksListAndReadAloudSpeaksIt() throws Exception {
        // Child 0 of the home headlines opens the first article of the news feed.
        tapRow((RecyclerView) homeView(R.id.newsHeadlinesRecyclerView), 0);
        NewsActivity article = opened(hub, NewsActivity.class);
        article.findViewById(R.id.bookmarkNews).performClick();

        article.findViewById(R.id.tts).performClick();
        // Robolectric's shadow records the last text handed to TextToSpeech. Only its start is
        // compared, because the body goes on past that sentence.
        String spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        assertTrue(spoken, spoken.startsWith("The library has a reading room for children"));

        NewsBookmarksActivity bookmarks = Robolectric.buildActivity(NewsBookmarksActivity.class).setup().get();
        RecyclerView list = bookmarks.findViewById(R.id.newsview);
        // The bookmarks list fills once the main looper idles, so the count is read after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        tapRow(list, 0);
        NewsActivity again = opened(bookmarks, NewsActivity.class);
        assertEquals("New public library opens in Harbour Town", ((TextView) again.findViewById(R.id.headline)).getText().toString());
        // bookmarked: a tap takes it off the list
        again.findViewById(R.id.bookmarkNews).performClick();
        // Read straight from DatabaseHelper, so the removal is checked in storage and not only on
        // screen.
        assertEquals(0, new DatabaseHelper(app).getNewsBookmarks().size());
    }

    @Test
    public void readAloudSpeaksAfterTheArticleIsLeftAndShownAgain() throws Exception {
        tapRow((RecyclerView) homeView(R.id.newsHeadlinesRecyclerView), 0);
        // Same loop as in opened(), written out here because this test keeps the
        // ActivityController to drive the lifecycle.
        Intent next;
        do {
            next = shadowOf(hub).getNextStartedActivity();
        } while (next.getComponent() == null);
        ActivityController<NewsActivity> article = Robolectric.buildActivity(NewsActivity.class, next).setup();
        // After a full pause, stop, restart, start and resume cycle, read aloud must still work.
        article.pause().stop().restart().start().resume(); // e.g. back from the share chooser
        article.get().findViewById(R.id.tts).performClick();
        String spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        assertTrue(spoken, spoken.startsWith("The library has a reading room for children"));
    }

    @Test
    public void leavingTheNewsScreenBeforeItsCategoriesArriveIsNoCrash() throws Exception {
        List<Runnable> fetches = new ArrayList<>();
        // AsyncTasks are handed to this list instead of running, so the category fetch started
        // during setup is held back.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        ActivityController<ExtraActivity> news;
        try {
            news = Robolectric.buildActivity(ExtraActivity.class, new Intent(app, ExtraActivity.class).putExtra("tag", "AIRNewsFragment")).setup();
        } finally {
            // Reset in finally, so later tests run AsyncTasks normally even if setup throws.
            ShadowPausedAsyncTask.overrideExecutor(null);
        }
        news.pause().stop().destroy();
        // The held fetches run only after the screen is destroyed; the test passes if neither they
        // nor settle throws.
        for (Runnable fetch : fetches) fetch.run(); // the categories arrive after the user left
        settle(10);
    }

    @Test
    public void aNewsTabsObserverGoesWithItsView() throws Exception {
        homeView(R.id.newsHeadlinesMoreTextView).performClick();
        ExtraActivity news = opened(hub, ExtraActivity.class);
        Fragment categories = news.getSupportFragmentManager().findFragmentByTag("AIRNewsFragment");
        // The categories fragment holds its tab pages in its child fragment manager; index 0 is
        // the first tab's page.
        DynamicFragment tab = (DynamicFragment) categories.getChildFragmentManager().getFragments().get(0);
        categories.getChildFragmentManager().beginTransaction().detach(tab).commitNow(); // its view is destroyed
        // Detaching destroys the tab's view while the fragment stays known to the manager, so no
        // observer may be left on the view model's live data once the view is gone.
        assertFalse(tab.newsViewModel.getNewsLiveData().hasObservers());
    }

    @Test
    public void aTopicItemWithoutAVideoLinkIsReadBackFromTheStoredJson() {
        // The null seventh argument is the item's video link. The JSON round trip must keep it
        // null and keep the audio link unchanged.
        AdditionalNews item = new AdditionalNews(3, "Morning bulletin", "", "", "", "", null, "http://broadcaster.example/audio/bulletin.mp3");
        AdditionalNews back = new AdditionalNews().JsonToAdditionalNews(item.AdditionalNewsToJson());
        assertEquals("http://broadcaster.example/audio/bulletin.mp3", back.getAudioUrl());
        assertNull(back.getVideoUrl());
    }

    @Test
    public void newsMoreShowsTheServersCategoriesAsTabsWithTheirLists() throws Exception {
        homeView(R.id.newsHeadlinesMoreTextView).performClick();
        ExtraActivity news = opened(hub, ExtraActivity.class);
        TabLayout tabs = news.findViewById(R.id.tabs);
        // the feed's English categories that have news, Podcasts left out
        assertEquals(2, tabs.getTabCount());
        assertEquals("National", tabs.getTabAt(0).getText().toString());
        assertEquals("Sports", tabs.getTabAt(1).getText().toString());
        // The tabs exist right after setup, but each tab's list fills only after settling.
        settle(30);
        ViewPager pager = news.findViewById(R.id.viewpager);
        // The pager's first child is the first tab's page, and its list holds 4 items.
        RecyclerView first = pager.getChildAt(0).findViewById(R.id.fragheadrecv);
        assertEquals(4, first.getAdapter().getItemCount());
    }

    @Test
    public void bannerOpensItsTopicPageWhoseInfoRowsOpenTheirWebPages() throws Exception {
        ViewPager banner = (ViewPager) homeView(R.id.topBannerViewPager);
        // Banner page 0 opens a topic screen with 3 rows.
        banner.getChildAt(0).performClick();
        AdditionalNewsActivity topic = opened(hub, AdditionalNewsActivity.class);
        assertEquals(3, ((RecyclerView) topic.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        ViewPager promo = (ViewPager) homeView(R.id.promo1ViewPager);
        // The first promo page opens another topic screen, whose 2 rows are links to web pages.
        promo.getChildAt(0).performClick();
        AdditionalNewsActivity links = opened(hub, AdditionalNewsActivity.class);
        RecyclerView rows = links.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        tapRow(rows, 0);
        Intent page = shadowOf(links).getNextStartedActivity();
        assertEquals(NewsDisplay.class.getName(), page.getComponent().getClassName());
        // The page opens in NewsDisplay, with the page address carried in the imgurl extra.
        assertEquals("http://broadcaster.example/pb/pages/quiz-rules.html", page.getStringExtra("imgurl"));
    }

    @Test
    public void topicPagePulledTwiceShowsEachRowOnceAndATapOpensOnePage() throws Exception {
        ((ViewPager) homeView(R.id.promo1ViewPager)).getChildAt(0).performClick();
        AdditionalNewsActivity links = opened(hub, AdditionalNewsActivity.class);
        // The listener is read by reflection from SwipeRefreshLayout's private mListener field, so
        // two pulls can start back to back without a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(links.findViewById(R.id.pullToRefresh), "mListener");
        pull.onRefresh();
        pull.onRefresh(); // while the first pull's fetch still runs
        settle(30);
        RecyclerView rows = links.findViewById(R.id.recyclerView);
        // After two pulls the list still shows 2 rows, not 4.
        assertEquals(2, rows.getAdapter().getItemCount());
        tapRow(rows, 0);
        int pages = 0;
        // Drains every queued start and counts those for NewsDisplay, so one tap after two
        // refreshes must open exactly one page.
        for (Intent started; (started = shadowOf(links).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null) { // not the screen's permission request
                assertEquals(NewsDisplay.class.getName(), started.getComponent().getClassName());
                pages++;
            }
        }
        assertEquals(1, pages);
    }
}
