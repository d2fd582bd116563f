/*
 * Downloads the radio channel list from a fixed URL with Volley, parses it into AudioModel objects
 * and posts the list to a LiveData that observers get through getRadioData. Each loadRadioData
 * call creates a new request queue and sends one GET; a failed request posts nothing.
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

public class RadioResporatory {

    /**
     * Created in the constructor, so getRadioData never returns null and the same object receives
     * every later load.
     */
    private MutableLiveData<List<AudioModel>> radioData;
    private ProgressDialog progressDialog;

    String radiourl = "https://prasarbharati.org/pb/code/index.php/channels/getRadioChannels";

    public RadioResporatory() {
        radioData = new MutableLiveData<>();
    }

    public LiveData<List<AudioModel>> getRadioData() {
        return radioData;
    }

    /**
     * The context only builds the request queue; the response is parsed and posted inside the
     * listener.
     */
    public void loadRadioData(Context context) {
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, radiourl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Parse the JSON response into a list of AudioModel objects
                List<AudioModel> models = parseJsonResponse(response);
                // Publish the parsed models to observers
                radioData.postValue(models);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are ignored
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Maps each payload.radiolist entry's id, title, link, description, thumbnail, category and
     * statename into an AudioModel. A JSONException stops parsing and returns the entries read so
     * far, so a body that is not the expected JSON leads to an empty list being posted.
     */
    private List<AudioModel> parseJsonResponse(String json) {
        List<AudioModel> models = new ArrayList<>();
        try {
            JSONObject responseObject = new JSONObject(json);
            JSONObject payloadObject = responseObject.getJSONObject("payload");
            JSONArray radioListArray = payloadObject.getJSONArray("radiolist");

            for (int i = 0; i < radioListArray.length(); i++) {
                JSONObject audioObject = radioListArray.getJSONObject(i);
                String pid = audioObject.getString("id");
                String title = audioObject.getString("title");
                String url = audioObject.getString("link");
                String description = audioObject.getString("description");
                String tumbnail = audioObject.getString("thumbnail");
                String category = audioObject.getString("category");
                String statename = audioObject.getString("statename");

                // statename is passed fifth, ahead of description and category.
                AudioModel audioModel = new AudioModel(pid, title, tumbnail, url, statename, description, category, false);

                models.add(audioModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return models;
    }

}
