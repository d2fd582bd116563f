package V;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import T.AppInfo;
import T.PlayerConfig;
import connection.PlayerConnection;
import player.AudioItem;
import player.AudioItemTag;

/**
 * The app's one audio player: an ExoPlayer whose queued MediaItems carry an AudioItemTag, so the
 * queue and the current item are read back as AudioItems, plus the media session that outside
 * controllers use. The session shows the current item, with the placeholder picture when the item
 * has none.
 */
public class AppPlayerController {
    private final Context context;
    private final int placeholderResId;
    private final PlayerConfig config;
    @Nullable private final PowerManager.WakeLock wakeLock;
    @Nullable private final WifiManager.WifiLock wifiLock;
    private final ExoPlayer player;
    private final MediaSessionCompat mediaSession;
    private final PlayerConnection playerConnection;
    // Kept by the caller that queues: one source per queued item, in queue order.
    private final List<MediaSource> mediaSources = new ArrayList<>();
    // Share of the set volume the local player plays at; ExoPlayer's audio focus handling does
    // the ducking, so it stays 1.
    private final float volumeMultiplier = 1f;
    @Nullable private Cache cache;
    @Nullable private DatabaseProvider databaseProvider;

    public AppPlayerController(Context context, int placeholderResId, PlayerConfig config, AppInfo appInfo,
                               @Nullable PowerManager.WakeLock wakeLock, @Nullable WifiManager.WifiLock wifiLock) {
        this.context = context;
        this.placeholderResId = placeholderResId;
        this.config = config;
        this.wakeLock = wakeLock;
        this.wifiLock = wifiLock;
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .build();
        player = new ExoPlayer.Builder(context)
                .setAudioAttributes(audioAttributes, config.getHandleAudioFocus())
                .setHandleAudioBecomingNoisy(config.getHandleAudioBecomingNoisy())
                .build();
        mediaSession = new MediaSessionCompat(context, appInfo.getAppName());
        playerConnection = new PlayerConnection(this);
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (config.getHoldLocksWhilePlaying()) {
                    holdLocks(isPlaying);
                }
                // The session keeps the actions it advertises and reports the new state.
                PlaybackStateCompat current = mediaSession.getController().getPlaybackState();
                mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                        .setActions(current == null ? 0L : current.getActions())
                        .setState(isPlaying ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED,
                                player.getCurrentPosition(), player.getPlaybackParameters().speed)
                        .build());
            }

            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
                AudioItem item = getCurrentItem();
                if (item == null) {
                    return;
                }
                String iconUri = TextUtils.isEmpty(item.getArtworkUrl())
                        ? "android.resource://" + context.getPackageName() + "/" + placeholderResId
                        : item.getArtworkUrl();
                mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, item.getId())
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, item.getTitle())
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, item.getSubtitle())
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, iconUri)
                        .build());
            }
        });
    }

    private void holdLocks(boolean hold) {
        if (hold) {
            if (wakeLock != null && !wakeLock.isHeld()) wakeLock.acquire();
            if (wifiLock != null && !wifiLock.isHeld()) wifiLock.acquire();
        } else {
            if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
            if (wifiLock != null && wifiLock.isHeld()) wifiLock.release();
        }
    }

    public Context getContext() {
        return context;
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public MediaSessionCompat getMediaSession() {
        return mediaSession;
    }

    public PlayerConnection getPlayerConnection() {
        return playerConnection;
    }

    public List<MediaSource> getMediaSources() {
        return mediaSources;
    }

    public float getVolumeMultiplier() {
        return volumeMultiplier;
    }

    @Nullable
    public Cache getCache() {
        return cache;
    }

    @Nullable
    public DatabaseProvider getDatabaseProvider() {
        return databaseProvider;
    }

    /** The download cache that non-HLS items are read through, with its database. */
    public void setCache(Cache cache, DatabaseProvider databaseProvider) {
        this.cache = cache;
        this.databaseProvider = databaseProvider;
    }

    /** The queued audio items, in queue order. */
    public List<AudioItem> getQueue() {
        List<AudioItem> queue = new ArrayList<>();
        for (int i = 0; i < player.getMediaItemCount(); i++) {
            queue.add(audioItemOf(player.getMediaItemAt(i)));
        }
        return queue;
    }

    /** The audio item of the player's current MediaItem; null while nothing is queued. */
    @Nullable
    public AudioItem getCurrentItem() {
        MediaItem mediaItem = player.getCurrentMediaItem();
        return mediaItem == null ? null : audioItemOf(mediaItem);
    }

    private static AudioItem audioItemOf(MediaItem mediaItem) {
        return ((AudioItemTag) mediaItem.localConfiguration.tag).getAudioItem();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void seekTo(long position, TimeUnit unit) {
        player.seekTo(unit.toMillis(position));
    }

    public void previous() {
        player.seekToPreviousMediaItem();
    }

    public void next() {
        player.seekToNextMediaItem();
    }

    public void play() {
        player.play();
    }

    public void pause() {
        player.pause();
    }

    /** Frees the player and the session for good and lets go of the locks. */
    public void release() {
        player.release();
        mediaSession.release();
        holdLocks(false);
    }
}
