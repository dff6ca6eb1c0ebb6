/*
 * Stand-in for Google Play services (location): Play services is a separate program on the device,
 * not here.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

/**
 * Entry points of the location service.
 */
public class LocationServices {
    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final SettingsApi SettingsApi = new SettingsApi();

    private LocationServices() {
    }
}
