/*
 * Runs a bound Android service that owns one ExoPlayer instance, streams a single audio URL as
 * either an HLS playlist or a progressive file, and keeps a media notification in the foreground.
 * Clients bind through LocalBinder and call play or initialise with a URL, then pause or
 * releasePlayer later. play builds a new player only when none exists; otherwise it resumes the
 * current one. Audio focus is requested before playback starts, and the service is itself the
 * focus listener, so focus changes pause, duck or resume the player. After most state changes the
 * isPlaying flag is updated, and setAudioPlayer pushes it to the activities' bottom player bars
 * through their static getInstance accessors.
 */
package com.velsatec.airnews;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.velsatec.airnews.view.activity.ActivityMain;

public class MediaPlayerService extends Service implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Returned from onBind, so bound clients reach this same service instance through getService.
     */
    private final IBinder mBinder = new LocalBinder();
    private SimpleExoPlayer player = null;
    /**
     * Tracks whether playback is meant to be running. The flag is written by play, pause, the
     * focus handler and the player listener, and it is read through isPlaying when the UI bars
     * refresh.
     */
    private Boolean isPlaying = false;
    private Context context;
    private AudioManager audioManager = null;
    /**
     * Static, so the value is shared across service instances. It is set on a duckable focus loss
     * and consumed by the next focus gain, which uses it to choose between resuming and pausing.
     */
    private static Boolean playOnFocusGain = false;
    private PlayerNotificationManager playerNotificationManager;
    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Builds the notification manager once at creation; initialise replaces it each time focus
        // is granted.
        buildNotificationManager();

    }

    /**
     * Replaces any existing player with a new one for the given URL. The old player is stopped and
     * released, and a fresh one is prepared with a one-item concatenating source. Playback starts
     * only if audio focus is granted. When focus is refused, the prepared player is still returned
     * but stays paused, with no listener attached and no notification bound to it.
     */
    public SimpleExoPlayer initialise(String url,boolean hlsaudio){
        // Stopping and releasing the previous player frees its decoder and network resources
        // before the field is overwritten.
        if (player!=null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
        }

        // 1. Create a default TrackSelector
        player = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector(context)).build();

        //2. Create the MediaSource
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this.context,
                Util.getUserAgent(this.context, "newsonair"));
        // The concatenating wrapper holds exactly one source here, and it is the object passed to
        // prepare.
        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
        MediaSource mediaSource;
        // HLS playlists need HlsMediaSource; plain progressive files such as MP3 streams go
        // through the progressive source.
        if (hlsaudio==true)
            mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(url));
        else {
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(url));
        }
        concatenatingMediaSource.addMediaSource(mediaSource);

        //3. Prepare the player with the source.
        player.prepare(concatenatingMediaSource);

        if (requestAudioFocus()) {
            //4. Start playing
            player.setPlayWhenReady(true);
            // The listener is attached only on this branch, so isPlaying follows playWhenReady
            // changes only for players that started with focus.
            player.addListener(new PlayerEventListener());
            isPlaying = true;
            setAudioPlayer();
            // A new notification manager is built before the player is bound, replacing the one
            // created in onCreate.
            buildNotificationManager();
            playerNotificationManager.setPlayer(player);

        }
        return player;
    }

    /**
     * Returns the cached flag rather than querying the player, so it is only as current as the
     * last update.
     */
    public boolean isPlaying()
    {
        return isPlaying;
    }

    /**
     * Pauses without releasing, so the player keeps its position and buffer, and audio focus is
     * not abandoned. Returns false only when no player exists.
     */
    public boolean pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
            isPlaying = false;
            setAudioPlayer();
            return true;
        }
        else
            return false;
    }

    /**
     * Has two paths. With no player, it delegates to initialise, which requests focus itself, and
     * this method returns true on that path whatever initialise did. With an existing player, it
     * resumes and returns false when focus is denied.
     */
    public boolean play(String url,boolean hlsaudio) {
        if (player == null) {
            initialise(url, hlsaudio);
            Log.d("player", "initialised");
            isPlaying = true;
            setAudioPlayer();
            return true;
        }
        // On this path the url and hlsaudio arguments are not used; switching to another stream
        // goes through initialise.
        if (requestAudioFocus()) {
            player.setPlayWhenReady(true);
            isPlaying = true;
            setAudioPlayer();
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Detaches the notification before releasing so the manager stops referencing the player. It
     * then nulls the field, so the next play call goes through initialise, and gives up audio
     * focus. Does nothing when no player exists, and isPlaying is left unchanged.
     */
    public void releasePlayer() {
        if (player != null) {
            playerNotificationManager.setPlayer(null);
            player.setPlayWhenReady(false);
            player.release();
            player = null;
            audioManager.abandonAudioFocus(this);

        }
    }

    /**
     * Binder for same-process clients: getService hands back the service object directly.
     */
    public class LocalBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    /**
     * Changes the device music-stream volume, not the player's own gain. Flags 0 means no system
     * volume panel is shown, and values use the same scale as getVolume and getMaxVolume.
     */
    public void setVolume(int volume){
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,volume,0);
    }

    public int getVolume(){
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume(){
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public SimpleExoPlayer getPlayer()
    {
        return player;
    }

    /**
     * Creates a PlayerNotificationManager with notification id 1. The title is read from the
     * AudioDetails preference key title on each update, the large icon is a fixed bundled bitmap,
     * and the content text is empty. Posting the notification moves the service to the foreground,
     * and cancelling it asks the service to stop.
     */
    void buildNotificationManager() {
        playerNotificationManager= new PlayerNotificationManager.Builder(context, 1, "newsonair Mediaplayer").setChannelNameResourceId(R.string.mediaplayer_notification).setMediaDescriptionAdapter(new PlayerNotificationManager.MediaDescriptionAdapter() {
            @Override
            public String getCurrentContentTitle(Player player) {
                // Empty string when no title has been saved.
                return context.getSharedPreferences("AudioDetails", Context.MODE_PRIVATE).getString("title", "");
            }

            @Nullable
            @Override
            public PendingIntent createCurrentContentIntent(Player player) {
                Intent intent = new Intent(context, ActivityMain.class);
                // Tapping the notification opens ActivityMain. FLAG_IMMUTABLE keeps the receiving
                // side from altering the wrapped intent.
                return PendingIntent.getActivity(context, 0,intent, PendingIntent.FLAG_IMMUTABLE);
            }

            @Nullable
            @Override
            public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {

                // Decoded synchronously and returned directly, so the BitmapCallback is not used.
                return BitmapFactory.decodeResource(context.getResources(),R.mipmap.airold);
            }

            @Nullable
            @Override
            public String getCurrentContentText(Player player) {
                return "";
            }
        })
        .setNotificationListener(new PlayerNotificationManager.NotificationListener() {
            @Override
            public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
                // Called for each posted update; startForeground keeps the service running while
                // the notification shows.
                startForeground(notificationId,notification);
            }

            @Override
            public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
                // Requests a stop when the notification goes away, including a user dismissal.
                // onDestroy, which releases the player, follows once no client is still bound.
                stopSelf();
            }
        }).build();
        playerNotificationManager.setSmallIcon(R.mipmap.bg);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed; the start intent
        // itself is not inspected.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // Releases the player and abandons audio focus before the base class tears the service
        // down.
        releasePlayer();
        super.onDestroy();

    }

    /**
     * Uses the stream-type form of requestAudioFocus with a permanent gain request. Returns true
     * only when focus is granted immediately; this service then receives later focus changes.
     */
    public boolean requestAudioFocus() {
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * On a duckable loss, volume drops to 0.2 and the flag is set. A later gain restores full
     * volume and resumes only if that flag was set; any other gain pauses. Full and transient
     * losses pause. The UI is refreshed afterwards in every case.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

        NewHomeFragment homeFragment = NewHomeFragment.getInstance();
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (playOnFocusGain) {

                    playOnFocusGain = false;
                    if(player!=null)
                    {
                        // Ducking is over: back to full volume.
                        player.setVolume(1f);
                        // Focus is requested again before resuming, so playback restarts only if
                        // that request is granted.
                        if (requestAudioFocus()) {
                            player.setPlayWhenReady(true);
                            isPlaying = true;
                            setAudioPlayer();
                        }
                    }

                    homeFragment.newHomeFragmentSetAudioPlayerDetails(true);
                } else {
                    // pause already clears isPlaying when a player exists; the extra assignment
                    // keeps the flag false when no player exists and pause returns false.
                    pause();
                    isPlaying = false;
                    homeFragment.newHomeFragmentSetAudioPlayerDetails(false);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                pause();
                isPlaying = false;
                homeFragment.newHomeFragmentSetAudioPlayerDetails(false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                pause();
                isPlaying = false;
                homeFragment.newHomeFragmentSetAudioPlayerDetails(false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // This is the player's own gain on a 0 to 1 scale, so the system stream volume
                // stays unchanged while ducked.
                player.setVolume(0.2f);
                playOnFocusGain = true;
                break;
        }
        setAudioPlayer();
    }

    /**
     * Keeps isPlaying in step with the player's playWhenReady changes and refreshes the UI bars
     * after each change.
     */
    private class PlayerEventListener implements Player.Listener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            // Every state change with playWhenReady true issues a fresh focus request, and
            // isPlaying becomes true only when that request is granted.
            if (playWhenReady && requestAudioFocus()) {
                isPlaying = true;

            } else {
                isPlaying = false;
            }
            setAudioPlayer();
        }

        @Override
        public void onPlayerError(PlaybackException error) {
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            player.getPlayerError();
        }
    }

    /**
     * Refreshes the bottom player bar in ActivityMain, which must exist, and in
     * ProgramEpisodesActivity only when an instance is present.
     */
    void setAudioPlayer()
    {
        ActivityMain mainActivity=ActivityMain.getInstance();
        mainActivity.setBottomAudioPlayerDetails();
        if(ProgramEpisodesActivity.getInstance()!=null)
        {
            ProgramEpisodesActivity programEpisodesActivity=ProgramEpisodesActivity.getInstance();
            programEpisodesActivity.setBottomAudioPlayerDetails();
        }
    }
}
