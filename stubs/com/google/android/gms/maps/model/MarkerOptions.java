/* Stand-in for play-services-maps (its map cannot render here): where a new marker goes. */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
