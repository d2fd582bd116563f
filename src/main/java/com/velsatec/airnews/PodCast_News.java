/*
 * Shows the episodes of one podcast category in a searchable list and drives a mini player and a
 * full player view over playback held by MyService. onCreate reads the category and artwork URL
 * from the launching Intent, asks PodCastViewModel to load episodes from the saved podcast URL,
 * and copies each delivered list into the static podarray that the search filter reads. Until the
 * binding made in onResume connects, a locally built ExoPlayer is used; onServiceConnected swaps
 * in the service's player and attaches the control views and the state listener. A handler reruns
 * updateUI every second, and onDestroy stops it, detaches the listener and unbinds.
 */
package com.velsatec.airnews;

import Adapter.Podcast_hour_Adapter;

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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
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

public class PodCast_News extends AppCompatActivity implements ServiceConnection {

    ImageView back, pod_image, bottomImage, playerCloseBtn;
    MyService musicService;
    TextView episodetxt, podtxt1, songNameView, duratioView, progessView, homeSongNameView, stateMainWrapper;
    TextView playListBtn;
    SaveLang saveLang;
    ConstraintLayout playerView, headWrapper, artWorkWrapper, seekbarWrapper, controlWrapper;
    LinearLayout homeControlWrapper;
    ImageView artworkView;
    SeekBar seekbar;
    ProgressBar progressDialog;
    PlayerControlView playerControlView, playerName1;

    PictureInPictureParams.Builder builder;
    /**
     * Set on the first connection and cleared only in doUnbindService; it guards both the release
     * of the local player and the unbind call.
     */
    boolean isBound = false;

    // creating a variable for exoplayer
    ExoPlayer player;
    RecyclerView pod_hour_list;
    EditText serachtxt;
    Podcast_hour_Adapter podadp;
    /**
     * Static, so it is shared by every instance of this activity; each delivered list replaces it,
     * and filter searches it.
     */
    public static List<AudioModel> podarray = new ArrayList<>();
    /**
     * Created during construction on the main thread, so its Runnables run on the main thread.
     */
    Handler handler = new Handler();
    CircularSeekBar seekBarVolume;
    AudioManager audioManager;
    PodCastViewModel viewModel;


