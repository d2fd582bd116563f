/*
 * Stand-in for the Google Cast framework: the stand-in Cast device is the one route of the
 * androidx.mediarouter stand-in. As the framework does, selecting that route starts a session and
 * unselecting it ends the session, and the app's listeners hear each step.
 */
package com.google.android.gms.cast.framework;

import androidx.mediarouter.media.MediaRouter;
import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final List<SessionManagerListener<?>> listeners = new ArrayList<>();
    private CastSession current;
    private int sessions;

    final MediaRouter.Callback routeCallback = new MediaRouter.Callback() {
        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
            CastSession session = new CastSession();
            for (SessionManagerListener<CastSession> listener : listeners()) listener.onSessionStarting(session);
            session.connected = true;
            current = session;
            for (SessionManagerListener<CastSession> listener : listeners()) listener.onSessionStarted(session, "session-" + ++sessions);
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
            CastSession session = current;
            if (session == null) return;
            for (SessionManagerListener<CastSession> listener : listeners()) listener.onSessionEnding(session);
            session.connected = false;
            current = null;
            for (SessionManagerListener<CastSession> listener : listeners()) listener.onSessionEnded(session, 0);
        }
    };

    @SuppressWarnings("unchecked")
    private List<SessionManagerListener<CastSession>> listeners() {
        return new ArrayList<>((List<SessionManagerListener<CastSession>>) (List<?>) listeners);
    }

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public CastSession getCurrentCastSession() {
        return current;
    }
}
