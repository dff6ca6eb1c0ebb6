/*
 * Stand-in for Google Play services (location): Play services is a separate program on the device,
 * not here. The stand-in hands out the last known location, so the request's values are not used.
 */
package com.google.android.gms.location;

/**
 * How often and how precisely updates are wanted.
 */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    public LocationRequest() {
    }

    public LocationRequest setInterval(long millis) {
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }
}
