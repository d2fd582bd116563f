/*
 * Lists radio streams from the local database and plays them through a bound background service.
 * Two adapters show the full station list vertically and a horizontal favourites row. The full
 * list can be narrowed by typed text, a speech result or a state picked from a dialog. Tapping a
 * station sends its details to MyService. Each resume binds to that service, takes over its
 * ExoPlayer and attaches the control views and a listener. When playback becomes ready, that
 * listener refreshes artwork, titles and the bottom bar. A circular bar sets the music stream
 * volume directly.
 */
package com.velsatec.airnews;

import Adapter.MyCustomAdapter;

import Model.AudioModel;

import Services.MyService;

import android.app.ActivityManager;
import android.app.AlertDialog;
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
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerControlView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * The activity passes itself to bindService as the ServiceConnection. It also receives item and
 * favourite clicks from both adapters through MyCustomAdapter.OnItemClickListener.
 */
public class Audio_stream extends AppCompatActivity implements ServiceConnection, MyCustomAdapter.OnItemClickListener {
    TextView playListBtn;
    ConstraintLayout playerView;
    /**
     * Starts as a local ExoPlayer built in onCreate. On the first service connection it is
     * released and replaced by the service's player, which the rest of the screen then controls.
     */
    ExoPlayer player;
    ConstraintLayout headWrapper, seekbarWrapper, controlWrapper, artWorkWrapper;
    RecyclerView rcv, favoriteListHolder;
    /**
     * adp is rebuilt on every filter call, and favourite toggles reset it to the full list. favAdp
     * always holds just the favourites.
     */
    MyCustomAdapter adp,favAdp;
    LinearLayout homeControlWrapper, favoiteLayout;
    TextView songNameView, progessView, duratioView, homeSongNameView, stateMainWrapper;
    ProgressBar progressDialog;
    SeekBar seekbar;
    // State titles for the filter dialog
    ArrayList<String> titleList;
    /**
     * The single source for station rows and favourite flags. Every filter and favourite toggle
     * re-reads from it rather than keeping its own copy.
     */
    private DatabaseHelper databaseHelper;
    ImageView back, playerCloseBtn, artworkView, bootomImage, filterimg, mic_img;
    MyService musicService;
    //Speech recognition request code
    private static final int REQUEST_CODE_SPEECH_INPUT = 1;

    //Bind Service
    boolean isBound = false;

    // Auto Text View
    AutoCompleteTextView autotext;

    //  Custom Seek bar
    CircularSeekBar seekBarVolume;

    //AudioManager
    AudioManager audioManager;

    //Player name View
    PlayerControlView playerControlView, playerName1;

    //PIP
    PictureInPictureParams.Builder builder;

