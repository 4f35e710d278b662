/*
 * Feeds RemoteMessage objects built from string bundles to a Robolectric-created
 * CloudMessagingService. It then reads back what the service posted through the shadow
 * NotificationManager. The tests cover a data message that opens MainActivity with a deep link
 * extra, a message without text that posts nothing, and title and text taken from notification
 * keys. The link rules of CloudMessage are also checked on their own.
 */
package com.dalrinex.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrinex.base.messages.CloudMessagingService;
import com.dalrinex.base.messages.objects.CloudMessage;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private static RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // Arguments alternate key and value; an odd count throws on the last key, since i + 1 runs
        // past the end.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    private static List<Notification> deliver(RemoteMessage message) {
        // A new service is created on each call, but the notifications come from the system
        // manager, so they reflect everything posted in this test.
        CloudMessagingService service = Robolectric.buildService(CloudMessagingService.class).create().get();
        service.onMessageReceived(message);
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void taskMessagePostsNotificationThatOpensMainActivityWithItsLink() {
        List<Notification> posted = deliver(message("version", "0", "type", "1", "action", "2", "id", "7",
                "title", "New task", "message", "Call Ann back"));
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New task", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Call Ann back", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The shadow exposes the Intent saved in the PendingIntent, so its component and extras
        // can be checked without sending it.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("/tasks/notify/7", intent.getStringExtra(CloudMessage.INTENT_DEEP_LINK));
    }

    @Test
    public void messageWithoutTextPostsNothing() {
        assertEquals(0, deliver(message("title", "New task")).size());
    }

    @Test
    public void notificationPartsFillTheTitleAndText() {
        // In RemoteMessage, keys with the gcm.n. prefix form the notification part rather than
        // plain data entries, so the title and text come from there.
        List<Notification> posted = deliver(message("gcm.n.e", "1", "gcm.n.title", "Hello", "gcm.n.body", "From the office"));
        assertEquals(1, posted.size());
        assertEquals("Hello", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("From the office", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void versionZeroLinksFollowTypeActionAndId() {
        // Each row gives type, action, id and the expected link for a message with no version.
        // Type 1 with action 1 gives the refresh path and drops the id, action 2 with id 0 gives
        // the notify path without an id, and type 2 also gives the notify path.
        String[][] cases = {{"1", "1", "5", "/tasks/refresh"}, {"1", "2", "0", "/tasks/notify"}, {"2", "1", "5", "/tasks/notify"}};
        for (String[] c : cases) {
            CloudMessage cloudMessage = new CloudMessage(message("type", c[0], "action", c[1], "id", c[2]));
            cloudMessage.generateLink();
            assertEquals(c[3], cloudMessage.getLink());
        }
        // With version 1 the link key is used as sent.
        CloudMessage later = new CloudMessage(message("version", "1", "link", "/media/3"));
        later.generateLink();
        assertEquals("/media/3", later.getLink());
    }
}
