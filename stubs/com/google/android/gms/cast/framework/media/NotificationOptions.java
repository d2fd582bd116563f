/* Stand-in for the Google Cast framework (no Cast devices here): no route is ever found, so no session starts. */
package com.google.android.gms.cast.framework.media;

public class NotificationOptions {
    public static class Builder {
        public NotificationOptions build() {
            return new NotificationOptions();
        }
    }
}
