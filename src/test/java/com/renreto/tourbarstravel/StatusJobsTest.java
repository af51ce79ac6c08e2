/*
 * Tests how the running app reacts when server-side state changes in Firebase. Each test signs a
 * server user in through mainScreenOf, then writes counters, notifications, account flags, the
 * maintenance value or a membership level at the paths the app watches. It then waits until the
 * screen or the settings reflect the change. The user field ties these together: mainScreenOf sets
 * it, and the account writes and notify build their paths from its userId, so it must be set
 * before any of them runs.
 */
package com.renreto.tourbarstravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.renreto.server.User;
import com.renreto.tourbarstravel.activities.ActivateAccountWithEmailActivity;
import com.renreto.tourbarstravel.activities.ConversationsActivity;
import com.renreto.tourbarstravel.activities.MainActivity;
import com.renreto.tourbarstravel.activities.MyPhotosActivity;
import com.renreto.tourbarstravel.activities.TutorialActivity;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;

/** Jobs 74-80: counters, notifications, account, maintenance and level as the server writes them into Firebase. */
public class StatusJobsTest extends AppTest {

    /**
     * Tags matched with findViewWithTag to find the notification popup and the registration banner
     * inside main_layout.
     */
    private static final int NOTIFICATION_POPUP = 497;
    private static final int REGISTRATION_BANNER = 495;

    /**
     * The account under test, set by mainScreenOf or by hand before mainScreenOf(null).
     */
    private User user;

    @Test
    public void countersFromTheServerShowOnTheToolbarAndTheConversationsTitle() {
        MainActivity main = mainScreenOf(approvedUser());

        write("counters/" + user.userId, map("convCounter", 3, "reqCounter", 1));
        waitUntil(() -> texts(main).contains("3"));
        main.getBinding().appBar.conversations.performClick();
        ConversationsActivity conversations = next(ConversationsActivity.class);
        assertTrue(texts(conversations).contains("3 unread"));

        // A write to the single child convCounter, not the whole node, must also update the open
        // conversations title: 3 becomes 5.
        write("counters/" + user.userId + "/convCounter", 5);
        waitUntil(() -> texts(conversations).contains("Conversations (5)"));
    }

    @Test
    public void countersTheServerRemovesCountAsZero() {
        MainActivity main = mainScreenOf(approvedUser());
        write("counters/" + user.userId, map("convCounter", 2));
        waitUntil(() -> texts(main).contains("2"));

        // Writing null removes the counters node, and the app must then treat convCounter as 0 and
        // hide the toolbar badge.
        write("counters/" + user.userId, null);
        waitUntil(() -> SettingsHelper.settings.countersModel.convCounter == 0);
        assertEquals(View.GONE, main.getBinding().appBar.conversationsCounter.getVisibility());
    }

    @Test
    public void aNotificationPopsUpOnceAndItsTapRunsItsAction() {
        MainActivity main = mainScreenOf(approvedUser());

        String key = notify(map("notificationText", "Anna sent you a photo request", "notificationType", "info", "onClick", "conversations"));
        waitUntil(() -> texts(main).contains("Anna sent you a photo request"));
        // The app marks the shown notification by writing wasSeen back under its key, which keeps
        // it from popping up a second time.
        waitUntil(() -> Boolean.TRUE.equals(valueAt("notifications/" + user.userId + "/" + key + "/wasSeen")));

        popup(main).performClick();
        next(ConversationsActivity.class);
    }

    @Test
    public void onlyUnseenNotificationsPopUpOneAtATime() {
        MainActivity main = mainScreenOf(approvedUser());
        // Already seen, so it must never appear; this is checked once the second one shows.
        notify(map("notificationText", "Seen before", "notificationType", "info", "wasSeen", true));
        // isDisposable false must leave the popup without its close button, as asserted next.
        notify(map("notificationText", "First", "notificationType", "success", "isDisposable", false, "timer", 1));
        waitUntil(() -> texts(main).contains("First"));
        assertEquals(View.GONE, popup(main).findViewById(R.id.notificationClose).getVisibility());

        notify(map("notificationText", "Second", "notificationType", "warning"));
        // the first one hides after its timer of 1 s and the next unseen one takes its place
        waitWithClock(() -> texts(main).contains("Second"));
        assertFalse(texts(main).contains("Seen before"));

        // The second notification keeps its close button, and tapping it must hide the popup once
        // the clock has run.
        popup(main).findViewById(R.id.notificationClose).performClick();
        waitWithClock(() -> popup(main).getVisibility() == View.GONE);
    }

