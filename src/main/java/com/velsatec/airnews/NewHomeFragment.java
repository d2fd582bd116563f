/*
 * Builds the home tab: a column of horizontal lists and auto-advancing banner pagers, one per
 * content feed, each shown only when its data is non-empty. onViewCreated binds every RecyclerView
 * to an adapter over one of the field lists, installs click handlers that open other screens or
 * start radio playback, then calls loadFeeds. loadFeeds bumps the load counter, clears all lists
 * and starts one fetchData task per feed. Each task parses on a worker thread into its own buffers
 * and, back on the main thread, appends them to the shared lists only if its load is still the
 * newest, then refreshes adapters and section visibility. The slides task also starts
 * fetchNewsVideos tasks and the store task starts getStoreList tasks, and refresh rebuilds the
 * view so the whole path runs again.
 */
package com.velsatec.airnews;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.velsatec.airnews.view.activity.ActivityMain;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import fragment.BaseFragment;

public class NewHomeFragment extends BaseFragment {

    /**
     * Banner pagers filled by the slides branch of fetchData.onPostExecute; each gets its own
     * adapter, Handler and Timer when its list is non-empty, and is hidden otherwise.
     */
    private ViewPager topBannerViewPager;
    private ViewPager promo1ViewPager;
    private ViewPager promo2ViewPager;
    private ViewPager promo3ViewPager;
    private ViewPager promo4ViewPager;

    /**
     * Backing data for the lists and pagers. The code only ever empties them with clear and fills
     * them with addAll, then calls notifyDataSetChanged on the adapter constructed over the same
     * object in onViewCreated, so these fields are never reassigned after construction.
     */
    private List<Info> topBannerList = new ArrayList<>();
    private List<Info> liveTVList = new ArrayList<>();
    private List<Info> latestVideosList = new ArrayList<>();
    private List<Info> mostViewedVideosList = new ArrayList<>();
    private List<Info> channelVideosList = new ArrayList<>();
    private List<Info> promo1List = new ArrayList<>();
    private List<Info> promo2List = new ArrayList<>();
    private List<Info> promo3List = new ArrayList<>();
    private List<Info> promo4List = new ArrayList<>();
    private List<Info> specialVideosList = new ArrayList<>();
    private List<News> newsHeadlinesList = new ArrayList<>();
    private List<Program> programsList = new ArrayList<>();
    private List<Episode> latestEpisodeList = new ArrayList<>();
    private List<Radio> radioList = new ArrayList<>();
    private List<NewsVideo> newsVideos1List = new ArrayList<>();
    private List<NewsVideo> newsVideos2List = new ArrayList<>();
    private List<NewsVideo> newsVideos3List = new ArrayList<>();
    /**
     * Owner names from the store feed, in feed order: the first titles the DD row and drives
     * getStoreList(0), the second titles the AIR row and drives getStoreList(1); any further names
     * are not shown.
     */
    private List<String> storeOwners = new ArrayList<>();
    private List<Store> storeListDD = new ArrayList<>();
    private List<Store> storeListAIR = new ArrayList<>();
    private List<Podcast> podcastList = new ArrayList<>();
    /**
     * Cleared with the other lists in clearArrayLists; the podcast parser does not use it, because
     * fetchData declares its own set under the same name, which shadows this field inside the
     * task.
     */
    private Set<String> podcastCategory = new HashSet<>();

    /**
     * Built once per view in onViewCreated and notified from the onPostExecute of whichever task
     * fills their list.
     */
    private ListAdapter liveTVAdapter;
    private ListAdapter latestVideosAdapter;
    private ListAdapter mostViewedVideosAdapter;
    private ListAdapter channelVideosAdapter;
    private ListAdapter specialVideosAdapter;
    private NewsListAdapter newsHeadlinesAdapter;
    private ProgramListAdapter programListAdapter;
    private EpisodeListAdapter episodeListAdapter;
    private RadioListAdapter radioListAdapter;
    private NewsVideoListAdapter newsVideos1Adapter;
    private NewsVideoListAdapter newsVideos2Adapter;
    private NewsVideoListAdapter newsVideos3Adapter;
    private StoreListAdapter storeListAdapterDD;
    private StoreListAdapter storeListAdapterAIR;
    private PodcastListAdapter podcastListAdapter;

    /**
     * Read for the stored "type" and "position" to decide whether the headline radio player shows
     * its pause or its play button.
     */
    private SharedPreferences sharedPrefAudioPlayerDetails;

    /**
     * Replaced in onViewCreated from the saved "language" setting before loadFeeds runs; it goes
     * into several feed URLs and the language-info lookup, selects right-to-left headlines, and
     * picks which live TV channel is moved to the front.
     */
    private String lang = "english";

    /**
     * Each counter is the next page its banner timer will move to: it is incremented after every
     * move and reset to 0 once it equals the list size, so three slides give pages 0, 1, 2, 0, 1,
     * and so on. clearArrayLists does not reset these counters.
     */
    private int topBannerCurrentPage = 0;
    private int promo1CurrentPage = 0;
    private int promo2CurrentPage = 0;
    private int promo3CurrentPage = 0;
    private int promo4CurrentPage = 0;

    // Counts the loads (loadFeeds): a fetch task's result is used only while its load is the newest.
    private int load = 0;
    // The banners' page-turning timers of this view, cancelled when the view is destroyed.
    private final List<Timer> swipeTimers = new ArrayList<>();

    /**
     * Set in onViewCreated to whichever instance most recently built its view, so other classes
     * can reach the live home fragment; it stays null until the first view is created.
     */
    static NewHomeFragment instanceNewHomeFragment;

    /**
     * Returns the static field as it stands, which may be null or an instance whose view has since
     * been destroyed.
     */
    public static NewHomeFragment getInstance(){
        return instanceNewHomeFragment;
    }

