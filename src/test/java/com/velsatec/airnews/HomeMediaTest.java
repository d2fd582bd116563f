/*
 * Walks home's media screens the way a user would under Robolectric: a tap on the hub or on a list
 * row records a started intent, next builds that intent into the expected activity and settles it,
 * and the chain continues to a player or a details screen. Played items are checked through the
 * static mediaPlayerService that ActivityMain exposes. assertLoadsOnTheMainThread instead starts a
 * screen directly, swaps its list field for a MainThreadList by reflection before setup, and
 * checks both the item count and that no change came from off the main looper. StandInServer
 * answers the requests, and some tests make it refuse a path, always lifted again in finally.
 */
package com.velsatec.airnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.velsatec.airnews.view.activity.ActivityMain;
import com.velsatec.airnews.view.activity.ActivityYouTubePlayer;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.StandInServer;

/** Home's podcasts, programmes, videos, live TV and archive store, from home's rows as a user taps them, or each screen started as its row starts it. */
public class HomeMediaTest extends StandInTest {
    /**
     * A plain Context, used only to build the intents in screen.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void player() throws Exception {
        // Binds MediaPlayerService before every test, ahead of any screen that plays.
        AppHost.bind(MediaPlayerService.class);
    }

    private ActivityMain home() throws Exception {
        ActivityMain hub = englishHub();
        settle(30);
        return hub;
    }

    /** Opens the screen the last tap started, as the device would, and lets it load. */
    private static Activity next(Activity from, Class<? extends Activity> expected) throws Exception {
        // Idles first, so a click that posts its startActivity has run before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails on a wrong screen before trying to build it.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        settle(30);
        return activity;
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static void tapRow(RecyclerView list, int position) {
        // A row off screen has no view holder; scrolling to it and 100 ms of looper time lay it
        // out, so findViewHolderForAdapterPosition does not return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppHost.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The player service plays the item's stream from the stand-in. */
    private static void assertPlays(String url) {
        // Compares the uri of the player's current media item, so it passes only once that item
        // has been set.
        assertEquals(Uri.parse(url), ActivityMain.mediaPlayerService.getPlayer().getCurrentMediaItem().localConfiguration.uri);
    }

    @Test
    public void podcastCategoryListsItsEpisodesAndOnePlays() throws Exception {
        ActivityMain hub = home();
        hub.findViewById(R.id.newsPodcastsMoreTextView).performClick();
        Activity podcasts = next(hub, ExtraActivity.class);
        // Row 0 is the category whose title, Morning News, the episodes screen shows.
        tapRow(list(podcasts, R.id.podcastsListView), 0);
        Activity episodes = next(podcasts, PodcastEpisodesActivity.class);
        assertEquals("Morning News", ((TextView) episodes.findViewById(R.id.podcastTitle)).getText().toString());
        assertEquals(2, list(episodes, R.id.episodesRecyclerView).getAdapter().getItemCount());
        tapRow(list(episodes, R.id.episodesRecyclerView), 1);
        next(episodes, AudioPlayerActivityNew.class);
        assertPlays("http://audionews.example/audio/morning-1412.mp3");
    }

    @Test
    public void programmeOfACategoryPlaysAnEpisodeOfItsSecondPage() throws Exception {
        ActivityMain hub = home();
        hub.findViewById(R.id.programsMoreTextView).performClick();
        Activity programmes = next(hub, ExtraActivity.class);
        Spinner categories = programmes.findViewById(R.id.spinner);
        // Selects the spinner position whose item equals "Music"; if several match, the last one
        // wins.
        for (int i = 0; i < categories.getCount(); i++) {
            if ("Music".equals(categories.getItemAtPosition(i))) categories.setSelection(i);
        }
        settle(30);
        RecyclerView music = list(programmes, R.id.programsListView);
        assertEquals(2, music.getAdapter().getItemCount());
        tapRow(music, 0);
        Activity episodes = next(programmes, ProgramEpisodesActivity.class);
        assertEquals("Evening Ragas", ((TextView) episodes.findViewById(R.id.programTitle)).getText().toString());
        // three episodes a page: the fourth is the second page's
        RecyclerView list = list(episodes, R.id.episodesRecyclerView);
        // Four rows at three a page means the second page was appended: rows 0 to 2 come from page
        // one and row 3 from page two.
        assertEquals(4, list.getAdapter().getItemCount());
        // Tapping row 3 therefore plays an episode that only the second page supplied.
        tapRow(list, 3);
        next(episodes, AudioPlayerActivityNew.class);
        assertPlays("http://broadcaster.example/pb/audio/ragas-39.mp3");
    }

    @Test
    public void channelPlaylistVideoOpensThePlayerWithItsId() throws Exception {
        ActivityMain hub = home();
        tapRow(list(hub, R.id.channelVideosRecyclerView), 0);
        Activity channel = next(hub, VideoChannelActivity.class);
        RecyclerView playlists = list(channel, R.id.videosListView);
        assertEquals(4, playlists.getAdapter().getItemCount());
        tapRow(playlists, 0);
        Activity playlist = next(channel, VideoPlaylistActivity.class);
        tapRow(list(playlist, R.id.videosListView), 1);
        // The video player is checked only through its intent; it is never built.
        shadowOf(Looper.getMainLooper()).idle();
        Intent player = shadowOf(playlist).getNextStartedActivity();
        assertEquals(ActivityYouTubePlayer.class.getName(), player.getComponent().getClassName());
        // The id of the second playlist row, passed under "video_id".
        assertEquals("Lighthouse2", player.getStringExtra("video_id"));
    }

    @Test
    public void liveTvListsTheChannelsWithTheNewsChannelFirst() throws Exception {
        ActivityMain hub = home();
        hub.findViewById(R.id.liveTVMoreTextView).performClick();
        Activity tv = next(hub, LiveTVActivity.class);
        assertEquals(4, list(tv, R.id.liveTVChannelsRecyclerView).getAdapter().getItemCount());
        assertEquals("DD India", ((TextView) tv.findViewById(R.id.liveTVTitle)).getText().toString());
    }

    private static long volleyThreads() {
        // Counts the live Volley dispatcher threads in the JVM by their type.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof com.android.volley.NetworkDispatcher || t instanceof com.android.volley.CacheDispatcher).count();
    }

    @Test
    public void liveTvOpenedAgainLeavesNoRequestThreadsOfTheFirstLoad() throws Exception {
        ActivityMain hub = home();
        hub.findViewById(R.id.liveTVMoreTextView).performClick();
        next(hub, LiveTVActivity.class);
        // The count after the first open; the second open must leave it unchanged.
        long threads = volleyThreads();
        hub.findViewById(R.id.liveTVMoreTextView).performClick();
        next(hub, LiveTVActivity.class);
        assertEquals(threads, volleyThreads());
    }

    @Test
    public void liveTvChannelTappedPlaysTheStandInStream() throws Exception {
        ActivityMain hub = home();
        hub.findViewById(R.id.liveTVMoreTextView).performClick();
        Activity tv = next(hub, LiveTVActivity.class);
        Player player = ((StyledPlayerView) tv.findViewById(R.id.liveTVPlayerView)).getPlayer();
        List<String> seen = new ArrayList<>();
        // Records state and playing changes in order as strings, for the check below and its
        // failure message.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                seen.add("state " + state);
            }

            @Override
            public void onIsPlayingChanged(boolean playing) {
                seen.add(playing ? "playing" : "stopped");
            }
        });
        // The request count before the tap, so only the requests made for this channel are
        // checked.
        int before = StandInServer.requests().size();
        // Row 1 is the channel whose stream url is asserted below.
        tapRow(list(tv, R.id.liveTVChannelsRecyclerView), 1);
        // Polls at most 100 rounds of 100 ms looper time plus 100 ms real sleep, about 20 s of
        // wall time, until the stream ends.
        for (int i = 0; i < 100 && player.getPlaybackState() != Player.STATE_ENDED; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(Uri.parse("http://tv.broadcaster.example/live/culture.m3u8"), player.getCurrentMediaItem().localConfiguration.uri);
        // ready and playing; the sink takes the samples as fast as they come: the 6 s stream has played to its end
        assertTrue(seen + " at " + player.getCurrentPosition(), seen.containsAll(Arrays.asList("state " + Player.STATE_READY, "playing", "state " + Player.STATE_ENDED)));
        // A position of 6000 ms or more shows the whole 6 s stream played, not only that the state
        // reached ended.
        assertTrue(player.getCurrentPosition() >= 6000);
        // subList is a view over the request list, starting at the count taken before the tap.
        List<String> served = StandInServer.requests().subList(before, StandInServer.requests().size());
        assertTrue(served.toString(), served.containsAll(Arrays.asList("GET http://tv.broadcaster.example/live/culture.m3u8 200",
                "GET http://tv.broadcaster.example/live/init.mp4 200", "GET http://tv.broadcaster.example/live/seg2.m4s 200")));
    }