    /**
     * onCreate for the Audio Page
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.mainTheme);
        setContentView(R.layout.activity_audio_stream);
        // Lifts the main-thread StrictMode policy so the disk and system-service calls made on
        // this thread do not trigger policy penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The picture-in-picture builder exists only on API 26 and up, so below that it stays
        // null. The back handler repeats the same version check before touching it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new PictureInPictureParams.Builder();
        }

        back = findViewById(R.id.radioback);
        rcv = findViewById(R.id.recyclermusic);
        progressDialog = findViewById(R.id.progressBarRadio);
        databaseHelper = new DatabaseHelper(this);
        playerCloseBtn = findViewById(R.id.playerCloseBtn);
        songNameView = findViewById(R.id.songNameView);
        playerControlView = findViewById(R.id.exoPlayerView);
        playerName1 = findViewById(R.id.playerName1);
        playerView = findViewById(R.id.playerView);
        playListBtn = findViewById(R.id.playlistBtn);
        homeSongNameView = findViewById(R.id.homeSongNameView);
        bootomImage = findViewById(R.id.bottomImg);
        homeControlWrapper = findViewById(R.id.homeControlWrapper);
        headWrapper = findViewById(R.id.headWrapper);
        artWorkWrapper = findViewById(R.id.artworkWrapper);
        seekbarWrapper = findViewById(R.id.seekbarWrapper);
        seekbarWrapper.setVisibility(View.GONE);
        controlWrapper = findViewById(R.id.controlWrapper);
        artworkView = findViewById(R.id.artworkView);
        seekbar = findViewById(R.id.seekbar);
        progessView = findViewById(R.id.progressView);
        duratioView = findViewById(R.id.durationView);
        stateMainWrapper = findViewById(R.id.stateMainWrapper);

        // Auto Text View
        filterimg = findViewById(R.id.filterimg);
        mic_img = findViewById(R.id.mic_img);
        autotext = findViewById(R.id.autoComplete);

        //Favorite
        favoiteLayout = findViewById(R.id.favLayout);
        favoriteListHolder = findViewById(R.id.favoriteListHolder);
        // A one-row grid laid out horizontally makes the favourites a single sideways-scrolling
        // strip.
        GridLayoutManager mLayoutManager = new GridLayoutManager(Audio_stream.this, 1, RecyclerView.HORIZONTAL, false);
        favoriteListHolder.setLayoutManager(mLayoutManager);
        // A one-column vertical list.
        GridLayoutManager rcvManager=new GridLayoutManager(Audio_stream.this,1,RecyclerView.VERTICAL,false);
        rcv.setLayoutManager(rcvManager);
        // Both adapters get this activity as their listener, so clicks from the favourites strip
        // and the main list end up in the same onItemClick and onFavoriteClick.
        favAdp = new MyCustomAdapter(databaseHelper.getFavAudioModelList(), getApplicationContext(), 3,this);
        favoriteListHolder.setAdapter(favAdp);
        adp = new MyCustomAdapter(databaseHelper.getAudioModelList(), getApplicationContext(), 1,this);
        rcv.setAdapter(adp);
        // The favourites strip is shown only when at least one favourite exists. onFavoriteClick
        // repeats this check after each toggle.
        if (databaseHelper.getFavAudioModelList().size() != 0) {
            favoiteLayout.setVisibility(View.VISIBLE);
        } else {
            favoiteLayout.setVisibility(View.GONE);
        }
        // Getting Collection from AudioModel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The dialog titles come from each station's description, not its title. The filter
            // matches on both fields, so picking a description still finds its stations.
            titleList = databaseHelper.getAudioModelList().stream().map(AudioModel::getDescription).collect(Collectors.toCollection(ArrayList::new));
        } else {
            // Below API 24 a loop builds the same list.
            titleList = new ArrayList<>();
            for (AudioModel model : databaseHelper.getAudioModelList()) {
                titleList.add(model.getDescription());
            }
        }
        //Removing the all duplicates
        LinkedHashSet<String> hashSet = new LinkedHashSet<>(titleList);
        // LinkedHashSet drops repeats but keeps first-seen order. For example, descriptions [A, B,
        // A, C] become [A, B, C], so each state appears once, in list order.
        titleList = new ArrayList<>(hashSet);
        // Initializing Player
        player = new ExoPlayer.Builder(this).build();
        // Volume Progress Bar
        seekBarVolume = findViewById(R.id.volumeSeekBar);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The progress is cast to int and used as the STREAM_MUSIC volume index, so the bar's
        // range must match the stream's index range. Flag 0 changes the volume without showing the
        // system volume panel.
        seekBarVolume.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {
                seekBarVolume.setProgress(progress);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) progress, 0);
            }

            @Override
            public void onStartTrackingTouch(CircularSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(CircularSeekBar seekBar) {
            }
        });

        //Filter Click
        filterimg.setOnClickListener(v -> showRadioButtonDialog());

        //On Mic Click
        mic_img.setOnClickListener(v -> {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak to text");
            // If no speech recogniser can handle the intent, startActivityForResult throws. The
            // exception message is then shown as a toast instead of crashing.
            try {
                startActivityForResult(intent, REQUEST_CODE_SPEECH_INPUT);
            } catch (Exception e) {
                Toast.makeText(this, " " + e.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });

        //Auto Text View
        autotext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change runs the filter, including text set from the state dialog or from a
                // speech result. Those two inputs therefore filter through this same path.
                filter(editable.toString());
            }
        });

        // Any exception while wiring these listeners is logged, and the activity carries on with
        // whichever listeners were already set.
        try {
            // A TextView's marquee scrolls only while the view is selected, so both title views
            // are selected up front.
            songNameView.setSelected(true);
            homeSongNameView.setSelected(true);
            playerCloseBtn.setOnClickListener(view -> exitPlayerView());
            // The close button and the playlist button both collapse the full player back to the
            // list with the bottom bar.
            playListBtn.setOnClickListener(view -> exitPlayerView());
            homeControlWrapper.setOnClickListener(view -> showPlayerView());
            // onBackPressed runs first, so it either hides an open player view or finishes the
            // activity. Only after that does the code try to enter picture-in-picture.
            back.setOnClickListener(view -> {
                onBackPressed();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!this.isInPictureInPictureMode()) {
                        // A ratio of 250 to 150 reduces to 5:3, which is about 1.67 wide for every
                        // 1 tall.
                        Rational aspectRatio = new Rational(250, 150);
                        builder.setAspectRatio(aspectRatio).build();
                        enterPictureInPictureMode(builder.build());
                    }

                }
            });

        } catch (Exception exception) {
            exception.printStackTrace();
            Log.e("Audio_stream","Error in onCreate: "+exception.getMessage());
        }

    }

    //  Filter the Data According to user Enter
    private void filter(String query) {
        // The list is rebuilt from the database on each call, so removing characters widens the
        // results again. An empty query matches every station, because every string contains "".
        ArrayList<AudioModel> list = new ArrayList<>();
        for (AudioModel model : databaseHelper.getAudioModelList()) {
            // The match is a case-insensitive substring test, title first, then description.
            // Because of the else-if, a station matching both is still added only once. For
            // example, "kar" matches a description "Karnataka".
            if (model.getTitle().toLowerCase().contains(query.toLowerCase())) {
                list.add(model);
            } else if (model.getDescription().toLowerCase().contains(query.toLowerCase())) {
                list.add(model);
            }
        }
        // A fresh adapter replaces the old one in rcv. The favourites strip is left untouched.
        adp = new MyCustomAdapter(list, getApplicationContext(), 1,this);
        adp.filterList(list);
        rcv.setAdapter(adp);
    }

    /**
     * On Activity Result to get the Result from the Voice Recognizer.
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the speech request, with RESULT_OK and a data intent, are handled.
        // Other results pass through to the superclass alone.
        if (requestCode == REQUEST_CODE_SPEECH_INPUT && resultCode == RESULT_OK && data != null) {
            //Text array .
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Entry 0 is the recogniser's top match. requireNonNull throws if the result list is
            // absent. Setting the text then runs filter through the text watcher.
            autotext.setText(Objects.requireNonNull(result).get(0));
        }
    }

    //Closes the player view first, otherwise goes back.
    @Override
    public void onBackPressed() {
        // When the full player is open, back only collapses it, and a second back press leaves the
        // activity.
        if (playerView.getVisibility() == View.VISIBLE) {
            exitPlayerView();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * View the Player view if Player view is hide.
     */
    private void showPlayerView() {
        playerView.setVisibility(View.VISIBLE);
    }

