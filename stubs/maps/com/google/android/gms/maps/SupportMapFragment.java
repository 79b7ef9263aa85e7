/*
 * Stand-in for the map fragment of Google Maps. The served play-services-maps draws no map and
 * never calls onMapReady without Google Play services, so this fragment shows a plain grey area
 * and hands its callers a GoogleMap stand-in that keeps what they put on it. The model classes
 * (LatLng, MarkerOptions, BitmapDescriptor) are the served ones.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    /** Calls the callback back on the main thread, as the real fragment does once its map is up. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
