/*
 * Turns each incoming push message into a system notification titled with the app name. Tapping it
 * opens ParseDeepLinkActivity with the message's deep link, when one is sent.
 */
package selsano.android.app.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import selsano.android.app.ParseDeepLinkActivity;
import selsano.android.app.R;

public class SelsaNoFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        sendNotification(remoteMessage);
    }

    private void sendNotification(RemoteMessage remoteMessage) {
        String notificationTitle = getString(R.string.app_name);
        // Data-only messages have no notification part, so the body is null and only the title
        // shows.
        String notificationBody = remoteMessage.getNotification() != null
                ? remoteMessage.getNotification().getBody() : null;

        Intent intent = new Intent(this, ParseDeepLinkActivity.class);
        // The deeplink data value becomes the intent's URI; without it, the activity starts with
        // no data.
        if (remoteMessage.getData().containsKey("deeplink")) {
            intent.setData(Uri.parse(remoteMessage.getData().get("deeplink")));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Places the activity's declared parent activities beneath it, so Back from the opened
        // screen leads to them rather than out of the app.
        stackBuilder.addParentStack(ParseDeepLinkActivity.class);
        stackBuilder.addNextIntent(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and
        // updates its extras instead of creating another.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Drawable d = getResources().getDrawable(R.mipmap.ic_stat_selsano_logo);
        d.clearColorFilter();

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(notificationTitle)
                .setSmallIcon(R.drawable.ic_stat_selsano_logo)
                .setContentText(notificationBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 makes each new notification replace the previous one rather than stack
        // beside it.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