    /**
     * Only inflates the layout; all lookups and wiring happen in onViewCreated, once the inflated
     * view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_new_home, container, false);
    }

    /**
     * Runs on every view creation, including the one that follows refresh: it finds the views,
     * builds adapters over the field lists, installs all click handlers, reads the language, and
     * finally starts loading.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Published here rather than in a constructor, so getInstance only hands out a fragment
        // whose view has been built at least once.
        instanceNewHomeFragment = this;

        topBannerViewPager = view.findViewById(R.id.topBannerViewPager);

        RecyclerView specialVideosRecyclerView = view.findViewById(R.id.specialVideosRecyclerView);

        RecyclerView radioRecyclerView = view.findViewById(R.id.radioRecyclerView);
        RecyclerView liveTVRecyclerView = view.findViewById(R.id.liveTVRecyclerView);
        RecyclerView newsHeadlinesRecyclerView = view.findViewById(R.id.newsHeadlinesRecyclerView);
        RecyclerView newsPodcastsRecyclerView = view.findViewById(R.id.newsPodcastsRecyclerView);
        RecyclerView latestVideosRecyclerView = view.findViewById(R.id.latestVideosRecyclerView);
        RecyclerView newsVideos1RecyclerView = view.findViewById(R.id.newsVideos1RecyclerView);
        RecyclerView newsVideos2RecyclerView = view.findViewById(R.id.newsVideos2RecyclerView);
        RecyclerView newsVideos3RecyclerView = view.findViewById(R.id.newsVideos3RecyclerView);
        RecyclerView programsRecyclerView = view.findViewById(R.id.programsRecyclerView);
        RecyclerView latestEpisodeRecyclerView = view.findViewById(R.id.latestEpisodeRecyclerView);
        RecyclerView mostViewedVideosRecyclerView = view.findViewById(R.id.mostViewedVideosRecyclerView);
        RecyclerView channelVideosRecyclerView = view.findViewById(R.id.channelVideosRecyclerView);
        RecyclerView storeAIRRecyclerView = view.findViewById(R.id.storeAIRRecyclerView);
        RecyclerView storeDDRecyclerView = view.findViewById(R.id.storeDDRecyclerView);

        promo1ViewPager = view.findViewById(R.id.promo1ViewPager);
        promo2ViewPager = view.findViewById(R.id.promo2ViewPager);
        promo3ViewPager = view.findViewById(R.id.promo3ViewPager);
        promo4ViewPager = view.findViewById(R.id.promo4ViewPager);

        //Adapter
        radioListAdapter = new RadioListAdapter(radioList,getContext());
        // Every row below is set up the same way: a horizontal LinearLayoutManager built with the
        // application context, the default item animator, its adapter, and nested scrolling turned
        // off so the row does not pass nested-scroll events to the scrolling parent that holds all
        // sections.
        radioRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        radioRecyclerView.setItemAnimator(new DefaultItemAnimator());
        radioRecyclerView.setAdapter(radioListAdapter);
        radioRecyclerView.setNestedScrollingEnabled(false);

        liveTVAdapter = new ListAdapter(liveTVList,getContext());
        liveTVRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        liveTVRecyclerView.setItemAnimator(new DefaultItemAnimator());
        liveTVRecyclerView.setAdapter(liveTVAdapter);
        liveTVRecyclerView.setNestedScrollingEnabled(false);

        specialVideosAdapter = new ListAdapter(specialVideosList,getContext());
        specialVideosRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        specialVideosRecyclerView.setItemAnimator(new DefaultItemAnimator());
        specialVideosRecyclerView.setAdapter(specialVideosAdapter);
        specialVideosRecyclerView.setNestedScrollingEnabled(false);

        newsHeadlinesAdapter = new NewsListAdapter(newsHeadlinesList,getContext());
        newsHeadlinesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        newsHeadlinesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        newsHeadlinesRecyclerView.setAdapter(newsHeadlinesAdapter);
        newsHeadlinesRecyclerView.setNestedScrollingEnabled(false);

        podcastListAdapter = new PodcastListAdapter(podcastList,getContext());
        newsPodcastsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        newsPodcastsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        newsPodcastsRecyclerView.setAdapter(podcastListAdapter);
        newsPodcastsRecyclerView.setNestedScrollingEnabled(false);

        latestVideosAdapter = new ListAdapter(latestVideosList,getContext());
        latestVideosRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        latestVideosRecyclerView.setItemAnimator(new DefaultItemAnimator());
        latestVideosRecyclerView.setAdapter(latestVideosAdapter);
        latestVideosRecyclerView.setNestedScrollingEnabled(false);

        newsVideos1Adapter = new NewsVideoListAdapter(newsVideos1List,getContext());
        newsVideos1RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        newsVideos1RecyclerView.setItemAnimator(new DefaultItemAnimator());
        newsVideos1RecyclerView.setAdapter(newsVideos1Adapter);
        newsVideos1RecyclerView.setNestedScrollingEnabled(false);

        newsVideos2Adapter = new NewsVideoListAdapter(newsVideos2List,getContext());
        newsVideos2RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        newsVideos2RecyclerView.setItemAnimator(new DefaultItemAnimator());
        newsVideos2RecyclerView.setAdapter(newsVideos2Adapter);
        newsVideos2RecyclerView.setNestedScrollingEnabled(false);

        newsVideos3Adapter = new NewsVideoListAdapter(newsVideos3List,getContext());
        newsVideos3RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        newsVideos3RecyclerView.setItemAnimator(new DefaultItemAnimator());
        newsVideos3RecyclerView.setAdapter(newsVideos3Adapter);
        newsVideos3RecyclerView.setNestedScrollingEnabled(false);

        programListAdapter = new ProgramListAdapter(programsList,getContext());
        programsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        programsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        programsRecyclerView.setAdapter(programListAdapter);
        programsRecyclerView.setNestedScrollingEnabled(false);

        episodeListAdapter = new EpisodeListAdapter(latestEpisodeList,getContext());
        latestEpisodeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        latestEpisodeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        latestEpisodeRecyclerView.setAdapter(episodeListAdapter);
        latestEpisodeRecyclerView.setNestedScrollingEnabled(false);

        mostViewedVideosAdapter = new ListAdapter(mostViewedVideosList,getContext());
        mostViewedVideosRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        mostViewedVideosRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mostViewedVideosRecyclerView.setAdapter(mostViewedVideosAdapter);
        mostViewedVideosRecyclerView.setNestedScrollingEnabled(false);

        channelVideosAdapter = new ListAdapter(channelVideosList,getContext());
        channelVideosRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        channelVideosRecyclerView.setItemAnimator(new DefaultItemAnimator());
        channelVideosRecyclerView.setAdapter(channelVideosAdapter);
        channelVideosRecyclerView.setNestedScrollingEnabled(false);

        // The two store rows use the same adapter type and differ only in their list;
        // getStoreList's index selects which list and adapter receive its items.
        storeListAdapterDD = new StoreListAdapter(storeListDD,getContext());
        storeDDRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        storeDDRecyclerView.setItemAnimator(new DefaultItemAnimator());
        storeDDRecyclerView.setAdapter(storeListAdapterDD);
        storeDDRecyclerView.setNestedScrollingEnabled(false);

        storeListAdapterAIR = new StoreListAdapter(storeListAIR,getContext());
        storeAIRRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        storeAIRRecyclerView.setItemAnimator(new DefaultItemAnimator());
        storeAIRRecyclerView.setAdapter(storeListAdapterAIR);
        storeAIRRecyclerView.setNestedScrollingEnabled(false);

        // Must come before loadFeeds, which feeds lang into the language-info lookup and several
        // feed URLs; with no saved value the default is "english".
        lang = getActivity().getSharedPreferences("UserDetails", Context.MODE_PRIVATE).getString("language","english");
        // Kept for the whole view; both the radio branch of onPostExecute and
        // newHomeFragmentSetAudioPlayerDetails read it.
        sharedPrefAudioPlayerDetails = getActivity().getSharedPreferences("AudioPlayerDetails", Context.MODE_PRIVATE);


        // Positions in radioList include the state header rows inserted by the radio parser, which
        // all carry id 4; tapping one of them does nothing, and tapping a station stores it as the
        // current audio, updates the bottom player, starts playback, then opens the player screen.
        radioRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), radioRecyclerView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if(ActivityMain.getInstance().checkConnection()) {
                    if(radioList.get(position).getId() != 4) {
                        // Stores the tapped index as the player position;
                        // newHomeFragmentSetAudioPlayerDetails later compares that stored value
                        // with 1 to decide the headline player's button. Tapping index 3, for
                        // example, stores 3, so the headline player keeps showing play.
                        new PrefManager(getContext()).saveAudioPlayerData("radio", radioList.get(position).RadioObjectToJson(), position, true);
                        ActivityMain.getInstance().setBottomAudioPlayerDetails();
                        // Playback starts here, before the player screen opens, so the bottom
                        // player and the headline buttons already reflect the new station.
                        newHomeFragmentUpdateAudio(position);
                        Intent intent = new Intent(getContext(), AudioPlayerActivity.class);
                        startActivity(intent);
                    }
                }else{
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                }
            }
        }));

        // Passes the tapped position as the "index" extra; the "More" link below opens the same
        // screen with no index.
        liveTVRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), liveTVRecyclerView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if(ActivityMain.getInstance().checkConnection()) {
                    Intent intent = new Intent(getContext(), LiveTVActivity.class);
                    intent.putExtra("index",position);
                    startActivity(intent);
                }else{
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                }
            }
        }));


        // Special videos do not open another screen: the tapped entry is loaded into this
        // fragment's own web view and its title replaces the heading.
        specialVideosRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), specialVideosRecyclerView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if(ActivityMain.getInstance().checkConnection()) {
                    setSpecialVideosWebView(position);
                }else{
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                }
            }
        }));

        // Headlines built in this fragment all carry id 1, so the id 9 test only skips items that
        // come from elsewhere; every field the reading screen needs is passed as an extra, so that
        // screen does not need to fetch the story again.
        newsHeadlinesRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), newsHeadlinesRecyclerView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                News news = newsHeadlinesList.get(position);
                if(news.getId() != 9) {
                    if(ActivityMain.getInstance().checkConnection()) {
                        Intent intent = new Intent(getContext(), NewsActivity.class);
                        intent.putExtra("newsId", news.getNewsId());
                        intent.putExtra("title", news.getTitle());
                        intent.putExtra("content", news.getContent());
                        intent.putExtra("link", news.getLink());
                        intent.putExtra("pubDate", news.getPubDate());
                        intent.putExtra("image", news.getImage());
                        intent.putExtra("source", news.getSource());
                        intent.putExtra("views", news.getViews());

                        // The extra key is spelled "rightAllign", and the receiving screen has to
                        // read exactly that key; the value is true for the right-to-left languages
                        // listed in the headlines parser.
                        intent.putExtra("rightAllign", news.getRightAlign());

                        startActivity(intent);
                    }else{
                        Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        }));

        // A podcast tile stands for one news category, since the parser keeps only the first item
        // of each category, so the episodes screen receives that category, its language and its
        // image.
        newsPodcastsRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), newsPodcastsRecyclerView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if(ActivityMain.getInstance().checkConnection()) {
                    Podcast podcast = podcastList.get(position);
                    Intent intent = new Intent(getContext(), PodcastEpisodesActivity.class);
                    intent.putExtra("newsCategory",podcast.getNewsCategory());
                    intent.putExtra("language",podcast.getLanguage());
                    intent.putExtra("image",podcast.getImage());
                    startActivity(intent);
                }else{
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                }
            }
        }));

        // This handler and the most-viewed one call playYouTubeVideo directly, without the
        // checkConnection test that the other rows run first.
        latestVideosRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), latestVideosRecyclerView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Info info = latestVideosList.get(position);
                ActivityMain.getInstance().playYouTubeVideo(info.getLink(), info.getImage());
            }
        }));

        // All program fields are passed as extras, so the episodes screen opens with the program's
        // details before it loads anything itself.
        programsRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), programsRecyclerView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if(ActivityMain.getInstance().checkConnection()) {
                    Program program = programsList.get(position);
                    Intent intent = new Intent(getContext(), ProgramEpisodesActivity.class);
                    intent.putExtra("progId", program.getProgId());
                    intent.putExtra("title", program.getTitle());
                    intent.putExtra("schedule", program.getSchedule());
                    intent.putExtra("progDescription", program.getProgDescription());
                    intent.putExtra("broadcastChannel", program.getBroadcastChannel());
                    intent.putExtra("thumbnail", program.getThumbnail());
                    intent.putExtra("createdAt", program.getCreatedAt());

                    startActivity(intent);
                }else{
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                }
            }
        }));

        // Episodes are saved under the type "latest episodes" with the flag false and open
        // AudioPlayerActivityNew; unlike radio, playback is not started here through
        // newHomeFragmentUpdateAudio.
        latestEpisodeRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), latestEpisodeRecyclerView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if(ActivityMain.getInstance().checkConnection()) {
                    new PrefManager(getContext()).saveAudioPlayerData("latest episodes", latestEpisodeList.get(position).EpisodeObjectToJson(), position, false);
                    ActivityMain.getInstance().setBottomAudioPlayerDetails();
                    Intent intent = new Intent(getContext(), AudioPlayerActivityNew.class);
                    startActivity(intent);
                }else{
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                }
            }
        }));

        mostViewedVideosRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), mostViewedVideosRecyclerView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Info info = mostViewedVideosList.get(position);
                ActivityMain.getInstance().playYouTubeVideo(info.getLink(), info.getImage());
            }
        }));

        // The channel parser puts "cid" in the Info's category slot and "channel" in its name
        // slot, and those two values are read back here as the extras.
        channelVideosRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), channelVideosRecyclerView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(getContext(), VideoChannelActivity.class);
                intent.putExtra("cid", channelVideosList.get(position).getCategory());
                intent.putExtra("channel",channelVideosList.get(position).getName());
                startActivity(intent);
            }
        }));

        // Both store rows open the same item screen with the same extras; only the list they read
        // differs.
        storeDDRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), storeDDRecyclerView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Store store = storeListDD.get(position);
                Intent intent = new Intent(getContext(), StoreItemInfoActivity.class);
                intent.putExtra("description",store.getDescription());
                intent.putExtra("name",store.getName());
                intent.putExtra("category",store.getCategory());
                intent.putExtra("image",store.getThumbnail());
                intent.putExtra("video",store.getVideoUrl());
                intent.putExtra("id",store.getStoreId());

                startActivity(intent);
            }
        }));

        storeAIRRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), storeAIRRecyclerView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Store store = storeListAIR.get(position);
                Intent intent = new Intent(getContext(), StoreItemInfoActivity.class);
                intent.putExtra("description",store.getDescription());
                intent.putExtra("name",store.getName());
                intent.putExtra("category",store.getCategory());
                intent.putExtra("image",store.getThumbnail());
                intent.putExtra("video",store.getVideoUrl());
                intent.putExtra("id",store.getStoreId());

                startActivity(intent);
            }
        }));

        // The "More" links open the full screen of each section; several share a destination and
        // differ only in the "tag" extra, as the headlines, podcasts and programs links show.
        view.findViewById(R.id.liveTVMoreTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ActivityMain.getInstance().checkConnection()) {
                    Intent intent = new Intent(getContext(), LiveTVActivity.class);
                    startActivity(intent);
                }else{
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        view.findViewById(R.id.radioMoreTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ActivityMain.getInstance().checkConnection()) {
                    Intent intent = new Intent(getContext(), AudioPlayerActivity.class);
                    startActivity(intent);
                }else{
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        view.findViewById(R.id.newsHeadlinesMoreTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ActivityMain.getInstance().checkConnection()) {
                    Intent intent = new Intent(getContext(), ExtraActivity.class);
                    intent.putExtra("tag", "AIRNewsFragment");
                    startActivity(intent);
                }else{
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        view.findViewById(R.id.newsPodcastsMoreTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ActivityMain.getInstance().checkConnection()) {
                    Intent intent = new Intent(getContext(), ExtraActivity.class);
                    intent.putExtra("tag", "PodcastFragment");
                    startActivity(intent);
                }else{
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        view.findViewById(R.id.latestVideosMoreTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ActivityMain.getInstance().checkConnection()) {
                    Intent intent = new Intent(getContext(), VideoActivity.class);
                    startActivity(intent);
                }else{
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        view.findViewById(R.id.programsMoreTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ActivityMain.getInstance().checkConnection()) {
                    Intent intent = new Intent(getContext(), ExtraActivity.class);
                    intent.putExtra("tag", "ProgramsFragment");
                    startActivity(intent);
                }else{
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        // Opens the same programs screen, with the same tag, as the programs "More" link above.
        view.findViewById(R.id.latestEpisodeMoreTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ActivityMain.getInstance().checkConnection()) {
                    Intent intent = new Intent(getContext(), ExtraActivity.class);
                    intent.putExtra("tag", "ProgramsFragment");
                    startActivity(intent);
                }else{
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        // The most-viewed, latest and channel "More" links all open the same video screen with no
        // extras.
        view.findViewById(R.id.mostViewedVideosMoreTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ActivityMain.getInstance().checkConnection()) {
                    Intent intent = new Intent(getContext(), VideoActivity.class);
                    startActivity(intent);
                }else{
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        view.findViewById(R.id.channelVideosMoreTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ActivityMain.getInstance().checkConnection()) {
                    Intent intent = new Intent(getContext(), VideoActivity.class);
                    startActivity(intent);
                }else{
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        view.findViewById(R.id.storeDDMoreTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ActivityMain.getInstance().checkConnection()) {
                    Intent intent = new Intent(getContext(), StoreActivity.class);
                    startActivity(intent);
                }else{
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        view.findViewById(R.id.storeAIRMoreTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ActivityMain.getInstance().checkConnection()){
                    Intent intent = new Intent(getContext(),StoreActivity.class);
                    startActivity(intent);
                }else{
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        // refresh commits its transactions with commitNow, so the view is rebuilt and new fetches
        // are started before the spinner is cleared; the data itself arrives later through the
        // background tasks.
        final SwipeRefreshLayout pullToRefresh = view.findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(getActivity() != null){
                    refresh();
                    pullToRefresh.setRefreshing(false);
                }
            }
        });

        // Called last, because the tasks it starts notify the adapters and use the pagers that
        // were set up above.
        loadFeeds();

    }

    /**
     * Cancelling the banner timers stops them posting page changes to pagers of a destroyed view;
     * clearing the list lets a rebuilt view register only its own timers.
     */
    @Override
    public void onDestroyView() {
        for (Timer timer : swipeTimers) {
            timer.cancel();
        }
        swipeTimers.clear();
        super.onDestroyView();
    }

