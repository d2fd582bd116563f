/*
 * Fetches two JSON listings over HTTP with Volley and publishes each as a list of AudioModel
 * through its own LiveData: one of programme types and one of episodes. Each load call builds its
 * own request queue and sends one GET. The response listener parses the body and posts the list,
 * then stops the queue. Only the episode load shows a progress dialog, which both of its callbacks
 * dismiss.
 */
package com.velsatec.airnews;

import Model.AudioModel;

import android.app.ProgressDialog;
import android.content.Context;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadioMagzineResporatory {

    /**
     * Created once per repository, so observers obtained from the getter before a load still
     * receive every later post.
     */
    private MutableLiveData<List<AudioModel>> radioMagCastData = new MutableLiveData<>();
    private MutableLiveData<List<AudioModel>> radioMagListData = new MutableLiveData<>();
    /**
     * Holds the dialog of the latest loadRadioMagListData call; the callbacks read this field
     * rather than a local, so they dismiss whichever dialog was created last.
     */
    private ProgressDialog progressDialog;


    public LiveData<List<AudioModel>> getRadioMagType() {
        return radioMagCastData;
    }

    public LiveData<List<AudioModel>> getRadoMagList() {
        return radioMagListData;
    }

    /**
     * Shows a cancelable "Loading..." dialog, GETs url and posts the parsed episodes to
     * radioMagListData; the context must be able to host a dialog window, such as an Activity.
     */
    public void loadRadioMagListData(Context context,String url) {

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);
        progressDialog.show();


        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Parse the JSON response into a list of AudioModel objects
                List<AudioModel> models = parseJsonResponse(response);
                // Publish the parsed models to observers
                radioMagListData.postValue(models);
                progressDialog.dismiss();
                // The queue served its one request: its threads stop.
                requestQueue.stop();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error only hide the progress dialog and stop the queue
                progressDialog.dismiss();
                // Nothing is posted on failure, so observers keep the list they last received, or
                // none.
                requestQueue.stop();
            }
        });
        requestQueue.add(stringRequest);
    }
    /**
     * Same flow as loadRadioMagListData without a dialog, parsing with parseJsonResponseCat and
     * posting to radioMagCastData.
     */
    public void loadRadioMagTypeData(Context context,String url) {
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Parse the JSON response into a list of AudioModel objects
                List<AudioModel> models = parseJsonResponseCat(response);
                // Publish the parsed models to observers
                radioMagCastData.postValue(models);
                // The queue served its one request: its threads stop.
                requestQueue.stop();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are ignored; the queue's threads stop.
                requestQueue.stop();
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Maps each payload.aod_podcast_list entry into an AudioModel. A missing key or malformed body
     * throws JSONException, which ends the loop, but entries already added are still returned: a
     * failure at the third entry yields two items, and a failure before the array yields an empty
     * list.
     */
    private List<AudioModel> parseJsonResponseCat(String json) {
        List<AudioModel> models = new ArrayList<>();
        try {
            JSONObject responseObject = new JSONObject(json);
            JSONObject payloadObject = responseObject.getJSONObject("payload");
            JSONArray radioListArray = payloadObject.getJSONArray("aod_podcast_list");

            for (int i = 0; i < radioListArray.length(); i++) {
                JSONObject audioObject = radioListArray.getJSONObject(i);
                String pid = audioObject.getString("prog_id");
                String title = audioObject.getString("title");
                String description = audioObject.getString("prog_description");
                String category = audioObject.getString("broadcast_channel");
                String tumbnail = audioObject.getString("thumbnail");

                AudioModel audioModel = new AudioModel(pid, title,tumbnail,null, category, description, null, false);
                models.add(audioModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return models;
    }

    /**
     * Reads the same payload.aod_podcast_list path but takes episode fields, and handles
     * JSONException the same way as parseJsonResponseCat.
     */
    private List<AudioModel> parseJsonResponse(String json) {
        List<AudioModel> models = new ArrayList<>();
        try {
            JSONObject responseObject = new JSONObject(json);
            JSONObject payloadObject = responseObject.getJSONObject("payload");
            JSONArray radioListArray = payloadObject.getJSONArray("aod_podcast_list");

            for (int i = 0; i < radioListArray.length(); i++) {
                JSONObject audioObject = radioListArray.getJSONObject(i);
                String url = audioObject.getString("audio_url");

                // Replace "http://" with "https://"
                if (url.startsWith("http://")) {
                    url = url.replace("http://", "https://");
                } else {
                    url = audioObject.getString("audio_url");
                }
                String title = audioObject.getString("prog_title");
                String description = audioObject.getString("episode_description");
                String category = audioObject.getString("broadcast_channel");
                String tumbnail = audioObject.getString("thumbnail");
                String audioDOB = audioObject.getString("audio_dob");

                // Argument order differs from parseJsonResponseCat: the id is null, the URL goes
                // fourth, and broadcast_channel moves from fifth to seventh.
                AudioModel audioModel = new AudioModel(null, title, tumbnail, url, description, audioDOB, category, false);
                models.add(audioModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return models;
    }
}
