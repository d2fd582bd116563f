/*
 * Shows a two-column grid of programs for the category passed in the "cat" extra, loaded in the
 * background from a paged endpoint chosen by the saved language. onCreate sets up the grid, the
 * tap handler and pull-to-refresh, then starts a fetchData task. Each task collects programs into
 * its own list off the main thread; in onPostExecute it swaps them into programList, the list the
 * adapter was built on. The programsTask field marks the newest task, so a slower, older fetch
 * cannot overwrite a newer one. Tapping a program opens ProgramEpisodesActivity with its fields as
 * extras, or shows a snackbar when ActivityMain reports no connection.
 */
package com.velsatec.airnews;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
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
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import com.velsatec.airnews.view.activity.ActivityMain;

public class ProgramsInCategoryActivity extends AppCompatActivity {

    /**
     * Backing list handed to the adapter and read by the span lookup; it is changed on the main
     * thread, in onPostExecute and in the refresh handler.
     */
    private List<Program> programList = new ArrayList<>();
    private ProgramListAdapter programListAdapter;
    /**
     * Newest fetchData task, set in onPreExecute on the main thread; onPostExecute of any other
     * task returns without touching the list.
     */
    private fetchData programsTask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programs_in_category);
        ImageButton backButton = findViewById(R.id.back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Category sent in every request body; without the extra it is null, and string
        // concatenation puts the text null into the body.
        final String cat = getIntent().getStringExtra("cat");
        final RecyclerView programsRecycler = findViewById(R.id.programsRecyclerView);

        programListAdapter = new ProgramListAdapter(programList, this);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);

        // Items with id 0 take both columns as full-width rows, and every other id takes one cell;
        // fetchData builds every program with id 1, so its results fill the grid two per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (programList.get(position).getId() != 0)
                    return 1;
                else
                    return 2;
            }
        });
        programsRecycler.setLayoutManager(layoutManager);
        programsRecycler.setItemAnimator(new DefaultItemAnimator());
        programsRecycler.setAdapter(programListAdapter);
        programsRecycler.setNestedScrollingEnabled(false);

        programsRecycler.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), programsRecycler, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Connectivity is checked through ActivityMain's shared instance, and the snackbar
                // is attached to that activity's mainLayout view rather than to this screen.
                final ActivityMain mainActivity = ActivityMain.getInstance();
                if(mainActivity.checkConnection()) {
                    Program program = programList.get(position);
                    Intent showProgramEpisodes = new Intent(getApplicationContext(), ProgramEpisodesActivity.class);
                    showProgramEpisodes.putExtra("progId", program.getProgId());
                    showProgramEpisodes.putExtra("title", program.getTitle());
                    showProgramEpisodes.putExtra("schedule", program.getSchedule());
                    showProgramEpisodes.putExtra("progDescription", program.getProgDescription());
                    showProgramEpisodes.putExtra("broadcastChannel", program.getBroadcastChannel());
                    showProgramEpisodes.putExtra("thumbnail", program.getThumbnail());
                    showProgramEpisodes.putExtra("createdAt", program.getCreatedAt());
                    startActivity(showProgramEpisodes);
                }
                else{
                    Snackbar snackbar = Snackbar.make(mainActivity.findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
        }));

        // Language defaults to english when none is saved and becomes the last path segment of the
        // endpoint URL for both the first load and each refresh.
        SharedPreferences settings = getSharedPreferences("UserDetails", MODE_PRIVATE);
        String language = settings.getString("language", "english");
        new fetchData(cat).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "http://prasarbharati.org/pb/code/index.php/channels/aod_getProgByLang/"+language);

        final SwipeRefreshLayout pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the grid at once, and the new task refills it when it finishes; the
                // spinner is hidden immediately instead of waiting for that result.
                programList.clear();
                new fetchData(cat).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "http://prasarbharati.org/pb/code/index.php/channels/aod_getProgByLang/"+language);
                programListAdapter.notifyDataSetChanged();
                pullToRefresh.setRefreshing(false);
            }
        });

    }

    /**
     * Fetches every page of programs for one category; results stay in the task's own list until
     * onPostExecute, so a superseded fetch never reaches the screen.
     */
    class fetchData extends AsyncTask<String, Void, String> {
        String cat = "";
        private List<Program> programs = new ArrayList<>();

        private fetchData(String cat) {
            this.cat = cat;
        }

        @Override
        protected void onPreExecute() {
            // A refresh starts a new task; only the newest one's result is shown.
            programsTask = this;
        }

        protected String doInBackground(String... links) {
            InputStream is = null;
            String url = "";

            boolean morePages = true;
            int page = 0;

            // Requests the link, then link/1, link/2, ... until a request, read or parse fails
            while (morePages) {
                try {
                    url = links[0];
                    // Page 0 is the bare link and later pages append /n, so page 2 requests
                    // link/2.
                    if (page > 0)
                        url += "/" + String.valueOf(page);
                    page++;

                    // A new client is built for each page, and every page is POSTed the same
                    // category JSON.
                    OkHttpClient client = new OkHttpClient();
                    MediaType mediaType = MediaType.parse("application/octet-stream");
                    RequestBody body = RequestBody.create(mediaType, "{\"cat\":\"" + cat + "\"}");
                    Request request = new Request.Builder()
                            .url(url)
                            .post(body)
                            .build();

                    Response response = client.newCall(request).execute();

                    is = new BufferedInputStream(response.body().byteStream());

                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    StringBuilder sb = new StringBuilder();
                    String line;

                    // A read error stops paging after this page, but the partly read text is still
                    // parsed below.
                    try {
                        while ((line = reader.readLine()) != null) {
                            sb.append(line).append('\n');
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        morePages = false;
                    } finally {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            morePages = false;
                        }
                    }

                    try {
                        JSONObject resultJson = new JSONObject(sb.toString());
                        // Each element of payload.aod_podcast_list becomes one Program; a missing
                        // key in any element stops this page's loop there, keeps the programs
                        // already added and ends paging.
                        JSONArray results = resultJson.getJSONObject("payload").getJSONArray("aod_podcast_list");

                        for (int r = 0; r < results.length(); r++) {
                            JSONObject json = results.getJSONObject(r);
                            String progId = json.getString("prog_id");


                            JSONArray tempArray = json.getJSONArray("category");
                            ArrayList<String> category = new ArrayList<String>();
                            for (int c = 0; c < tempArray.length(); c++) {
                                category.add(tempArray.getString(c));
                            }
                            String title = json.getString("title");
                            String schedule = json.getString("schedule");
                            String progDescription = json.getString("prog_description");
                            // Each newline in the description becomes a <br/> tag in the stored
                            // text.
                            progDescription = progDescription.replace("\n", "<br/>");
                            String broadcastChannel = json.getString("broadcast_channel");
                            String language = json.getString("language");
                            String thumbnail = json.getString("thumbnail");
                            String createdAt = json.getString("created_at");

                            // Id 1 gives each program a single grid cell through the span lookup.
                            Program program = new Program(1, progId, category, title, schedule, progDescription, broadcastChannel, language, thumbnail, createdAt);

                            programs.add(program);
                        }
                        // Only a fully parsed page gets here and skips the morePages = false
                        // below; the loop still stops if the read step already cleared morePages.
                        continue;
                    } catch (Exception ex) {
                        Log.e("JSON", "Exception: " + ex.getMessage());
                    }
                } catch (MalformedURLException ex) {
                    Log.e("", "MalformedURLException: " + ex.getMessage());
                } catch (ProtocolException ex) {
                    Log.e("", "ProtocolException: " + ex.getMessage());
                } catch (IOException ex) {
                    Log.e("", "IOException: " + ex.getMessage());
                } catch (Exception ex) {
                    Log.e("", "Exception: " + ex.getMessage());
                }
                // Reached after any exception, so the first page that fails to load or parse ends
                // the loop.
                morePages = false;
            }
            // The returned link is not read by onPostExecute, which uses the task's programs list
            // instead.
            return links[0];
        }

        protected void onPostExecute(String result) {
            // Example: a refresh starts task B while task A is running; B's onPreExecute takes
            // programsTask, so A's results are dropped when it finishes. A newest task that got no
            // programs still empties the grid.
            if (programsTask != this) return;
            programList.clear();
            programList.addAll(programs);
            programListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Click callback type passed to RecyclerTouchListener; onClick receives the tapped adapter
     * position.
     */
    public interface RecyclerViewItemClickListener extends RecyclerTouchListener.ClickListener {
        void onClick(View view, int position);
    }
}
