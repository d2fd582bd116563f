/*
 * Shows one archive item that StoreActivity passes in through intent extras. The name, category
 * and description are rendered as HTML text, and the video URL, when present, is loaded in a
 * WebView. The buy button posts the item's id to a count endpoint on a background thread and opens
 * the archive website in the browser.
 */
package com.velsatec.airnews;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class StoreItemInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_item_info);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();

        String name = intent.getStringExtra("name");
        String category = intent.getStringExtra("category");
        String video = intent.getStringExtra("video");
        String description = intent.getStringExtra("description");
        String image = intent.getStringExtra("image");
        // Falls back to 0 when no "id" extra was sent. The listener below captures the value,
        // which is why it is final.
        final Integer id = intent.getIntExtra("id", 0);

        TextView title = (TextView) findViewById(R.id.storeItemTitle);
        TextView categoryText = (TextView) findViewById(R.id.storeItemCategory);
        TextView descriptionText = (TextView) findViewById(R.id.storeItemDescription);
        WebView wv = (WebView) findViewById(R.id.storeItemVideoWebview);

        // The fields can carry HTML markup or entities, which fromHtml turns into styled text.
        title.setText(Html.fromHtml(name));
        categoryText.setText(Html.fromHtml(category));
        descriptionText.setText(Html.fromHtml(description));

        // The video is only loaded when a video URL is present. Otherwise the WebView is removed
        // from the layout.
        if (video != null && !video.equals("")) {
            // The page at the video URL is loaded as it is, so JavaScript and DOM storage are
            // turned on for it.
            wv.getSettings().setJavaScriptEnabled(true);
            wv.getSettings().setDomStorageEnabled (true);

            WebSettings ws = wv.getSettings();
            ws.setLoadsImagesAutomatically(true);

            wv.loadUrl(video);
        } else {
            wv.setVisibility(View.GONE);
        }

        Button buyNowButton = (Button) findViewById(R.id.buyNowButton);
        buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The count request runs on its own and is not awaited; the browser opens right
                // after it is started.
                new updateStoreItemCount(id).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "http://prasarbharati.org/pb/code/index.php/channels/updateViewCountNewsApp_store_buy");

                Uri uri = Uri.parse("https://archives.prasarbharati.org");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the same request as StoreActivity.updateStoreCount, e.g. id 57 gives {"pid":"57"} as
     * an octet-stream body, but sends it to the buy counter. The response is ignored and failures
     * are logged.
     */
    class updateStoreItemCount extends AsyncTask<String, Void, String> {
        Integer id;

        public updateStoreItemCount(Integer storeId) {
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
         * Nothing happens on the main thread when the request finishes.
         */
        protected void onPostExecute(String result) {
        }
    }

}
