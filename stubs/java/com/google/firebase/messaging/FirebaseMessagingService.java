/*
 * Stand-in for Firebase Cloud Messaging: the only versions served are AndroidX-based and need
 * Play services on the device. A plain Service with the message hook.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Receives push messages through {@link #onMessageReceived(RemoteMessage)}.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Called for each message that arrives.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
