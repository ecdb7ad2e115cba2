// Stand-in for Google Maps' Marker; the map that adds it supplies showInfoWindow.
package com.google.android.gms.maps.model;

public abstract class Marker {
    private final String mId;
    private final LatLng mPosition;

    protected Marker(String id, LatLng position) {
        mId = id;
        mPosition = position;
    }

    public String getId() {
        return mId;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public abstract void showInfoWindow();
}
