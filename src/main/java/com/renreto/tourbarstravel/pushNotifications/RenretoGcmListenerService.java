/*
 * Handles incoming GCM messages. If the app is in the foreground with a logged-in user, it does
 * nothing. Otherwise it pulls the message text, sound, click action, notification and chat ids,
 * and badge count out of the bundle. It records these in SettingsHelper.settings, saves the
 * settings, and then posts a status-bar notification that opens SplashActivity.
 */
package com.renreto.tourbarstravel.pushNotifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.activities.SplashActivity;
import com.renreto.tourbarstravel.events.ActionEvent;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.SoundHelper;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

/**
 * Service which is responsible for listening to notifications from GCM and then proceeding them.
 */
public class RenretoGcmListenerService extends GcmListenerService {

    /**
     * Overriding notification callback. Allowing to intercept incoming notification.
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        if (data != null) {
            handlePushNotification(data);
        }

        // The superclass callback runs after handling, and also when data is null and nothing was
        // handled.
        super.onMessageReceived(from, data);
    }

    /**
     * Handling push notification unless the application is in foreground with a logged in user.
     *
     * @param bundle {@link Bundle}
     */
    public void handlePushNotification(Bundle bundle) {
        // In this case nothing below runs: no settings are recorded, no badge is applied, and no
        // notification is shown.
        if (RenretoApplication.applicationInForeground() && SettingsHelper.settings.loggedIn) {
            return;
        }

        String message = "";
        if (bundle.containsKey("message")) {
            message = bundle.getString("message");
        }

        String sound = "";

        if (bundle.containsKey("sound")) {
            sound = bundle.getString("sound");
        }

        // A title and body pair overrides "message": for example, title "Hi" and body "Room ready"
        // give "Hi\nRoom ready".
        if (bundle.containsKey("body") && bundle.containsKey("title")) {
            message = bundle.getString("title") + "\n" + bundle.getString("body");
        }

        if (bundle.containsKey("onClick")) {
            SettingsHelper.settings.cameWithAction = bundle.getString("onClick");
            // The click action is both kept in settings and posted on the default EventBus as an
            // ActionEvent.
            EventBus.getDefault().post(new ActionEvent(bundle.getString("onClick")));
        }

        if (bundle.containsKey("notifId")) {
            String notifId = bundle.getString("notifId");
            SettingsHelper.settings.cameWithNotificationId.add(notifId);
        }

        // A chat user id is recorded only when both "isChatMessage" and "userId" are present.
        if (bundle.containsKey("isChatMessage")) {
            if (bundle.containsKey("userId")) {
                SettingsHelper.settings.cameWithChatMessageId.add(bundle.getString("userId"));
            }
        }

        try {
            if (bundle.containsKey("badge")) {
                // The badge value may be a string or a number, so it is turned into text, trimmed
                // and parsed; " 3 " becomes 3. A non-numeric value throws, and no badge update
                // happens.
                int notificationsCount = Integer.parseInt(String.valueOf(bundle.get("badge")).trim());
                ShortcutBadger.applyCount(RenretoApplication.getInstance().getApplicationContext(), notificationsCount);
            }
        } catch (Exception e) {
        }

        // Settings are saved before the notification is built, so the recorded ids and action are
        // stored even if notifying fails.
        SettingsHelper.saveSettings();

        sendNotification(message, sound);
    }

    /**
     * Displays alert on status bar.
     *
     * @param message {@link String}
     * @param sound   {@link String}
     */
    private void sendNotification(String message, String sound) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TOP brings SplashActivity to the top, and FLAG_ONE_SHOT lets the pending intent
        // fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri soundUri = SoundHelper.getSoundUri(sound);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.app_icon)
                .setContentText(message)
                .setAutoCancel(false)
                .setSound(soundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager  = (NotificationManager)getSystemService(Service.NOTIFICATION_SERVICE);

        // The fixed id 0 makes each new push replace the previous notification instead of adding
        // another.
        notificationManager.notify(0, builder.build());
    }
}
