/*
 * Shows a splash screen with a progress bar, then after a half-second delay opens either the
 * language chooser or the main screen, but only when a network connection is active. The choice
 * depends on the language code in the "prefNewsOnAir" file, not on the values SaveLang stores.
 * Without a connection the spinner is hidden, a toast is shown and the splash stays open; nothing
 * is scheduled again.
 */
package com.velsatec.airnews;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.velsatec.airnews.view.activity.ActivityChooseLanguage;
import com.velsatec.airnews.view.activity.ActivityMain;

public class SplashActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    SaveLang saveLang;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(R.style.mainTheme);

        setContentView(R.layout.activity_splash);

        // set progressbar
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        saveLang=new SaveLang(this);

        // Handler() binds to the main thread's looper here, so the delayed lambda can touch views;
        // 500 is in milliseconds.
        new Handler().postDelayed(() -> {
            if (isNetworkAvailable()) {
                // Start lang activity if there's no lang preference
                Intent intent;
                if (getSharedPreferences("prefNewsOnAir", MODE_PRIVATE).getString("user_selected_language_code", "").isEmpty()) {
                    intent = new Intent(SplashActivity.this, ActivityChooseLanguage.class).putExtra("isFrom", "splash");
                } else {
                    // Start main activity if lang preference is set
                    intent = new Intent(SplashActivity.this, ActivityMain.class);
                }
                progressBar.setVisibility(View.GONE);
                startActivity(intent);
                // finish() removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        }, 500);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return true;
        } else {
            progressBar.setVisibility(View.GONE);

            Toast.makeText(SplashActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