    @Test
    public void theNotificationListFollowsTheServer() {
        mainScreenOf(approvedUser());
        String first = notify(map("notificationText", "Welcome", "notificationType", "danger"));
        String second = notify(map("notificationText", "Your photo was approved", "notificationType", "success"));
        // WebHelper.userNotifications must mirror the user's notifications node, here holding two
        // entries.
        waitUntil(() -> WebHelper.userNotifications.size() == 2);

        write("notifications/" + user.userId + "/" + first, null);
        waitUntil(() -> WebHelper.userNotifications.size() == 1);
        // After the first is removed only the second is left, so index 0 is the edited one.
        write("notifications/" + user.userId + "/" + second + "/notificationText", "Your photo is public");
        waitUntil(() -> "Your photo is public".equals(WebHelper.userNotifications.get(0).notificationText));
    }

    @Test
    public void aSuspendedAccountIsSentToTheMainScreenAndSeesTheNotice() {
        MainActivity main = mainScreenOf(approvedUser());
        main.getBinding().appBar.conversations.performClick();
        ConversationsActivity conversations = next(ConversationsActivity.class);

        // Suspension must close the other screens, here the conversations one, and hide the
        // toolbar's conversations button on main.
        write("account/" + user.userId, map("activated", true, "approved", true, "suspended", true));
        waitUntil(() -> texts(main).contains("Your account has been suspended"));
        assertTrue(conversations.isFinishing());
        assertEquals(View.GONE, main.getBinding().appBar.conversations.getVisibility());

        // Clearing only the suspended child must take the notice away again.
        write("account/" + user.userId + "/suspended", false);
        waitUntil(() -> !texts(main).contains("Your account has been suspended"));
    }

    @Test
    public void anActivatedAccountMovesTheBannerToTheNextStep() {
        MainActivity main = mainScreenOf(server.addUser("Ben Ode", "ben@example.com", "secret1", 1, 1988, 2, 3));
        waitUntil(() -> texts(main).contains("Activate your Account!"));

        write("account/" + user.userId, map("activated", true));
        waitUntil(() -> texts(main).contains("Upload your photos"));
        assertFalse(texts(main).contains("Activate your Account!"));
    }

    @Test
    public void maintenanceCoversTheMainScreenAndClosesTheOthers() {
        launch();
        TutorialActivity tutorial = next(TutorialActivity.class);
        MainActivity main = next(MainActivity.class);

        // Both the server's maintenance flag and the maintanceAndroid value are switched, on here
        // and off below, keeping the two in step.
        server.maintenance = true;
        write("maintanceAndroid", 1);
        waitUntil(() -> texts(main).contains("We are under maintenance"));
        assertTrue(tutorial.isFinishing());

        settle();
        server.maintenance = false;
        write("maintanceAndroid", 0);
        waitWithClock(() -> !texts(main).contains("We are under maintenance"));
    }

    @Test
    public void aNewMembershipLevelIsReadAgainFromTheServer() {
        User man = approvedUser();
        // sex 1 with level 0 is the case where the main screen shows ads, as asserted before the
        // level changes.
        man.sex = 1;
        MainActivity main = mainScreenOf(man);
        assertTrue(main.isGoodToDisplayAds());

        // a subscription bought on the web page
        man.level = 1;
        // The level reaches the app through the user's conversationsUsers document in Firestore,
        // whose id is the userId as text.
        FirebaseFirestore.getInstance().collection("conversationsUsers").document("" + man.userId).set(map("name", man.name, "level", 1));
        waitUntil(SettingsHelper::amIPremium);
        assertFalse(main.isGoodToDisplayAds());
    }