    @Test
    public void storeItemShowsItsDetails() throws Exception {
        ActivityMain hub = home();
        hub.findViewById(R.id.storeDDMoreTextView).performClick();
        Activity store = next(hub, StoreActivity.class);
        // Row 1 is Nature documentaries, whose title and category the details screen shows.
        tapRow(list(store, R.id.storeListView), 1);
        Activity item = next(store, StoreItemInfoActivity.class);
        assertEquals("Nature documentaries", ((TextView) item.findViewById(R.id.storeItemTitle)).getText().toString());
        assertEquals("Nature, Documentary", ((TextView) item.findViewById(R.id.storeItemCategory)).getText().toString());
    }

    /** Starts the screen as an intent with these string extras would, on the server stand-in. */
    private Activity open(Class<? extends Activity> type, String... extras) {
        return screen(type, extras).setup().get();
    }

    private ActivityController<? extends Activity> screen(Class<? extends Activity> type, String... extras) {
        Intent intent = new Intent(app, type);
        // Extras come in key and value pairs: index i is a key and i+1 its value, so an odd count
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // Returns the controller without setup, so callers can change the activity before onCreate
        // runs.
        return Robolectric.buildActivity(type, intent);
    }

    /** An adapter's list that notes each change made off the main thread. */
    private static class MainThreadList<E> extends ArrayList<E> {
        /**
         * Names of the threads that changed the list off the main looper; synchronized because
         * background threads may write it while the test reads it.
         */
        final List<String> offMain = Collections.synchronizedList(new ArrayList<>());

