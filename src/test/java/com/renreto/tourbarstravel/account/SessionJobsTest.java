/*
 * Tests the app's start and its session handling against the server. It covers a guest's first run
 * through splash, tutorial and main, and a stored login brought back on each start and return. It
 * also covers the pending push action, the forced update, a password change with re-login, live
 * Firebase data, and the no-internet popup driven by the shadow ConnectivityManager. Most tests
 * remember Anna's login, open the main screen, and check SettingsHelper.settings, FirebaseAuth or
 * the texts shown. The last group covers stored logins that stop working and a screen opened
 * offline.
 */
package com.renreto.tourbarstravel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.renreto.server.User;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.activities.ChangePasswordActivity;
import com.renreto.tourbarstravel.activities.ConversationsActivity;
import com.renreto.tourbarstravel.activities.LoginActivity;
import com.renreto.tourbarstravel.activities.MainActivity;
import com.renreto.tourbarstravel.activities.MyProfileActivity;
import com.renreto.tourbarstravel.activities.SplashActivity;
import com.renreto.tourbarstravel.activities.TutorialActivity;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Section A of the jobs (the start and the session) and the no-internet popup (81). */
public class SessionJobsTest extends UserSteps {

    private User anna() {
        // Unlike AccountJobsTest's anna(), already active and verified, so no activation step is
        // shown.
        User anna = server.addUser("Anna Berg", "anna@example.com", "secret1", 0, 1990, 5, 17);
        anna.active = 1;
        anna.verified = 1;
        return anna;
    }

    // 1, 2: the first run
    @Test
    public void theMainScreenShowsAGuestTheMembersAndTheGuestMenu() {
        User lena = server.addUser("Lena Vogel", "lena@example.com", "secret1", 0, 1992, 1, 20);

        SplashActivity splash = launch();
        next(TutorialActivity.class);
        MainActivity main = next(MainActivity.class);
        // A guest sees other members listed by name and age, the age taken from the server's own
        // User.
        waitUntil(() -> texts(main).contains("Lena Vogel, " + lena.age()));

        assertTrue(splash.isFinishing());
        assertTrue(WebHelper.info.languages.size() > 0);
        assertTrue(texts(main).contains("Browse Members"));
        assertTrue(SettingsHelper.settings.tutorialWasShowed);
        openDrawer(main);
        assertTrue(texts(main).contains("SIGN UP"));
        assertTrue(texts(main).contains("LOGIN"));
    }

    // 2: the action of a tapped push runs once the user is in
    @Test
    public void thePendingPushActionRunsOnceForAUserWhoIsIn() {
        User anna = anna();
        rememberLogin("anna@example.com", "secret1");
        // The pending action is saved before the start, as a tapped push would leave it. After it
        // runs it must be reset to an empty string, so it runs only once.
        SettingsHelper.settings.cameWithAction = "conversations";
        SettingsHelper.saveSettings();

        open();

        next(ConversationsActivity.class);
        assertEquals("", SettingsHelper.settings.cameWithAction);
        // the device's push registration reached the server
        waitUntil(() -> anna.pushToken != null);
        assertEquals(SettingsHelper.settings.pushToken, anna.pushToken);
    }

    // 3
    @Test
    public void eachReturnToTheMainScreenRefreshesTheSession() {
        User anna = anna();
        rememberLogin("anna@example.com", "secret1");
        MainActivity main = open();
        // the first refresh is over when its spinner goes
        waitIdling(() -> !((BaseActivity) main).binding.progressLayout.isShown());

        // Changed on the server only after the first refresh, so only the refresh on returnTo can
        // bring them in.
        anna.vip = 1;
        server.paymentMode = 2;
        returnTo(main);

        waitUntil(() -> SettingsHelper.settings.tokenReg.userProfile.vip == 1);
        waitUntil(() -> SettingsHelper.settings.currentPayment == 2);
    }

    // 3: the update check
    @Test
    public void anOutdatedVersionMustBeUpdated() {
        server.minVersionName = "1.1";

        open();

        // The update dialog names the server's minimum version and has no visible negative button,
        // so it offers no way to put the update off.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("A new version (1.1) is available. Please update now.", shadowOf(dialog).getMessage().toString());
        assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
    }

    // 4
    @Test
    public void everyScreenShowsTheRegistrationStepOnResume() {
        User anna = anna();
        anna.active = 0;
        anna.verified = 0;
        rememberLogin("anna@example.com", "secret1");
        // numberOfViewedProfiles is read before the start, and opening must raise it by exactly 2,
        // e.g. 10 becomes 12.
        long resumes = SettingsHelper.settings.numberOfViewedProfiles;

        MainActivity main = open();

        // The resumed main screen becomes currentTopActivity and shows Anna's first step, since
        // she is not activated.
        assertSame(main, BaseActivity.currentTopActivity);
        assertTrue(texts(main).contains("Activate your Account!"));
        assertEquals(resumes + 2, SettingsHelper.settings.numberOfViewedProfiles);
    }

