/*
 * Fetches the news feed over HTTP with Volley and publishes one category's stories through a
 * LiveData that observers get from getNewsData. loadNewsData shows a progress dialog and sends a
 * GET to the given URL. On reply it parses the chosen category into NewsHeadlineDetails items. The
 * dialog is dismissed on both success and error.
 */
package com.velsatec.airnews;

import Model.NewsHeadlineDetails;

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

public class NewsResporatory {
    /**
     * Single shared holder for the latest list; it keeps its previous value when a load brings
     * nothing.
     */
    private MutableLiveData<List<NewsHeadlineDetails>> newsData = new MutableLiveData<>();
    SaveLang saveLang;
    String newsurl;
    private ProgressDialog progressDialog;

    public LiveData<List<NewsHeadlineDetails>> getNewsData() {
        return newsData;
    }

    public void loadNewsData(Context context, int category,String url) {
        saveLang = new SaveLang(context);

        newsurl = saveLang.getNewsURL();

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);
        progressDialog.show();
        // A new request queue is built for each call, and Volley delivers both callbacks on the
        // main thread, so the dialog can be dismissed there directly.
        RequestQueue queue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        List<NewsHeadlineDetails> newsList = parseJsonResponse(response,category);
                        // An empty list, whether from a parse failure or an empty category, is not
                        // posted, so observers keep the stories they already had.
                        if(newsList.size()!=0)
                        {
                      newsData.postValue(newsList);
                       }

                       progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                    }
                });
        queue.add(stringRequest);
    }
    /**
     * The response must be a JSON array indexed by category. Each element holds a "news" array
     * whose items carry an id plus title, source, content, origin and post_date objects, each with
     * a "rendered" string. A category beyond the array, or any missing field, throws
     * JSONException, which ends parsing and returns the items read so far, possibly none. Each
     * item starts with bookmark status "0".
     */
    private List<NewsHeadlineDetails> parseJsonResponse(String response,int category) {
        List<NewsHeadlineDetails> newsList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(response);
            JSONObject categoryObject = jsonArray.getJSONObject(category);
            JSONArray newsArray = categoryObject.getJSONArray("news");

            for (int i = 0; i < newsArray.length(); i++) {

                JSONObject newsObject = newsArray.getJSONObject(i);
                String newsid = newsObject.getString("id");

                String newsTitle = newsObject.getJSONObject("title").getString("rendered");

                String newsLocation = newsObject.getJSONObject("source").getString("rendered");
                String newsHeadline = newsObject.getJSONObject("content").getString("rendered");
                String newsDescription = newsObject.getJSONObject("origin").getString("rendered");
                String newsDate = newsObject.getJSONObject("post_date").getString("rendered");
                NewsHeadlineDetails newsarg=new NewsHeadlineDetails(newsid,newsTitle,newsHeadline,newsDescription,newsDate,newsLocation,"0");
                newsList.add(newsarg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newsList;
    }

}
