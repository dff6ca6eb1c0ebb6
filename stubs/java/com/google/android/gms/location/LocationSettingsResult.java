/*
 * Stand-in for Google Play services (location): Play services is a separate program on the device,
 * not here.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Answer of {@link SettingsApi#checkLocationSettings}.
 */
public class LocationSettingsResult implements Result {
    private final Status mStatus;

    public LocationSettingsResult(Status status) {
        mStatus = status;
    }

    @Override
    public Status getStatus() {
        return mStatus;
    }
}
