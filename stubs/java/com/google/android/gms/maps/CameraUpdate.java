/*
 * Stand-in for Google Maps (Play services): Play services is a separate program on the device, and
 * the maps versions served here are AndroidX-only and cannot join the support FragmentManager.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Where the camera goes: a point and a zoom level.
 */
public class CameraUpdate {
    final LatLng mTarget;
    final float mZoom;

    CameraUpdate(LatLng target, float zoom) {
        mTarget = target;
        mZoom = zoom;
    }
}