    /**
     * Hide the Player View
     */
    private void exitPlayerView() {
        // Hiding the player always brings the compact bottom bar back into view.
        playerView.setVisibility(View.GONE);
        homeControlWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Show a dialog to pick a state service for the filter.
     */
    private void showRadioButtonDialog() {
        // The choices are the deduplicated descriptions built in onCreate. The local builder here
        // shadows the picture-in-picture builder field.
        String[] states =titleList.toArray(new String[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Index -1 opens the list with nothing preselected. Choosing a state writes it into the
        // search box, which filters the list through the text watcher.
        builder.setTitle("Select State Service")
                .setSingleChoiceItems(states, -1, (dialogInterface, i) -> {
                    // Handle selected item
                    String selectedState = states[i];
                    // Perform action with the selected state
                    autotext.setText(selectedState);
                    dialogInterface.dismiss();
                })
                .setNegativeButton("Cancel", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /*
     * This listener is used to handle the audio service screen
     * */
    private final Player.Listener playerListener = new Player.Listener() {
        // Callbacks are pushed onto the UI thread before touching views. Only buffering and ready
        // change anything. Buffering shows the spinner, while ready shows the bottom bar, hides
        // the spinner and refreshes the titles and artwork.
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // This posts the state handling onto the UI thread, because the handler below changes
            // views directly.
            runOnUiThread(() -> {
                handlePlaybackState(playbackState);
            });
        }

        private void handlePlaybackState(int playbackState) {
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    progressDialog.setVisibility(View.VISIBLE);
                    break;
                case Player.STATE_READY:
                    homeControlWrapper.setVisibility(View.VISIBLE);
                    progressDialog.setVisibility(View.GONE);
                    updateUI();
                    break;
            }
        }
    };


    /** Common UI update logic, for centralizing and updating UI elements. */
    private void updateUI() {
        /** Ensure UI updates are executed on the main thread. */
        runOnUiThread(() -> {
            /** Check if the activity is still running to avoid crashes. */
            if (!isDestroyed()) {
                /** Retrieve the player's current media item. */
                MediaItem mediaItem = player.getCurrentMediaItem();
                // With no current item there is nothing to show, so the views keep their previous
                // contents. The Handler below is created inside runOnUiThread, so it posts to the
                // main looper.
                if (mediaItem != null) {
                    /** Delay updates to allow metadata and async processing to complete. */
                    new Handler().postDelayed(() -> {
                        /** The activity may have been destroyed during the delay. */
                        if (isDestroyed()) {
                            // The 200 ms delay gives the activity time to be destroyed. Loading
                            // images into a destroyed activity through Glide would fail, so the
                            // check is repeated here.
                            return;
                        }
                        /** Update service connection status and UI elements. */
                        checkServiceStatus();
                        // The same artwork URI fills both the bottom-bar image and the large
                        // player image. The title goes to both name views, and the artist field
                        // goes to the state line.
                        Glide.with(Audio_stream.this).load(mediaItem.mediaMetadata.artworkUri).into(bootomImage);
                        Glide.with(Audio_stream.this).load(mediaItem.mediaMetadata.artworkUri).into(artworkView);
                        songNameView.setText(mediaItem.mediaMetadata.title);
                        homeSongNameView.setText(mediaItem.mediaMetadata.title);
                        stateMainWrapper.setText(mediaItem.mediaMetadata.artist);
                        progessView.setVisibility(View.GONE);
                    }, 200);
                }
            }
        });
    }

    /**
     * This runs once a bindService from onResume succeeds. It is the point where the activity
     * switches from its own player to the service's player.
     */
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast assumes the service returns a MyService.LocalBinder from onBind.
        MyService.LocalBinder binder = (MyService.LocalBinder) iBinder;
        musicService = binder.getService();
        // On the first connection the player built in onCreate gives way to the service's player
        // and is released.
        if (!isBound) {
            player.release();
        }
        // After this, the control views, the listener, checkServiceStatus and onDestroy all act on
        // the service's player.
        player = musicService.getPlayer();
        isBound = true;
        playerControlView.setPlayer(player);
        playerName1.setPlayer(player);
        player.addListener(playerListener);
        // Syncs the volume bar with the level the service reports, so it does not show a stale
        // position after returning to the screen.
        seekBarVolume.setProgress(musicService.getProgress());
        updateUI();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Only the service reference is cleared. isBound stays true, so onDestroy still unbinds,
        // and the player field keeps the service's player.
        musicService = null;
    }

    /**
     * Returns true when any running service reported by ActivityManager has the given class name.
     * It answers whether the service is running at all, not whether this activity is bound to it.
     */
    public boolean checkServiceConnection(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /*
     * Shows the bottom controls only while the service plays a radio item
     * */
    private void checkServiceStatus() {
        // The bottom bar is visible only if three things hold: the service is running, it has a
        // current item, and that item's album title is "RADIO". That is the same marker this
        // activity sends as the "activity" extra. In every other case the bar is hidden.
        if (checkServiceConnection(MyService.class)) {
            if (player.getCurrentMediaItem() != null) {
                if ("RADIO".equals(player.getCurrentMediaItem().mediaMetadata.albumTitle)) {
                    homeControlWrapper.setVisibility(View.VISIBLE);
                } else {
                    homeControlWrapper.setVisibility(View.GONE);
                }
            } else {
                homeControlWrapper.setVisibility(View.GONE);
            }
        } else {
            homeControlWrapper.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binds on every resume and creates the service if needed. The binding is released only in
        // onDestroy, not in onPause.
        bindService(new Intent(this, MyService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The listener must come off before unbinding, because the service's player outlives the
        // activity.
        super.onDestroy();
        // The service's player outlives this activity, so the listener leaves it.
        player.removeListener(playerListener);
        doUnbindService();
    }

    private void doUnbindService() {
        // unbindService is called only while bound, since unbinding a connection that is not bound
        // throws.
        if (isBound) {
            unbindService(this);
            isBound = false;
        }
    }

    //    When User Click on Item
    @Override
    public void onItemClick(int position, AudioModel audiodetails) {
        // Playback itself starts in the service from these extras, and the player listener updates
        // this screen once the stream is ready. The position is the index in whichever list the
        // adapter shows, which may be filtered.
        Intent intent = new Intent(this, MyService.class);
        intent.putExtra("index",position);
        intent.putExtra("title",audiodetails.getTitle());
        intent.putExtra("link",audiodetails.getAudiourl());
        intent.putExtra("state",audiodetails.getDescription());
        intent.putExtra("image",audiodetails.getImage());
        intent.putExtra("activity","RADIO");
        startService(intent);

    }

    @Override
    public void onFavoriteClick(int position, AudioModel audiodetails) {
        // Each tap toggles the favourite flag by station id.
        if (databaseHelper.isFavorite(audiodetails.getId())) {
            databaseHelper.deleteFavorite(audiodetails.getId());
            //Favorite
            favAdp.setAudioDetails(databaseHelper.getFavAudioModelList());
            // Both adapters reload from the database so the heart state and the favourites strip
            // agree. The main list resets to the full list even if a search query is still in the
            // box.
            adp.setAudioDetails(databaseHelper.getAudioModelList());
        } else {
            databaseHelper.addFavorite(audiodetails.getId());
            favAdp.setAudioDetails(databaseHelper.getFavAudioModelList());
            adp.setAudioDetails(databaseHelper.getAudioModelList());
        }
        favAdp.notifyDataSetChanged();
        adp.notifyDataSetChanged();
        if (databaseHelper.getFavAudioModelList().size() != 0) {
            favoiteLayout.setVisibility(View.VISIBLE);
        } else {
            favoiteLayout.setVisibility(View.GONE);
        }
    }
//Volume change from phone
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only volume down is handled on key-down, and the bar is synced only while a service
        // reference is held.
        if (event.getKeyCode()==KeyEvent.KEYCODE_VOLUME_DOWN){
            if (musicService!=null) {
                seekBarVolume.setProgress(musicService.getProgress());
            }
        }
        // Passing the event on to the superclass lets the system still apply the volume change.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Volume up is synced on key-up, unlike volume down, which is handled on key-down.
        if (event.getKeyCode()==KeyEvent.KEYCODE_VOLUME_UP){
            if (musicService!=null) {
                seekBarVolume.setProgress(musicService.getProgress());
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
