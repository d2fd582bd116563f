/*
 * Shows one section of a remote JSON feed as a list, reloads it on pull-to-refresh, and opens the
 * tapped item in a way that fits the section's kind. When the view is created, the fragment reads
 * a URL and a section index from its arguments and starts a fetchNews task. The task downloads and
 * parses the feed on a worker thread into its own list and also sets the shared type field. Back
 * on the main thread, only the newest task copies its items into the adapter's list and calls
 * setRecyclerView. setRecyclerView then picks the layout and the tap action for that type.
 */
package com.velsatec.airnews;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.velsatec.airnews.view.activity.ActivityMain;

/**
 * Fields survive view recreation, since only the view is rebuilt while the fragment instance
 * stays; onViewCreated therefore resets the list and starts a new fetch each time.
 */
public class AdditionalNewsFragment extends Fragment {
    /**
     * The adapter holds this same list instance, so it is only ever cleared and refilled in place,
     * never reassigned, or the adapter would keep showing the old one.
     */
    private List<AdditionalNews> additionalNewsList = new ArrayList<>();
    private RecyclerView recyclerView;
    private AdditionalNewsListAdapter additionalNewsListAdapter;
    // The newest fetch: only its result is shown. The row listener that setRecyclerView added last.
    private fetchNews fetch;
    private RecyclerView.OnItemTouchListener touchListener;
    
    /**
     * Zero-based index of the section within the top-level JSON array; for example pos 1 picks the
     * array's second element.
     */
    private int pos = 0;
    private String link = "";
    private String topic = "";
    /**
     * Written by the background fetch from the section's "type" key and read by setRecyclerView
     * afterwards; "text" only holds until the first fetch parses a section.
     */
    private String type = "text";
    
