/*
 * Drives the app end to end through the screens for banner ads, the rating prompt after a chat and
 * the invite and share flows. Each test first creates members on the server and sets the saved
 * settings, then launches the app; the app reads this state as it starts, so the order matters.
 * The tests then tap by visible text and check screen texts, dialog texts, Realtime Database
 * values and the share events the server records for each user. Helpers build the common starts: a
 * member browsing a man, a woman leaving a chat, and a man who has used up his free messages.
 */
package com.renreto.tourbarstravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.renreto.server.User;
import com.renreto.tourbarstravel.activities.ChatActivity;
import com.renreto.tourbarstravel.activities.MainActivity;
import com.renreto.tourbarstravel.activities.UserDetailActivity;
import com.renreto.tourbarstravel.helpers.SettingsHelper;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Sections O, P and Q: ads, rating the app, the Facebook shares (and incoming links, which no code handles). */
public class AdsShareJobsTest extends PhotosAdsTestBase {

    /**
     * Every member here is active and verified, shares one password, which rememberLogin is given,
     * and has the same birth date; sex is 1 for the men and 0 for the women these tests use.
     */
    private User member(String name, String email, int sex) {
        User user = server.addUser(name, email, "secret1", sex, 1988, 3, 9);
        user.active = 1;
        user.verified = 1;
        return user;
    }

    private static String label(User user) {
        return user.name + ", " + user.age();   // as the browse list shows a member
    }

    /** Launches the app and waits for the main screen with the members it browses. */
    private MainActivity mainScreenWith(User shown) {
        launch();
        MainActivity main = next(MainActivity.class);
        // A logged-in user waits until Firebase has a signed-in user; a guest browses by category
        // instead, and every guest test here browses a man.
        if (SettingsHelper.settings.loggedIn) waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        else tap(main, "Men");   // a guest switches to the men
        // Waits, within waitUntil's limit, until the member's label is on screen, so the tap that
        // follows finds it.
        waitUntil(() -> texts(main).contains(label(shown)));
        return main;
    }

    /** The screen below comes back on top once the one above has finished. */
    private static void backTo(Activity below) {
        // Only onResume is called, without the pause and stop of AppTest.returnTo, so the main
        // screen runs its resume work once.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(below);
    }

    private static ViewGroup banner(Activity screen) {
        return screen.findViewById(R.id.ad_view_container);
    }

    // O. Ads

    @Test
    public void aGuestGetsABannerOnAProfile() {
        User bob = member("Bob Stone", "bob@example.com", 1);
        SettingsHelper.settings.tutorialWasShowed = true;   // not the first run
        MainActivity main = mainScreenWith(bob);

        tap(main, label(bob));
        UserDetailActivity profile = next(UserDetailActivity.class);

        // Exactly one child, and it is the ad view.
        assertEquals(1, banner(profile).getChildCount());
        assertTrue(banner(profile).getChildAt(0) instanceof AdView);
    }

    @Test
    public void theScreensThatAskForRewardedAndInterstitialAdsCarryOn() {
        User bob = member("Bob Stone", "bob@example.com", 1);
        SettingsHelper.settings.tutorialWasShowed = true;
        SettingsHelper.intAdDisplayed = 1;   // as a new process starts
        MainActivity main = mainScreenWith(bob);   // the main screen asked for a rewarded video

        tap(main, label(bob));
        UserDetailActivity profile = next(UserDetailActivity.class);   // the first profile asks for an interstitial
        later(100);

        assertTrue(texts(profile).contains("Bob Stone"));
        // The profile still shows its member after the ad requests, and the counter has gone up by
        // one from the value set at the start.
        assertEquals(2, SettingsHelper.intAdDisplayed);
    }

    @Test
    public void aVipMemberGetsNoBanner() {
        User bob = member("Bob Stone", "bob@example.com", 1);
        // The logged-in woman, not the browsed man, is the VIP.
        member("Anna Berg", "anna@example.com", 0).vip = 1;
        rememberLogin("anna@example.com", "secret1");
        MainActivity main = mainScreenWith(bob);

        tap(main, label(bob));
        UserDetailActivity profile = next(UserDetailActivity.class);

        // The container is still there but holds nothing.
        assertEquals(0, banner(profile).getChildCount());
    }

