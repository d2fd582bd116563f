/* Stand-in for the Google Cast framework: the stand-in Cast device is the one route of the androidx.mediarouter stand-in; choosing it starts a session, nothing goes over a network. */
package com.google.android.gms.cast;

public class MediaLoadRequestData {
    public final MediaInfo mediaInfo;
    public final long currentTime;

    MediaLoadRequestData(MediaInfo mediaInfo, long currentTime) {
        this.mediaInfo = mediaInfo;
        this.currentTime = currentTime;
    }

    public static class Builder {
        private MediaInfo mediaInfo;
        private long currentTime;

        public Builder setMediaInfo(MediaInfo mediaInfo) {
            this.mediaInfo = mediaInfo;
            return this;
        }

        public Builder setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
            return this;
        }

        public MediaLoadRequestData build() {
            return new MediaLoadRequestData(mediaInfo, currentTime);
        }
    }
}