    /**
     * Adds no methods of its own; it redeclares onClick from RecyclerTouchListener.ClickListener
     * so the anonymous listeners below can be written against this type.
     */
    public interface RecyclerViewItemClickListener extends RecyclerTouchListener.ClickListener
    {
        void onClick(View view, int position);
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_additional_news,
                container,
                false);
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Cleared first so that, without arguments or without a "link" entry, the fetch gets a
        // null URL; new URL(null) then throws MalformedURLException, the task logs it, and the
        // list ends up empty and hidden.
        link = null;
        if (bundle != null)
        {
            link = bundle.getString("link", null);
            topic = bundle.getString("topic",
                    "");
            // With no "pos" entry getInt returns 0, so the first section is used.
            pos = bundle.getInt("pos");
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        // The adapter is created on every view creation but is only attached to the RecyclerView
        // later, in setRecyclerView.
        additionalNewsListAdapter = new AdditionalNewsListAdapter(additionalNewsList,
                getContext());
        final SwipeRefreshLayout pullToRefresh = view.findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // The fetch replaces the list when it finishes; an older fetch still running is
                // then no longer the current one, and its result is dropped.
                (fetch = new fetchNews()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        link);
                // The spinner is stopped at once instead of when the fetch finishes, so the
                // gesture never waits on the network.
                pullToRefresh.setRefreshing(false);
            }
        });
        // Empties items kept from an earlier view so they do not flash before the new fetch
        // replaces them.
        additionalNewsList.clear();
        (fetch = new fetchNews()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                link);
    }

    /**
     * Chooses the layout from the section type: a two-column grid for text, a three-column grid
     * for video, and a vertical list for audio and info. No branch runs without a context. An
     * unknown type still hides the web view and sets list visibility. The row listener of an
     * earlier call is removed, so a refresh does not add a second one.
     */
    void setRecyclerView(String type)
    {
        if (touchListener != null)
        {
            recyclerView.removeOnItemTouchListener(touchListener);
        }
        // Each branch also needs a context, because a fragment that is no longer attached returns
        // null from getContext.
        if (type.equals("text") && getContext() != null)
        {
            // Two columns; a text section with 5 items fills three rows, the last one half full.
            GridLayoutManager mLayoutManager = new GridLayoutManager(getContext().getApplicationContext(),
                    2);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(this.additionalNewsListAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addOnItemTouchListener(touchListener = new RecyclerTouchListener(getContext(),
                    recyclerView,
                    new RecyclerViewItemClickListener()
                    {
                        public void onClick(View view,
                                            int position)
                        {
                            // The position comes from the touch listener and indexes the list the
                            // adapter shows, which only changes on the main thread in
                            // onPostExecute, so it refers to the row that was tapped.
                            AdditionalNews item = additionalNewsList.get(position);
                            if (ActivityMain.getInstance().checkConnection())
                            {
                                Intent intent = new Intent(getContext(),
                                        NewsActivity.class);
                                // The article screen receives newsId 0 and empty source and views,
                                // since these feed items carry no such values; the body already
                                // holds <br/> in place of newlines from parsing.
                                intent.putExtra("newsId",
                                        0);
                                intent.putExtra("title",
                                        item.getTitle());
                                intent.putExtra("content",
                                        item.getBody());
                                intent.putExtra("link",
                                        item.getNewsUrl());
                                intent.putExtra("pubDate",
                                        item.getDate());
                                intent.putExtra("image",
                                        item.getImage());
                                intent.putExtra("source",
                                        "");
                                intent.putExtra("views",
                                        "");
                                intent.putExtra("rightAllign",
                                        false);
                                startActivity(intent);
                            }
                            else
                            {
                                Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout),
                                        "Can't Connect to Internet. Try Again Later.",
                                        Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }));
        }
        else if (type.equals("video") && getContext() != null)
        {
            // Three columns for video thumbnails; this branch uses getActivity for the application
            // context where the others use getContext.
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(),
                    3);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(this.additionalNewsListAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addOnItemTouchListener(touchListener = new RecyclerTouchListener(getContext(),
                    recyclerView,
                    new RecyclerViewItemClickListener()
                    {
                        public void onClick(View view,
                                            int position)
                        {
                            AdditionalNews item = additionalNewsList.get(position);
                            // The WebView lives in this fragment's own layout, so the fragment
                            // must still have a view to show the video in place.
                            if (ActivityMain.getInstance().checkConnection() && getView() != null)
                            {
                                // Audio playback is paused before the video page loads, so both do
                                // not play at once.
                                ActivityMain.mediaPlayerService.pause();
                                WebView webview = getView().findViewById(R.id.webview);
                                webview.setVisibility(View.VISIBLE);
                                // JavaScript and DOM storage are turned on because embedded video
                                // players usually need them to start playback.
                                webview.getSettings().setJavaScriptEnabled(true);
                                webview.getSettings().setDomStorageEnabled(true);
                                webview.getSettings().setLoadsImagesAutomatically(true);
                                webview.loadUrl(item.getVideoUrl());
                            }
                            else
                            {
                                Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout),
                                        "Can't Connect to Internet. Try Again Later.",
                                        Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }));
        }
        else if (type.equals("audio") && getContext() != null)
        {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext().getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(this.additionalNewsListAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addOnItemTouchListener(touchListener = new RecyclerTouchListener(getContext(),
                    recyclerView,
                    new RecyclerViewItemClickListener()
                    {
                        public void onClick(View view,
                                            int position)
                        {
                            AdditionalNews item = additionalNewsList.get(position);
                            // Besides a connection, the item needs an audio URL and the fragment
                            // must still be attached, because the steps below use its context,
                            // view and activity.
                            if (ActivityMain.getInstance().checkConnection() && item.getAudioUrl() != null
                                    && getContext() != null && getView() != null && getActivity() != null)
                            {
                                PrefManager prefManager = new PrefManager(getContext().getApplicationContext());
                                // Stores the tapped item as JSON together with its position under
                                // the "additionalNews" key, so the player screen and the bottom
                                // player can read what to play from preferences.
                                prefManager.saveAudioPlayerData("additionalNews",
                                        item.AdditionalNewsToJson(),
                                        position,
                                        false);
                                // The bottom player and both activities' player bars are refreshed
                                // through their static instances before the full player opens, so
                                // they show the new item when the user comes back.
                                BottomAudioPlayerFragment.getInstance().setAudioPlayer();
                                ActivityMain.getInstance().setBottomAudioPlayerDetails();
                                AdditionalNewsActivity.getInstance().setBottomAudioPlayerDetails();
                                Intent intent = new Intent(getContext().getApplicationContext(),
                                        AudioPlayerActivityNew.class);
                                startActivity(intent);
                                // Must follow startActivity so the new screen slides up from the
                                // bottom while the current one stays put.
                                getActivity().overridePendingTransition(R.anim.bottom_up,
                                        R.anim.stay);
                            }
                            else
                            {
                                Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout),
                                        "Can't Connect to Internet. Try Again Later.",
                                        Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }));
        }
        else if (type.equals("info") && getContext() != null)
        {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext().getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(this.additionalNewsListAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addOnItemTouchListener(touchListener = new RecyclerTouchListener(getContext(),
                    recyclerView,
                    new RecyclerViewItemClickListener()
                    {
                        public void onClick(View view,
                                            int position)
                        {
                            AdditionalNews item = additionalNewsList.get(position);
                            if (ActivityMain.getInstance().checkConnection())
                            {
                                // The item's link is handed over under the "imgurl" key, which is
                                // the key NewsDisplay is given here.
                                Intent intent = new Intent(getContext(),
                                        NewsDisplay.class);
                                intent.putExtra("imgurl",
                                        item.getNewsUrl());
                                startActivity(intent);
                            }
                            else
                            {
                                Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout),
                                        "Can't Connect to Internet. Try Again Later.",
                                        Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }));
        }
        // Hiding the WebView on every layout pass closes a video that was opened before a refresh.
        if (getView() != null)
        {
            getView().findViewById(R.id.webview).setVisibility(View.GONE);
        }
        // An empty list, such as after a failed fetch or an unknown type, hides the RecyclerView
        // entirely rather than showing an empty grid.
        if (additionalNewsList.size() > 0)
        {
            recyclerView.setVisibility(View.VISIBLE);
        }
        else
        {
            recyclerView.setVisibility(View.GONE);
        }
        this.additionalNewsListAdapter.notifyDataSetChanged();
    }

    /**
     * Reformats a feed date for display. It first tries "yyyy-MM-dd HH:mm:ss", then the display
     * pattern without the weekday, so an already formatted date just gains its weekday name. If
     * both fail, it returns the HTML-stripped input unchanged. Both formats use the device's
     * default locale and time zone, which set the weekday and AM/PM text.
     */
    public String parseDate(String inputDate)
    {
        String outputPattern = "EEE, dd-MM-yyyy | hh:mm aa";
        DateFormat outputFormat;
        outputFormat = new SimpleDateFormat(outputPattern);
        // Decodes HTML entities and drops tags the feed may put in the date before parsing it.
        inputDate = Html.fromHtml(inputDate).toString();
        Date date = null;
        String outputDate = null;
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        DateFormat inputFormat = new SimpleDateFormat(inputPattern);
        try
        {
            // DateFormat.parse(String) needs only a matching start of the text, so extra trailing
            // characters after the seconds are ignored rather than rejected.
            date = inputFormat.parse(inputDate);
            outputDate = outputFormat.format(date);
        }
        catch (Exception ex1)
        {
            try
            {
                inputPattern = "dd-MM-yyyy | hh:mm aa";
                inputFormat = new SimpleDateFormat(inputPattern);
                date = inputFormat.parse(inputDate);
                outputDate = outputFormat.format(date);
            }
            catch (Exception ex2)
            {
                try
                {
                    Log.d("Error",
                            "Date Parsing");
                    // Falls back to the raw text, so the caller always gets a non-null string for
                    // any input that fromHtml accepts.
                    outputDate = inputDate;
                }
                catch (Exception ex)
                {
                    Log.d("Error",
                            "Date Formatting");
                }
            }
        }
        return outputDate;
    }

    /**
     * Fetches the URL passed in, parses the section at pos into its own list off the main thread,
     * and then, if it is still the current fetch, puts those items into additionalNewsList and lays
     * out the list for the parsed type.
     */
    class fetchNews extends AsyncTask<String, Void, String>
    {
        /**
         * Each task fills its own list, so the worker thread never touches the list the adapter
         * reads on the main thread; a stale task's list is simply discarded.
         */
        private final List<AdditionalNews> fetched = new ArrayList<>();

        @Override
        protected String doInBackground(String... strings)
        {
            HttpURLConnection urlConnection;
            String url;
            StringBuilder result = new StringBuilder();
            try
            {
                URL requestUrl = new URL(strings[0]);
                urlConnection = (HttpURLConnection) requestUrl.openConnection();
                urlConnection.setRequestMethod("GET");
                // getInputStream throws IOException for HTTP error responses, which the outer
                // catch logs, leaving fetched empty.
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;

                try
                {
                    while ((line = reader.readLine()) != null)
                    {
                        // A newline is added after each line, which keeps the JSON valid because
                        // line breaks between tokens are plain whitespace.
                        result.append(line).append('\n');
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    try
                    {
                        in.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                try
                {
                    JSONArray dataArray = new JSONArray(result.toString());
                    // A pos past the end of the array throws JSONException, which the catch below
                    // logs; fetched then stays empty and the list is hidden.
                    JSONObject dataObject = dataArray.getJSONObject(pos);
                    // Set before any item is read, so a section with an unknown type still changes
                    // the layout choice but adds no items.
                    type = dataObject.getString("type");
                    JSONArray jsonArray = dataObject.getJSONArray("data");
                    // A missing key in any item throws and ends the loop; items parsed before it
                    // stay in fetched, so with 5 entries where the third lacks "title", 2 are
                    // shown.
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        if (type.equals("text"))
                        {
                            // Newlines in the body become <br/> so that line breaks survive when
                            // the body is later shown as HTML.
                            String title = jsonObj.getString("title"), body = jsonObj.getString("body")
                                    .replace("\n",
                                            "<br/>"), image = jsonObj.getString("image");
                            url = jsonObj.getString("news_url");
                            String date = jsonObj.getString("date");
                            date = parseDate(date);
                            // The first constructor argument marks the kind: 1 for text and 2 for
                            // video, while audio and info both pass 3.
                            AdditionalNews another = new AdditionalNews(1,
                                    title,
                                    body,
                                    image,
                                    url,
                                    date,
                                    "",
                                    "");
                            fetched.add(another);
                        }
                        else if (type.equals("video"))
                        {
                            String title = jsonObj.getString("title"), body = jsonObj.getString("body")
                                    .replace("\n",
                                            "<br/>"), image = jsonObj.getString("image");
                            String videoUrl = jsonObj.getString("video_url");
                            url = jsonObj.getString("news_url");
                            String date = jsonObj.getString("date");
                            date = parseDate(date);
                            AdditionalNews another = new AdditionalNews(2,
                                    title,
                                    body,
                                    image,
                                    url,
                                    date,
                                    videoUrl,
                                    "");
                            fetched.add(another);
                        }
                        else if (type.equals("audio"))
                        {
                            // Audio entries use different keys: the body comes from "content" and
                            // the audio URL from "link", and there is no image or article URL.
                            String title = jsonObj.getString("title"), body = jsonObj.getString("content");
                            String audioUrl = jsonObj.getString("link");
                            String date = jsonObj.getString("date");
                            date = parseDate(date);
                            AdditionalNews another = new AdditionalNews(3,
                                    title,
                                    body,
                                    "",
                                    "",
                                    date,
                                    "",
                                    audioUrl);
                            fetched.add(another);
                        }
                        else if (type.equals("info"))
                        {
                            // Info entries carry only "name" and "link"; there is no date, so
                            // parseDate is not called.
                            String title = jsonObj.getString("name");
                            url = jsonObj.getString("link");
                            AdditionalNews another = new AdditionalNews(3,
                                    title,
                                    "",
                                    "",
                                    url,
                                    "",
                                    "",
                                    "");
                            fetched.add(another);
                        }
                    }
                }
                catch (Exception e)
                {
                    Log.e("JSON",
                            "Exception: " + e.getMessage());
                }
            }
            catch (MalformedURLException e)
            {
                Log.e("",
                        "MalformedURLException: " + e.getMessage());
            }
            catch (ProtocolException e)
            {
                Log.e("",
                        "ProtocolException: " + e.getMessage());
            }
            catch (IOException e)
            {
                Log.e("",
                        "IOException: " + e.getMessage());
            }
            catch (Exception e)
            {
                Log.e("",
                        "Exception: " + e.getMessage());
            }
            // The URL is passed through unchanged; the parsed items reach onPostExecute through
            // fetched, not through this return value.
            return strings[0];
        }

        @Override
        protected void onPostExecute(String s)
        {
            // A refresh started after this task replaced fetch, so this result is out of date and
            // the newer task will fill the list.
            if (this != fetch)
            {
                return;
            }
            // On failure fetched is empty, so the old items are cleared and setRecyclerView hides
            // the list.
            additionalNewsList.clear();
            additionalNewsList.addAll(fetched);
            // setRecyclerView also calls notifyDataSetChanged, which makes the adapter redraw from
            // the refilled list.
            setRecyclerView(type);
        }
    }
}