        private void note() {
            // Compares loopers, so a thread with no looper (null) also counts as off main.
            if (Looper.myLooper() != Looper.getMainLooper()) offMain.add(Thread.currentThread().getName());
        }

        /**
         * Only add, addAll and clear are noted; other changes such as set or remove pass through
         * unrecorded.
         */
        @Override
        public boolean add(E e) {
            note();
            return super.add(e);
        }

        @Override
        public boolean addAll(Collection<? extends E> c) {
            note();
            return super.addAll(c);
        }

        @Override
        public void clear() {
            note();
            super.clear();
        }
    }

    private static void setList(Object screen, String field, List<?> list) {
        try {
            // getDeclaredField looks only at the runtime class itself, so the field must be
            // declared there and not in a superclass.
            Field f = screen.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(screen, list);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of silently leaving the screen's own list in
            // place.
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the screen (ExtraActivity: the fragment its extra "tag" names) with its list field a
     * MainThreadList, lets it load: the list holds count items, put in by the main thread only.
     */
    private void assertLoadsOnTheMainThread(Class<? extends Activity> type, String field, int count, String... extras) throws Exception {
        MainThreadList<Object> list = new MainThreadList<>();
        ActivityController<? extends Activity> screen = screen(type, extras);
        // A directly started screen gets its field set on the created activity before setup;
        // ExtraActivity keeps its list in a fragment, so a FragmentFactory sets it on each
        // fragment as it is created.
        if (type != ExtraActivity.class) setList(screen.get(), field, list);
        else ((FragmentActivity) screen.get()).getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader loader, String name) {
                // Every fragment made through the factory gets the field, so a fragment class
                // without it fails through setList.
                Fragment fragment = super.instantiate(loader, name);
                setList(fragment, field, list);
                return fragment;
            }
        });
        screen.setup();
        settle(30);
        assertEquals(count, list.size());
        // An empty list of thread names means every add, addAll and clear ran on the main looper.
        assertEquals(List.of(), list.offMain);
    }

    @Test
    public void podcastsAndTheirEpisodesLoadOnTheMainThread() throws Exception {
        // Each pair checks a list screen and then its episode screen: 4 podcasts, then 2 episodes.
        assertLoadsOnTheMainThread(ExtraActivity.class, "podcastList", 4, "tag", "PodcastFragment");
        assertLoadsOnTheMainThread(PodcastEpisodesActivity.class, "podcastList", 2, "newsCategory", "Morning News");
    }

    @Test
    public void programmesAndTheirEpisodesLoadOnTheMainThread() throws Exception {
        assertLoadsOnTheMainThread(ExtraActivity.class, "programList", 6, "tag", "ProgramsFragment");
        // Four episodes here, matching the two pages seen through the tap path.
        assertLoadsOnTheMainThread(ProgramEpisodesActivity.class, "episodeList", 4, "progId", "301", "title", "Evening Ragas");
    }

    @Test
    public void programmesInACategoryKeepEveryPage() throws Exception {
        // the stand-in answers every English programme, four a page, then 404
        assertLoadsOnTheMainThread(ProgramsInCategoryActivity.class, "programList", 6, "cat", "Music");
    }

    @Test
    public void videoChannelsPlaylistsAndVideosLoadOnTheMainThread() throws Exception {
        assertLoadsOnTheMainThread(ExtraActivity.class, "channelsList", 3, "tag", "VideoChannelsFragment");
        assertLoadsOnTheMainThread(VideoChannelActivity.class, "infoList", 4, "cid", "c-1", "channel", "Culture Channel");
        assertLoadsOnTheMainThread(VideoPlaylistActivity.class, "videoList", 2, "pid", "pl-11", "name", "Dance");
    }

    @Test
    public void storeListsTheFirstOwnersItemsOnceOnTheMainThread() throws Exception {
        // No extras, so the store starts on its first owner; 3 shows its items were added once and
        // not twice.
        assertLoadsOnTheMainThread(StoreActivity.class, "storeList", 3);
    }

    @Test
    public void storeTileTappedWhileAnotherOwnerLoadsOpensNothing() throws Exception {
        Activity store = open(StoreActivity.class);
        settle(30);
        // A tile from the first owner's list, kept so the tap below hits an item of the old owner.
        View tile = list(store, R.id.storeListView).getChildAt(0);
        StandInServer.fail("archives.json"); // the other owner's items do not come
        try {
            Spinner owners = store.findViewById(R.id.spinner);
            // Calls the listener directly with position 1 and id 1, bypassing the spinner's own
            // selection.
            owners.getOnItemSelectedListener().onItemSelected(owners, null, 1, 1); // the second owner picked
            AppHost.tap(tile); // before its fetch ends
            settle(10);
        } finally {
            StandInServer.fail(null);
        }
        // No started activity means the stale tile did nothing while the other owner's fetch was
        // refused.
        assertEquals(null, shadowOf(store).getNextStartedActivity());
    }

    @Test
    public void storeItemWithoutAVideoShowsItsDetails() throws Exception {
        // An empty video extra is the case without a video; the other extras go straight into the
        // intent in pairs.
        Activity item = open(StoreItemInfoActivity.class, "name", "Folk music collection", "category", "Folk, Music", "description", "Songs of the villages", "video", "");
        assertEquals("Folk music collection", ((TextView) item.findViewById(R.id.storeItemTitle)).getText().toString());
        assertEquals("Folk, Music", ((TextView) item.findViewById(R.id.storeItemCategory)).getText().toString());
    }
}
