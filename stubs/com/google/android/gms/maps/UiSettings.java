/* Stand-in for play-services-maps (its map cannot render here): the map's gesture settings. */
package com.google.android.gms.maps;

public class UiSettings {
    private boolean zoomGesturesEnabled = true;

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}
