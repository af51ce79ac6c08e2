/*
 * Robolectric tests that deliver a GCM push to the app and check what follows: the system
 * notification it posts, the ids and action it records in SettingsHelper.settings, and which
 * activities open when that notification is tapped. push() builds the message intent. receive()
 * broadcasts it and runs the service the receiver starts until that service stops itself. shown()
 * asserts that exactly one notification exists and returns it. Each test sets up login or guest
 * state with inherited helpers before the push arrives.
 */
package com.renreto.tourbarstravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.renreto.server.User;
import com.renreto.tourbarstravel.activities.ContactUsActivity;
import com.renreto.tourbarstravel.activities.ConversationsActivity;
import com.renreto.tourbarstravel.activities.MainActivity;
import com.renreto.tourbarstravel.activities.SplashActivity;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.pushNotifications.RenretoGcmListenerService;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Job 82: a push from GCM, its system notification and the action it leaves for the main screen. */
public class PushJobsTest extends AppTest {

    /**
     * Application context used to address push intents to this app and to look up the notification
     * manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aTappedPushOpensTheAppWhereItPoints() throws PendingIntent.CanceledException {
        rememberLogin(anna().email, "secret1");

        receive(push().putExtra("message", "Ben sent you a message").putExtra("onClick", "conversations")
                .putExtra("notifId", "41").putExtra("sound", "chat.mp3"));
        Notification notification = shown();
        assertEquals("Ben sent you a message", shadowOf(notification).getContentText());
        // The "sound" extra names a raw resource, so the notification's sound URI must end with
        // the id of R.raw.chat.
        assertTrue(notification.sound.toString().endsWith("/" + R.raw.chat));
        // The "notifId" extra is recorded as a single-element list in the settings.
        assertEquals(Collections.singletonList("41"), SettingsHelper.settings.cameWithNotificationId);

        // Sending the content intent acts as the user's tap. The "conversations" action is then
        // carried through the splash and main screens, and cameWithAction ends as an empty string
        // rather than null.
        notification.contentIntent.send();
        next(SplashActivity.class);
        next(MainActivity.class);
        next(ConversationsActivity.class);
        assertEquals("", SettingsHelper.settings.cameWithAction);
    }

    @Test
    public void aPushWithTitleAndBodyAndNoActionOnlyOpensTheApp() throws PendingIntent.CanceledException {
        rememberLogin(anna().email, "secret1");

        // When "title" and "body" are present the "message" extra is not shown; the text joins
        // them with a newline, giving "Sale\nToday".
        receive(push().putExtra("message", "ignored").putExtra("title", "Sale").putExtra("body", "Today")
                .putExtra("isChatMessage", "1").putExtra("userId", "7"));
        Notification notification = shown();
        assertEquals("Sale\nToday", shadowOf(notification).getContentText());
        // With "isChatMessage" set to "1", the "userId" value "7" is stored as the chat message
        // id.
        assertEquals(Collections.singletonList("7"), SettingsHelper.settings.cameWithChatMessageId);
        assertNull(SettingsHelper.settings.cameWithAction);

        notification.contentIntent.send();
        next(SplashActivity.class);
        next(MainActivity.class);
        // Without an "onClick" action, MainActivity starts nothing further.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPushWhileTheAppIsOpenIsLeftToTheAppItself() {
        rememberLogin(anna().email, "secret1");
        // The app is brought to the foreground first, so the push below posts no notification and
        // stores no action.
        launch();
        next(MainActivity.class);

        receive(push().putExtra("message", "Ben sent you a message").putExtra("onClick", "conversations"));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        assertNull(SettingsHelper.settings.cameWithAction);
    }

    @Test
    public void aGuestsActionRunsOnlyOnTheOpenMainScreen() throws PendingIntent.CanceledException {
        // The tutorial is marked as seen and saved, but no login is remembered, so the app opens
        // as a guest.
        SettingsHelper.settings.tutorialWasShowed = true;
        SettingsHelper.saveSettings();

        receive(push().putExtra("message", "Members are waiting").putExtra("onClick", "Support / Contact us"));
        shown().contentIntent.send();
        next(SplashActivity.class);
        next(MainActivity.class);
        // the stored action waits for a login
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Support / Contact us", SettingsHelper.settings.cameWithAction);

        // A second push arriving while MainActivity is open runs its action at once and starts
        // ContactUsActivity without any tap.
        receive(push().putExtra("message", "Join today").putExtra("onClick", "Support / Contact us"));
        next(ContactUsActivity.class);
    }

    private User anna() {
        User anna = server.addUser("Anna Berg", "anna@example.com", "secret1", 0, 1990, 5, 17);
        // The new user is marked active and verified before the tests remember its login.
        anna.active = 1;
        anna.verified = 1;
        return anna;
    }

    /** A GCM message as Google Play services sends it to the app. */
    private Intent push() {
        // The category and package are both this app's package, so only this app receives the
        // broadcast; "from" is the sender id.
        return new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("from", "1234567890");
    }

    /** Delivers the message as the system does: an ordered broadcast, then the service the receiver starts. */
    private void receive(Intent message) {
        app.sendOrderedBroadcast(message, null);
        waitUntil(() -> true);
        // The receiver must start exactly RenretoGcmListenerService. Its intent is taken from the
        // shadow application and used to build the real service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RenretoGcmListenerService.class.getName(), started.getComponent().getClassName());
        ServiceController<RenretoGcmListenerService> service = Robolectric.buildService(RenretoGcmListenerService.class, started).create();
        // Start id 1 with no flags. The wait that follows holds until the service stops itself, so
        // the message is fully handled before the caller asserts anything.
        service.startCommand(0, 1);
        waitUntil(() -> shadowOf(service.get()).isStoppedBySelf());
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification shown() {
        List<Notification> all = shadowOf(notifications()).getAllNotifications();
        // Fails unless exactly one notification was posted.
        assertEquals(1, all.size());
        return all.get(0);
    }
}
