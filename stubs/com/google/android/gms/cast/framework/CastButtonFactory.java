/* Stand-in for the Google Cast framework: the stand-in Cast device is the one route of the androidx.mediarouter stand-in; choosing it starts a session, nothing goes over a network. */
package com.google.android.gms.cast.framework;

import android.content.Context;
import androidx.mediarouter.app.MediaRouteButton;

public class CastButtonFactory {
    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
    }
}