    // P. Rating the app, after a chat

    /** Anna leaves a chat with Bob; the rating prompt comes 3 s later on the main screen. */
    private MainActivity leaveAChat(MainActivity main) {
        tap(main, "Message");
        ChatActivity chat = next(ChatActivity.class);
        tap(chat, "Back");
        // The back tap must finish the chat before the main screen is resumed, or the prompt would
        // not follow.
        assertTrue(chat.isFinishing());
        backTo(main);
        later(3000);
        return main;
    }

    private MainActivity annaBrowsingBob() {
        User bob = member("Bob Stone", "bob@example.com", 1);
        member("Anna Berg", "anna@example.com", 0);
        rememberLogin("anna@example.com", "secret1");
        return mainScreenWith(bob);
    }

    @Test
    public void leavingAChatAsksForARatingAndRatingOpensTheStore() {
        // Starts the counter at 4 so the check below sees it go up by one, to 5.
        FirebaseDatabase.getInstance().getReference("statistic/rateUsTapped").setValue(4);
        MainActivity main = leaveAChat(annaBrowsingBob());

        assertTrue(texts(main).contains("Anna Berg, if you like our application,\nPlease Rate Us!"));
        tap(main, "Rate us");
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // The store page is opened for the app's own package; numbers from the Realtime Database
        // come back as Long, hence 5L.
        assertEquals("market://details?id=com.renreto.tourbarstravel", store.getDataString());
        assertEquals(5L, valueAt("statistic/rateUsTapped"));
        assertTrue(SettingsHelper.settings.wasRated);
    }

    @Test
    public void remindMeLaterIsCountedAndTheRatingIsNotAskedAgainTheSameDay() {
        MainActivity main = leaveAChat(annaBrowsingBob());
        tap(main, "Remind me later");
        // No starting value is written, so one tap takes the counter to 1.
        assertEquals(1L, valueAt("statistic/rateUsRemindLater"));

        // Keeps the prompt view shown after the first chat to compare with the one after the
        // second.
        View prompt = main.findViewById(R.id.main_layout).findViewWithTag(569);   // RateUsView's tag
        leaveAChat(main);

        // The view carrying the tag is the same object, so the second chat on the same day added
        // no prompt.
        assertSame(prompt, main.findViewById(R.id.main_layout).findViewWithTag(569));   // no new prompt
        assertFalse(SettingsHelper.settings.wasRated);
    }

    // P. Sharing on Facebook

    @Test
    public void theInvitePopupSharesAnInviteLinkOnFacebook() {
        User bob = member("Bob Stone", "bob@example.com", 1);
        User anna = member("Anna Berg", "anna@example.com", 0);
        rememberLogin("anna@example.com", "secret1");
        // The tests expect 5 earlier profile visits to show the invite and 4 not to.
        SettingsHelper.settings.profileVisitCounter = 5;   // five profiles seen on earlier runs
        SettingsHelper.saveSettings();
        MainActivity main = mainScreenWith(bob);

        assertTrue(texts(main).contains("Anna Berg, let your friends know about you being a member in this exclusive community! Invite them to join you!"));
        tap(main, "Share on Facebook");
        waitUntil(() -> dialog().contains("Share"));
        // The second text of the dialog is the invite link; the whole list is the failure message.
        assertTrue(dialog().toString(), dialog().get(1).startsWith("https://invite.travelapp.example/"));
        tapInDialog("Share");
        // Two events are expected: one when the share starts and one when it succeeds.
        waitUntil(() -> server.shareEvents(anna.userId).size() == 2);

        assertTrue(server.shareEvents(anna.userId).containsAll(List.of("started", "success")));
        assertTrue(SettingsHelper.settings.wasSharedWithFacebook);
    }

