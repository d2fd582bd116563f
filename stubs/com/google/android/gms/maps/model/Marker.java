/* Stand-in for play-services-maps (its map cannot render here): a marker with its title, tag and icon, not drawn. */
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private String title;
    private Object tag;
    private BitmapDescriptor icon;

    public Marker(LatLng position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
