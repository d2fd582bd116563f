/*
 * Lists app notifications fetched from a fixed JSON address. onCreate sets up a single-column
 * RecyclerView and the back button. Then getnotificationdata sends a Volley GET and, on reply,
 * turns each array element into a NotfDetails with title, message and date before attaching a
 * NotfAdapter.
 */
package com.velsatec.airnews;

import Adapter.NotfAdapter;

import Model.NotfDetails;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Notification extends AppCompatActivity {
    private RecyclerView rcv;
    ImageView back;
    private NotfAdapter nadp;
    ArrayList<NotfDetails> notfDetails;
    /**
     * Feed address; the response must be a top-level JSON array of objects.
     */
    String not_URL="https://feeds.example/json_files/appnotification.json";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.mainTheme);

        setContentView(R.layout.activity_notification);

        back = findViewById(R.id.notifictionback);

        rcv = findViewById(R.id.notrecycle);
        rcv.hasFixedSize();

        rcv.hasFixedSize();

        GridLayoutManager gridLayoutManager= new GridLayoutManager(Notification.this,1,RecyclerView.VERTICAL,false);
        rcv.setLayoutManager(gridLayoutManager);

        getnotificationdata();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    /**
     * Runs once from onCreate. The list is rebuilt in a fresh ArrayList, and the adapter is
     * created only after the whole response is parsed.
     */
    private void getnotificationdata()
    {
        RequestQueue queue = Volley.newRequestQueue(this);
        notfDetails=new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, not_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A JSONException on any element, or on a body that is not an array,
                            // skips everything after it in the try block. No adapter is set and
                            // nothing is shown, not even the empty toast.
                            JSONArray notificationArray = new JSONArray(response);
                            for (int i=0; i<notificationArray.length(); i++) {
                                JSONObject notificationObject = notificationArray.getJSONObject(i);

                                String title = notificationObject.getString("title");
                                String message = notificationObject.getString("message");
                                String date = notificationObject.getString("date");
                                NotfDetails notf=new NotfDetails(title,message,date);
                                notfDetails.add(notf);
                            }

                            // An empty array still gets an adapter, with a toast telling the user
                            // there is nothing to show.
                            if (notfDetails.size() == 0){
                                Toast.makeText(Notification.this, "No App Notification", Toast.LENGTH_SHORT).show();
                            }

                            // The adapter gets the application context rather than the activity.
                            nadp = new NotfAdapter(notfDetails,getApplicationContext());
                            rcv.setAdapter(nadp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // A failed request does nothing here, leaving the list without an adapter.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        queue.add(stringRequest);
    }
}
