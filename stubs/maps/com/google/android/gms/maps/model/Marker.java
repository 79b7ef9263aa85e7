/*
 * Stand-in for a Google Maps marker (see SupportMapFragment): the options it was added with, and
 * whether its info window is open.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    final MarkerOptions options;
    boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
