/*
 * Shows one programme's header and episode list, and mirrors a player owned by MyService. onCreate
 * reads the programme extras, asks RadioMagzineViewModel to fetch the episodes for its pid and
 * fills MagListAdapter when the LiveData fires. onResume binds the service, and onServiceConnected
 * swaps the temporary local player for the service's player, attaching the control views and a
 * listener. A one-second handler loop refreshes title, artwork, position and mini-player
 * visibility until onDestroy stops it, detaches the listener and unbinds.
 */
package com.velsatec.airnews;

import Adapter.MagListAdapter;

import Model.AudioModel;

import Services.MyService;

import android.app.ActivityManager;
import android.app.PictureInPictureParams;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public class Radio_Magzine_Activity_List extends AppCompatActivity implements ServiceConnection {
    /**
     * Static, so it outlives this activity; the observer replaces it with each list the LiveData
     * delivers.
     */
    public static List<AudioModel> magListDetails = new ArrayList<>();
    RecyclerView magrecycl1;
    ConstraintLayout artWorkWrapper;
    ImageView artworkView, mag_img;
    ConstraintLayout controlWrapper;
    PlayerControlView playerControlView,playerName1;
    ConstraintLayout headWrapper, playerView, seekbarWrapper;
    TextView homeSongNameView, duratioView, progessView, playListBtn, songNameView, stateMainWrapper, magtxt1, magtxt2, prodesc;
    ImageView bootomImage, playerCloseBtn;
    LinearLayout homeControlWrapper;
    SeekBar seekbar;
    ExoPlayer player;
    MyService musicService;
    /**
     * Set by onServiceConnected; decides whether the local placeholder player still needs
     * releasing and whether onDestroy must unbind.
     */
    boolean isBound = false;
    ImageView back;
    PictureInPictureParams.Builder builder;

    CircularSeekBar seekBarVolume;
    AudioManager audioManager;


    Handler handler = new Handler();
    String pid;
    MagListAdapter magListAdapter;
    ProgressBar progressDialog;
    RadioMagzineViewModel magzineViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.mainTheme);
        setContentView(R.layout.activity_radio_magzine_list);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new PictureInPictureParams.Builder();
        }
        progressDialog = findViewById(R.id.progressBarMag);
        back = findViewById(R.id.rmback);
        bootomImage = findViewById(R.id.magbottomImg);
        playerCloseBtn = findViewById(R.id.playerCloseBtn);
        songNameView = findViewById(R.id.songNameView);
        playerControlView = findViewById(R.id.magexoPlayerView);

        playerName1 = findViewById(R.id.playerName1);
        playerView = findViewById(R.id.playerView);
        playListBtn = findViewById(R.id.playlistBtn);
        homeSongNameView = findViewById(R.id.maghomeSongNameView);
        homeControlWrapper = findViewById(R.id.maghomeControlWrapper);

        headWrapper = findViewById(R.id.headWrapper);
        artWorkWrapper = findViewById(R.id.artworkWrapper);
        seekbarWrapper = findViewById(R.id.seekbarWrapper);
        controlWrapper = findViewById(R.id.controlWrapper);
        stateMainWrapper = findViewById(R.id.stateMainWrapper);
        artworkView = findViewById(R.id.artworkView);
        seekbar = findViewById(R.id.seekbar);
        progessView = findViewById(R.id.progressView);
        duratioView = findViewById(R.id.durationView);




        // Gives the UI a non-null player before the service binds. onServiceConnected replaces it
        // with the service's player and releases it.
        player = new ExoPlayer.Builder(this).build();

        back.setOnClickListener(view -> {
            onBackPressed();
        });


        magrecycl1 = findViewById(R.id.maglistrecycler);
        mag_img = findViewById(R.id.mag_img);
        magtxt1 = findViewById(R.id.mag_txt1);
        magtxt2 = findViewById(R.id.mag_txt2);
        prodesc = findViewById(R.id.mag_txt3);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(Radio_Magzine_Activity_List.this,1,RecyclerView.VERTICAL,false);
        magrecycl1.setLayoutManager(gridLayoutManager);

        Intent intent  = getIntent();
        // pid selects the programme; magimg, magtitle, mag_dec and pro_dec fill the header.
        pid = intent.getStringExtra("pid");
        String magimg = intent.getStringExtra("magimg");
        String magTitle = intent.getStringExtra("magtitle");
        String text1 = intent.getStringExtra("mag_dec");
        String text2 = intent.getStringExtra("pro_dec");


        // Without a pid the header stays empty, no fetch runs and magListAdapter stays null, which
        // the player listener checks.
        if(pid!= null){

            Picasso.get().load(magimg).into(mag_img);
            magtxt1.setText(magTitle);
            magtxt2.setText(text1);
            prodesc.setText(text2);

            // The pid is appended directly to the MagListURL string resource, so that resource
            // must end where the id belongs.
            String MagListURL = getResources().getString(R.string.MagListURL)+pid;
            // Scoped to this activity, so a rotation reuses the same view model and its LiveData.
            magzineViewModel = new ViewModelProvider(this).get(RadioMagzineViewModel.class);

            magListAdapter = new MagListAdapter(new ArrayList<>(),getApplicationContext());
            magrecycl1.setAdapter(magListAdapter);

            magzineViewModel.getMagListLiveData().observe(this,magListDetail -> {
                if(magListDetail!=null){
                    // the same list may be delivered again, clearing it would drop its items
                    if (magListDetails != magListDetail) {
                        magListDetails.clear();
                    }
                    magListDetails = magListDetail;
                    magListAdapter.setAudioDetails(magListDetails);
                    magListAdapter.notifyDataSetChanged();
                }
            });
            // Each onCreate sends a new request, including after a rotation, and the result
            // replaces the list through the observer above.
            magzineViewModel.loadMagListData(this,MagListURL);
        }


        // Attaches the seek-bar listener before the refresh loop starts setting the bar's range.
        playControls();
        // Refreshes title, artwork and position every 1000 ms. The runnable reschedules itself
        // until onDestroy removes it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUI();
                handler.postDelayed(this, 1000); // Refresh every 1 second
            }
        }, 1000); // Initial delay

        // Selection is what lets a TextView run a marquee when its layout asks for one.
        songNameView.setSelected(true);
        homeSongNameView.setSelected(true);

        seekBarVolume = findViewById(R.id.volumeSeekBar);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

