/* Stand-in for the Google Cast framework (no Cast devices here): no route is ever found, so no session starts. A client only exists inside a session, which never starts here. */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaLoadRequestData;

public class RemoteMediaClient {
    public void load(MediaLoadRequestData request) {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void seek(long position) {
    }
}
