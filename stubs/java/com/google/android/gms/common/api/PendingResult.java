/*
 * Stand-in for Google Play services (common): Play services is a separate program on the device,
 * not here. The result is known from the start.
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Result of a call, handed to the callback on the main thread.
 */
public class PendingResult<R extends Result> {
    private final R mResult;

    public PendingResult(R result) {
        mResult = result;
    }

    /**
     * Posts the result to the callback on the main looper, as Play services does.
     */
    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(mResult);
            }
        });
    }
}
