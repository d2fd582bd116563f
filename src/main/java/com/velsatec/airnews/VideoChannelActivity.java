/*
 * Shows one channel's playlists in a three-column grid and opens a playlist screen when a tile is
 * tapped. onCreate reads the channel id and title from the launching Intent, wires the grid to an
 * adapter over infoList, then starts fetchText with the channel's base address. fetchText requests
 * numbered pages on a background thread and collects every entry into its own list. Its
 * onPostExecute then appends them all to infoList and refreshes the adapter, so the grid fills
 * only after the last page is tried. infoList is shared by the adapter, the tap handler and that
 * final step, all of which run on the main thread.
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

public class VideoChannelActivity extends AppCompatActivity {

    /**
     * Backing list for the grid; it grows only in onPostExecute, on the main thread, followed by
     * notifyDataSetChanged, and the tap handler indexes it by adapter position.
     */
    List<Info> infoList = new ArrayList<>();
    RecyclerView videosListView;
    ListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_channel);

        // back button listener
        ImageButton backButton = (ImageButton) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent=getIntent();
        // VideoChannelsFragment sends both extras; cid becomes the last path segment of the
        // request address, so a missing cid makes that segment the text null.
        String cid = intent.getStringExtra("cid");
        String channel = intent.getStringExtra("channel");

        ((TextView) findViewById(R.id.channelTitle)).setText(channel);

        videosListView = (RecyclerView) findViewById(R.id.videosListView);
        mAdapter = new ListAdapter(infoList, this);

        // Three tiles per row: 7 playlists lay out as rows of 3, 3 and 1.
        int columns=3;
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), columns);

        videosListView.setLayoutManager(manager);
        videosListView.setItemAnimator(new DefaultItemAnimator());

        videosListView.setAdapter(mAdapter);
        // row click listener
        videosListView.addOnItemTouchListener(new RecyclerTouchListener(this,
                videosListView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes infoList, the list the adapter was built on; the values read
                // back through getDescription, getCategory and getName go out as the pid, category
                // and name extras.
                Info info = infoList.get(position);
                Intent intent = new Intent(getApplicationContext(), VideoPlaylistActivity.class);
                intent.putExtra("pid", info.getDescription());
                intent.putExtra("category", info.getCategory());
                intent.putExtra("name", info.getName());
                startActivity(intent);
            }
        }));

        // Emptied before the fetch so the rows shown are only those this task appends;
        // THREAD_POOL_EXECUTOR lets the task run beside other AsyncTasks instead of queueing
        // behind them on the default serial executor.
        infoList.clear();
        new fetchText().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                "http://prasarbharati.org/pb/code/index.php/channels/getPlaylistByChannel/"+cid);
    }

    /**
     * Pages through the channel's playlists off the main thread; doInBackground only fills infos,
     * and onPostExecute is the single step that moves them into the shared list.
     */
    class fetchText extends AsyncTask<String, Void, String> {
        // Filled on the background thread; put into infoList on the main thread.
        private List<Info> infos = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            URL url = null;
            HttpURLConnection urlConnection = null;
            String strURL = params[0];
            BufferedReader reader;
            // Pages are numbered from 0 and added as a final path segment: for cid 7 the requests
            // end in /7/0, /7/1, /7/2 and so on.
            int pageNo = 0;
            boolean receiving_data = true;
            // fetch pages one after another until a request, read or parse fails, or a page holds no videos
            while(receiving_data) {
                try {
                    url = new URL(params[0]+"/"+String.valueOf(pageNo));
                    // The counter moves on before the request, so a failed page is never retried;
                    // any failure ends the loop instead.
                    ++pageNo;
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder result = new StringBuilder();
                    String line;
                    try {
                        while ((line = reader.readLine()) != null) {
                            result.append(line);
                            result.append('\n');
                        }
                    } catch (IOException e) {
                        // A broken read still falls through to parsing whatever text arrived, but
                        // the loop ends after this page.
                        receiving_data = false;
                        e.printStackTrace();
                    } finally {
                        try {
                            in.close();
                        } catch (IOException e) {
                            receiving_data = false;
                            e.printStackTrace();
                        }
                    }
                    try {
                        JSONObject jObject = new JSONObject(result.toString());

                        JSONObject payload = jObject.getJSONObject("payload");
                        JSONArray videolist = payload.getJSONArray("videolist");
                        // A page past the end holds no videos: the last page has been read.
                        if (videolist.length() == 0) receiving_data = false;

                        // Each entry becomes one grid tile, and entries from all pages pile up in
                        // infos in page order.
                        for (int i=0; i<videolist.length(); i++ ){
                            JSONObject playlist = videolist.getJSONObject(i);
                            String category = playlist.getString("category");
                            String pid = playlist.getString("pid");
                            String title = playlist.getString("title");
                            String thumbnail = playlist.getString("thumbnail");

                            Info info = new Info(11, category, title, pid, thumbnail, null, null, null, false);

                            infos.add(info);
                        }
                    } catch (Exception e) {
                        receiving_data = false;
                        Log.e("JSON", "Exception: " + e.getMessage());
                    }
                } catch (MalformedURLException e) {
                    receiving_data = false;
                    Log.e("", "MalformedURLException: " + e.getMessage());
                } catch (ProtocolException e) {
                    receiving_data = false;
                    Log.e("", "ProtocolException: " + e.getMessage());
                } catch (IOException e) {
                    receiving_data = false;
                    Log.e("", "IOException: " + e.getMessage());
                } catch (Exception e) {
                    receiving_data = false;
                    Log.e("", "Exception: " + e.getMessage());
                }
            }
            // The address goes back unchanged and unused; the results travel through the infos
            // field.
            return strURL;
        }

        /**
         * Runs on the main thread once the loop has ended, so the grid shows nothing until every
         * page has been tried.
         */
        @Override
        protected void onPostExecute(String strURL) {
            // Set newly parsed data to your adapter
            infoList.addAll(infos);
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * The anonymous listener in onCreate implements just this onClick(view, position) to react to
     * taps.
     */
    public interface RecyclerViewItemClickListener extends RecyclerTouchListener.ClickListener {
        void onClick(View view, int position);
    }
}
