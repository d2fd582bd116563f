/*
 * Stand-in for the Google Cast framework: the stand-in Cast device's player. It keeps what it is
 * told (the loaded media at its position, pause, seek, stop) and reports it back as a device
 * would, its position running on while it plays; it fetches and renders nothing.
 */
package com.google.android.gms.cast.framework.media;

import android.os.SystemClock;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;

public class RemoteMediaClient {
    private MediaInfo mediaInfo;
    private long position;
    private long since;
    private boolean playing;

    public void load(MediaLoadRequestData request) {
        mediaInfo = request.mediaInfo;
        seek(request.currentTime);
        playing = true;
    }

    public void pause() {
        seek(getApproximateStreamPosition());
        playing = false;
    }

    public void stop() {
        pause();
        mediaInfo = null;
    }

    public void seek(long position) {
        this.position = position;
        since = SystemClock.elapsedRealtime();
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getApproximateStreamPosition() {
        return playing ? position + SystemClock.elapsedRealtime() - since : position;
    }
}
