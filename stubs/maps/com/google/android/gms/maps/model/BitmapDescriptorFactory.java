/*
 * Stand-in for Google Maps' marker icons (see SupportMapFragment); the served factory needs Google
 * Play services. The icon is the served BitmapDescriptor, wrapping the drawable's resource id.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(ObjectWrapper.wrap(resourceId));
    }
}
