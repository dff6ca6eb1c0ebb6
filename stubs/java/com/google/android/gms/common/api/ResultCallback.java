/*
 * Stand-in for Google Play services (common): Play services is a separate program on the device,
 * not here.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