    @Test
    public void skippingTheInviteIsLoggedAndFewerVisitsShowNoInvite() {
        User bob = member("Bob Stone", "bob@example.com", 1);
        User anna = member("Anna Berg", "anna@example.com", 0);
        rememberLogin("anna@example.com", "secret1");
        SettingsHelper.settings.profileVisitCounter = 4;
        SettingsHelper.saveSettings();
        MainActivity main = mainScreenWith(bob);
        // With 4 visits the invite, and so its Skip button, is not shown.
        assertFalse(texts(main).contains("Skip"));

        // Only the in-memory counter is raised, and resuming the main screen makes it show the
        // invite.
        SettingsHelper.settings.profileVisitCounter = 5;   // one more profile seen
        backTo(main);
        tap(main, "Skip");
        waitUntil(() -> server.shareEvents(anna.userId).size() == 1);

        assertEquals(List.of("skipped"), server.shareEvents(anna.userId));
        // Skipping sets the same shared flag as a finished share.
        assertTrue(SettingsHelper.settings.wasSharedWithFacebook);
    }

    /** Tom, a verified man without membership who has written his three free messages. */
    private MainActivity tomBrowsingAnna(User anna) {
        User tom = member("Tom Reed", "tom@example.com", 1);
        rememberLogin("tom@example.com", "secret1");
        // Written before launch so the app starts with all three free messages used.
        FirebaseDatabase.getInstance().getReference("counters/" + tom.userId + "/conversationsWrite").setValue(3);
        MainActivity main = mainScreenWith(anna);
        // Waits until the app's own counter has read the 3, so the first Message tap hits the
        // limit.
        waitUntil(() -> SettingsHelper.settings.countersModel.conversationsWrite == 3);
        return main;
    }

    @Test
    public void sharingOnFacebookUnlocksMoreMessages() {
        User anna = member("Anna Berg", "anna@example.com", 0);
        MainActivity main = tomBrowsingAnna(anna);
        // The id of the man who is logged in, used for his share events and counter path.
        int tom = SettingsHelper.myId();

        tap(main, "Message");
        waitUntil(() -> dialog().contains("Upgrade or Share!"));
        tapInDialog("Share Facebook");
        waitUntil(() -> dialog().contains("Cancel"));
        // A cancelled share is logged but does not set the flag, so the offer comes back on the
        // next tap.
        tapInDialog("Cancel");
        waitUntil(() -> server.shareEvents(tom).contains("canceled"));
        assertFalse(SettingsHelper.settings.wasSharedWithUserFacebook);

        tap(main, "Message");
        waitUntil(() -> dialog().contains("Upgrade or Share!"));
        tapInDialog("Share Facebook");
        waitUntil(() -> dialog().contains("Share"));
        tapInDialog("Share");
        waitUntil(() -> server.shareEvents(tom).contains("success"));
        // A successful share resets the counter both in the app and in the database, so the next
        // Message tap opens a chat.
        waitUntil(() -> SettingsHelper.settings.countersModel.conversationsWrite == 0);
        tap(main, "Message");

        assertEquals(0L, valueAt("counters/" + tom + "/conversationsWrite"));
        assertTrue(SettingsHelper.settings.wasSharedWithUserFacebook);
        next(ChatActivity.class);
    }

    @Test
    public void aManWhoHasSharedAlreadyIsOfferedOnlyMembership() {
        User anna = member("Anna Berg", "anna@example.com", 0);
        MainActivity main = tomBrowsingAnna(anna);
        // Set in memory after the main screen is shown, so it applies to the next Message tap.
        SettingsHelper.settings.wasSharedWithUserFacebook = true;

        tap(main, "Message");

        waitUntil(() -> dialog().contains("You need Upgrade!"));
        assertTrue(dialog().containsAll(List.of("Only VIP or Premium users can send messages", "Cancel", "Membership")));
        assertFalse(dialog().contains("Share Facebook"));
    }

    // Q. Incoming links: no code of the app reads an incoming link (getIntent().getData(),
    // FirebaseDynamicLinks.getDynamicLink()) and the manifest has no link filter, so there is no job to run.
}
