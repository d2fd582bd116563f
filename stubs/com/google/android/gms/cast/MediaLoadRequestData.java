/* Stand-in for the Google Cast framework (no Cast devices here): no route is ever found, so no session starts. */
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
