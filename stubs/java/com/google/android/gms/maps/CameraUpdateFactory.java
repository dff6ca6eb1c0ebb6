/*
 * Stand-in for Google Maps (Play services): Play services is a separate program on the device, and
 * the maps versions served here are AndroidX-only and cannot join the support FragmentManager.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng);
    }
}
