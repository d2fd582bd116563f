/*
 * Shows one program's details, which arrive as Intent extras (title, channel, description and
 * thumbnail), and lists its episodes, which the inner fetchData task loads page by page. onCreate
 * fills the header views and wires the RecyclerView and its touch listener to episodeList. It then
 * shows the bottom player bar and starts fetchData, whose onPostExecute appends into the same
 * episodeList the adapter reads and notifies it. Tapping an episode saves it through PrefManager,
 * refreshes the bottom bars here and in ActivityMain, and opens the full player. The static
 * instance lets other classes reach the most recently created activity.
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

public class ProgramEpisodesActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate to the newest instance and not cleared anywhere in this class, so it
     * can still refer to an activity that has finished.
     */
    static ProgramEpisodesActivity instance;
    public static ProgramEpisodesActivity getInstance(){
        return instance;
    }
    private EpisodeListAdapter episodeListAdapter;
    /**
     * Shared by the adapter and the click listener, since a click position is used as an index
     * into this list; it is changed only on the main thread, in onCreate and onPostExecute.
     */
    private List<Episode> episodeList = new ArrayList<>();
    private String lang = "english";
    /**
     * Read by fetchData for every Episode it builds, so it must be set before the task starts, as
     * onCreate does.
     */
    private String progId = "";
    private String thumbnail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_episodes);
        instance = this;

        ImageButton back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent; string concatenation then turns the
        // request path's last segment into the text "null".
        progId = intent.getStringExtra("progId");
        String title = intent.getStringExtra("title");
        String schedule = intent.getStringExtra("schedule");
        String progDescription = intent.getStringExtra("progDescription");
        String broadcastChannel = intent.getStringExtra("broadcastChannel");
        thumbnail = intent.getStringExtra("thumbnail");
        String createdAt = intent.getStringExtra("createdAt");
        ((TextView) findViewById(R.id.programTitle)).setText(Html.fromHtml(title));

        TextView channelText = (TextView) findViewById(R.id.broadcastChannel);
        // The literal text "null" is handled like a missing extra, hiding the view instead of
        // showing that word.
        if(broadcastChannel != null && !broadcastChannel.equals("null")) {
            channelText.setText(Html.fromHtml(broadcastChannel));
        }
        else{
            channelText.setVisibility(View.GONE);
        }
        TextView descriptionText = (TextView) findViewById(R.id.progDescription);
        if(progDescription != null && !progDescription.equals("null")) {
            descriptionText.setText(Html.fromHtml(progDescription));
        }else{
            descriptionText.setVisibility(View.GONE);
        }

        ImageView imageView = (ImageView) findViewById(R.id.programThumbnail);
        if (thumbnail != null && !thumbnail.equals("null")) {
            // Only exceptions thrown while the request is being set up, such as for a malformed
            // path, reach this catch and hide the image; a download that fails later does not.
            try {
                Picasso.get()
                        .load(thumbnail)
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(imageView);
            }catch(Exception e){
                imageView.setVisibility(View.GONE);
            }
        }else{
            imageView.setVisibility(View.GONE);
        }


        RecyclerView episodesRecyclerView = (RecyclerView) findViewById(R.id.episodesRecyclerView);

        // The adapter is built over episodeList while it is still empty; fetchData fills it later.
        episodeListAdapter = new EpisodeListAdapter(episodeList, this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        episodesRecyclerView.setLayoutManager(mLayoutManager);
        episodesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        episodesRecyclerView.setAdapter(episodeListAdapter);
        episodesRecyclerView.setNestedScrollingEnabled(false);

        episodesRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), episodesRecyclerView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Position is the adapter position reported by the touch listener, which matches
                // episodeList because the adapter was built from it.
                Episode episode = episodeList.get(position);
                // The connection check and the error Snackbar both go through ActivityMain's
                // instance, not this activity.
                if (ActivityMain.getInstance().checkConnection()) {
                    // Save Data for MiniAudioPlayer
                    new PrefManager(getApplicationContext()).saveAudioPlayerData("programs", episode.EpisodeObjectToJson(), position, false);
                    // Both bars are rebuilt, this activity's and ActivityMain's, so each reflects
                    // the episode just saved.
                    setBottomAudioPlayerDetails();
                    ActivityMain.getInstance().setBottomAudioPlayerDetails();

                    Intent i = new Intent(getApplicationContext(), AudioPlayerActivityNew.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.bottom_up, R.anim.stay);
                } else {
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                }
            }
        }));

        // Called once here so a player that already has saved details shows its bar as soon as the
        // screen opens.
        setBottomAudioPlayerDetails();

        episodeList.clear();
        // The thread pool executor lets this task run without queuing behind other AsyncTasks on
        // the default serial executor.
        new fetchData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "http://radio-api.example/code/index.php/channels/aod_getProgFilesByProgId/" + progId);
    }

    public void setBottomAudioPlayerDetails(){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Each call replaces the bar with a new fragment instance under the same tag, rather than
        // reusing the old one.
        ft.replace(R.id.bottomAudioPlayerProgramEpisodesActivity, new BottomAudioPlayerFragment(), "BottomAudioPlayerFragment");
        // commitAllowingStateLoss does not throw when the state is already saved, which matters
        // because ActivityMain or a click can trigger this while the activity is in the
        // background.
        ft.commitAllowingStateLoss();
        // Hidden first, then shown only when the "AudioPlayerDetails" preferences hold a non-empty
        // "type", so the bar stays hidden until player details have been saved.
        findViewById(R.id.bottomAudioPlayerProgramEpisodesActivity).setVisibility(View.GONE);
        SharedPreferences details = this.getSharedPreferences("AudioPlayerDetails", Context.MODE_PRIVATE);
        String type = details.getString("type", "");
        if(!"".equals(type)) {
            findViewById(R.id.bottomAudioPlayerProgramEpisodesActivity).setVisibility(View.VISIBLE);
        }
        // null until a bar's view first exists; the new bar sets itself up once its view is created
        if (BottomAudioPlayerFragment.getInstance() != null)
            BottomAudioPlayerFragment.getInstance().setAudioPlayer();
    }

    @Override
    public void onBackPressed(){
        finish();
    }

    /**
     * Loads episodes page by page. For progId 42 the requests are .../42, then .../42/1, .../42/2
     * and so on. Each page's "payload.aod_podcast_list" entries are collected, then appended to
     * episodeList on the main thread.
     */
    class fetchData  extends AsyncTask<String, Void, String> {
        /**
         * Filled across all pages on the background thread and only handed to the UI in
         * onPostExecute.
         */
        private List<Episode> episodes = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            boolean repeat = true;
            // Page counter: request 0 uses the base path and request n uses base + "/n". It is
            // incremented before the request, so a failing page is not retried.
            int i = 0;
            // Fetches page after page until a request or parse fails
            while(repeat){
                try {
                    URL url = new URL(params[0]);
                    String extrapath = "";
                    if(i > 0){
                        extrapath = "/" + String.valueOf(i);
                        url = new URL(params[0] + extrapath);
                    }
                    i++;

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder result = new StringBuilder();
                    String line;
                    try {
                        while ((line = reader.readLine()) != null) {
                            result.append(line).append('\n');
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A read failure still lets the text read so far be parsed below, but no
                        // further page is requested.
                        repeat = false;
                    } finally {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            repeat = false;
                        }
                    }


                    try {
                        // A body that is not JSON, or that lacks "payload", "aod_podcast_list" or
                        // any field read below, throws and ends the paging. Entries from earlier
                        // in the same page stay in episodes. For example, a failure at entry 3
                        // keeps entries 0 to 2.
                        JSONObject jsonObject = new JSONObject(result.toString());
                        JSONObject payload = jsonObject.getJSONObject("payload");
                        JSONArray jsonArray = payload.getJSONArray("aod_podcast_list");

                        for(int j = 0; j < jsonArray.length(); j++){
                            JSONObject program = jsonArray.getJSONObject(j);

                            String title = program.getString("prog_title");
                            String episodeNo = program.getString("episode_no");
                            String audioUrl = program.getString("audio_url");
                            String audioDob = program.getString("audio_dob");
                            String episodeDescription = program.getString("episode_description");
                            // Line breaks become <br/> tags so they survive when the description
                            // is rendered as HTML.
                            episodeDescription = episodeDescription.replace("\n", "<br/>");
                            String broadcastChannel = program.getString("broadcast_channel");
                            String broadcastSchedule = program.getString("broadcast_schedule");

                            // progId and thumbnail come from the activity's fields, not from the
                            // JSON, so every episode shares the program's thumbnail.
                            Episode episode = new Episode(1, progId, title, thumbnail, episodeNo, audioUrl, audioDob, episodeDescription, broadcastChannel, broadcastSchedule);
                            // Collected on the background thread. episodeList and the adapter get
                            // them in onPostExecute, after all pages are done.
                            episodes.add(episode);
                        }

                    } catch (final Exception e) {
                        Log.e("JSON", "Exception: " + e.getMessage());
                        repeat = false;
                    }
                } catch (MalformedURLException e) {
                    Log.e("", "MalformedURLException: " + e.getMessage());
                    repeat = false;
                } catch (ProtocolException e) {
                    Log.e("", "ProtocolException: " + e.getMessage());
                    repeat = false;
                } catch (IOException e) {
                    Log.e("", "IOException: " + e.getMessage());
                    repeat = false;
                } catch (Exception e) {
                    Log.e("", "Exception: " + e.getMessage());
                    repeat = false;
                }
            }
            return params[0];
        }
        @Override
        protected void onPostExecute(String path){
            // Appends instead of replacing. If the first page already failed, nothing is added and
            // the list is hidden.
            episodeList.addAll(episodes);
            episodeListAdapter.notifyDataSetChanged();
            if(episodeList.size() > 0){
                findViewById(R.id.episodesRecyclerView).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.episodesRecyclerView).setVisibility(View.GONE);
            }
        }
    }
    /**
     * Lets the anonymous listener in onCreate be passed where RecyclerTouchListener expects its
     * ClickListener.
     */
    public static interface RecyclerViewItemClickListener extends RecyclerTouchListener.ClickListener {
        public void onClick(View view, int position);
    }
}
