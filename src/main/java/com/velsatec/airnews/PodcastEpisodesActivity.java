/*
 * Shows the episodes of one podcast category: a header built from Intent extras, a list of
 * episodes fetched over HTTP, and a bottom audio-player bar. onCreate fills the header, wires the
 * list to podcastList through PodcastListAdapter, and starts fetchPodcasts. That task downloads
 * pages on a background thread, keeps entries whose category matches newsCategory, and on the main
 * thread appends them to podcastList. Tapping an episode saves it as player data through
 * PrefManager, refreshes the bottom bars here and in ActivityMain, and opens
 * AudioPlayerActivityNew.
 */
package com.velsatec.airnews;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.velsatec.airnews.view.activity.ActivityMain;

public class PodcastEpisodesActivity extends AppCompatActivity {

    private List<Podcast> podcastList = new ArrayList<>();
    private PodcastListAdapter podcastListAdapter;

    /**
     * Set once from the "newsCategory" extra in onCreate; fetchPodcasts reads it on its background
     * thread to filter episodes.
     */
    private String newsCategory = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_podcast_episodes);

        ImageButton backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();

        // The "language" extra is only displayed; the fetch URL uses the language stored in
        // "UserDetails" preferences, which defaults to "english".
        newsCategory = intent.getStringExtra("newsCategory");
        String languageStr = intent.getStringExtra("language");
        String imageUrl = intent.getStringExtra("image");

        SharedPreferences preferences = getSharedPreferences("UserDetails", MODE_PRIVATE);
        String lang = preferences.getString("language", "english");

        TextView titleView = findViewById(R.id.podcastTitle);
        titleView.setText(Html.fromHtml(newsCategory));

        TextView languageView = findViewById(R.id.language);

        // The extra may arrive as the literal text "null", which is treated the same as a missing
        // value.
        if (languageStr == null || languageStr.equals("null")) {
            languageView.setVisibility(View.GONE);
        } else {
            languageView.setText(Html.fromHtml(languageStr));
        }

        ImageView imageView = findViewById(R.id.podcastThumbnail);

        // An empty string is also treated as no image; any exception thrown while setting up the
        // load hides the thumbnail instead of failing onCreate.
        if (imageUrl == null || imageUrl.equals("null") || imageUrl.equals("")) {
            imageView.setVisibility(View.GONE);
        } else {
            try {
                Picasso.get()
                        .load(imageUrl)
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(imageView);
            } catch (Exception e) {
                imageView.setVisibility(View.GONE);
            }
        }

        RecyclerView recyclerView = findViewById(R.id.episodesRecyclerView);

        // The adapter holds the same list object as podcastList, so the positions reported by the
        // touch listener index straight into podcastList.
        podcastListAdapter = new PodcastListAdapter(podcastList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(podcastListAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {

                Podcast podcast = podcastList.get(position);

                // The episode is saved and the player opened only when ActivityMain reports a
                // connection.
                if (ActivityMain.getInstance().checkConnection()) {
                    PrefManager prefManager = new PrefManager(getApplicationContext());
                    prefManager.saveAudioPlayerData("podcasts", podcast.PodcastObjectToJson(), position, false);

                    // Runs after the save so this screen's bar is rebuilt, followed by the one in
                    // ActivityMain.
                    setBottomAudioPlayerDetails();
                    ActivityMain.getInstance().setBottomAudioPlayerDetails();

                    Intent intent = new Intent(getApplicationContext(), AudioPlayerActivityNew.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.bottom_up, R.anim.stay);
                } else {
                    // The Snackbar is anchored to ActivityMain's layout, not to this screen.
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                }
            }
        }));

        // Shows the bar on entry if the player preferences already hold a type from an earlier
        // selection.
        setBottomAudioPlayerDetails();

        // Episodes are only appended in onPostExecute, so the list starts empty before the fetch.
        podcastList.clear();

        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // waiting in the default serial queue. Category filtering happens on the device, not on
        // the server.
        new fetchPodcasts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "https://prasarbharati.org/pb/code/index.php/channels/audionews_getPodcastByLang/" + lang);
    }

    /**
     * Each call replaces the bar fragment with a new instance and hides its container. The
     * container is shown again only if the "AudioPlayerDetails" preferences hold a non-empty
     * "type". commitAllowingStateLoss lets this run after the activity state has been saved
     * without throwing.
     */
    public void setBottomAudioPlayerDetails() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new BottomAudioPlayerFragment();
        transaction.replace(R.id.bottomAudioPlayerPodcastEpisodesActivity, fragment, "BottomAudioPlayerFragment");
        transaction.commitAllowingStateLoss();

        findViewById(R.id.bottomAudioPlayerPodcastEpisodesActivity).setVisibility(View.GONE);

        SharedPreferences sharedPreferences = getSharedPreferences("AudioPlayerDetails", Context.MODE_PRIVATE);
        String type = sharedPreferences.getString("type", "");

        if (!"".equals(type)) {
            findViewById(R.id.bottomAudioPlayerPodcastEpisodesActivity).setVisibility(View.VISIBLE);
        }

        // null until a bar's view first exists; the new bar sets itself up once its view is created
        if (BottomAudioPlayerFragment.getInstance() != null)
            BottomAudioPlayerFragment.getInstance().setAudioPlayer();
    }

    /**
     * The anonymous listener passed to RecyclerTouchListener in onCreate implements this and gets
     * the tapped row position.
     */
    public interface RecyclerViewItemClickListener extends RecyclerTouchListener.ClickListener {
        void onClick(View view, int position);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The type argument String is the base URL; doInBackground returns it, and onPostExecute does
     * not use the returned value.
     */
    class fetchPodcasts extends AsyncTask<String, Void, String> {
        // Filled on the background thread; put into podcastList on the main thread.
        private List<Podcast> podcasts = new ArrayList<>();

        @Override
        protected String doInBackground(String... url) {
            // The loop keeps running while run is non-zero; every failure path below sets it to
            // zero, and there is no other exit.
            int run = 1;
            int page = 0;
            // Fetches successive pages until a request or its parsing fails
            while (run != 0) {
                try {
                    URL urlPodcast = new URL(url[0]);

                    // Pages are addressed by a suffix: the first pass requests the base URL, then
                    // page becomes 1, so the second pass asks for base + "/1", the third for base
                    // + "/2", and so on.
                    if (page > 0) {
                        urlPodcast = new URL(url[0] + "/" + String.valueOf(page));
                    }

                    page++;

                    HttpURLConnection conn = (HttpURLConnection) urlPodcast.openConnection();
                    conn.setRequestMethod("GET");

                    InputStream in = new BufferedInputStream(conn.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder result = new StringBuilder();
                    String line;
                    try {
                        // A read error still leaves the partial text in result, so this page is
                        // parsed anyway and run is already zero for the loop test.
                        while ((line = reader.readLine()) != null) {
                            result.append(line).append('\n');
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        run = 0;
                    } finally {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            run = 0;
                        }
                    }

                    try {
                        // Expects an object with "payload" holding the "audionews_podcast_list"
                        // array; a missing key or bad JSON lands in the catch below and ends
                        // paging.
                        JSONObject jsonObject = new JSONObject(result.toString());
                        JSONObject payload = jsonObject.getJSONObject("payload");
                        JSONArray array = payload.getJSONArray("audionews_podcast_list");

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);

                            String category = object.getString("newscategory");

                            // Only entries whose "newscategory" equals newsCategory exactly are
                            // kept; entries already added from this page stay in podcasts even if
                            // a later entry throws.
                            if (newsCategory.equals(category)) {
                                String id = object.getString("id");
                                String title = object.getString("title");
                                String language = object.getString("language");
                                String pubDate = object.getString("pubdatetime");
                                String audioUrl = object.getString("audiourl");
                                String regionName = object.getString("regionname");
                                String image = object.getString("image");

                                // Every field is read with getString, so one entry missing any key
                                // throws and stops all further paging.
                                Podcast podcast = new Podcast(3, id, newsCategory, title, language, pubDate, audioUrl, regionName, image);
                                podcasts.add(podcast);


                            }

                        }
                    } catch (Exception e) {
                        Log.e("JSON", "Exception: " + e.getMessage());
                        run = 0;
                    }

                } catch (MalformedURLException e) {
                    Log.e("", "MalformedURLException: " + e.getMessage());
                    run = 0;
                } catch (ProtocolException e) {
                    Log.e("", "ProtocolException: " + e.getMessage());
                    run = 0;
                } catch (IOException e) {
                    Log.e("", "IOException: " + e.getMessage());
                    run = 0;
                } catch (Exception e) {
                    Log.e("", "Exception: " + e.getMessage());
                    run = 0;
                }
            }
            return url[0];
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so podcastList is only changed here, after the background
            // work has finished.
            podcastList.addAll(podcasts);
            podcastListAdapter.notifyDataSetChanged();

            // The header and list are hidden when no episode matched, including when the first
            // request failed.
            if (podcastList.size() > 0) {
                findViewById(R.id.episodesHeader).setVisibility(View.VISIBLE);
                findViewById(R.id.episodesRecyclerView).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.episodesHeader).setVisibility(View.GONE);
                findViewById(R.id.episodesRecyclerView).setVisibility(View.GONE);
            }
        }
    }

}
