/*
 * Fetches the audio news podcast feed over HTTP with Volley, turns its JSON into AudioModel lists
 * and publishes them through two LiveData holders that callers observe. loadRadioData fills
 * podCastData with the items of one category. loadPodcastCatData fills podCastCatData with the
 * whole list, thinned to one item per description. Both parsers read the same
 * payload.audionews_podcast_list array and build each AudioModel the same way. Results arrive
 * asynchronously, so a caller observes the getter's LiveData before calling a load method, and a
 * failed request leaves that LiveData unchanged.
 */
package com.velsatec.airnews;

import Model.AudioModel;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PodCastResporatory {

    private ProgressDialog progressDialog;
    /**
     * Holds the category-filtered episode list; the object stays the same for the repository's
     * lifetime, so observers attached before a load still receive its result.
     */
    private MutableLiveData<List<AudioModel>> podCastData = new MutableLiveData<>();
    /**
     * Holds the deduplicated category list, kept as one object in the same way as podCastData.
     */
    private MutableLiveData<List<AudioModel>> podCastCatData = new MutableLiveData<>();

    public LiveData<List<AudioModel>> getPodCastData(){
        return podCastData;
    }
    public LiveData<List<AudioModel>> getPodCastCatData(){
        return podCastCatData;
    }

    public void loadRadioData(final Context context, String url, String catgname){

        // Each call shows a new dialog and the field keeps the latest one, which the callbacks
        // below dismiss on success or error.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);
        progressDialog.show();

        // Each call builds its own request queue from the given Context.
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Parse the JSON response into AudioModel objects of the requested category
                // and publish them to the LiveData
                List<AudioModel> dataModels = parseJsonResponse(response,catgname);
                // postValue can be called from any thread; if several lists are posted in quick
                // succession, observers may see only the last one.
                podCastData.postValue(dataModels);
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog closes but podCastData keeps its previous value, so
                // observers get no callback.
                progressDialog.dismiss();
            }
        });

        requestQueue.add(stringRequest);
    }

    public void loadPodcastCatData(final Context context,String url) {
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Parse the JSON response and extract categories
                List<AudioModel> categories = parseJsonResponseCat(response);
                // The error listener below does nothing, so a failed request never updates
                // podCastCatData.
                podCastCatData.postValue(categories);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        requestQueue.add(stringRequest);
    }

    private List<AudioModel> parseJsonResponseCat(String json) {
        List<AudioModel> categories = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(json);
            // Both the payload object and its audionews_podcast_list array must exist, or a
            // JSONException ends parsing with an empty list.
            JSONArray jsonArray = jsonObject.getJSONObject("payload").getJSONArray("audionews_podcast_list");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject hourlyNewsObject = jsonArray.getJSONObject(i);

                // getString throws if any of these nine keys is missing, which stops the loop;
                // items added before that entry are still returned by the catch path.
                String id = hourlyNewsObject.getString("id");
                String newsCategory = hourlyNewsObject.getString("newscategory");
                String title = hourlyNewsObject.getString("title");
                String language = hourlyNewsObject.getString("language");
                String pubDateTime = hourlyNewsObject.getString("pubdatetime");
                String audioUrl = hourlyNewsObject.getString("audiourl");
                String regionName = hourlyNewsObject.getString("regionname");
                String serverTime = hourlyNewsObject.getString("servertime");
                String image = hourlyNewsObject.getString("image");

                // Create an AudioModel object and add it to the list
                AudioModel audioModel = new AudioModel(id, title, image, audioUrl,newsCategory,pubDateTime, serverTime,false);
                categories.add(audioModel);
            }
            // Deduplication uses java.util.stream, which is available from API 24; on older
            // devices the list comes back with duplicates kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                // Keeps the first item for each getDescription value, in array order; for
                // descriptions A, B, A the result holds the first two items.
                categories = categories.stream()
                        .filter(distinctByKey(AudioModel::getDescription))
                        .collect(Collectors.toList());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return categories;
    }



    private List<AudioModel> parseJsonResponse(String jsonResponse, String category) {
        // Parse the JSON response and return the AudioModel objects of the given category

        List<AudioModel> dataModels = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            JSONArray jsonArray = jsonObject.getJSONObject("payload").getJSONArray("audionews_podcast_list");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject hourlyNewsObject = jsonArray.getJSONObject(i);

                String id = hourlyNewsObject.getString("id");
                String newsCategory = hourlyNewsObject.getString("newscategory");
                String title = hourlyNewsObject.getString("title");
                String language = hourlyNewsObject.getString("language");
                String pubDateTime = hourlyNewsObject.getString("pubdatetime");
                String audioUrl = hourlyNewsObject.getString("audiourl");
                String regionName = hourlyNewsObject.getString("regionname");
                String serverTime = hourlyNewsObject.getString("servertime");
                String image = hourlyNewsObject.getString("image");
                // Exact, case-sensitive match, so a null category never matches; items of other
                // categories are parsed and then dropped.
                if(newsCategory.equals(category)) {
                    // Create an AudioModel object and add it to the list
                    AudioModel audioModel = new AudioModel(id, title, image, audioUrl, newsCategory, pubDateTime, serverTime,false);
                    dataModels.add(audioModel);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dataModels;
    }

    /**
     * Returns a stateful predicate: the first element with a given key passes and later ones fail,
     * because putIfAbsent returns null only when the key was absent. Each call makes a fresh map,
     * and a returned predicate reused on a second stream would still remember keys from the first.
     * ConcurrentHashMap rejects null keys, so a null key throws NullPointerException.
     */
    public static <T> Predicate<T> distinctByKey(Function<? super T, ?> keyExtractor) {
        Map<Object, Boolean> seen = new ConcurrentHashMap<>();
        return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }


}
