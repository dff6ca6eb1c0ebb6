/*
 * Feeds two RemoteMessages straight into onMessageReceived of a service that Robolectric built,
 * then inspects what the shadow NotificationManager holds. The test reads the second message
 * replacing the first from three things: a single posted notification, a content view showing the
 * second title and body, and a tap intent carrying the second payload.
 */
package com.dalvevik.android.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvevik.android.R;
import com.dalvevik.android.activities.SplashScreenActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 47: a push message becomes a notification with its title and body; a newer one replaces it,
 * and a tap opens the app with the newer one's payload.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {

    @Test
    public void messageIsShownWithTitleAndBodyAndTheNextReplacesIt() {
        // setupService creates the service and runs its creation; each onMessageReceived call then
        // runs directly on the test thread, so the notifications are posted before the next line.
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        service.onMessageReceived(message("Your order is ready", "Pick it up at Ayala Triangle.", "42"));
        service.onMessageReceived(message("Double points today", "Earn twice the rebate.", "43"));

        Context context = RuntimeEnvironment.getApplication();
        ShadowNotificationManager manager = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // A single notification after two messages shows that the second was posted in place of
        // the first.
        assertEquals(1, manager.size());
        Notification notification = manager.getNotification(0);
        assertEquals(R.drawable.ic_stat_figaro_white, notification.getSmallIcon().getResId());
        // The custom content view is inflated against the context so its title and text views can
        // be read.
        View view = notification.contentView.apply(context, null);
        assertEquals("Double points today", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("Earn twice the rebate.", ((TextView) view.findViewById(R.id.text)).getText().toString());

        // getSavedIntent returns the intent wrapped in the notification's PendingIntent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("43", tap.getStringExtra(AppFirebaseMessagingService.PAYLOAD));
    }

    /**
     * Builds a RemoteMessage from a Bundle: the title and body go under notification keys, and the
     * payload goes under the service's PAYLOAD key.
     */
    private static RemoteMessage message(String title, String body, String payLoad) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        bundle.putString(AppFirebaseMessagingService.PAYLOAD, payLoad);
        return new RemoteMessage(bundle);
    }
}
