/*
 * Stand-in for Google Play services (common): Play services is a separate program on the device,
 * not here.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

/**
 * Outcome code of a call.
 */
public class Status {
    private final int mStatusCode;

    public Status(int statusCode) {
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    /**
     * Would show the system dialog that fixes the problem; the stand-in has none, so does nothing.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }
}