    // 5
    @Test
    public void aChangedPasswordLogsTheUserInAgain() {
        anna();
        rememberLogin("anna@example.com", "secret1");
        MainActivity main = open();
        // The token from the remembered login, kept to show later that changing the password
        // logged in again.
        String firstToken = SettingsHelper.settings.tokenReg.token;

        openDrawer(main);
        tap(main, "Settings");
        MyProfileActivity profile = next(MyProfileActivity.class);
        tap(profile, "Change password");
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        type(change, R.id.passwordCurrent, "secret1");
        type(change, R.id.passwordNew1, "secret9");
        type(change, R.id.passwordNew2, "secret9");
        press(change, R.id.sendButton);

        waitIdling(change::isFinishing);
        // A new token and the new stored password mean the re-login used secret9.
        assertNotEquals(firstToken, SettingsHelper.settings.tokenReg.token);
        assertTrue(texts(main).contains("Password successfuly updated!"));
        assertEquals("secret9", SettingsHelper.settings.loginPassword);
    }

    // 6
    @Test
    public void aRememberedUserGetsTheirLiveDataAtAColdStart() {
        User anna = anna();
        rememberLogin("anna@example.com", "secret1");
        MainActivity main = open();
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        assertEquals("" + anna.userId, FirebaseAuth.getInstance().getCurrentUser().getUid());

        // Written after the Firebase sign-in: convCounter 3 under counters/<userId>.
        FirebaseDatabase.getInstance().getReference("counters").child("" + anna.userId).child("convCounter").setValue(3);

        waitUntil(() -> SettingsHelper.settings.countersModel.convCounter == 3);
        openDrawer(main);
        // The drawer row holding the counter 3; its title is looked up in the same parent.
        View counter = find(main.findViewById(R.id.navigationList), "3");
        View title = ((View) counter.getParent()).findViewById(R.id.title);
        // the row with no arrow keeps its title whole, the counter at its end
        assertEquals("CONVERSATIONS", ((TextView) title).getText().toString());
        // title.getRight() <= counter.getLeft() means the two don't overlap, e.g. a title ending
        // at 200 with the counter starting at 210 passes.
        assertTrue(title.getWidth() > 0 && title.getRight() <= counter.getLeft());
    }

    // 81
    @Test
    public void theNoInternetPopupComesAndGoesWithTheConnection() {
        MainActivity main = open();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network, kept so it can be restored below.
        NetworkInfo wifi = connectivity.getActiveNetworkInfo();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The app learns of the change from this broadcast; setting the shadow's network alone
        // sends none.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> texts(main).contains("No internet connection"));

        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A second of idle time lets the popup go before the texts are read.
        idle(1000);
        assertFalse(texts(main).contains("No internet connection"));
    }

    // The rules and error paths these jobs rest on

    // 1, 5: the stored login no longer works
    @Test
    public void aRememberedUserWhoseEmailChangedElsewhereStartsAsAGuest() {
        User anna = anna();
        rememberLogin("anna@example.com", "secret1");
        // The email changes after the login was stored, so the stored log-in fails at start and
        // the user stays a guest.
        anna.email = "anna.berg@example.com";

        MainActivity main = open();

        assertFalse(SettingsHelper.settings.loggedIn);
        openDrawer(main);
        assertTrue(texts(main).contains("LOGIN"));
    }

    // 5: a relogin that fails logs the user out
    @Test
    public void aFailedReloginEndsOnTheLoginScreen() {
        User anna = anna();
        anna.deleteReq = 1;
        rememberLogin("anna@example.com", "secret1");
        MainActivity main = open();
        waitUntil(() -> texts(main).contains("Undelete account"));
        // Changed after the start, so the session works until the undo needs a new log-in, which
        // then fails.
        anna.email = "anna.berg@example.com";

        tap(main, "Undelete account");

        next(LoginActivity.class);
        // The undo itself reached the server before the failed log-in sent the user to the login
        // screen.
        assertEquals(0, anna.deleteReq);
        assertFalse(SettingsHelper.settings.loggedIn);
    }

    // 4, 81: a screen that opens offline
    @Test
    public void aScreenOpenedOfflineShowsTheNoInternetPopup() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        MainActivity main = open();

        // The network goes after main is open and no broadcast is sent, so the popup on the login
        // screen must come from that screen's own check when it opens.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        menu(main, "Login");

        assertTrue(texts(next(LoginActivity.class)).contains("No internet connection"));
    }
}
