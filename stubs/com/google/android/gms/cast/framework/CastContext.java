/* Stand-in for the Google Cast framework: the stand-in Cast device is the one route of the androidx.mediarouter stand-in; choosing it starts a session, nothing goes over a network. */
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import androidx.mediarouter.media.MediaRouter;

public class CastContext {
    private static CastContext instance;
    private final SessionManager sessionManager = new SessionManager();
    private Context app;

    private CastOptions castOptions;

    /**
     * One per app: the first call reads the app's options from the OptionsProvider its manifest
     * names, and has the session manager follow the router's Cast route.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new CastContext();
            instance.app = context.getApplicationContext();
            MediaRouter.getInstance(context).addCallback(null, instance.sessionManager.routeCallback, 0);
            try {
                String provider = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
                instance.castOptions = ((OptionsProvider) Class.forName(provider).getDeclaredConstructor().newInstance())
                        .getCastOptions(context.getApplicationContext());
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                throw new IllegalStateException("the manifest names no usable Cast OptionsProvider", e);
            }
        }
        return instance;
    }

    public CastOptions getCastOptions() {
        return castOptions;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
