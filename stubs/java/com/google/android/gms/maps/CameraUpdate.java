/*
 * Stand-in for Google Maps (Play services): Play services is a separate program on the device, and
 * the maps versions served here are AndroidX-only and cannot join the support FragmentManager.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Where the camera goes; the stand-in map has no zoom level.
 */
public class CameraUpdate {
    final LatLng mTarget;

    CameraUpdate(LatLng target) {
        mTarget = target;
    }
}
