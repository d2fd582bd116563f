/*
 * Shows the videos of one playlist, named by the intent's "pid" and "name" extras, in a
 * three-column grid, and plays a tapped video through the main activity. onCreate wires the back
 * button, title, grid and touch listener around the shared videoList, then starts a background
 * task that requests the playlist page by page. The task collects videos in its own list and hands
 * them to videoList and the adapter only in onPostExecute, on the main thread, so the adapter's
 * list is never changed from a worker thread.
 */
package com.velsatec.airnews;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class VideoPlaylistActivity extends AppCompatActivity {

    RecyclerView videosListView;
    /**
     * Backs both the adapter and the click handler, so a grid position indexes straight into it.
     */
    List<Info> videoList = new ArrayList<Info>();
    ListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_playlist);

        ((ImageButton)findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        final Intent intent = getIntent();
        final String pid = intent.getStringExtra("pid");
        String name = intent.getStringExtra("name");
        ((TextView)findViewById(R.id.playlistTitle)).setText(name);

        videosListView = (RecyclerView) findViewById(R.id.videosListView);
        // The adapter holds this same list instance, so the later addAll and notifyDataSetChanged
        // show the results without building a new adapter.
        mAdapter = new ListAdapter(videoList, this);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        videosListView.setLayoutManager(mLayoutManager);
        videosListView.setItemAnimator(new DefaultItemAnimator());
        videosListView.setAdapter(mAdapter);
        videosListView.addOnItemTouchListener(new RecyclerTouchListener(this, videosListView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Info video = videoList.get(position);
                // Playback goes through the main activity's static instance, which gets the
                // video's link and thumbnail.
                ActivityMain.getInstance().playYouTubeVideo(video.getLink(), video.getImage());
            }
        }));

        videoList.clear();
        // The thread pool executor lets this task run alongside other AsyncTasks instead of
        // waiting in the serial queue; the page number is appended inside the task.
        new getVideoList().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "http://broadcaster.example/code/index.php/channels/getVideos/"+pid);
    }

    class getVideoList extends AsyncTask<String , Void ,String>{
        // Filled on the background thread; put into videoList on the main thread.
        private List<Info> videos = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            int page = 0;
            boolean cont = true;
            // Fetch successive pages until a request, read or parse fails, or a page holds no videos.
            while (cont) {
                try {
                    // Post-increment makes the first request use page 0: with pid 42 the requests
                    // go to .../getVideos/42/0, then .../42/1, and so on.
                    URL url = new URL(params[0]+"/"+String.valueOf(page++));
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder total = new StringBuilder();
                    try {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            total.append(line).append('\n');
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The text read so far is still parsed below; only further pages are
                        // skipped.
                        cont = false;
                    } finally {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            cont = false;
                        }
                    }

                    try {
                        // Expects an object whose "payload" holds a "videolist" array; a missing
                        // key throws, ends the paging, and keeps the videos from earlier pages.
                        JSONObject jsonObj = new JSONObject(total.toString());
                        JSONObject result = jsonObj.getJSONObject("payload");
                        JSONArray videolist = result.getJSONArray("videolist");
                        // A page past the end holds no videos: the last page has been read.
                        if (videolist.length() == 0) cont = false;
                        for (int i = 0; i < videolist.length(); i++) {
                            JSONObject item = videolist.getJSONObject(i);
                            String link = item.getString("link");

                            String name = item.getString("title");
                            String desc = item.getString("description");
                            String thumb = item.getString("thumbnail");
                            // The view count is put before the description, so view_count "120"
                            // and description "News" give "120 Views\nNews".
                            String description = item.getString("view_count") +" Views\n"+desc;
                            boolean favourite = false;
                            // Fields the feed does not supply are passed as null, and the 11 and
                            // the false favourite flag are the same for every video.
                            Info video = new Info(11, null, name, description, thumb, null, null, link, favourite);
                            videos.add(video);
                        }
                    } catch (Exception e) {
                        Log.e("JSON", "Exception: " + e.getMessage());
                        // Items added before the failing one stay in videos and are still shown.
                        cont = false;
                    }
                } catch (MalformedURLException e) {
                    Log.e("", "MalformedURLException: " + e.getMessage());
                    cont = false;
                } catch (ProtocolException e) {
                    Log.e("", "ProtocolException: " + e.getMessage());
                    cont = false;
                } catch (IOException e) {
                    Log.e("", "IOException: " + e.getMessage());
                    cont = false;
                } catch (Exception e) {
                    Log.e("", "Exception: " + e.getMessage());
                    cont = false;
                }
            }
            // The returned URL is not used by onPostExecute.
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after the paging loop ends, so all fetched pages arrive in
            // one update.
            videoList.addAll(videos);
            mAdapter.notifyDataSetChanged();
        }
    }

    public interface RecyclerViewItemClickListener extends RecyclerTouchListener.ClickListener {
        void onClick(View view, int position);
    }
}