    // Reloads the home tab: detaching and re-attaching this fragment builds its view and fetches its feeds again
    // (two transactions: within one, the fragment library drops a detach followed by an attach)
    public void refresh(){
        // Each commitNow completes before the next line runs, so the attach sees a fragment that
        // is already detached; the detach destroys the view, which calls onDestroyView, and the
        // attach calls onViewCreated and loadFeeds again.
        if(getActivity() != null){
            getActivity().getSupportFragmentManager().beginTransaction().detach(this).commitNow();
            getActivity().getSupportFragmentManager().beginTransaction().attach(this).commitNow();
        }
    }

    /**
     * Shows pause only when the stored type is "radio", the stored position is 1 (the station
     * shown in the headline player) and status is true; any other station, type or status shows
     * play. A missing position reads as 0, which also shows play.
     */
    public void newHomeFragmentSetAudioPlayerDetails(boolean status){
        if(getView() != null) {
            if ("radio".equals(sharedPrefAudioPlayerDetails.getString("type", "")) && 1 == (sharedPrefAudioPlayerDetails.getInt("position", 0)) && status) {
                getView().findViewById(R.id.radioNewsPlayerAudioPlay).setVisibility(View.GONE);
                getView().findViewById(R.id.radioNewsPlayerAudioPause).setVisibility(View.VISIBLE);
            } else {
                getView().findViewById(R.id.radioNewsPlayerAudioPlay).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.radioNewsPlayerAudioPause).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when the entry has no link, as is the case for the state header rows; otherwise
     * it starts playback through the main activity and then updates the headline player buttons.
     */
    public void newHomeFragmentUpdateAudio(Integer position){
        if(radioList.get(position).getLink() != null) {
            ActivityMain.getInstance().playAudio(radioList.get(position).getLink());
            newHomeFragmentSetAudioPlayerDetails(true);
        }
    }

    /**
     * Feeds that depend on the language run only when the language-info flags allow them: index 0
     * gates headlines, index 1 podcasts, and index 2 both programs and latest episodes, each
     * fetched only when the flag is "y".
     */
    private void loadFeeds(){
        // The lookup is read and the database closed before any task starts, so none of the tasks
        // touch this helper.
        DatabaseHelper db = new DatabaseHelper(getContext());
        ArrayList<String> langInfo = db.getLangInfo(lang);
        db.close();

        // Refreshes the main activity's top icons on every load, so a refresh updates them too.
        ActivityMain.getInstance().setTopIcons();

        // The counter is raised before the lists are cleared: each task from an earlier load now
        // holds a different number and returns early in onPostExecute, so none of its buffered
        // items reach the lists that are about to be emptied.
        load++;
        clearArrayLists();

        // Each task's type string chooses both its parser and its UI branch. All tasks run on the
        // thread-pool executor, so the feeds download in parallel instead of queueing on
        // AsyncTask's default serial executor.
        new fetchData("slides").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                "http://broadcaster.example/pb/jsonfiles/generalapiv2.json");

        new fetchData("radio").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                "http://broadcaster.example/pb/code/index.php/channels/getRadioChannels");

        new fetchData("liveTV").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                "http://broadcaster.example/pb/code/index.php/channels/getTvChannels");

