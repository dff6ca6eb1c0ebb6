/*
 * Stand-in for Google Play services (location): Play services is a separate program on the device,
 * not here.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Checks the device's location settings; here they are always good enough.
 */
public class SettingsApi {

    /**
     * @return a result whose status is {@link LocationSettingsStatusCodes#SUCCESS}
     */
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        return new PendingResult<>(new LocationSettingsResult(new Status(LocationSettingsStatusCodes.SUCCESS)));
    }
}
