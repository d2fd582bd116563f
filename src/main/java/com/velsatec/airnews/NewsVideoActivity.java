/*
 * Plays a news video in a WebView and lists more videos below it, loaded from a JSON feed. The
 * intent supplies a page heading, the feed URL and the position of the video to open first.
 * onCreate sets up the WebView and the list, then starts fetchNewsVideos on the thread pool. That
 * task downloads and parses the feed into newsVideosList, and its onPostExecute refreshes the
 * adapter and calls setVideo for the requested position. Tapping a row calls setVideo with that
 * row's position, which loads the row's link and fills in the title, date and description, or
 * hides the player when there is nothing to play.
 */
package com.velsatec.airnews;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velsatec.airnews.view.activity.ActivityMain;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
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

public class NewsVideoActivity extends AppCompatActivity {
    WebView webView;
    /**
     * Filled by fetchNewsVideos and shared by reference with newsVideosAdapter, so it is cleared
     * and refilled in place rather than replaced.
     */
    private List<NewsVideo> newsVideosList = new ArrayList<>();
    private NewsVideoListAdapter newsVideosAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_video);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        // Defaults to 0, the first video in the feed, when the extra is missing.
        int pos = intent.getIntExtra("position",0);

        ((TextView)findViewById(R.id.headingPage)).setText(title);

        webView = findViewById(R.id.newsVideoWebView);
        // Pages loaded by setVideo run with JavaScript and DOM storage enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);

        RecyclerView newsVideosRecyclerView = findViewById(R.id.newsVideosRecyclerView);

        newsVideosRecyclerView.setNestedScrollingEnabled(false);

        newsVideosAdapter = new NewsVideoListAdapter(newsVideosList, NewsVideoActivity.this);
        RecyclerView.LayoutManager newsVideosLayoutManager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false);
        newsVideosRecyclerView.setLayoutManager(newsVideosLayoutManager);
        newsVideosRecyclerView.setItemAnimator(new DefaultItemAnimator());
        newsVideosRecyclerView.setAdapter(newsVideosAdapter);
        newsVideosRecyclerView.setNestedScrollingEnabled(false);
        // A tap switches the player to that row's video on this same screen; no new activity is
        // started.
        newsVideosRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), newsVideosRecyclerView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, final int position) {
                setVideo(position);
            }
        }));

        // Runs on the parallel thread pool rather than the default serial executor. The url
        // becomes strings[0] in doInBackground.
        new fetchNewsVideos(pos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    void setVideo(int position){
        // Covers a position past the end, which happens when the feed failed or has fewer entries,
        // and a link that is null, empty or the text "null". Each text field below gets the same
        // check, and its view is hidden when the check fails.
        if (newsVideosList.size() > position && newsVideosList.get(position).getLink()!=null && !newsVideosList.get(position).getLink().equals("") && !newsVideosList.get(position).getLink().equals("null")) {
            findViewById(R.id.webViewLayout).setVisibility(View.VISIBLE);
            webView.loadUrl(newsVideosList.get(position).getLink());

            findViewById(R.id.videoInfo).setVisibility(View.VISIBLE);
            TextView title = findViewById(R.id.title);
            if(newsVideosList.get(position).getTitle()!=null && !newsVideosList.get(position).getTitle().equals("") && !newsVideosList.get(position).getTitle().equals("null")){
                title.setVisibility(View.VISIBLE);
                title.setText(Html.fromHtml(newsVideosList.get(position).getTitle()));
            } else{
                title.setVisibility(View.GONE);
            }
            TextView date = findViewById(R.id.date);
            if(newsVideosList.get(position).getDate()!=null && !newsVideosList.get(position).getDate().equals("") && !newsVideosList.get(position).getDate().equals("null")){
                date.setVisibility(View.VISIBLE);
                date.setText(Html.fromHtml(newsVideosList.get(position).getDate()));
            } else{
                date.setVisibility(View.GONE);
            }
            TextView description = findViewById(R.id.description);
            if(newsVideosList.get(position).getShortDescription()!=null && !newsVideosList.get(position).getShortDescription().equals("") && !newsVideosList.get(position).getShortDescription().equals("null")){
                description.setVisibility(View.VISIBLE);
                description.setText(Html.fromHtml(newsVideosList.get(position).getShortDescription()));
            } else{
                description.setVisibility(View.GONE);
            }
        } else {
            // Hides both the player area and the info block, so an empty or failed feed leaves
            // only the list visible.
            findViewById(R.id.webViewLayout).setVisibility(View.GONE);
            findViewById(R.id.videoInfo).setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart(){
        // Pauses ActivityMain's player every time this screen becomes visible, so its audio does
        // not play over the video. ActivityMain.mediaPlayerService must already be set.
        ActivityMain.mediaPlayerService.pause();
        super.onStart();
    }

    /**
     * Downloads the feed named by its first argument and parses it into newsVideosList. position
     * is the video to open once loading finishes.
     */
    class fetchNewsVideos extends AsyncTask<String, Void, String> {
        int position;
        fetchNewsVideos(int position){
            this.position = position;
        }
        @Override
        protected String doInBackground(String... strings) {
            try{
                final URL url = new URL(strings[0]);
                final HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");

                InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                StringBuilder result = new StringBuilder();
                String line;
                try {
                    // Lines are joined with '\n' so the JSON text is rebuilt whole. A read error
                    // keeps whatever was read so far and still goes on to parsing.
                    while ((line = bufferedReader.readLine()) != null) {
                        result.append(line).append('\n');
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // The list is cleared before parsing. A feed that fails to parse leaves it
                    // empty, and an entry that fails partway leaves only the entries before it.
                    newsVideosList.clear();
                    JSONArray jsonArray = new JSONArray(result.toString());
                    // Expects a top-level array whose first object holds a "data" array. Each
                    // entry needs title, short_description, body, image, video_url and date; a
                    // missing key throws and stops the loop at that entry.
                    jsonArray = jsonArray.getJSONObject(0).getJSONArray("data");
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject object = jsonArray.getJSONObject(i);
                        String title = object.getString("title");
                        // Newlines become <br/> because setVideo shows the short description
                        // through Html.fromHtml, which would otherwise collapse them.
                        String shortDescription = object.getString("short_description").replace("\n", "<br/>");
                        String longDescription = object.getString("body").replace("\n", "<br/>");
                        String thumbnailLink = object.getString("image");
                        String link = object.getString("video_url");
                        String date = object.getString("date");
                        // Type 2, the same value the bookmark copies use; the other arguments
                        // follow the order in which the fields were read above.
                        NewsVideo newsVideo = new NewsVideo(2, title, shortDescription, longDescription, thumbnailLink, link, date);
                        newsVideosList.add(newsVideo);
                    }
                } catch (Exception e) {
                    Log.e("JSON", "Exception: " + e.getMessage());
                }
            } catch (MalformedURLException e) {
                // Connection and read errors are only logged. onPostExecute still runs and shows
                // whatever the list holds.
                Log.e("", "MalformedURLException: " + e.getMessage());
            } catch (ProtocolException e) {
                Log.e("", "ProtocolException: " + e.getMessage());
            } catch (IOException e) {
                Log.e("", "IOException: " + e.getMessage());
            } catch (Exception e) {
                Log.e("", "Exception: " + e.getMessage());
            }

            return strings[0];
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after the download, so the adapter sees the rebuilt list
            // before setVideo picks the starting video.
            newsVideosAdapter.notifyDataSetChanged();
            setVideo(position);
        }
    }

    /**
     * Lets anonymous click handlers be passed as RecyclerTouchListener's ClickListener, and gives
     * them the tapped position.
     */
    public interface RecyclerViewItemClickListener extends RecyclerTouchListener.ClickListener {
        public void onClick(android.view.View view, final int position);
    }
}
