/* Stand-in for the Google Cast framework: the stand-in Cast device is the one route of the androidx.mediarouter stand-in; choosing it starts a session, nothing goes over a network. */
package com.google.android.gms.cast;

public class MediaInfo {
    private final String contentId;

    MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }

    public static class Builder {
        private final String contentId;

        public Builder(String contentId) {
            this.contentId = contentId;
        }

        public MediaInfo build() {
            return new MediaInfo(contentId);
        }
    }
}
