package ui

import android.support.v4.media.MediaBrowserCompat

/** The hub's connection to the media browser service; the hub needs no reply from it. */
class BrowserConnectionCallback : MediaBrowserCompat.ConnectionCallback()
