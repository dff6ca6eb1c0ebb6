/*
 * Stand-in for Google Play services (location): Play services is a separate program on the device,
 * not here.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;

/**
 * Answer of {@link SettingsApi#checkLocationSettings}.
 */
public class LocationSettingsResult {
    private final Status mStatus;

    public LocationSettingsResult(Status status) {
        mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }
}
