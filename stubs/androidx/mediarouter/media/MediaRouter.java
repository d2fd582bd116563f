/*
 * Stand-in for androidx.mediarouter (not served by the registry here): a router that finds one
 * stand-in Cast device, the route "Living Room TV". Selecting that route (the cast button's
 * chooser) tells the callbacks, the Cast framework stand-in among them, which then starts a
 * session; unselecting it (the button's "Stop casting", or a disconnect) ends it.
 */
package androidx.mediarouter.media;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaRouter {
    public static final int UNSELECT_REASON_STOPPED = 2;
    private static MediaRouter instance;
    private final Context app;
    private final List<Callback> callbacks = new ArrayList<>();
    private final RouteInfo device = new RouteInfo(this, "Living Room TV");
    private RouteInfo selected;

    private MediaRouter(Context app) {
        this.app = app;
    }

    /** One router per app. */
    public static synchronized MediaRouter getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) instance = new MediaRouter(context.getApplicationContext());
        return instance;
    }

    public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public List<RouteInfo> getRoutes() {
        return Collections.singletonList(device);
    }

    public void unselect(int reason) {
        RouteInfo route = selected;
        if (route == null) return;
        selected = null;
        for (Callback callback : new ArrayList<>(callbacks)) callback.onRouteUnselected(this, route);
    }

    public static final class RouteInfo {
        private final MediaRouter router;
        private final String name;

        RouteInfo(MediaRouter router, String name) {
            this.router = router;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return router.selected == this;
        }

        public void select() {
            if (isSelected()) return;
            router.selected = this;
            for (Callback callback : new ArrayList<>(router.callbacks)) callback.onRouteSelected(router, this);
        }
    }

    public abstract static class Callback {
        public void onRouteSelected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteUnselected(MediaRouter router, RouteInfo route) {
        }
    }
}
