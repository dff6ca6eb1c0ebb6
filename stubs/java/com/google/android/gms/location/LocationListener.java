/*
 * Stand-in for Google Play services (location): Play services is a separate program on the device,
 * not here.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