        if(langInfo.get(0).equals("y")) {
            new fetchData("newsHeadlines").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    "http://newsfeed.example/app/feed/api_pb_news_.php?langs=" + lang);
        }

        if(langInfo.get(1).equals("y")) {
            new fetchData("podcasts").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    "http://broadcaster.example/pb/code/index.php/channels/audionews_getPodcastByLang/" + lang);
        }

        new fetchData("latestVideos").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                "http://broadcaster.example/pb/code/index.php/channels/topVideos");

        if(langInfo.get(2).equals("y")) {
            new fetchData("programs").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    "http://broadcaster.example/pb/code/index.php/channels/aod_getProgByLang/" + lang);

            new fetchData("latestEpisode").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    "http://broadcaster.example/pb/code/index.php/channels/aod_getLatestByLang/" + lang);
        }

        new fetchData("mostViewedVideos").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                "http://broadcaster.example/pb/code/index.php/channels/mostViewedVideos");

        new fetchData("channelVideos").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                "http://broadcaster.example/pb/code/index.php/channels");


        // This request only learns the store owners; once it finishes, onPostExecute starts a
        // getStoreList task for each of the first two owners, using the same URL.
        new fetchData("store").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                "https://store.broadcaster.example/jsonfiles/archives.json");
    }

    /**
     * Empties every list, including the podcast category set and store owners, so the new load
     * starts from nothing; the adapters are not notified here but only when each task's result
     * arrives, and the banner page counters are left as they are.
     */
    private void clearArrayLists(){
        topBannerList.clear();
        specialVideosList.clear();
        promo1List.clear();
        promo2List.clear();
        promo3List.clear();
        promo4List.clear();
        radioList.clear();
        liveTVList.clear();
        newsHeadlinesList.clear();
        podcastList.clear();
        podcastCategory.clear();
        newsVideos1List.clear();
        newsVideos2List.clear();
        newsVideos3List.clear();
        channelVideosList.clear();
        latestEpisodeList.clear();
        mostViewedVideosList.clear();
        latestVideosList.clear();
        programsList.clear();
        storeOwners.clear();
        storeListDD.clear();
        storeListAIR.clear();
    }

    /**
     * One background fetch of one feed. doInBackground downloads and parses into per-list buffers
     * and never touches the fragment's lists; onPostExecute runs on the main thread, checks that
     * the load is still current, appends the buffers, then updates the section for its type.
     */
    class fetchData extends AsyncTask<String, Void, String> {
        /**
         * Selects both the parsing branch and the UI branch; it is compared against fixed names
         * such as "slides", "radio" and "podcasts".
         */
        String type="";
        // The load this task belongs to, and what it fetched for each of the fragment's lists:
        // filled off the main thread, the items go into those lists (which the adapters show) in
        // onPostExecute. The podcast categories already taken are this task's own too.
        final int load = NewHomeFragment.this.load;
        /**
         * Keyed by object identity on purpose: two empty ArrayLists are equal under List.equals
         * and have the same hash, so an ordinary HashMap would merge, for example, promo1List's
         * and promo2List's buffers into one entry.
         */
        final Map<List, List> fetched = new IdentityHashMap<>();
        /**
         * Spans all pages of one podcast task, so a category repeated on a later page is still
         * skipped; the fragment's own set of the same name is left untouched.
         */
        final Set<String> podcastCategory = new HashSet<>();

        <T> List<T> into(List<T> list) {
            if (!fetched.containsKey(list))
                fetched.put(list, new ArrayList<T>());
            return fetched.get(list);
        }

        public fetchData(String type){
            this.type=type;
        }

        // Starts one fetchNewsVideos task per playlist, numbered from 1
        protected void onProgressUpdate(ArrayList<Pair<String, String>> videoPlaylistArrayList, String... params) {
            // This method overloads rather than overrides AsyncTask's progress callback and is
            // called directly from doInBackground, so it runs on the worker thread. Each playlist
            // task receives this task's load, and its id is its position plus one: two playlists
            // give ids 1 and 2, and only ids 1 to 3 have a section to fill.
            for(int i = 0; i< videoPlaylistArrayList.size(); i++) {
                new fetchNewsVideos(i + 1,videoPlaylistArrayList.get(i).first, load).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, videoPlaylistArrayList.get(i).second);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // The loop runs once for every type except podcasts, whose success flag is set back to
            // true before each request, so podcasts keep requesting pages until some step fails.
            boolean success = true;
            int count = 0;
            // Podcasts are paged: keep requesting <url>/<n> until a request or parse fails
            while (success) {
                HttpURLConnection urlConnection;
                URL url;
                try {
                    // The first pass requests the base URL and later passes append the page
                    // number: a base ending in /english is requested as is, then as /english/1,
                    // /english/2, and so on.
                    if (count > 0)
                        url = new URL(params[0] + "/" + String.valueOf(count));
                    else
                        url = new URL(params[0]);
                    count++;

                    Log.d("url",url.toString());

                    if("podcasts".equals(type))
                        success=true;
                    else
                        success=false;

                    // getInputStream throws on an HTTP error status, and the outer IOException
                    // handler then clears the flag; for podcasts this is how the paging normally
                    // stops.
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    // The whole body is read into one string, with a newline after each line,
                    // before any parsing starts.
                    InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    String line;
                    StringBuilder result = new StringBuilder();
                    try {
                        while ((line = reader.readLine()) != null) {
                            result.append(line).append('\n');
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        success=false;
                    } finally {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            success=false;
                        }
                    }

                    // Any parse exception clears the flag and ends the loop, but items already
                    // added to the buffers stay there and are still appended in onPostExecute.
                    try {

                        // The slides feed is an array of groups, each with a type, a group name
                        // and a slides array. Each slide's image, name, url and category are read
                        // whatever the group type, so one missing key throws and stops parsing of
                        // all remaining groups.
                        if ("slides".equals(type)) {
                            ArrayList<Pair<String, String>> videoList = new ArrayList<>();
                            JSONArray jsonArray = new JSONArray(result.toString());
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject object = jsonArray.getJSONObject(i);
                                // This local type shadows the task's type field inside the loop;
                                // the checks below compare the group's own type, lowercased.
                                String type = object.getString("type");
                                String groupName = object.getString("groupname");
                                JSONArray slideArray = object.getJSONArray("slides");

                                for (int j = 0; j < slideArray.length(); j++) {
                                    JSONObject imgObject = slideArray.getJSONObject(j);
                                    String image = imgObject.getString("image");
                                    String name = imgObject.getString("name");
                                    String link = imgObject.getString("url");
                                    String category = imgObject.getString("category");

                                    // Slide groups are routed by their groupid: 0 goes to the top
                                    // banner and 1 to 4 to the promo pagers, while any other id is
                                    // dropped; the id is read again for every slide of the group.
                                    if("slides".equals(type.toLowerCase())) {
                                        Info info = new Info(12, category, name, null, image, null, null, link, false);
                                        int groupId = object.getInt("groupid");
                                        if (groupId == 0)
                                            into(topBannerList).add(info);
                                        else if (groupId == 1)
                                            into(promo1List).add(info);
                                        else if (groupId == 2)
                                            into(promo2List).add(info);
                                        else if (groupId == 3)
                                            into(promo3List).add(info);
                                        else if (groupId == 4)
                                            into(promo4List).add(info);
                                    }else if("video_playlists".equals(type.toLowerCase())) {
                                        // Each slide of a playlist group becomes a pair of the
                                        // group's name and the slide's url, so every playlist from
                                        // one group shares that group's name as its title.
                                        videoList.add(new Pair<>(groupName,link));
                                    }else if("specialvideos".equals(type.toLowerCase())) {
                                        Info info = new Info(23, null, name, null, image, null, null, link, false);
                                        into(specialVideosList).add(info);
                                    }
                                }
                            }
                            // Runs only when the whole array parsed; if any group threw, no
                            // playlist task is started for this load.
                            onProgressUpdate(videoList, "video_playlists");

                        } else if ("radio".equals(type)) {

                            // The radio feed nests its stations under payload, then radiolist.
                            JSONObject jsonObjectPayload = new JSONObject(result.toString()).getJSONObject("payload");

                            JSONArray jsonArray = jsonObjectPayload.getJSONArray("radiolist");

                            // Holds the last state a header was inserted for; it starts empty, so
                            // the first station with a non-empty state always gets a header.
                            String temp = "";

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject object = jsonArray.getJSONObject(i);

                                String mediaLink = object.getString("link");
                                String title = object.getString("title");
                                String thumbnail = object.getString("thumbnail");
                                String id = object.getString("id");
                                String lat = object.getString("latitude");
                                String lng = object.getString("longitude");
                                String state = object.getString("statename");
                                String location = object.getString("location");
                                String facebook_link = object.getString("facebook_link");
                                String twitter_link = object.getString("twitter_link");
                                String program_guide = object.getString("prg_guide");


                                // A header row (id 4) is inserted whenever the state differs,
                                // ignoring case, from the previous station's. States A, A, B give
                                // [header A, station, station, header B, station], which puts the
                                // first station at index 1, the one the headline player uses. A
                                // state that comes back later gets another header.
                                if (state!=null && !temp.toLowerCase().equals(state.toLowerCase())) {
                                    into(radioList).add(new Radio(4, null, null, null, null, null, null, null, state, null, null, null));
                                    temp = state;
                                }
                                // Station rows carry id 1, which the click handler tells apart
                                // from the id 4 header rows.
                                Radio m_radio = new Radio(1, id, title, mediaLink, thumbnail, lat, lng, location, state, facebook_link, twitter_link, program_guide);
                                into(radioList).add(m_radio);
                            }
                        }else if ("liveTV".equals(type)) {
                            // Live TV entries come from payload, then tvlist; each Info takes the
                            // thumbnail as its fourth argument and the still image as its fifth.
                            JSONObject jsonObjectPayload = new JSONObject(result.toString()).getJSONObject("payload");
                            JSONArray jsonArray = jsonObjectPayload.getJSONArray("tvlist");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String link = object.getString("link");
                                String title = object.getString("title");
                                String category = object.getString("category");
                                String image = object.getString("thumbnail");
                                String stillImage = object.getString("still_image");

                                Info info = new Info(21, category, title, image, stillImage, null, null, link, false);

                                into(liveTVList).add(info);
                            }

                        }else if ("newsHeadlines".equals(type)) {

                            // The headlines feed is an array whose first element holds a "news"
                            // array, and each field of a story is an object carrying a "rendered"
                            // string.
                            JSONArray jsonArray = new JSONArray(result.toString()).getJSONObject(0).getJSONArray("news");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                int id = jsonArray.getJSONObject(i).getInt("id");
                                String title = jsonArray.getJSONObject(i).getJSONObject("title").getString("rendered");
                                // Newlines become <br/> so the content keeps its line breaks when
                                // it is later rendered as HTML.
                                String content =jsonArray.getJSONObject(i).getJSONObject("content").getString("rendered").replace("\n","<br/>");
                                String news_source = jsonArray.getJSONObject(i).getJSONObject("source").getString("rendered");
                                String news_origin = jsonArray.getJSONObject(i).getJSONObject("origin").getString("rendered");
                                String views = jsonArray.getJSONObject(i).getJSONObject("views").getString("rendered");

                                // Passing the date through Html.fromHtml strips markup and decodes
                                // entities before any parsing is tried.
                                String pubDate = Html.fromHtml(jsonArray.getJSONObject(i).getJSONObject("post_date").getString("rendered")).toString();

                                // The date is tried first as "yyyy-MM-dd HH:mm:ss", then as
                                // "dd-MM-yyyy | hh:mm aa", and written out as "EEE, dd-MM-yyyy |
                                // hh:mm aa"; if neither pattern parses, the stripped text is kept
                                // as it was.
                                try {
                                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    DateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy | hh:mm aa");
                                    DateFormat sdf2 = new SimpleDateFormat("EEE, dd-MM-yyyy | hh:mm aa");
                                    try {
                                        pubDate = sdf2.format(sdf.parse(pubDate));
                                    }catch (Exception e){
                                        try {
                                            pubDate = sdf2.format(sdf1.parse(pubDate));
                                        }catch (Exception e1){
                                            Log.e("Error", "Date Parsing", e1);
                                        }
                                    }
                                }catch (Exception e){
                                    // Reached only if building the formats themselves throws;
                                    // parse failures are handled by the inner handlers, and this
                                    // one sets the date to null.
                                    Log.e("Error", "Date Formatting", e);
                                    pubDate = null;
                                }

                                // The story's link is the trimmed href of the first <a> element in
                                // the rendered content, and stays null when the content has no
                                // anchor.
                                String link = null;
                                Iterator<Element> aTags = Jsoup.parse(jsonArray.getJSONObject(i).getJSONObject("content").get("rendered").toString()).getElementsByTag("a").iterator();
                                if (aTags.hasNext())
                                    link = aTags.next().attr("href").trim();

                                Boolean rightAlign = false;
                                // Right-to-left layout is chosen by language alone: arabic,
                                // baluchi, dari, persian, pashto and urdu give true, every other
                                // value false.
                                boolean isRightAlign = "arabic".equals(lang) || ("baluchi".equals(lang) || "dari".equals(lang) || "persian".equals(lang) || "pashto".equals(lang) || "urdu".equals(lang));
                                if(isRightAlign)
                                    rightAlign=true;

                                News n = new News(1, id, title, content, link,pubDate,news_source,news_origin,views,rightAlign);

                                into(newsHeadlinesList).add(n);
                            }
                        }else if ("latestVideos".equals(type)){
                            // Latest and most-viewed videos share one format under payload, then
                            // videolist.
                            JSONObject jsonObjectPayload = new JSONObject(result.toString()).getJSONObject("payload");
                            JSONArray jsonArray = jsonObjectPayload.getJSONArray("videolist");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String link = object.getString("link");
                                String title = object.getString("title");
                                String subTitle = object.getString("description");
                                String image = object.getString("thumbnail");
                                // The subtitle combines the view count and the description: a
                                // count of 120 with the description Intro gives "120
                                // Views\nIntro".
                                String time = object.getString("view_count")+" Views\n"+subTitle;
                                String category = object.getString("pid");

                                Info info = new Info(19, category, title, time, image, null, null, link, false);

                                into(latestVideosList).add(info);
                            }

                        }else if ("podcasts".equals(type)){
                            // Podcast pages are deduplicated by news category across the whole
                            // task: if page 0 lists X, Y and page 1 lists Y, Z, the tiles are X,
                            // Y, Z, and each keeps the image and language of its first occurrence.
                            JSONObject jsonObjectPayload = new JSONObject(result.toString()).getJSONObject("payload");
                            JSONArray jsonArray = jsonObjectPayload.getJSONArray("audionews_podcast_list");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String newsCategory = object.getString("newscategory");
                                String image = object.getString("image");
                                String language = object.getString("language");

                                if(!podcastCategory.contains(newsCategory)){
                                    Podcast podcast = new Podcast(1,null,newsCategory,null,language,null,null,null,image);
                                    into(podcastList).add(podcast);
                                    podcastCategory.add(newsCategory);
                                }

                            }

                        }else if ("programs".equals(type)){

                            // Programs come from payload, then aod_podcast_list; the category
                            // array is copied into a list of strings, and the description's
                            // newlines become <br/>.
                            JSONObject jsonObjectPayload = new JSONObject(result.toString()).getJSONObject("payload");
                            JSONArray jsonArray = jsonObjectPayload.getJSONArray("aod_podcast_list");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String progId = object.getString("prog_id");
                                ArrayList<String> category = new ArrayList<>();

                                JSONArray categoryArray = object.getJSONArray("category");

                                for (int j = 0; j < categoryArray.length(); j++) {
                                    category.add(categoryArray.getString(j));
                                }

                                String title = object.getString("title");
                                String schedule = object.getString("schedule");
                                String progDescription = object.getString("prog_description").replace("\n","<br/>");
                                String broadcastChannel = object.getString("broadcast_channel");
                                String language = object.getString("language");
                                String thumbnail = object.getString("thumbnail");
                                String createdAt = object.getString("created_at");

                                Program program = new Program(1,progId,category,title,schedule,progDescription,broadcastChannel,language,thumbnail,createdAt);

                                into(programsList).add(program);
                            }

                        }else if ("latestEpisode".equals(type)){

                            // Latest episodes use the same payload key as programs but a different
                            // item shape, and each becomes an Episode with id 2.
                            JSONObject jsonObjectPayload = new JSONObject(result.toString()).getJSONObject("payload");
                            JSONArray jsonArray = jsonObjectPayload.getJSONArray("aod_podcast_list");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);

                                String progId = object.getString("prog_id");
                                String progTitle = object.getString("prog_title");
                                String episodeNo = object.getString("episode_no");
                                String audioUrl = object.getString("audio_url");
                                String thumbnail = object.getString("thumbnail");
                                String audioDOB = object.getString("audio_dob");
                                String episodeDescription = object.getString("episode_description").replace("\n","<br/>");
                                String broadcastChannel = object.getString("broadcast_channel");
                                String broadcastSchedule = object.getString("broadcast_schedule");

                                Episode episode = new Episode(2,progId,progTitle,thumbnail,episodeNo,audioUrl,audioDOB,episodeDescription,broadcastChannel,broadcastSchedule);

                                into(latestEpisodeList).add(episode);
                            }

                        }else if ("mostViewedVideos".equals(type)){
                            // Same format and Info id 19 as latest videos; only the target list
                            // differs.
                            JSONObject jsonObjectPayload = new JSONObject(result.toString()).getJSONObject("payload");
                            JSONArray jsonArray = jsonObjectPayload.getJSONArray("videolist");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String link = object.getString("link");
                                String title = object.getString("title");
                                String subTitle = object.getString("description");
                                String image = object.getString("thumbnail");
                                String time = object.getString("view_count")+" Views\n"+subTitle;
                                String category = object.getString("pid");

                                Info info = new Info(19, category, title, time, image, null, null, link, false);

                                into(mostViewedVideosList).add(info);
                            }

                        }else if ("channelVideos".equals(type)){
                            // Channels carry no link: the Info's category slot holds the "cid" and
                            // its name slot the channel name, which the channel click handler
                            // reads back.
                            JSONObject jsonObjectPayload = new JSONObject(result.toString()).getJSONObject("payload");
                            JSONArray jsonArray = jsonObjectPayload.getJSONArray("channellist");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String id = object.getString("cid");
                                String channel = object.getString("channel");
                                String thumbnail = object.getString("thumbnail");

                                Info info = new Info(20, id, channel, null, thumbnail, null, null, null, false);

                                into(channelVideosList).add(info);
                            }

                        }else if ("store".equals(type)){
                            // Only the owners are collected here; each owner's items are read
                            // later by getStoreList from the same array, at the owner's index.
                            JSONArray jsonArray = new JSONArray(result.toString());

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String ownerName = object.getString("owner");
                                into(storeOwners).add(ownerName);
                            }

                        }

                    } catch (Exception e) {
                        Log.e("JSON", "Exception: " + e.getMessage());
                        success=false;
                    }
                } catch (MalformedURLException e) {
                    Log.e("", "MalformedURLException: " + e.getMessage());
                    success=false;
                } catch (ProtocolException e) {
                    Log.e("", "ProtocolException: " + e.getMessage());
                    success=false;
                } catch (IOException e) {
                    Log.e("", "IOException: " + e.getMessage());
                    success=false;
                } catch (Exception e) {
                    Log.e("", "Exception: " + e.getMessage());
                    success=false;
                }

            }
            // The returned URL is passed to onPostExecute but is not used there; results travel
            // through the buffers instead.
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
            // A task of an older load is dropped: the lists are the newest load's.
            if (load != NewHomeFragment.this.load)
                return;
            // Appends each buffer to its target list. Since loadFeeds cleared the lists under the
            // same load, the lists hold only this load's items. This runs before the view check,
            // so the lists fill even when the view is gone.
            for (Map.Entry<List, List> entry : fetched.entrySet())
                entry.getKey().addAll(entry.getValue());

            // Without a view nothing below can be updated; the data is already in the lists.
            if(getView()!= null) {

                if("slides".equals(type)){
                    if(topBannerList.size()>0) {
                        topBannerViewPager.setVisibility(View.VISIBLE);
                        // Each banner gets a fresh adapter, and all five use the "topsection"
                        // mode.
                        ImageAdapter imageAdapter = new ImageAdapter(getContext(), topBannerList, "topsection");
                        topBannerViewPager.setAdapter(imageAdapter);
                        // The Handler is created here, on the main thread, so the Update runnable
                        // moves the pager on that thread; the Timer's own thread only posts to it.
                        final Handler handler = new Handler();
                        final Runnable Update = new Runnable() {
                            public void run() {
                                // Wraps before moving: with three slides the pager is moved to 0,
                                // 1, 2, and when the counter reaches 3 it is reset so the next
                                // move goes to 0 again.
                                if (topBannerCurrentPage == topBannerList.size()) {
                                    topBannerCurrentPage = 0;
                                }
                                topBannerViewPager.setCurrentItem(topBannerCurrentPage++, true);
                            }
                        };
                        Timer swipeTimer = new Timer();
                        swipeTimers.add(swipeTimer);
                        // The first move comes after 1000 ms and the rest every 5000 ms; the timer
                        // is registered in swipeTimers first so onDestroyView can cancel it.
                        swipeTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(Update);
                            }
                        }, 1000, 5000);
                    }
                    else
                        topBannerViewPager.setVisibility(View.GONE);

                    if(promo1List.size()>0) {

                        promo1ViewPager.setVisibility(View.VISIBLE);
                        ImageAdapter imageAdapter = new ImageAdapter(getContext(), promo1List, "topsection");
                        promo1ViewPager.setAdapter(imageAdapter);
                        final Handler handler = new Handler();
                        final Runnable Update = new Runnable() {
                            public void run() {
                                if (promo1CurrentPage == promo1List.size()) {
                                    promo1CurrentPage = 0;
                                }
                                promo1ViewPager.setCurrentItem(promo1CurrentPage++, true);
                            }
                        };
                        Timer swipeTimer = new Timer();
                        swipeTimers.add(swipeTimer);
                        swipeTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(Update);
                            }
                        }, 1000, 5000);
                    }
                    else
                        promo1ViewPager.setVisibility(View.GONE);

                    if(promo2List.size()>0) {

                        promo2ViewPager.setVisibility(View.VISIBLE);
                        ImageAdapter imageAdapter = new ImageAdapter(getContext(), promo2List, "topsection");
                        promo2ViewPager.setAdapter(imageAdapter);
                        final Handler handler = new Handler();
                        final Runnable Update = new Runnable() {
                            public void run() {
                                if (promo2CurrentPage == promo2List.size()) {
                                    promo2CurrentPage = 0;
                                }
                                promo2ViewPager.setCurrentItem(promo2CurrentPage++, true);
                            }
                        };
                        Timer swipeTimer = new Timer();
                        swipeTimers.add(swipeTimer);
                        swipeTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(Update);
                            }
                        }, 1000, 5000);
                    }
                    else
                        promo2ViewPager.setVisibility(View.GONE);

                    if(promo3List.size()>0) {

                        promo3ViewPager.setVisibility(View.VISIBLE);
                        ImageAdapter imageAdapter = new ImageAdapter(getContext(), promo3List, "topsection");
                        promo3ViewPager.setAdapter(imageAdapter);
                        final Handler handler = new Handler();
                        final Runnable Update = new Runnable() {
                            public void run() {
                                if (promo3CurrentPage == promo3List.size()) {
                                    promo3CurrentPage = 0;
                                }
                                promo3ViewPager.setCurrentItem(promo3CurrentPage++, true);
                            }
                        };
                        Timer swipeTimer = new Timer();
                        swipeTimers.add(swipeTimer);
                        swipeTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(Update);
                            }
                        }, 1000, 5000);
                    }
                    else
                        promo3ViewPager.setVisibility(View.GONE);

                    if(promo4List.size()>0) {

                        promo4ViewPager.setVisibility(View.VISIBLE);
                        ImageAdapter imageAdapter = new ImageAdapter(getContext(), promo4List, "topsection");
                        promo4ViewPager.setAdapter(imageAdapter);
                        final Handler handler = new Handler();
                        final Runnable Update = new Runnable() {
                            public void run() {
                                if (promo4CurrentPage == promo4List.size()) {
                                    promo4CurrentPage = 0;
                                }
                                promo4ViewPager.setCurrentItem(promo4CurrentPage++, true);
                            }
                        };
                        Timer swipeTimer = new Timer();
                        swipeTimers.add(swipeTimer);
                        swipeTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(Update);
                            }
                        }, 1000, 5000);
                    }
                    else
                        promo4ViewPager.setVisibility(View.GONE);

                    // No special videos hides the section. One video shows the web view without
                    // the list, and several show both; in both non-empty cases the first entry is
                    // loaded into the web view.
                    specialVideosAdapter.notifyDataSetChanged();
                    if(specialVideosList.size()==0)
                        getView().findViewById(R.id.specialVideosRelativeLayout).setVisibility(View.GONE);
                    else if(specialVideosList.size()==1) {
                        getView().findViewById(R.id.specialVideosRelativeLayout).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.specialVideosWebview).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.specialVideosRecyclerViewLayout).setVisibility(View.GONE);
                        setSpecialVideosWebView(0);
                    }
                    else {
                        getView().findViewById(R.id.specialVideosRelativeLayout).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.specialVideosWebview).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.specialVideosRecyclerViewLayout).setVisibility(View.VISIBLE);
                        setSpecialVideosWebView(0);
                    }

                }else if("radio".equals(type)){
                    // The headline radio player always shows radioList.get(1), the first station
                    // when the list starts with a state header row.
                    radioListAdapter.notifyDataSetChanged();
                    if(radioList.size()>0) {
                        getView().findViewById(R.id.radioRelativeLayout).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.radioNewsRelativeLayout).setVisibility(View.VISIBLE);
                        TextView tv=getView().findViewById(R.id.radioNewsPlayerAudioTitle);
                        tv.setText(radioList.get(1).getTitle());
                        ImageView img = getView().findViewById(R.id.radioNewsPlayerAudioIcon);
                        // The built-in image is loaded first as a placeholder and replaced only
                        // when the station thumbnail is neither empty nor the text "null".
                        Picasso.get().load(R.mipmap.air2).fit().transform(new RoundedCornersTransform(20, 0)).into(img);
                        if (radioList.get(1).getThumbnail() != null && !radioList.get(1).getThumbnail().equals("") && !radioList.get(1).getThumbnail().equals("null"))
                            Picasso.get().load(radioList.get(1).getThumbnail()).fit().transform(new RoundedCornersTransform(20, 0)).into(img);

                        final ImageButton play = getView().findViewById(R.id.radioNewsPlayerAudioPlay);
                        final ImageButton pause = getView().findViewById(R.id.radioNewsPlayerAudioPause);

                        // Shows pause only when the player service exists and is playing, and the
                        // stored audio is radio at position 1; otherwise it shows play.
                        if (ActivityMain.mediaPlayerService != null && ActivityMain.mediaPlayerService.isPlaying() && "radio".equals(sharedPrefAudioPlayerDetails.getString("type", "")) && 1 == (sharedPrefAudioPlayerDetails.getInt("position", 0))) {
                            play.setVisibility(View.GONE);
                            pause.setVisibility(View.VISIBLE);
                        } else {
                            play.setVisibility(View.VISIBLE);
                            pause.setVisibility(View.GONE);
                        }

                        // Play stores station 1 as the current audio before starting it, so the
                        // stored position matches what the headline player checks; with no player
                        // service the buttons are left on play.
                        play.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ActivityMain.mediaPlayerService != null) {
                                    new PrefManager(getContext()).saveAudioPlayerData("radio", radioList.get(1).RadioObjectToJson(), 1, true);
                                    newHomeFragmentUpdateAudio(1);
                                    play.setVisibility(View.GONE);
                                    pause.setVisibility(View.VISIBLE);
                                } else {
                                    pause.setVisibility(View.GONE);
                                    play.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                        // The buttons switch to play only when the service reports that pause
                        // succeeded; otherwise pause stays visible.
                        pause.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ActivityMain.mediaPlayerService != null && ActivityMain.mediaPlayerService.pause()) {
                                    pause.setVisibility(View.GONE);
                                    play.setVisibility(View.VISIBLE);
                                } else {
                                    play.setVisibility(View.GONE);
                                    pause.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                    }else{
                        if(getView() != null) {
                            getView().findViewById(R.id.radioRelativeLayout).setVisibility(View.GONE);
                            getView().findViewById(R.id.radioNewsRelativeLayout).setVisibility(View.GONE);
                        }
                    }

                }else if("liveTV".equals(type)){
                    // One channel is moved to the front, chosen by language: for hindi the first
                    // name containing either spelling of the news channel, and for any other
                    // language the first containing either spelling of the other channel. The
                    // match is on the lowercased name, only the first match moves, and if nothing
                    // matches the order is kept.
                    liveTVAdapter.notifyDataSetChanged();
                    Info info = null;
                    if(lang.equals("hindi")) {
                        for(int i=0;i<liveTVList.size();i++){
                            if(liveTVList.get(i).getName().toLowerCase().contains("ddnews") || liveTVList.get(i).getName().toLowerCase().contains("dd news")) {
                                info=(liveTVList.get(i));
                                liveTVList.remove(i);
                                break;
                            }
                        }
                        if(info!=null)
                            liveTVList.add(0, info);

                    }else{
                        for(int i=0;i<liveTVList.size();i++){
                            if(liveTVList.get(i).getName().toLowerCase().contains("dd india") || liveTVList.get(i).getName().toLowerCase().contains("ddindia")) {
                                info=liveTVList.get(i);
                                liveTVList.remove(i);
                                break;
                            }
                        }
                        if(info!=null)
                            liveTVList.add(0, info);
                    }

                    if(liveTVList.size()>0)
                        getView().findViewById(R.id.liveTVRelativeLayout).setVisibility(View.VISIBLE);
                    else
                        getView().findViewById(R.id.liveTVRelativeLayout).setVisibility(View.GONE);

                }else if("newsHeadlines".equals(type)){

                    newsHeadlinesAdapter.notifyDataSetChanged();
                    if(newsHeadlinesList.size()>0)
                        getView().findViewById(R.id.newsHeadlinesRelativeLayout).setVisibility(View.VISIBLE);
                    else
                        getView().findViewById(R.id.newsHeadlinesRelativeLayout).setVisibility(View.GONE);

                }else if("latestVideos".equals(type)){
                    latestVideosAdapter.notifyDataSetChanged();
                    if(latestVideosList.size()>0)
                        getView().findViewById(R.id.latestVideosRelativeLayout).setVisibility(View.VISIBLE);
                    else
                        getView().findViewById(R.id.latestVideosRelativeLayout).setVisibility(View.GONE);

                }else if("podcasts".equals(type)){
                    podcastListAdapter.notifyDataSetChanged();
                    if(podcastList.size()>0)
                        getView().findViewById(R.id.newsPodcastsRelativeLayout).setVisibility(View.VISIBLE);
                    else
                        getView().findViewById(R.id.newsPodcastsRelativeLayout).setVisibility(View.GONE);

                }else if("programs".equals(type)){
                    programListAdapter.notifyDataSetChanged();
                    if(programsList.size()>0)
                        getView().findViewById(R.id.programsRelativeLayout).setVisibility(View.VISIBLE);
                    else
                        getView().findViewById(R.id.programsRelativeLayout).setVisibility(View.GONE);

                }else if("latestEpisode".equals(type)){
                    episodeListAdapter.notifyDataSetChanged();
                    if(latestEpisodeList.size()>0)
                        getView().findViewById(R.id.latestEpisodeRelativeLayout).setVisibility(View.VISIBLE);
                    else
                        getView().findViewById(R.id.latestEpisodeRelativeLayout).setVisibility(View.GONE);

                }else if("mostViewedVideos".equals(type)){
                    mostViewedVideosAdapter.notifyDataSetChanged();
                    if(mostViewedVideosList.size()>0)
                        getView().findViewById(R.id.mostViewedVideosRelativeLayout).setVisibility(View.VISIBLE);
                    else
                        getView().findViewById(R.id.mostViewedVideosRelativeLayout).setVisibility(View.GONE);

                }else if("channelVideos".equals(type)){
                    channelVideosAdapter.notifyDataSetChanged();
                    if(channelVideosList.size()>0)
                        getView().findViewById(R.id.channelVideosRelativeLayout).setVisibility(View.VISIBLE);
                    else
                        getView().findViewById(R.id.channelVideosRelativeLayout).setVisibility(View.GONE);

                }else if("store".equals(type)){

                    // The first owner fills and shows the DD row and the second the AIR row, each
                    // with its own getStoreList task; with one owner the AIR row is hidden, and
                    // with none both rows are hidden.
                    if(storeOwners.size()>0) {
                        new getStoreList(0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "https://store.broadcaster.example/jsonfiles/archives.json");

                        ((TextView)getView().findViewById(R.id.storeDDTextView)).setText(storeOwners.get(0));
                        // The row is shown before its items arrive; getStoreList fills it later.
                        getView().findViewById(R.id.storeDDRelativeLayout).setVisibility(View.VISIBLE);

                        if(storeOwners.size()>1) {
                            ((TextView)getView().findViewById(R.id.storeAIRTextView)).setText(storeOwners.get(1));
                            getView().findViewById(R.id.storeAIRRelativeLayout).setVisibility(View.VISIBLE);
                            new getStoreList(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "https://store.broadcaster.example/jsonfiles/archives.json");
                        }else{
                            getView().findViewById(R.id.storeAIRRelativeLayout).setVisibility(View.GONE);
                        }
                    }else{
                        getView().findViewById(R.id.storeDDRelativeLayout).setVisibility(View.GONE);
                        getView().findViewById(R.id.storeAIRRelativeLayout).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Loads the chosen special video into the section's web view and sets its title from HTML; it
     * does nothing when the view is gone or the entry has no link. The position must be a valid
     * index into specialVideosList.
     */
    private void setSpecialVideosWebView(int position){
        if(getView()!=null && specialVideosList.get(position).getLink() != null) {
            TextView videoTitle = getView().findViewById(R.id.specialVideosTextView);
            videoTitle.setText(Html.fromHtml(specialVideosList.get(position).getName()));
            WebView webview = getView().findViewById(R.id.specialVideosWebview);
            webview.setVisibility(View.VISIBLE);
            // JavaScript, DOM storage and automatic image loading are switched on before loadUrl,
            // so the page is loaded with these settings in place.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setLoadsImagesAutomatically(true);
            webview.loadUrl(specialVideosList.get(position).getLink());
        }
    }

    /**
     * Loads the items of one store owner. index selects both the element of the archives array to
     * read and, in onPostExecute, which store list and adapter receive the items.
     */
    class getStoreList extends AsyncTask<String, Void, String> {

        int index=0;
        // Filled off the main thread; onPostExecute puts it into the store list if the load is
        // still the newest.
        final int load = NewHomeFragment.this.load;
        /**
         * Filled off the main thread and appended to a store list only in onPostExecute.
         */
        final List<Store> fetched = new ArrayList<>();

        getStoreList(int index){
            this.index=index;
        }

        @Override
        protected String doInBackground(String... urls) {
            HttpURLConnection urlConnection;
            URL url;
            try {
                url = new URL(urls[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;
                StringBuilder result = new StringBuilder();
                try {
                    while ((line = reader.readLine()) != null) {
                        result.append(line).append('\n');
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // Reads the "data" array of the element at index; a read error earlier still
                    // leaves whatever text was read to be parsed here.
                    JSONArray jsonArray = new JSONArray(result.toString()).getJSONObject(index).getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String video = object.getString("Video");
                        String name = object.getString("Name");
                        String description = object.getString("Description");
                        // Image paths in the feed are relative, so the store host is prefixed to
                        // them.
                        String image = "https://store.broadcaster.example/" + object.getString("Image");
                        // Category is the child category and then the parent, joined with a comma:
                        // Songs and Audio give "Songs, Audio".
                        String category = object.getString("Childcategory") + ", " + object.getString("Parentcategory");
                        int id = object.getInt("id");

                        Store store = new Store(1, id, name, description, image, category, video);
                        fetched.add(store);

                    }

                } catch (Exception e) {
                    Log.e("JSON", "Exception: " + e.getMessage());
                }
            } catch (MalformedURLException e) {
                Log.e("", "MalformedURLException: " + e.getMessage());
            } catch (ProtocolException e) {
                Log.e("", "ProtocolException: " + e.getMessage());
            } catch (IOException e) {
                Log.e("", "IOException: " + e.getMessage());
            } catch (Exception e) {
                Log.e("", "Exception: " + e.getMessage());
            }
            return urls[0];
        }

        @Override
        protected void onPostExecute(String result) {
            // Unlike the other tasks, this one does not check for a view, since it only touches
            // lists and adapters; an index other than 0 or 1 discards the items.
            if (load != NewHomeFragment.this.load)
                return;
            if(index==0) {
                storeListDD.addAll(fetched);
                storeListAdapterDD.notifyDataSetChanged();
            } else if(index==1) {
                storeListAIR.addAll(fetched);
                storeListAdapterAIR.notifyDataSetChanged();
            }

        }
    }

    /**
     * Loads one video playlist found by the slides parser and, on the main thread, fills the
     * numbered section that matches its id, heads it with the playlist title and wires its clicks.
     */
    class fetchNewsVideos extends AsyncTask<String, Void, String> {
        /**
         * Playlist number, starting at 1; only 1, 2 and 3 have a section, and results for any
         * other id are discarded.
         */
        int id;
        /**
         * The group name of the playlist, used as the section heading and passed to the video
         * screen; the item loop below declares a local of the same name, which shadows it only
         * inside that loop.
         */
        String title;
        /**
         * Set to the request URL once the body has been read, and passed to the video screen as
         * its "url" extra; it stays empty if the connection failed.
         */
        String link = "";
        // The load of the task that started this one; the videos, filled off the main thread, go
        // into the playlist's list in onPostExecute if that load is still the newest.
        int load;
        /**
         * Videos parsed on the worker thread; onPostExecute appends them to the section's list.
         */
        final List<NewsVideo> fetched = new ArrayList<>();

        fetchNewsVideos(int id, String title, int load){
            this.id=id;
            this.title=title;
            this.load=load;
        }

        @Override
        protected String doInBackground(String... urls) {
            HttpURLConnection urlConnection;
            URL url;
            try {
                url = new URL(urls[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;
                StringBuilder result = new StringBuilder();
                try {
                    while ((line = reader.readLine()) != null) {
                        result.append(line).append('\n');
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    link=urls[0];
                    // The playlist body is an array whose first element holds the videos in a
                    // "data" array; the description and body newlines become <br/>.
                    JSONArray jsonArray = new JSONArray(result.toString()).getJSONObject(0).getJSONArray("data");
                    Log.d("VideoList",id+" **** "+jsonArray.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String title = object.getString("title");
                        String short_description = object.getString("short_description").replace("\n","<br/>");
                        String body = object.getString("body").replace("\n","<br/>");
                        String image = object.getString("image");
                        String video_url = object.getString("video_url");
                        String date = object.getString("date");


                        NewsVideo newsVideo = new NewsVideo(1,title,short_description,body,image,video_url,date);
                        fetched.add(newsVideo);

                    }
                } catch (Exception e) {
                    Log.e("JSON", "Exception: " + e.getMessage());
                }
            } catch (MalformedURLException e) {
                Log.e("", "MalformedURLException: " + e.getMessage());
            } catch (ProtocolException e) {
                Log.e("", "ProtocolException: " + e.getMessage());
            } catch (IOException e) {
                Log.e("", "IOException: " + e.getMessage());
            } catch (Exception e) {
                Log.e("", "Exception: " + e.getMessage());
            }
            return urls[0];
        }

        @Override
        protected void onPostExecute(String result) {
            // A playlist found by an older load is dropped, like the results of the other tasks.
            if (load != NewHomeFragment.this.load)
                return;
            if(getView()!= null) {

                if(id==1) {
                    // Items are appended, then the heading is set, and the click handlers are
                    // added here rather than in onViewCreated, because the title and URL they pass
                    // are known only once this task has finished.
                    newsVideos1List.addAll(fetched);
                    newsVideos1Adapter.notifyDataSetChanged();
                    ((TextView) getView().findViewById(R.id.newsVideos1TextView)).setText(title);
                    // Tapping a video opens the video screen at that video's position in the
                    // playlist, while the "More" link opens it at position 0.
                    RecyclerView recyclerview = getView().findViewById(R.id.newsVideos1RecyclerView);
                    recyclerview.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerview, new RecyclerViewItemClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            if(ActivityMain.getInstance().checkConnection()) {
                                Intent intent = new Intent(getContext(), NewsVideoActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("url", link);
                                intent.putExtra("position", position);
                                startActivity(intent);
                            }else{
                                Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }));
                    getView().findViewById(R.id.newsVideos1MoreTextView).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(ActivityMain.getInstance().checkConnection()) {
                                Intent intent = new Intent(getContext(), NewsVideoActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("url", link);
                                intent.putExtra("position", 0);
                                startActivity(intent);
                            }else{
                                Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                            }
                        }
                    });

                    // The section is shown only when the playlist produced at least one video, so
                    // an empty or failed playlist stays hidden.
                    if(newsVideos1List.size()>0)
                        getView().findViewById(R.id.newsVideos1RelativeLayout).setVisibility(View.VISIBLE);
                    else
                        getView().findViewById(R.id.newsVideos1RelativeLayout).setVisibility(View.GONE);
                }else if(id==2) {
                    newsVideos2List.addAll(fetched);
                    newsVideos2Adapter.notifyDataSetChanged();
                    ((TextView) getView().findViewById(R.id.newsVideos2TextView)).setText(title);
                    RecyclerView recyclerview = getView().findViewById(R.id.newsVideos2RecyclerView);
                    recyclerview.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerview, new RecyclerViewItemClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            if(ActivityMain.getInstance().checkConnection()) {
                                Intent intent = new Intent(getContext(), NewsVideoActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("url", link);
                                intent.putExtra("position", position);
                                startActivity(intent);
                            }else{
                                Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }));
                    getView().findViewById(R.id.newsVideos2MoreTextView).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(ActivityMain.getInstance().checkConnection()) {
                                Intent intent = new Intent(getContext(), NewsVideoActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("url", link);
                                intent.putExtra("position", 0);
                                startActivity(intent);
                            }else{
                                Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                            }
                        }
                    });

                    if(newsVideos2List.size()>0)
                        getView().findViewById(R.id.newsVideos2RelativeLayout).setVisibility(View.VISIBLE);
                    else
                        getView().findViewById(R.id.newsVideos2RelativeLayout).setVisibility(View.GONE);
                }else if(id==3) {
                    newsVideos3List.addAll(fetched);
                    newsVideos3Adapter.notifyDataSetChanged();
                    ((TextView) getView().findViewById(R.id.newsVideos3TextView)).setText(title);
                    RecyclerView recyclerview = getView().findViewById(R.id.newsVideos3RecyclerView);
                    recyclerview.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerview, new RecyclerViewItemClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            if(ActivityMain.getInstance().checkConnection()) {
                                Intent intent = new Intent(getContext(), NewsVideoActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("url", link);
                                intent.putExtra("position", position);
                                startActivity(intent);
                            }else{
                                Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }));
                    getView().findViewById(R.id.newsVideos3MoreTextView).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(ActivityMain.getInstance().checkConnection()) {
                                Intent intent = new Intent(getContext(), NewsVideoActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("url", link);
                                intent.putExtra("position", 0);
                                startActivity(intent);
                            }else{
                                Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                            }
                        }
                    });

                    if(newsVideos3List.size()>0)
                        getView().findViewById(R.id.newsVideos3RelativeLayout).setVisibility(View.VISIBLE);
                    else
                        getView().findViewById(R.id.newsVideos3RelativeLayout).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Re-declares onClick(View, int) from the RecyclerTouchListener.ClickListener it extends;
     * every row handler in this fragment implements only this method.
     */
    public interface RecyclerViewItemClickListener extends RecyclerTouchListener.ClickListener{
        void onClick(View view,int position);
    }
}