    /**
     * Registered only on the service's player in onServiceConnected, so it never fires for the
     * locally built player. onDestroy removes it.
     */
    private final Player.Listener playerListener = new Player.Listener() {

        @Override
        public void onPlaybackStateChanged(int state) {
            runOnUiThread(() -> {
                handlePlaybackState(state);
            });
        }
        private void handlePlaybackState(int state) {
            // Only buffering and ready change views here; idle and ended states leave them as they
            // are.
            if (state == Player.STATE_BUFFERING) {
                progressDialog.setVisibility(View.VISIBLE);
            } else if (state == Player.STATE_READY) {
                progressDialog.setVisibility(View.GONE);
                homeControlWrapper.setVisibility(View.VISIBLE);
                // The playlist position is used as the adapter row to highlight, so the highlight
                // matches only while the playlist order follows the adapter's list.
                podadp.setSelectedItem(player.getCurrentWindowIndex());
                updateUI();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Called before setContentView so that the layout inflates with mainTheme.
        setTheme(R.style.mainTheme);

        setContentView(R.layout.podcast_news);

        // permitAll switches off every StrictMode check for the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

        StrictMode.setThreadPolicy(policy);
        // PictureInPictureParams exists only from API 26, so builder stays null on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder =
                    new PictureInPictureParams.Builder();
        }

        saveLang=new SaveLang(this);
        // This feed URL is passed to the episode load further down.
        String podcastURL=saveLang.getPodcastURL();
        pod_image=findViewById(R.id.pod_img);
        episodetxt=findViewById(R.id.episodetxt);
        podtxt1=findViewById(R.id.pod_txt1);
        progressDialog=findViewById(R.id.progressBarPodCast);
        pod_hour_list=findViewById(R.id.podcast_list);
        serachtxt=findViewById(R.id.searchtxt);
        back=findViewById(R.id.pdback);
        bottomImage=findViewById(R.id.podbottomImg);
        playerCloseBtn=findViewById(R.id.playerCloseBtn);
        songNameView=findViewById(R.id.songNameView);
        playerControlView=findViewById(R.id.podcastexoPlayerView);
        playerName1=findViewById(R.id.playerName1);
        playerView=findViewById(R.id.playerView);
        playListBtn=findViewById(R.id.playlistBtn);
        homeSongNameView=findViewById(R.id.podcasthomeSongNameView);
        homeControlWrapper=findViewById(R.id.podcasthomeControlWrapper);
        headWrapper = findViewById(R.id.headWrapper);
        artWorkWrapper = findViewById(R.id.artworkWrapper);
        seekbarWrapper = findViewById(R.id.seekbarWrapper);
        controlWrapper = findViewById(R.id.controlWrapper);
        artworkView = findViewById(R.id.artworkView);
        seekbar = findViewById(R.id.seekbar);
        progessView = findViewById(R.id.progressView);
        duratioView = findViewById(R.id.durationView);
        // A local player exists so that updateUI and the seek bar have a player before binding.
        // onServiceConnected replaces it with the service's player and releases it.
        player = new ExoPlayer.Builder(this).build();
        stateMainWrapper=findViewById(R.id.stateMainWrapper);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(PodCast_News.this, LinearLayoutManager.VERTICAL, false);
        pod_hour_list.hasFixedSize();
        pod_hour_list.setLayoutManager(layoutManager);

        Intent intent=getIntent();
        if (intent!=null){
            String category=intent.getStringExtra("newscat");
            String url=intent.getStringExtra("image_url");
            // Picasso loads the image_url extra into the header image asynchronously.
            Picasso.get().load(url).into(pod_image);
            podtxt1.setText(category);
            viewModel = new ViewModelProvider(this).get(PodCastViewModel.class);
            // The adapter starts empty; the observer below fills it once the load delivers.
            podadp= new Podcast_hour_Adapter(new ArrayList<AudioModel>(),getApplicationContext());
            pod_hour_list.setAdapter(podadp);
            // LiveData calls onChanged only while this activity is at least started and drops the
            // observer when it is destroyed.
            viewModel.getPodcastLiveData().observe(this, new Observer<List<AudioModel>>() {
                @Override
                public void onChanged(List<AudioModel> podcastModels) {
                    if (podcastModels!=null){
                        // the same list may be delivered again, clearing it would drop its items
                        if (podarray != podcastModels) {
                            podarray.clear();
                        }
                        podarray=podcastModels;
                        podadp.setAudioDetails(podcastModels);
                        podadp.notifyDataSetChanged();
                    }
                }
            });

            // The result arrives later through the observer above; the repository also shows a
            // loading dialog in this activity's context.
            viewModel.loadPodCastData(this,podcastURL,category);
        }

        seekBarVolume = findViewById(R.id.volumeSeekBar);
        audioManager=(AudioManager) getSystemService(AUDIO_SERVICE);
        seekBarVolume.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {
                seekBarVolume.setProgress(progress);
                // The progress is truncated to int and used directly as the music stream's volume
                // index; flags 0 means no system volume panel appears.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) progress, 0);
            }

            @Override
            public void onStartTrackingTouch(CircularSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(CircularSeekBar seekBar) {

            }
        });



        serachtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable editable)
            {
                // Every edit reruns filter over the full podarray, not over the previous result.
                filter(editable.toString());

            }
        });


        playControls();

        // refresh the player views every second
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUI();
                handler.postDelayed(this, 1000);
            }
        }, 1000);

        songNameView.setSelected(true);
        homeSongNameView.setSelected(true);

        playerCloseBtn.setOnClickListener(v -> exitPlayerView());
        playListBtn.setOnClickListener(v -> exitPlayerView());
        homeControlWrapper.setOnClickListener(v -> showPlayerView());
    }

    /**
     * Matches case-insensitively when the text is a substring of the title or the description; an
     * empty text matches every item, since contains("") is true. Searching "news" keeps an item
     * titled "Morning News".
     */
    private void filter(String text) {
        //creating an arraylist to
        // store searched data
        ArrayList<AudioModel> filteredlist = new ArrayList<>();

        // running a for loop to compare elements.
        for (AudioModel item : podarray) {
            // checking if the entered string matched with any item of our recycler view.
            if (item.getTitle().toLowerCase().contains(text.toLowerCase())||item.getDescription().toLowerCase().contains(text.toLowerCase())) {
                // if the item is matched we are
                // adding it to our filtered list.
                filteredlist.add(item);
            }
        }
        // podadp now points at the new filtered adapter, so later setSelectedItem and
        // setAudioDetails calls go to it.
        podadp= new Podcast_hour_Adapter(filteredlist,getApplicationContext());
        podadp.filterList(filteredlist);
        pod_hour_list.setAdapter(podadp);
    }

    private void playControls() {
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the latest bar position in milliseconds, since updateUI sets the bar's maximum
            // to the duration in milliseconds.
            int progressValue = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // this method will be called whenever progress is changed
                progressValue = seekBar.getProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // this method will be called when the user touches the seekbar
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // this method will be called when the user stops touching the seekbar
                if (player.getPlaybackState() == ExoPlayer.STATE_READY) {
                    seekBar.setProgress(progressValue);
                    progessView.setText(getReadableTime(progressValue));
                    player.seekTo(progressValue);
                }
            }
        });
    }

    /**
     * Turns milliseconds into "m:s", or "h:m:s" from one hour up, without zero padding; 3,725,000
     * ms gives hrs 1, min 2, secs 5, so "1:2:5", and 65,000 ms gives "1:5".
     */
    String getReadableTime(int duration) {
        String time;
        int hrs = duration / (1000 * 60 * 60);
        int min = (duration % (1000 * 60 * 60)) / (1000 * 60);
        // The second modulo by an hour changes nothing, so this equals (duration % 60000) / 1000.
        int secs = (((duration % (1000 * 60 * 60)) % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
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

    private void exitPlayerView() {
        playerView.setVisibility(View.GONE);
        homeControlWrapper.setVisibility(View.VISIBLE);
    }

    private void updateUI() {
        // Posting to the UI thread lets the handler, the player listener and onServiceConnected
        // all call this; isDestroyed stops Glide loads after the activity is gone, which Glide
        // would reject.
        runOnUiThread(() -> {
            if (!isDestroyed()) {
                MediaItem mediaItem = player.getCurrentMediaItem();
                // With no current item nothing is refreshed, including the mini controls'
                // visibility.
                if (mediaItem != null) {
                    Glide.with(this)
                            .load(mediaItem.mediaMetadata.artworkUri)
                            .into(bottomImage);
                    Glide.with(this)
                            .load(mediaItem.mediaMetadata.artworkUri)
                            .into(artworkView);
                    songNameView.setText(mediaItem.mediaMetadata.title);
                    homeSongNameView.setText(mediaItem.mediaMetadata.title);
                    stateMainWrapper.setText(mediaItem.mediaMetadata.artist);
                    progessView.setText(getReadableTime((int) player.getCurrentPosition()));
                    seekbar.setProgress((int) player.getCurrentPosition());
                    // Setting the max to the duration makes the bar's progress equal to the
                    // playback position in milliseconds.
                    seekbar.setMax((int) player.getDuration());
                    duratioView.setText(getReadableTime((int) player.getDuration()));
                    checkServiceStatus();
                }
            }
        });
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The cast requires the binder to come from MyService in this process.
        MyService.LocalBinder binder = (MyService.LocalBinder) service;
        musicService = binder.getService();

        // The service hands back the app's player. From here on, every view reads
        // the service's player; on the first connection the local one is released.
        if (!isBound) {
            // onResume binds again on every resume, so later connections find isBound true and
            // skip this release.
            this.player.release();
        }
        player = musicService.getPlayer();
        isBound = true;

        playerControlView.setPlayer(player);
        playerName1.setPlayer(player);

        player.addListener(playerListener);
        updateUI();

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the service reference is cleared; player still refers to the service's player.
        musicService = null;
    }

    @Override
    protected void onResume() {
        Intent intent = new Intent(this, MyService.class);
        // Runs on every resume; BIND_AUTO_CREATE creates the service if it is not running, and
        // onServiceConnected follows on the main thread.
        bindService(intent, this, Context.BIND_AUTO_CREATE);
        super.onResume();
    }

    public boolean checkServiceConnection(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // On recent Android versions getRunningServices reports only the caller's own services,
        // and MyService is matched by its full class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void checkServiceStatus() {
        if (checkServiceConnection(MyService.class)) {
            // The mini controls stay visible only while the service runs and the current item's
            // album title is "PODCAST"; any other item hides them.
            if (player.getCurrentMediaItem() != null && "PODCAST".equals(player.getCurrentMediaItem().mediaMetadata.albumTitle)) {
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
        player.removeListener(playerListener);
        doUnbindService();
    }

    private void doUnbindService() {
        // unbindService throws IllegalArgumentException without an active binding, so the flag
        // keeps it to one call per binding.
        if (isBound) {
            unbindService(this);
            isBound = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses the full player view and only closes the activity when that view is
        // hidden.
        if (playerView.getVisibility() == View.VISIBLE) {
            exitPlayerView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume down syncs the circular bar from the service on key press; returning super's
        // result keeps the key's normal handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (musicService!=null) {
                seekBarVolume.setProgress(musicService.getProgress());
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Volume up syncs on key release rather than on press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            if (musicService!=null) {
                seekBarVolume.setProgress(musicService.getProgress());
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
