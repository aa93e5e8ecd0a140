/*
 * Hands a Firebase push to SelsaNoFirebaseMessagingService and checks the notification it posts:
 * title, body text, and a content intent that opens ParseDeepLinkActivity. notify() does the
 * shared checks and returns the opened intent, so each test only asserts on that intent's data.
 */
package selsano.android.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selsano.android.app.ParseDeepLinkActivity;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest {

    /** Hands the message to the service and returns the intent its notification opens. */
    private static Intent notify(Bundle message) {
        // setupService creates the service through its lifecycle, and onMessageReceived is called
        // directly with a RemoteMessage built from the bundle.
        Robolectric.setupService(SelsaNoFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        // The title "Selsano" is not in the bundle, so the service supplies it. Only the body
        // comes from the message.
        assertEquals("Selsano", shadowOf(notification).getContentTitle().toString());
        assertEquals("Gol în ultimul minut", shadowOf(notification).getContentText().toString());
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        // The content intent can hold several intents, and the last of them is the one the tap
        // brings to the front.
        Intent opened = intents[intents.length - 1];
        assertEquals(ParseDeepLinkActivity.class.getName(), opened.getComponent().getClassName());
        return opened;
    }

    private static Bundle message() {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        // gcm.n.body carries the body that the notification must show as its text.
        bundle.putString("gcm.n.body", "Gol în ultimul minut");
        return bundle;
    }

    @Test
    public void pushWithDeeplinkNotifiesAndOpensTheLink() {
        Bundle bundle = message();
        bundle.putString("deeplink", "selsano://news/201");
        // The deeplink value becomes the data of the opened intent unchanged.
        assertEquals("selsano://news/201", notify(bundle).getDataString());
    }

    @Test
    public void pushWithoutDeeplinkOpensParseDeepLinkActivityWithNoData() {
        // Without a deeplink, the intent still targets ParseDeepLinkActivity but carries no data.
        assertNull(notify(message()).getData());
    }
}
