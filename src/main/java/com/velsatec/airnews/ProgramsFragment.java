/*
 * Shows the programs for the user's saved language as a two-column grid, with a spinner for
 * filtering by category and pull-to-refresh. When the view is created, the fragment reads the
 * language from preferences, wires up the grid, spinner and refresh gesture, and starts
 * fetchCategories. That task collects the distinct category names from the feed, adds them to the
 * spinner after "All", and then calls populatePrograms. populatePrograms empties the grid and
 * starts fetchPrograms, which walks the feed page by page, keeps only programs in the chosen
 * category and adds them to the grid on the main thread. Tapping a program opens
 * ProgramEpisodesActivity with that program's fields when a connection is available; otherwise a
 * snackbar appears.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import fragment.BaseFragment;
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

public class ProgramsFragment extends BaseFragment {
    /**
     * Backs the adapter, the span lookup and the click handler together. It is only cleared or
     * filled on the main thread: in onViewCreated, in populatePrograms and in
     * fetchPrograms.onPostExecute.
     */
    private List<Program> programList = new ArrayList<>();
    private ProgramListAdapter programListAdapter;
    private String lang = "english";
    /**
     * Position in categoryList of the selected category, where 0 is "All". The fetchPrograms
     * background thread reads it to filter, so it must be set before that task starts.
     */
    private int categoryIndex = 0;
    /**
     * Always begins with "All", followed by the category names from the last fetch. The spinner
     * adapter wraps this same list, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private List<String> categoryList = new ArrayList<>();
    private ArrayAdapter categoryArrayAdapter;
    private Spinner spinner;
    /**
     * The most recently started fetchPrograms, set in its onPreExecute.
     */
    private fetchPrograms programsTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_programs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView programsList = (RecyclerView) view.findViewById(R.id.programsListView);
        programListAdapter = new ProgramListAdapter(programList, getActivity().getApplicationContext());

        // Uses two spans per row, so an item takes half a row or the whole row, depending on the
        // lookup below.
        GridLayoutManager lm = new GridLayoutManager(getActivity().getApplicationContext(), 2);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // An item whose getId() is not 0 fills one span, so two sit side by side. An item
                // with id 0 fills both spans as a full-width row.
                if (programList.get(position).getId() != 0) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });

        programsList.setLayoutManager(lm);
        programsList.setItemAnimator(new DefaultItemAnimator());
        programsList.setAdapter(programListAdapter);

        // Turns off nested scrolling so the grid does not handle scroll gestures separately from
        // its scrolling parent.
        programsList.setNestedScrollingEnabled(false);

        programsList.addOnItemTouchListener(new RecyclerTouchListener(getActivity().getApplicationContext(), programsList, new RecyclerViewItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Connectivity is checked at each tap rather than once, so a connection lost after
                // loading still gets the snackbar.
                if (ActivityMain.getInstance().checkConnection()) {
                    Program program = programList.get(position);
                    // Each program field travels as its own string extra under a fixed key, so
                    // renaming a key here means renaming it wherever the extras are read.
                    Intent intent = new Intent(getActivity().getApplicationContext(), ProgramEpisodesActivity.class);
                    intent.putExtra("progId", program.getProgId());
                    intent.putExtra("title", program.getTitle());
                    intent.putExtra("schedule", program.getSchedule());
                    intent.putExtra("progDescription", program.getProgDescription());
                    intent.putExtra("broadcastChannel", program.getBroadcastChannel());
                    intent.putExtra("thumbnail", program.getThumbnail());
                    intent.putExtra("createdAt", program.getCreatedAt());
                    startActivity(intent);
                }
                else {
                    Snackbar.make(ActivityMain.getInstance().findViewById(R.id.mainLayout), "Can't Connect to Internet. Try Again Later.", Snackbar.LENGTH_LONG).show();
                }
            }
        }));

        SharedPreferences userDetails = getActivity().getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
        // The language becomes the last path segment of every request URL, and "english" is used
        // when nothing is saved.
        lang = userDetails.getString("language", "english");

        final SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting to just "All" before the new fetch appends its names keeps earlier
                // names from being duplicated.
                categoryList.clear();
                categoryList.add("All");
                String url = "http://prasarbharati.org/pb/code/index.php/channels/aod_getProgByLang/"+lang;
                new fetchCategories().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                // The indicator is hidden at once, not when the fetch ends, so the list may still
                // change after the spinner disappears.
                pullToRefresh.setRefreshing(false);
            }
        });

        // The fragment's lists can outlive its view, so both are reset here before the view is
        // wired up again.
        programList.clear();
        categoryList.clear();
        categoryList.add("All");
        spinner = (Spinner) view.findViewById(R.id.spinner);

        categoryArrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, categoryList);
        spinner.setAdapter(categoryArrayAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // A Spinner reports its first selection when it is laid out. Because categoryIndex
                // starts at 0, that initial call with position 0 starts no fetch, and re-picking
                // the current category does nothing either.
                if (position != categoryIndex) {
                    categoryIndex = position;
                    populatePrograms();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        String url = "http://prasarbharati.org/pb/code/index.php/channels/aod_getProgByLang/"+lang;
        // This first load is the only place the program list gets populated; onPostExecute of this
        // task starts it.
        new fetchCategories().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    private void populatePrograms() {
        // The list is emptied here and the adapter told at once; the fetch below fills it.
        programList.clear();
        programListAdapter.notifyDataSetChanged();

        // Programs come from the same URL as the categories, and filtering by category happens on
        // the device in fetchPrograms.
        String url = "http://prasarbharati.org/pb/code/index.php/channels/aod_getProgByLang/"+lang;
        new fetchPrograms().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    /**
     * Reads only the unnumbered first page of the feed, so categories that appear only on later
     * pages are not offered.
     */
    class fetchCategories extends AsyncTask<String, Void, String> {
        /**
         * A set, so a category shared by many programs is listed once. Its iteration order is
         * unspecified, so the order of names after "All" may vary.
         */
        private Set<String> category = new HashSet<>();

        @Override
        protected String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);

                //Reading data from URL
                HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
                httpConn.setRequestMethod("GET");
                InputStream inputStream = new BufferedInputStream(httpConn.getInputStream());

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder response = new StringBuilder();

                String inputLine;
                try {
                    while ((inputLine = bufferedReader.readLine()) != null) {
                        response.append(inputLine).append('\n');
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
                    // Expects payload.aod_podcast_list to be an array of objects, each with a
                    // "category" string array. A parse error keeps whatever names were gathered
                    // before it.
                    JSONObject object = new JSONObject(response.toString()).getJSONObject("payload");
                    JSONArray programsArray = object.getJSONArray("aod_podcast_list");
                    for (int i = 0; i < programsArray.length(); ++i) {
                        JSONObject programObj = programsArray.getJSONObject(i);
                        JSONArray categoryArray = programObj.getJSONArray("category");
                        for (int j = 0; j < categoryArray.length(); ++j) {
                            category.add(categoryArray.getString(j));
                        }
                    }
                } catch (Exception e) {
                    Log.e("JSON", "Exception: "+e.getMessage());
                }
            } catch (MalformedURLException e) {
                Log.e("", "MalformedURLException: "+e.getMessage());
            } catch (ProtocolException e) {
                Log.e("", "ProtocolException: "+e.getMessage());
            } catch (IOException e) {
                Log.e("", "IOException: "+e.getMessage());
            } catch (Exception e) {
                Log.e("", "Exception: "+e.getMessage());
            }

            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so it is safe to change the list the adapter holds. The new
            // names go after the "All" entry that was already added.
            categoryList.addAll(category);
            categoryArrayAdapter.notifyDataSetChanged();
            // Re-applies the stored position, so the spinner and categoryIndex agree after the
            // list is rebuilt.
            spinner.setSelection(categoryIndex);
            // Called directly rather than through the spinner listener, which ignores an unchanged
            // position. The programs load even when no category was found and only "All" remains.
            populatePrograms();
        }
    }

    class fetchPrograms extends AsyncTask<String, Void, String> {
        /**
         * Matches are collected here off the main thread and handed over only in onPostExecute.
         */
        private List<Program> programs = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            // A new category or refresh starts a new task; only the newest one's result is shown.
            programsTask = this;
        }

        @Override
        protected String doInBackground(String... params) {
            // Page counter. The first request uses the bare URL and later ones add "/1", "/2" and
            // so on, e.g. i=2 requests base + "/2".
            int i = 0;
            boolean morePages = true;

            // Keeps requesting further pages until reading or parsing a page fails
            while(morePages) {
                try {
                    URL url;
                    if (i > 0) {
                        url = new URL(params[0]+"/"+String.valueOf(i));
                    } else {
                        url = new URL(params[0]);
                    }
                    ++i;

                    //Reading data from URL
                    HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
                    httpConn.setRequestMethod("GET");
                    InputStream inputStream = new BufferedInputStream(httpConn.getInputStream());

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder response = new StringBuilder();

                    String inputLine;
                    try {
                        while ((inputLine = bufferedReader.readLine()) != null) {
                            response.append(inputLine).append('\n');
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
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
                        JSONObject object = new JSONObject(response.toString()).getJSONObject("payload");
                        JSONArray programsArray = object.getJSONArray("aod_podcast_list");
                        for (int k = 0; k < programsArray.length(); ++k) {
                            JSONObject programObj = programsArray.getJSONObject(k);
                            String progId = programObj.getString("prog_id");
                            ArrayList<String> category = new ArrayList<>();
                            boolean ifCategoryMatch = false;
                            // "All" accepts every program. Otherwise, a program matches when any
                            // one of its category strings equals the selected name; for example,
                            // "News" matches a program with categories ["Music", "News"].
                            if (categoryIndex == 0) {
                                ifCategoryMatch = true;
                            }
                            JSONArray categoryArray = programObj.getJSONArray("category");
                            for (int j = 0; j < categoryArray.length(); ++j) {
                                category.add(categoryArray.getString(j));
                                if (categoryList.get(categoryIndex).equals(categoryArray.getString(j))) {
                                    ifCategoryMatch = true;
                                }
                            }
                            String title = programObj.getString("title");
                            String schedule = programObj.getString("schedule");
                            // Line breaks become <br/> tags, so the text can be rendered as HTML.
                            String progDescription = (programObj.getString("prog_description")).replace("\n", "<br/>");
                            String broadcastChannel = programObj.getString("broadcast_channel");
                            String languageName = programObj.getString("language");
                            String thumbnail = programObj.getString("thumbnail");
                            String createdAt = programObj.getString("created_at");

                            if (ifCategoryMatch)
                                programs.add(new Program(2, progId, category, title, schedule, progDescription, broadcastChannel, languageName, thumbnail, createdAt));
                        }
                    } catch (Exception e) {
                        // A page without payload or aod_podcast_list, or any entry missing a
                        // field, throws here and stops paging. Matches from earlier entries of
                        // that page stay in programs.
                        Log.e("JSON", "Exception: " + e.getMessage());
                        morePages = false;
                    }
                } catch (MalformedURLException e) {
                    Log.e("", "MalformedURLException: " + e.getMessage());
                    morePages = false;
                } catch (ProtocolException e) {
                    Log.e("", "ProtocolException: " + e.getMessage());
                    morePages = false;
                } catch (IOException e) {
                    Log.e("", "IOException: " + e.getMessage());
                    morePages = false;
                } catch (Exception e) {
                    Log.e("", "Exception: " + e.getMessage());
                    morePages = false;
                }
            }
            // The loop exits only after an exception sets morePages to false, so every run ends
            // with one failed request or parse.
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
            // The programs collected while the task ran go into programList here, on the main
            // thread, once all pages are done.
            if (programsTask != this) return;
            programList.addAll(programs);
            programListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Declares onClick(View, int) so the anonymous listener given to RecyclerTouchListener above
     * can implement it.
     */
    public interface RecyclerViewItemClickListener extends RecyclerTouchListener.ClickListener {
        void onClick(View view, int position);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs a screen view on each resume, including a return from the episodes screen, not only
        // on first display.
        MyApplication.Companion.getInstance().trackScreenView("Programs Fragment Screen");
    }
}
