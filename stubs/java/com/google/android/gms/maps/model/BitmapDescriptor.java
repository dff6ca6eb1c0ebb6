/*
 * Stand-in for Google Maps (Play services): Play services is a separate program on the device, and
 * the maps versions served here are AndroidX-only and cannot join the support FragmentManager.
 */
package com.google.android.gms.maps.model;

/**
 * A marker image.
 */
public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
