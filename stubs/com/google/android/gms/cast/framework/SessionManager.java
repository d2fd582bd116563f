/* Stand-in for the Google Cast framework (no Cast devices here): no route is ever found, so no session starts. */
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final List<SessionManagerListener<?>> listeners = new ArrayList<>();

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public CastSession getCurrentCastSession() {
        return null;
    }
}
