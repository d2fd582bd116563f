/*
 * Shows podcast channels in a two-column grid, one tile per news category for the user's stored
 * language, and opens an episode list when a tile is tapped. onViewCreated builds the RecyclerView
 * around the shared podcastList, reads the language from the "UserDetails" preferences and starts
 * a fetchPodcasts task. A pull-to-refresh clears the list and the category set, then starts
 * another task. Each task pages through the server on a background thread and keeps only the first
 * podcast it sees per category. On the main thread it appends its results to podcastList and
 * podcastCategory, but only if it is still the task recorded in podcastsTask.
 */
package com.velsatec.airnews;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import com.velsatec.airnews.view.activity.ActivityMain;

public class PodcastFragment extends Fragment {

    /**
     * The adapter holds this same list object, so appending here and then calling
     * notifyDataSetChanged is how new tiles appear.
     */
    private List<Podcast> podcastList = new ArrayList<>();
    private PodcastListAdapter podcastListAdapter;
    /**
     * Categories already shown; each new task copies this set as its starting point, so a category
     * from earlier results is not added a second time.
     */
    private Set<String> podcastCategory = new HashSet<>();
    /**
     * Language segment appended to the request URL; onViewCreated overwrites it with the stored
     * preference.
     */
    private String lang = "english";
    /**
     * Set in onPreExecute and compared in onPostExecute to tell the newest task from older ones.
     */
    private fetchPodcasts podcastsTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_podcast, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView podcastsListView = (RecyclerView) view.findViewById(R.id.podcastsListView);
        podcastListAdapter = new PodcastListAdapter(podcastList, getActivity().getApplicationContext());
        // Span count 2 lays the tiles out two per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
        podcastsListView.setLayoutManager(mLayoutManager);
        podcastsListView.setItemAnimator(new DefaultItemAnimator());
        podcastsListView.setAdapter(podcastListAdapter);
        podcastsListView.setNestedScrollingEnabled(false);

