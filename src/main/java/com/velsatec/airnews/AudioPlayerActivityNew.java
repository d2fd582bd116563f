/*
 * Full-screen audio player for a programme episode, a podcast or an additional news item chosen
 * elsewhere. onCreate reads the item's type, JSON, list position and fromBottomPlayer flag from
 * the AudioPlayerDetails preferences, rebuilds the item and hands it to the matching set…Player
 * method. Each of these fills in the icon and text, then either attaches the control view to the
 * player the shared MediaPlayerService already holds or starts a new stream through it. For
 * episodes and podcasts, starting a stream also posts a view-count update on a background thread.
 * Closing the screen slides it down.
 */
package com.velsatec.airnews;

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

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.squareup.picasso.Picasso;
import com.velsatec.airnews.view.activity.ActivityMain;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class AudioPlayerActivityNew extends AppCompatActivity {
    /**
     * Assigned in onCreate before any set…Player call, and every one of them uses it.
     */
    private PlayerControlView playerControlView;
    private MediaPlayerService mediaPlayerService;

    /**
     * Reads the static service when the activity is constructed, so ActivityMain must have set it
     * before this screen opens.
     */
    public AudioPlayerActivityNew() {
        mediaPlayerService = ActivityMain.mediaPlayerService;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_audio_player);
        ImageButton down = findViewById(R.id.down);
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        playerControlView = findViewById(R.id.playerControlView);
        // The same preference file the bottom player fragment reads and writes when its bar is
        // tapped.
        SharedPreferences sharedPreferences = getSharedPreferences("AudioPlayerDetails", MODE_PRIVATE);
        String type = sharedPreferences.getString("type", "");
        // Any other type, "radio" included, matches no branch and leaves the screen unfilled; the
        // bottom player opens AudioPlayerActivity for radio instead.
        if (type.equals("programs") || type.equals("latest episodes")) {
            Episode ep = new Episode().JsonToEpisode(sharedPreferences.getString("detailsJson", ""));
            // With the defaults, position 0 and fromBottomPlayer false, a new stream is started
            // for the stored item.
            setProgramsPlayer(ep, sharedPreferences.getInt("position", 0), sharedPreferences.getBoolean("fromBottomPlayer", false));
        } else if (type.equals("podcasts")) {
            Podcast pod = new Podcast().JsonToPodcast(sharedPreferences.getString("detailsJson", ""));
            setPodcastsPlayer(pod, sharedPreferences.getInt("position", 0), sharedPreferences.getBoolean("fromBottomPlayer", false));
        } else if (type.equals("additionalNews")) {
            AdditionalNews an = new AdditionalNews().JsonToAdditionalNews(sharedPreferences.getString("detailsJson", ""));
            setAdditionalNewsPlayer(an, sharedPreferences.getInt("position", 0), sharedPreferences.getBoolean("fromBottomPlayer", false));
        }

    }

    void setProgramsPlayer(Episode episode, int position, Boolean fromBottomPlayer) {
        // A null item or a negative position leaves the screen as inflated.
        if (episode != null && position >= 0) {
            ImageView icon = findViewById(R.id.icon);
            // A null or empty thumbnail falls back to the bundled air image.
            if (episode.getThumbnail() == null || episode.getThumbnail().equals("")) {
                Picasso.get()
                        .load(R.mipmap.air)
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(icon);
            } else {
                Picasso.get()
                        .load(episode.getThumbnail())
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(icon);
            }
            TextView title = findViewById(R.id.title);
            // Concatenating the result of Html.fromHtml turns it into plain text, so tags are
            // stripped and styling is lost; position 2 gives "3. " plus the description.
            title.setText(String.valueOf(position + 1) + ". " + Html.fromHtml(episode.getEpisodeDescription()));
            TextView program = findViewById(R.id.program);
            program.setText(Html.fromHtml(episode.getProgTitle()));
            // The existing player is reused only when it exists and the screen was opened from the
            // bottom player; otherwise initialise is called with this item's URL.
            if (mediaPlayerService.getPlayer() != null && fromBottomPlayer) {
                playerControlView.setPlayer(mediaPlayerService.getPlayer());
            } else {
                if (episode.getAudioUrl() != null) {
                    // Only spaces are encoded, e.g. "a b.mp3" becomes "a%20b.mp3".
                    playerControlView.setPlayer(mediaPlayerService.initialise(episode.getAudioUrl().replaceAll(" ", "%20"), false));
                    // Sent only when a new stream starts, so reopening from the bottom player does
                    // not post another count; the thread-pool executor keeps it from queuing
                    // behind other AsyncTasks.
                    new updateProgramCount(episode.getProgId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "http://broadcast.example/api/code/index.php/channels/updateViewCount_podcast_aod");
                }
            }
        }
    }

    void setPodcastsPlayer(Podcast podcast, int position, Boolean fromBottomPlayer) {
        if (podcast != null && position >= 0) {
            ImageView icon = findViewById(R.id.icon);
            if (podcast.getImage() == null || podcast.getImage().equals("")) {
                Picasso.get()
                        .load(R.mipmap.air)
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(icon);
            } else {
                Picasso.get()
                        .load(podcast.getImage())
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(icon);
            }
            TextView title = findViewById(R.id.title);
            title.setText(String.valueOf(position + 1) + ". " + Html.fromHtml(podcast.getTitle()));
            TextView program = findViewById(R.id.program);
            // The news category fills the second line where episodes show the programme title.
            program.setText(Html.fromHtml(podcast.getNewsCategory()));
            if (mediaPlayerService.getPlayer() != null && fromBottomPlayer) {
                playerControlView.setPlayer(mediaPlayerService.getPlayer());
            } else {
                if (podcast.getAudioUrl() != null) {
                    playerControlView.setPlayer(mediaPlayerService.initialise(podcast.getAudioUrl().replaceAll(" ", "%20"), false));
                    // Same pattern as for episodes, but posted to the podcast endpoint and keyed
                    // by podcast id.
                    new updatePodcastCount(podcast.getPodcastId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "http://broadcast.example/api/code/index.php/channels/updateViewCount_podcast_news");
                }
            }
        }
    }

    void setAdditionalNewsPlayer(AdditionalNews additionalNews, int position, Boolean fromBottomPlayer) {
        if (additionalNews != null && position >= 0) {
            ImageView icon = findViewById(R.id.icon);
            // Also treats the literal string "null" as a missing image.
            if (additionalNews.getImage() == null || additionalNews.getImage().equals("") || additionalNews.getImage().equals("null")) {
                Picasso.get()
                        .load(R.mipmap.air)
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(icon);
            } else {
                Picasso.get()
                        .load(additionalNews.getImage())
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(icon);
            }
            TextView title = findViewById(R.id.title);
            title.setText(String.valueOf(position + 1) + ". " + Html.fromHtml(additionalNews.getTitle()));
            TextView program = findViewById(R.id.program);
            // The body text fills the second line.
            program.setText(Html.fromHtml(additionalNews.getBody()));
            if (mediaPlayerService.getPlayer() != null && fromBottomPlayer) {
                playerControlView.setPlayer(mediaPlayerService.getPlayer());
            } else {
                // No view-count request is made for this type.
                if (additionalNews.getAudioUrl() != null) {
                    playerControlView.setPlayer(mediaPlayerService.initialise(additionalNews.getAudioUrl().replaceAll(" ", "%20"), false));
                }
            }
        }
    }

    /**
     * Posts the podcast id once; the response is not read and any failure is only logged.
     */
    class updatePodcastCount extends AsyncTask<String, Void, String> {

        String podcastId;

        updatePodcastCount(String podcastId) {
            this.podcastId = podcastId;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                OkHttpClient client = new OkHttpClient();
                MediaType mediaType = MediaType.parse("application/octet-stream");
                // The body is JSON text built by concatenation, e.g. id "42" gives {"id":"42"},
                // though it is sent with an octet-stream media type.
                RequestBody body = RequestBody.create(mediaType, "{\"id\":\"" + podcastId + "\"}");
                Request request = new Request.Builder()
                        .url(params[0])
                        .post(body)
                        .build();

                client.newCall(request).execute();
            } catch (Exception exception) {
                Log.e("updatePodcastCount", "", exception);
            }
            // Returns the URL, which onPostExecute ignores.
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    /**
     * Same request as updatePodcastCount, but the id goes under the prog_id key.
     */
    class updateProgramCount extends AsyncTask<String, Void, String> {

        String progId;

        updateProgramCount(String progId) {
            this.progId = progId;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                OkHttpClient client = new OkHttpClient();
                MediaType mediaType = MediaType.parse("application/octet-stream");
                RequestBody body = RequestBody.create(mediaType, "{\"prog_id\":\"" + progId + "\"}");
                Request request = new Request.Builder()
                        .url(params[0])
                        .post(body)
                        .build();

                client.newCall(request).execute();
            } catch (Exception exception) {
                Log.e("updateProgramCount", "", exception);
            }
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }


    @Override
    public void finish() {
        super.finish();
        // The transition has to be set right after finish() to apply to this exit: the screen
        // below stays put while this one runs bottom_down.
        onLeaveThisActivity();
    }

    protected void onLeaveThisActivity() {
        overridePendingTransition(R.anim.stay, R.anim.bottom_down);
    }

}
