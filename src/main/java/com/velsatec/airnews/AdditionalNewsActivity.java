/*
 * Shows one additional news item. onCreate reads "image", "link" and "topic" from the launching
 * intent, loads the image with Picasso, attaches the bottom audio player and then an
 * AdditionalNewsFragment that receives link and topic as arguments. The static instance, set in
 * onCreate, lets other code reach the running activity, for example to call
 * setBottomAudioPlayerDetails. The player bar is shown only when "AudioPlayerDetails" preferences
 * hold a non-empty "type".
 */
package com.velsatec.airnews;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;

public class AdditionalNewsActivity extends AppCompatActivity {

    private String link = null;
    private String topic = "";

    /**
     * Points at the most recently created activity; it is null until onCreate has run once.
     */
    static AdditionalNewsActivity instance;

    public static AdditionalNewsActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional_news);
        instance = this;

        ImageButton back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        String image = intent.getStringExtra("image");
        link = intent.getStringExtra("link");
        topic = intent.getStringExtra("topic");

        ImageView imageView = findViewById(R.id.imageView);
        // fit() scales the image to the ImageView's size before the transform is applied.
        Picasso.get().load(image).fit().transform(new RoundedCornersTransform(12, 0)).into(imageView);

        loadBottomAudioPlayer();
        loadFragment(new AdditionalNewsFragment(), "AdditionalNewsFragment");
    }

    public void loadBottomAudioPlayer() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.bottomAudioPlayerAdditionalNewsActivity, new BottomAudioPlayerFragment(), "BottomAudioPlayerFragment");
        // commitAllowingStateLoss does not throw if this runs after the state has been saved, as
        // it can when setBottomAudioPlayerDetails is called.
        fragmentTransaction.commitAllowingStateLoss();
        // Hidden by default; a missing "type" reads as "", which keeps it hidden.
        findViewById(R.id.bottomAudioPlayerAdditionalNewsActivity).setVisibility(View.GONE);

        SharedPreferences sharedPref = getSharedPreferences("AudioPlayerDetails", Context.MODE_PRIVATE);
        String type = sharedPref.getString("type", "");
        if (!"".equals(type))
            findViewById(R.id.bottomAudioPlayerAdditionalNewsActivity).setVisibility(View.VISIBLE);
    }

    public void setBottomAudioPlayerDetails() {
        loadBottomAudioPlayer();
        // Reloads the player container first, then calls setAudioPlayer on the fragment returned
        // by BottomAudioPlayerFragment.getInstance().
        BottomAudioPlayerFragment bottomAudioPlayerFragment = BottomAudioPlayerFragment.getInstance();
        bottomAudioPlayerFragment.setAudioPlayer();
    }

    public void loadFragment(Fragment fragment, String tag) {

        Bundle bundle = new Bundle();
        // link and topic come from the intent extras and are null when those extras are absent.
        bundle.putString("link", link);
        bundle.putString("topic", topic);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.additional_news_frame_container, fragment, tag);
        // onBackPressed finishes the activity directly, so Back never pops this back-stack entry.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