// Set up the CircularSeekBar listener
        seekBarVolume.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {
                seekBarVolume.setProgress(progress);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) progress, 0);
            }

            @Override
            public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {

            }
        });


        playerCloseBtn.setOnClickListener(view -> exitPlayerView());

        playListBtn.setOnClickListener(view -> exitPlayerView());

        // Tapping the mini-player row opens the full player.
        homeControlWrapper.setOnClickListener(view -> {
            showPlayerView();
        });
    }

    /**
     * The listener keeps the last progress in its own field and seeks only when the finger lifts,
     * and only in STATE_READY; otherwise the drag is dropped and the next refresh moves the thumb
     * back. Progress is in milliseconds because updateUI sets the bar's maximum to the player's
     * duration.
     */
    private void playControls() {
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressValue = 0;

            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                progressValue = seekbar.getProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player.getPlaybackState() == ExoPlayer.STATE_READY) {
                    seekBar.setProgress(progressValue);
                    progessView.setText(getReadableTime(progressValue));
                    player.seekTo(progressValue);
                }
            }
        });
    }

    /**
     * Splits milliseconds into hours, minutes and seconds without zero padding: 3,725,000 gives
     * "1:2:5", while 65,000 is under an hour and gives "1:5".
     */
    String getReadableTime(int duration) {
        int hrs = duration / (1000 * 60 * 60);
        int min = ((duration) % (1000 * 60 * 60)) / (1000 * 60);
        int secs = (((duration) % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        String time = "";
        if (hrs < 1) {
            time = min + ":" + secs;
        } else {
            time = hrs + ":" + min + ":" + secs;
        }
        return time;
    }
    private void showPlayerView() {
        playerView.setVisibility(View.VISIBLE);
    }

    /**
     * checkServiceStatus may hide the mini-player row again on the next refresh.
     */
    private void exitPlayerView() {
        playerView.setVisibility(View.GONE);
        homeControlWrapper.setVisibility(View.VISIBLE);
    }
    /**
     * Does nothing until the player has a current item. After that it copies the item's title,
     * artist and artwork into both player layouts, sets the seek bar from the player's position
     * and duration, cast from long to int milliseconds, and lets checkServiceStatus decide
     * mini-player visibility.
     */
    private void updateUI() {
        runOnUiThread(() -> {
            // The handler or a listener callback can fire after destruction, and Glide refuses to
            // start a load for a destroyed activity.
            if (!isDestroyed()) {
                MediaItem currentMediaItem = player.getCurrentMediaItem();
                if (currentMediaItem != null) {
                    Glide.with(this).load(currentMediaItem.mediaMetadata.artworkUri).into(bootomImage);
                    Glide.with(this).load(currentMediaItem.mediaMetadata.artworkUri).into(artworkView);
                    songNameView.setText(currentMediaItem.mediaMetadata.title);
                    homeSongNameView.setText(currentMediaItem.mediaMetadata.title);
                    stateMainWrapper.setText(currentMediaItem.mediaMetadata.artist);
                    progessView.setText(getReadableTime((int) player.getCurrentPosition()));
                    seekbar.setProgress((int) player.getCurrentPosition());
                    seekbar.setMax((int) player.getDuration());
                    duratioView.setText(getReadableTime((int) player.getDuration()));
                    checkServiceStatus();
                }
            }
        });
    }
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Assumes MyService returns a LocalBinder; its player is the app's player. Both
        // control views and the listener attach to the service's player, replacing the local one
        // from onCreate, which the first connection releases.
        MyService.LocalBinder binder = (MyService.LocalBinder) service;
        musicService = binder.getService();
        // Only the first connection releases the placeholder; once isBound is set, player already
        // refers to the service's player, which is not released here.
        if (!isBound) {
            this.player.release();
        }
        player = musicService.getPlayer();
        isBound = true;
        playerControlView.setPlayer(player);
        playerName1.setPlayer(player);
        // Detached in onDestroy so the service's longer-lived player stops calling into this
        // activity.
        player.addListener(playerListener);
        updateUI();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The player field keeps its last reference.
        musicService = null;
    }
    /**
     * Buffering shows the spinner; ready hides it, shows the mini-player, highlights the playing
     * row and refreshes the views. Other states change nothing.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            runOnUiThread(() -> handlePlaybackState(playbackState));
        }

        private void handlePlaybackState(int playbackState) {
            if (playbackState == ExoPlayer.STATE_BUFFERING) {

                progressDialog.setVisibility(View.VISIBLE);
            } else if (playbackState == ExoPlayer.STATE_READY) {

                progressDialog.setVisibility(View.GONE);
                // Show the control wrapper view when the audio is ready to start playing
                homeControlWrapper.setVisibility(View.VISIBLE);
                // Highlights the row at the player's current window index, so the service playlist
                // order must match the adapter list.
                // Without a programme id there is no list to highlight.
                if (magListAdapter != null) {
                    magListAdapter.setSelectedItem(player.getCurrentWindowIndex());
                }
                updateUI();
            }
        }
    };
    /**
     * Binds on every resume; BIND_AUTO_CREATE starts the service if it is not running.
     */
    @Override
    protected void onResume() {
        //Bind to local service
        Intent intent = new Intent(this, MyService.class);
        bindService(intent, this, Context.BIND_AUTO_CREATE);
        super.onResume();
    }

    /**
     * Scans the system's list of running services for a class-name match; on newer Android
     * versions that list holds only this app's own services, which covers MyService.
     */
    public boolean checkServiceConnection(Class<?> serviceClass) {
        boolean serviceRunning = false;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo serviceInfo : am.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(serviceInfo.service.getClassName())) {
                serviceRunning = true;
                break; // Service is running, no need to continue iterating
            }
        }
        return serviceRunning;
    }
    /**
     * The mini-player row is shown only while MyService is running and the current item's album
     * title is "MAG"; otherwise it is hidden. This runs every second from updateUI, so it
     * overrides visibility set elsewhere.
     */
    private void checkServiceStatus() {
        boolean serviceStatus = checkServiceConnection(MyService.class);

        if (serviceStatus) {
            boolean mode = (player.getCurrentMediaItem() != null) ? "MAG".equals(player.getCurrentMediaItem().mediaMetadata.albumTitle) : false;
            if (mode) {
                homeControlWrapper.setVisibility(View.VISIBLE);
            } else {
                homeControlWrapper.setVisibility(View.GONE);
            }
        } else {
            homeControlWrapper.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The refresh stops, and the service's player, which outlives this activity, loses the
        // listener.
        handler.removeCallbacksAndMessages(null);
        // Once bound, player is the service's player, so this detaches the listener added in
        // onServiceConnected.
        player.removeListener(playerListener);
        doUnbindService();
    }

    private void doUnbindService() {
        if (isBound) {
            // Detach our existing connection.
            unbindService(this);
            isBound = false;
        }
    }
    /**
     * Back first collapses an open full player and only leaves the activity when the player is
     * already hidden.
     */
    @Override
    public void onBackPressed() {
        if (playerView.getVisibility() == View.VISIBLE) {
            exitPlayerView();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The dial is re-synced from musicService.getProgress when volume-down is pressed, and in
     * onKeyUp when volume-up is released; the key event still reaches the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if volume down key is pressed
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (musicService != null) {
                // Update the progress of seekBarVolume
                seekBarVolume.setProgress(musicService.getProgress());
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Check if volume up key is pressed
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            if (musicService != null) {
                // Update the progress of seekBarVolume
                seekBarVolume.setProgress(musicService.getProgress());
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
