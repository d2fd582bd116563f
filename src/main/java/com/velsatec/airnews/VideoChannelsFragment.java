/*
 * Lists all channels in a three-column grid and opens VideoChannelActivity for the tapped one.
 * onViewCreated binds the grid to an adapter over channelsList and starts getChannelList, which
 * downloads and parses the channel list once on a background thread. The parsed entries stay in
 * the task's own list until onPostExecute appends them to channelsList on the main thread and
 * refreshes the adapter. A tap reads that same list by position and passes the entry's values as
 * the cid and channel extras that VideoChannelActivity reads in onCreate.
 */
package com.velsatec.airnews;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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

public class VideoChannelsFragment extends Fragment {

    /**
     * Shared by the adapter, the tap handler and onPostExecute; it grows only in onPostExecute.
     */
    List<Info> channelsList = new ArrayList<>();
    RecyclerView channelsListView;
    ListAdapter mAdapter;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_video_channels, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Grid setup happens here because the views come from the layout inflated in onCreateView.
        super.onViewCreated(view, savedInstanceState);

        ((TextView) view.findViewById(R.id.channelTitle)).setText("Channels");
        channelsListView = (RecyclerView) view.findViewById(R.id.channelsListView);
        mAdapter = new ListAdapter(channelsList, getContext());

        int columns=3;
        // Three columns: 10 channels fill rows of 3, 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(getActivity().getApplicationContext(), columns);

        channelsListView.setLayoutManager(manager);
        channelsListView.setItemAnimator(new DefaultItemAnimator());

        channelsListView.setAdapter(mAdapter);
        // row click listener
        channelsListView.addOnItemTouchListener(new RecyclerTouchListener(getContext(),
                channelsListView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // getCategory and getName go out as cid and channel; in VideoChannelActivity, cid
                // becomes the last path segment of the playlist request and channel the screen
                // title.
                Intent intent = new Intent(getContext(), VideoChannelActivity.class);
                intent.putExtra("cid", channelsList.get(position).getCategory());
                intent.putExtra("channel", channelsList.get(position).getName());
                startActivity(intent);
            }
        }));

        // Cleared before the fetch so only this task's entries appear; the thread pool executor
        // keeps the download from waiting behind other AsyncTasks.
        channelsList.clear();
        new getChannelList().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                "http://prasarbharati.org/pb/code/index.php/channels");
    }

    class getChannelList extends AsyncTask<String, Void, String> {
        // Filled on the background thread; put into channelsList on the main thread.
        private List<Info> channels = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            URL url = null;
            HttpURLConnection urlConnection = null;
            String strURL = params[0];
            BufferedReader reader;
            // A single request with no page number; any exception ends it, keeping whatever was
            // parsed so far.
            try {
                url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder result = new StringBuilder();
                String line;
                try {
                    while((line = reader.readLine()) != null) {
                        result.append(line);
                        result.append('\n');
                    }
                } catch (IOException e) {
                    // A failed read is only logged, so parsing still runs on the text received so
                    // far.
                    e.printStackTrace();
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    JSONObject jObject = new JSONObject(result.toString());

                    JSONObject payload = jObject.getJSONObject("payload");
                    JSONArray channellist = payload.getJSONArray("channellist");
                    // Each channel object needs cid, channel and thumbnail; a missing one throws
                    // and is caught below, which drops that entry and all later ones but keeps the
                    // earlier ones.
                    for (int i=0; i<channellist.length(); i++ ){
                        JSONObject channelItem = channellist.getJSONObject(i);
                        String cid = channelItem.getString("cid");
                        String channel = channelItem.getString("channel");
                        String thumbnail = channelItem.getString("thumbnail");

                        Info info = new Info(11, cid, channel, null, thumbnail, null, null, null, false);

                        channels.add(info);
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
            return strURL;
        }

        /**
         * Runs on the main thread, so channelsList and the adapter change together; an empty or
         * failed fetch leaves the grid empty.
         */
        @Override
        protected void onPostExecute(String strURL) {
            // Set newly parsed data to your adapter
            channelsList.addAll(channels);
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Implemented by the anonymous tap listener in onViewCreated; it is a separate type from the
     * activity's interface of the same name.
     */
    public interface RecyclerViewItemClickListener extends RecyclerTouchListener.ClickListener {
        void onClick(View view, int position);
    }
}
