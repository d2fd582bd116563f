/*
 * Shows a full-screen launch screen, waits about a second, then checks for a network: if one is
 * active or connecting it creates a database helper and populates its table, otherwise it shows an
 * error and a retry button that reruns the check. Creation also resets stored audio player data
 * and starts ad initialization without waiting on it; openLanguageScreen opens the language
 * chooser, forwarding the notification flag.
 */
package com.velsatec.airnews;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.velsatec.airnews.view.activity.ActivityChooseLanguage;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Splash extends AppCompatActivity{
    /**
     * Set in onCreate to the newest Splash and returned by getInstance; null until the first
     * onCreate runs.
     */
    static Splash instance;
    private boolean isConnected = false;
    private DatabaseHelper db;
    private TextView error;
    private Button retry;
    private Boolean notification = false;

	public static Splash getInstance(){
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefManager prefManager = new PrefManager(getApplicationContext());
        prefManager.saveAudioPlayerData("","",0,false);
        instance = this;
        // Android requires window features to be requested before setContentView, so this must
        // stay ahead of the layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        setContentView(R.layout.activity_splash);

        // Only the presence of the extra is checked, so a notification extra with any value sets
        // the flag.
        if(getIntent().hasExtra("notification"))
            notification=true;


        retry = findViewById(R.id.retry);
        error = findViewById(R.id.error);
        retry.setVisibility(View.GONE);
        error.setVisibility(View.GONE);

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkConnection();
            }
        });



        // With a 1000 ms total and a 1000 ms interval the timer finishes after about one second;
        // only onFinish does work.
        new CountDownTimer(1000, 1000){

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Splash.this.checkConnection();
            }
        }.start();
    }



    public void checkConnection(){
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        // Both views are hidden first so a successful retry clears a previously shown error.
        retry.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        if(isConnected){
            db =  new DatabaseHelper(this);
            db.populateTable();
        }
        else{
            retry.setVisibility(View.VISIBLE);
            error.setVisibility(View.VISIBLE);
        }
    }



    public void openLanguageScreen(){
		Intent intent = new Intent(getApplicationContext(), ActivityChooseLanguage.class).putExtra("isFrom", "splash");
		intent.putExtra("notification",notification);
		startActivity(intent);
    }
}
