/*
 * Stand-in for Google Maps (not usable in this build): told when the map is ready.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
