/*
 * Stand-in for Google Play services (location): Play services is a separate program on the device,
 * not here. Locations come from Android's LocationManager, so a run or a test can set them there.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashSet;
import java.util.Set;

/**
 * Location from the device's LocationManager: the last known GPS fix, else the network one.
 */
public class FusedLocationProviderApi {
    /** Listeners between requestLocationUpdates and removeLocationUpdates. */
    private final Set<LocationListener> mListeners = new HashSet<>();

    /**
     * @return the last known location, or null when the device has none
     */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Posts the last known location, if there is one, to the listener on the main looper, unless
     * its updates are removed first. No further updates follow.
     */
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        mListeners.add(listener);
        final Location location = getLastLocation(client);
        if (location != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mListeners.contains(listener)) listener.onLocationChanged(location);
                }
            });
        }
        return new PendingResult<>(new Status(LocationSettingsStatusCodes.SUCCESS));
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        mListeners.remove(listener);
        return new PendingResult<>(new Status(LocationSettingsStatusCodes.SUCCESS));
    }
}
