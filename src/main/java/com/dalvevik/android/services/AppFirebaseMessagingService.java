package com.dalvevik.android.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;

import com.dalvevik.android.R;
import com.dalvevik.android.activities.SplashScreenActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Turns incoming FCM messages into a notification with a custom layout; the data payload rides
 * along as intent extras.
 */
public class AppFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    public static final String DATATYPE= "DataType";
    public static final String PAYLOAD= "payLoad";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // && binds tighter than ||, so a message with no notification part still passes when its
        // data map holds at least one entry.
        if (remoteMessage != null && remoteMessage.getNotification() != null || remoteMessage.getData().size() >= 1) {
            // Data-only messages carry no notification part
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            // Title and body become null for data-only messages, and the views then show empty
            // text.
            sendNotification(notification != null ? notification.getTitle() : null,
                    notification != null ? notification.getBody() : null,
                    remoteMessage.getData().get(PAYLOAD),
                    remoteMessage.getData().get(DATATYPE));
        }
    }
        /**
         * Create and show a simple notification containing the received FCM message.
         *
         * @param messageBody FCM message body received.
         */
        private void sendNotification(String title, String messageBody,String payLoad, String dataType) {
            Intent intent = new Intent(this, SplashScreenActivity.class);
            // PAYLOAD and DATATYPE reuse the FCM data keys, so whoever reads the intent looks them
            // up under the same names.
            intent.putExtra(PAYLOAD, payLoad);
            intent.putExtra(DATATYPE, dataType);

            // Request code 0 with FLAG_ONE_SHOT means the intent can be sent only once, and every
            // notification shares the same request code, so the newest message's extras replace
            // those of an earlier pending intent.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT
            );

            Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


            // The same custom view is used for both the collapsed and the expanded layout.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.ic_stat_figaro_white)
                            .setContentIntent(resultPendingIntent)
                            .setContent(getComplexNotificationView(title, messageBody))
                            .setCustomBigContentView(getComplexNotificationView(title, messageBody))
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A fixed ID of 0 makes each new message replace the previous notification rather than
        // stack.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /***
     *
     * @param aTitle notification title
     * @param aMessage notification message
     * @return custom notification view
     */
    private RemoteViews getComplexNotificationView(String aTitle, String aMessage) {
        // Builds a separate RemoteViews instance on each call, so the collapsed and expanded
        // content do not share one object.
        RemoteViews view = new RemoteViews(getApplicationContext().getPackageName(), R.layout.figaro_notification);
        view.setImageViewResource(R.id.imageNotificationIcon, R.mipmap.ic_figaro);

        //set notification title
        view.setTextViewText(R.id.title, aTitle);

        //set notification text
        view.setTextViewText(R.id.text, aMessage);

        // Set text color of a Notification
        view.setTextColor(R.id.title, ContextCompat.getColor(getApplicationContext(), R.color.black));
        view.setTextColor(R.id.text, ContextCompat.getColor(getApplicationContext(), R.color.black));

        // These calls set the same black colour a second time through the resources API, which
        // overwrites the ContextCompat values.
        view.setTextColor(R.id.title, getResources().getColor(R.color.black));
        view.setTextColor(R.id.text, getResources().getColor(R.color.black));
        return view;
    }

 }
