/*
 * Shows a three-column grid of archive entries for one owner picked from a spinner. On creation
 * getStoreOwners downloads the archive JSON array and collects each element's "owner". When that
 * list is not empty, it loads entry 0 and selects it in the spinner. Each spinner selection calls
 * populateStoreList, which starts a getStoreList task that downloads the same array again and
 * turns the chosen element's "data" items into Store objects; the storeListTask field lets only
 * the latest task's result reach the shared storeList. Tapping a tile posts a view-count update
 * and opens StoreItemInfoActivity with the tile's fields as extras.
 */
package com.velsatec.airnews;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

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

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreActivity extends AppCompatActivity {

    /**
     * This is the same list object the adapter reads, so it is changed only on the main thread and
     * each change is followed by notifyDataSetChanged.
     */
    List<Store> storeList = new ArrayList<>();
    StoreListAdapter storeListAdapter;
    RecyclerView storeListView;
    /**
     * Spinner labels, one per archive element in array order, so a spinner position is also an
     * index into the archive array.
     */
    List<String> storeOwners = new ArrayList<>();
    Spinner spinner;
    ArrayAdapter arrayAdapter;
    /**
     * The most recently started getStoreList; each task compares itself with this field in
     * onPostExecute and drops its result if it is no longer the latest.
     */
    getStoreList storeListTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        storeListView = (RecyclerView) findViewById(R.id.storeListView);

        storeListAdapter = new StoreListAdapter(storeList, this);

        // Three tiles per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);

        storeListView.setLayoutManager(layoutManager);
        storeListView.setItemAnimator(new DefaultItemAnimator());
        storeListView.setAdapter(storeListAdapter);

        storeListView.addOnItemTouchListener(new RecyclerTouchListener(this,
                storeListView, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // position indexes storeList, which the adapter shows in the same order.
                Store clickedStore = storeList.get(position);

                String nameClicked = clickedStore.getName();
                String categoryClicked = clickedStore.getCategory();
                String videoClicked = clickedStore.getVideoUrl();
                String descriptionClicked = clickedStore.getDescription();
                String imageClickedUrl = clickedStore.getThumbnail();
                Integer idClicked = clickedStore.getStoreId();

                // Fire-and-forget POST of the store id to a view-count endpoint. It runs on the
                // thread pool so it does not queue behind other AsyncTasks, and its outcome is not
                // awaited before the next screen opens.
                new updateStoreCount(idClicked).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "http://prasarbharati.org/pb/code/index.php/channels/updateViewCountNewsApp_store_info");

                // These extra keys must match the ones read in StoreItemInfoActivity.onCreate.
                Intent intent = new Intent(getApplicationContext(), StoreItemInfoActivity.class);
                intent.putExtra("description", descriptionClicked);
                intent.putExtra("name", nameClicked);
                intent.putExtra("category", categoryClicked);
                intent.putExtra("image", imageClickedUrl);
                intent.putExtra("video", videoClicked);
                intent.putExtra("id", idClicked);
                startActivity(intent);
            }
        }));

        // Starts empty so the spinner shows nothing until getStoreOwners.onPostExecute adds the
        // owners.
        storeOwners.clear();
        // This task starts before spinner and arrayAdapter are assigned below. That works because
        // onPostExecute runs on the main thread, which stays busy in onCreate until both fields
        // are set.
        new getStoreOwners().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "https://archives.prasarbharati.org/jsonfiles/archives.json");

        spinner = (Spinner) findViewById(R.id.spinner);
        arrayAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_item, storeOwners);

        spinner.setAdapter(arrayAdapter);

        // The spinner also reports its initial selection here. Entry 0 can therefore be requested
        // twice, and storeListTask keeps only the later result.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // position is used directly as the archive array index, which relies on
                // storeOwners being in array order.
                populateStoreList(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        findViewById(R.id.openInBrowserText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://archives.prasarbharati.org");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Empties the grid's list at once, then fetches the whole archive again and keeps only the entry
     * at index. The list stays empty until that fetch completes.
     */
    void populateStoreList(int index) {
        storeList.clear();
        storeListAdapter.notifyDataSetChanged();
        new getStoreList(index).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "https://archives.prasarbharati.org/jsonfiles/archives.json");
    }

    /**
     * Downloads the archive array and collects each element's "owner" string in order. A read
     * error is logged and the text read so far is still parsed. A parse error or a missing "owner"
     * key ends the loop and keeps the owners collected before it.
     */
    class getStoreOwners extends AsyncTask<String, Void, String> {
        // Filled on the background thread; put into storeOwners on the main thread.
        private List<String> owners = new ArrayList<>();

        protected String doInBackground(String... urls) {
            try {
                String line;
                // The body is read line by line, with each newline added back, into one string for
                // the JSON parser.
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                connection.setRequestMethod("GET");
                InputStream in = new BufferedInputStream(connection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder result = new StringBuilder();
                try {
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                        result.append('\n');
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
                    JSONArray jArray = new JSONArray(result.toString());
                    for (int j = 0; j < jArray.length(); j++) {
                        JSONObject json_data = jArray.getJSONObject(j);
                        String ownerName = json_data.getString("owner");
                        owners.add(ownerName);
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
            // The returned URL goes unused; the result reaches the main thread through the owners
            // field.
            return urls[0];
        }

        protected void onPostExecute(String result) {
            // Runs on the main thread, so the list behind the spinner's adapter may be changed
            // here. If the fetch failed, owners is empty and nothing else happens, so the spinner
            // and grid stay empty.
            storeOwners.addAll(owners);
            if (storeOwners.size() > 0) {
                // Loads the first owner's items at once instead of waiting for a selection event.
                populateStoreList(0);
                arrayAdapter.notifyDataSetChanged();
                spinner.setSelection(0);
            }
        }
    }

    /**
     * Fetches the same archive and turns the "data" array of the entry at index into Store items.
     */
    class getStoreList extends AsyncTask<String, Void, String> {
        /**
         * Position of the element in the archive array whose "data" items this task loads; it
         * equals the spinner position that started the task.
         */
        private int index;
        // Filled on the background thread; put into storeList on the main thread.
        private List<Store> stores = new ArrayList<>();

        getStoreList(int index) {
            this.index = index;
        }

        @Override
        protected void onPreExecute() {
            // Another owner picked (or the spinner's first selection) starts a new task; only the
            // newest one's result is shown.
            storeListTask = this;
        }

        protected String doInBackground(String... urls) {
            try {
                String line;
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                connection.setRequestMethod("GET");
                InputStream in = new BufferedInputStream(connection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder result = new StringBuilder();
                try {
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                        result.append('\n');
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
                    // If index is past the end of the array, nothing is added. If an item lacks
                    // one of the keys below, the exception is logged and the items before it are
                    // kept. For example, when the third item has no "Name", stores holds two
                    // items.
                    JSONObject jObject = new JSONArray(result.toString()).getJSONObject(this.index);
                    JSONArray jArray = jObject.getJSONArray("data");
                    for (int j = 0; j < jArray.length(); j++) {
                        JSONObject json_data = jArray.getJSONObject(j);
                        String videoUrl = json_data.getString("Video");
                        String name = json_data.getString("Name");
                        String description = json_data.getString("Description");
                        // "Image" holds a path relative to the archive site, so the site root is
                        // put in front of it.
                        String thumbnail = "https://archives.prasarbharati.org/" + json_data.getString("Image");
                        // Shown as child then parent, e.g. Childcategory "Music" and
                        // Parentcategory "Radio" give "Music, Radio".
                        String category = json_data.getString("Childcategory") + ", " + json_data.getString("Parentcategory");
                        int id = json_data.getInt("id");
                        Store store = new Store(2, id, name, description, thumbnail, category, videoUrl);
                        stores.add(store);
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

        protected void onPostExecute(String result) {
            // A task replaced by a later selection discards its items. A slow earlier fetch
            // therefore cannot mix its items into the list of the owner now selected.
            if (storeListTask != this) return;
            // The list was cleared in populateStoreList when this task was started, so it now
            // holds only this owner's items.
            storeList.addAll(stores);
            storeListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds an onClick(view, position) callback on top of RecyclerTouchListener.ClickListener for
     * tile taps.
     */
    public interface RecyclerViewItemClickListener extends RecyclerTouchListener.ClickListener {
        void onClick(View view, int position);
    }

    /**
     * Posts a JSON body with the id quoted as a string, e.g. id 57 gives {"pid":"57"}, with an
     * octet-stream content type. The response is never read, and any failure is only logged.
     */
    class updateStoreCount extends AsyncTask<String, Void, String> {
        Integer id;

        public updateStoreCount(Integer storeId) {
            id = storeId;
        }

        protected String doInBackground(String... urls) {
            try {
                OkHttpClient client = new OkHttpClient();

                MediaType mediaType = MediaType.parse("application/octet-stream");
                RequestBody body = RequestBody.create(mediaType, "{\"pid\":\"" + id + "\"}");
                Request request = new Request.Builder().url(urls[0]).post(body).build();

                client.newCall(request).execute();
            } catch (Exception e) {
                Log.e("responseUpdateVideo", "", e);
            }
            return urls[0];
        }

        /**
         * Nothing to update on the main thread after the count request.
         */
        protected void onPostExecute(String result) {
        }
    }
}