    @Test
    public void theBannerLeadsANewUserToActivation() {
        MainActivity main = mainScreenOf(server.addUser("Ben Ode", "ben@example.com", "secret1", 1, 1988, 2, 3));
        waitUntil(() -> texts(main).contains("Activate your Account!"));

        main.findViewById(R.id.main_layout).findViewWithTag(REGISTRATION_BANNER).performClick();
        next(ActivateAccountWithEmailActivity.class);
    }

    @Test
    public void aRejectedProfileIsToldWhereToLook() throws IOException {
        User ben = server.addUser("Ben Ode", "ben@example.com", "secret1", 1, 1988, 2, 3);
        // Ben is active, has a language and, below, an uploaded photo, so after activation the
        // banner reports the review rather than an earlier step.
        ben.active = 1;
        ben.languages.add("English");
        rememberLogin("ben@example.com", "secret1");
        String photo = jpeg("photo").getPath();   // uploaded on an earlier run
        send((web, done) -> web.apiUploadImage(photo, done, OBJECT, null));
        // Set by hand because mainScreenOf(null) skips both the field and rememberLogin, which
        // already ran above.
        user = ben;
        MainActivity main = mainScreenOf(null);

        write("account/" + ben.userId, map("activated", true));
        waitUntil(() -> texts(main).contains("Your account is under review!"));
        write("account/" + ben.userId, map("activated", true, "rejected", true));
        waitUntil(() -> texts(main).containsAll(Arrays.asList("Account rejected. Check reasons", "Resubmit profile info")));
        // The rejected banner carries two extra links: the first opens conversations, the second
        // my photos.
        View banner = main.findViewById(R.id.main_layout).findViewWithTag(REGISTRATION_BANNER);
        banner.findViewById(R.id.registrationMessageAdditional1).performClick();
        next(ConversationsActivity.class);
        banner.findViewById(R.id.registrationMessageAdditional2).performClick();
        next(MyPhotosActivity.class);
    }

    /** Like waitUntil, with the app's clock running, so that animations and timers end. */
    private static void waitWithClock(BooleanSupplier condition) {
        waitUntil(() -> {
            // Each check first runs the main looper 100 ms ahead, so a condition met after about 1
            // s passes on roughly the tenth check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** An account the admins approved: active, verified and with a language. */
    private User approvedUser() {
        User anna = server.addUser("Anna Berg", "anna@example.com", "secret1", 0, 1990, 5, 17);
        anna.active = 1;
        anna.verified = 1;
        anna.languages.add("English");
        return anna;
    }

    /** Starts the app for the user (remembered from an earlier run) and waits until Firebase's observers run. */
    private MainActivity mainScreenOf(User account) {
        // null lets a caller that has already remembered a login and set user reuse them.
        if (account != null) {
            user = account;
            rememberLogin(account.email, "secret1");
        }
        launch();
        MainActivity main = next(MainActivity.class);
        // A non-empty firebaseUserId is taken as the sign-in being complete, before the tests
        // write to Firebase.
        waitUntil(() -> SettingsHelper.settings.firebaseUserId != null && !SettingsHelper.settings.firebaseUserId.isEmpty());
        return main;
    }

    private View popup(MainActivity main) {
        return main.findViewById(R.id.main_layout).findViewWithTag(NOTIFICATION_POPUP);
    }

    /** A notification as the server adds it for the user, under a push key; returns the key. */
    private String notify(Map<String, Object> notification) {
        // push() makes a new unique key on the client without writing anything; the write below
        // stores the notification under it.
        String key = FirebaseDatabase.getInstance().getReference("notifications/" + user.userId).push().getKey();
        // Stored in seconds, not milliseconds: the integer division truncates, so 1234567 ms gives
        // 1234. put changes the caller's map, which works because map returns a HashMap.
        notification.put("time", System.currentTimeMillis() / 1000);
        write("notifications/" + user.userId + "/" + key, notification);
        return key;
    }

    private static void write(String path, Object value) {
        // setValue with null deletes the node in the Realtime Database. The write is not awaited,
        // so callers wait on its effect instead.
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        // Reads key then value pairs: map("a", 1, "b", 2) gives {a=1, b=2}. An odd count fails on
        // index i+1, and a non-String key fails on the cast. The result is a mutable HashMap,
        // which notify relies on when it adds time.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
