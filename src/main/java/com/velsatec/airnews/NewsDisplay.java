/*
 * Opens a web page in a full-screen WebView, taking its address from the "imgurl" intent extra,
 * with JavaScript and DOM storage turned on; the back key walks the page's history before leaving
 * the screen.
 */
package com.velsatec.airnews;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class NewsDisplay extends AppCompatActivity {

    WebView slideclick;
    String n_link=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.mainTheme);

        setContentView(R.layout.activity_news_display);

        slideclick=findViewById(R.id.webView);
        Intent intent=getIntent();
        n_link=intent.getStringExtra("imgurl");
        System.out.println(n_link+" method");
        slideclick.setWebChromeClient(new WebChromeClient());
        slideclick.getSettings().setLoadsImagesAutomatically(true);
        // The WebView cache is cleared on each open, so pages are fetched fresh.
        slideclick.clearCache(true);
        slideclick.getSettings().setJavaScriptEnabled(true); //Enable javascript
        slideclick.getSettings().setDomStorageEnabled(true);
        slideclick.loadUrl(n_link);

    }

    @Override

    public void onBackPressed() {
        // Back steps through pages visited inside the WebView, and only at the first page does it
        // close the activity.
        if (slideclick.canGoBack()) {
            slideclick.goBack();
        }
        else {
            super.onBackPressed();
        }
    }
}