        podcastsListView.addOnItemTouchListener(new RecyclerTouchListener(getActivity().getApplicationContext(), podcastsListView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // When ActivityMain reports no connection, the tap only shows a Snackbar;
                // otherwise the tapped podcast's category, language and image go to
                // PodcastEpisodesActivity as extras.
                if (ActivityMain.getInstance().checkConnection()) {
                    // position indexes podcastList directly because the adapter shows the list in
                    // the same order.
                    Podcast podcastObj = podcastList.get(position);
                    Intent intent = new Intent(getContext(), PodcastEpisodesActivity.class);
                    intent.putExtra("newsCategory", podcastObj.getNewsCategory());
                    intent.putExtra("language", podcastObj.getLanguage());
                    intent.putExtra("image", podcastObj.getImage());
                    startActivity(intent);
                } else {
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG)
                            .show();
                }

            }
        }));

        SharedPreferences preferences = getActivity().getSharedPreferences("UserDetails", Context.MODE_PRIVATE);

        // Same file and key that PrefManager.saveLoginDetails writes; "english" is used when
        // nothing is stored.
        lang = preferences.getString("language", "english");
        SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Both are cleared before the new task is constructed, because the task's
                // categories field copies podcastCategory when it is created; clearing afterwards
                // would leave the old categories in that copy and drop every category already
                // shown.
                podcastList.clear();
                podcastCategory.clear();
                new fetchPodcasts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "http://audionews.example/code/index.php/channels/audionews_getPodcastByLang/" + lang);

                // The grid empties at once and the spinner stops here; the fetched tiles arrive
                // later, in onPostExecute, not when this method returns.
                podcastListAdapter.notifyDataSetChanged();
                pullToRefresh.setRefreshing(false);
            }
        });

        // First load; the thread pool lets it run without queuing behind other AsyncTasks on the
        // default serial executor.
        new fetchPodcasts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "http://audionews.example/code/index.php/channels/audionews_getPodcastByLang/" + lang);
        // Nothing has been fetched yet, so this only redraws whatever podcastList already holds.
        podcastListAdapter.notifyDataSetChanged();

    }

    /**
     * Each instance collects into its own podcasts list and categories set, so the background
     * thread never writes to the fragment's collections.
     */
    class fetchPodcasts extends AsyncTask<String, Void, String> {
        // Filled on the background thread, starting from the categories already listed; put into
        // podcastList and podcastCategory on the main thread.
        private List<Podcast> podcasts = new ArrayList<>();
        private Set<String> categories = new HashSet<>(podcastCategory);

        @Override
        protected void onPreExecute() {
            // A refresh starts a new task; only the newest one's result is shown.
            podcastsTask = this;
        }

        // Requests successive pages (base URL, then base/1, base/2, ...) until a request or parse fails
        protected String doInBackground(String... urls) {
            boolean morePages = true;
            // page is incremented before the request is sent, so page 0 uses the bare URL and the
            // next pass asks for base/1.
            int page = 0;
            InputStream inputStream = null;

            while (morePages) {
                try {
                    URL url = new URL(urls[0]);
                    if (page > 0)
                        url = new URL(urls[0] + "/" + String.valueOf(page));
                    page++;
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder sb = new StringBuilder();

                    String line;
                    try {
                        // The whole body is read into sb, with line breaks kept, before any
                        // parsing.
                        while ((line = reader.readLine()) != null) {
                            sb.append(line).append('\n');
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // After a failed read, the partial text is still parsed below, but the
                        // loop stops after this page.
                        morePages = false;

                    } finally {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            morePages = false;
                        }
                    }

                    try {
                        // Any JSON error, such as a missing "payload" or "audionews_podcast_list"
                        // key, ends paging; an empty array does not, so paging then moves on to
                        // the next page.
                        JSONObject jsonObject = new JSONObject(sb.toString());
                        JSONObject payload = jsonObject.getJSONObject("payload");
                        JSONArray array = payload.getJSONArray("audionews_podcast_list");

                        for (int j = 0; j < array.length(); j++) {
                            JSONObject jObject = array.getJSONObject(j);
                            String id = jObject.getString("id");
                            String newscategory = jObject.getString("newscategory");
                            String image = jObject.getString("image");
                            String language = jObject.getString("language");


                            // Only the first podcast per newscategory is kept across all pages and
                            // earlier results; for example, pages listing A, B and then A, C yield
                            // tiles A, B, C.
                            if (!categories.contains(newscategory)) {
                                // View type 2 selects the world_program_tile layout in
                                // PodcastListAdapter, which binds only the image; the null
                                // arguments are fields that tile does not read.
                                Podcast podcastObj = new Podcast(2, id, newscategory, null, language, null, null, null, image);
                                podcasts.add(podcastObj);
                                categories.add(newscategory);
                            }

                        }

                    } catch (Exception e) {
                        Log.e("JSON", "Exception: " + e.getMessage());
                        morePages = false;
                        break;
                    }
                } catch (MalformedURLException e) {
                    Log.e("", "MalformedURLException: " + e.getMessage());
                    morePages = false;
                    break;
                } catch (ProtocolException e) {
                    Log.e("", "ProtocolException: " + e.getMessage());
                    morePages = false;
                    break;
                } catch (IOException e) {
                    Log.e("", "IOException: " + e.getMessage());
                    morePages = false;
                    break;
                } catch (Exception e) {
                    Log.e("", "Exception: " + e.getMessage());
                    morePages = false;
                    break;
                }

            }

            return urls[0];
        }

        @Override
        protected void onPostExecute(String result) {
            if (podcastsTask != this) return;
            // This runs on the main thread, so the shared list and set are only ever changed
            // there.
            podcastList.addAll(podcasts);
            podcastCategory.addAll(categories);
            podcastListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Redeclares the click callback so the anonymous listener in onViewCreated can be passed where
     * RecyclerTouchListener expects its ClickListener.
     */
    public interface RecyclerViewItemClickListener extends RecyclerTouchListener.ClickListener {
        void onClick(View view, final int position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view each time the fragment becomes visible again, not only when it is
        // first created.
        MyApplication.Companion.getInstance().trackScreenView("Podcast Fragment Screen");
    }


}
