/*
 * Fetches the live TV channel list and publishes it through LiveData. loadLiveTVData sends a
 * Volley GET to the URL held in a string resource. On success it parses payload.tvlist into
 * TVDetails objects and posts the list to liveTVData, which observers reach through getLiveTVData.
 * On a network error nothing is posted, so observers keep whatever value they last saw.
 */
package com.velsatec.airnews;

import Model.TVDetails;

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

/**
 * One instance holds one LiveData, so repeated loads deliver their results through the same
 * observable.
 */
public class LiveTvResporatory {
  //LiveTV Data
  private MutableLiveData<List<TVDetails>> liveTVData=new MutableLiveData<>();


//  Observe the Live Data
  public LiveData<List<TVDetails>>getLiveTVData(){
    return liveTVData;
  }
//  Load the LiveTV list from the server
  public void loadLiveTVData(Context ctx){
// LiveTV endpoint from string resources
    String url = ctx.getResources().getString(R.string.LIVE_TV);
    // Each load creates a new request queue, stopped (its threads end) once the request is answered.
    final RequestQueue requestQueue= Volley.newRequestQueue(ctx);
    // The listeners capture requestQueue so each response can stop the queue that sent it.
    StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
      @Override
      public void onResponse(String s) {
        // The queue serves only this one request, so it is stopped as soon as an answer arrives.
        requestQueue.stop();
        List<TVDetails>tvData=parseJsonResponse(s);
        // postValue can be called from any thread, and observers receive the list on the main
        // thread.
        liveTVData.postValue(tvData);
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {
        // On failure the queue is stopped and nothing is posted.
        requestQueue.stop();
      }
    });
    requestQueue.add(stringRequest);

  }

  private List<TVDetails> parseJsonResponse(String response) {
    List<TVDetails> tvDetails = new ArrayList<>();
    // A JSONException anywhere ends parsing early. Items added before the bad entry are kept, and
    // a missing payload or tvlist yields an empty list, which is still posted.
    try {
      // Parse JSON and populate tvDetails list
      JSONObject jsonObject = new JSONObject(response);
      JSONObject payloadObject = jsonObject.getJSONObject("payload");
      JSONArray tvlist = payloadObject.getJSONArray("tvlist");
      // Every listed field is required. getString throws on a missing key, which ends the loop at
      // that entry.
      for (int i = 0; i < tvlist.length(); i++) {
        JSONObject tvItemObject = tvlist.getJSONObject(i);
        String link = tvItemObject.getString("link");
        String title = tvItemObject.getString("title");
        String description = tvItemObject.getString("description");
        String thumbnail = tvItemObject.getString("thumbnail");
        String imgUrl = tvItemObject.getString("still_image");
        String category = tvItemObject.getString("category");
        // Create TVDetails object and add to the list, excluding specific titles
        if (!title.equals("DD Urdu ") && !title.equals("Sansad TV")) {
          // The two exclusions are exact, case-sensitive matches, and the first one includes a
          // trailing space. A title that differs only in spacing would still be added.
          tvDetails.add(new TVDetails(title, link, imgUrl, category, thumbnail, description));
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return tvDetails;
  }

}
