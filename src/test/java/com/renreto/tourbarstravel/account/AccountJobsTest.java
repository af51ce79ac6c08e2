/*
 * Drives account flows through the real screens against the server: log-in, sign-up by email or
 * Facebook, password recovery, activation by email or phone, and finishing the profile. It also
 * covers logging out, deletion and its undo, suspension, and the refusals behind these flows.
 * Small helpers build Anna in the needed state, fill the sign-up form, open the login or
 * activation screen from the main menu, or bring Anna to the suspended notice. Each test then
 * checks the screens reached and the state left in SettingsHelper.settings, FirebaseAuth and the
 * server's User record.
 */
package com.renreto.tourbarstravel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.renreto.server.User;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.ActivateAccountWithEmailActivity;
import com.renreto.tourbarstravel.activities.ActivateAccountWithPhoneActivity;
import com.renreto.tourbarstravel.activities.ConversationsActivity;
import com.renreto.tourbarstravel.activities.DeleteAccountActivity;
import com.renreto.tourbarstravel.activities.EditProfileActivity;
import com.renreto.tourbarstravel.activities.ForgotPasswordActivity;
import com.renreto.tourbarstravel.activities.LoginActivity;
import com.renreto.tourbarstravel.activities.MainActivity;
import com.renreto.tourbarstravel.activities.MyPhotosActivity;
import com.renreto.tourbarstravel.activities.MyProfileActivity;
import com.renreto.tourbarstravel.activities.TutorialActivity;
import com.renreto.tourbarstravel.helpers.SettingsHelper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Section B of the jobs: the account and its log-in, registration, activation and end. */
public class AccountJobsTest extends UserSteps {

    private User anna() {
        // Anna not yet activated (active stays 0, as aWrongActivationCodeIsRefused expects), so
        // the menu offers activation.
        return server.addUser("Anna Berg", "anna@example.com", "secret1", 0, 1990, 5, 17);
    }

    /** An account that was activated and verified: no registration step is left. */
    private User activeAnna() {
        User anna = anna();
        anna.active = 1;
        anna.verified = 1;
        return anna;
    }

    /** A form on screen with no ended animation left on it, which would still draw its last frame. */
    private static void assertWhole(View form) {
        // Waits a second first so a switching animation can run out; getAnimation must then be
        // null, not merely the view shown.
        idle(1000);
        assertTrue(form.isShown());
        assertNull(form.getAnimation());
    }

    private LoginActivity loginScreen(MainActivity main) {
        menu(main, "Login");
        return next(LoginActivity.class);
    }

    private LoginActivity signUp(MainActivity main, String name, String email) {
        // Returns right after the tap without waiting for the server. Callers wait on the result
        // they expect, or read a client-side error at once.
        menu(main, "Sign up");
        LoginActivity signup = next(LoginActivity.class);
        type(signup, R.id.registerNameField, name);
        type(signup, R.id.registerEmailField, email);
        // The password is always secret2 and the sex Female, which registerWithEmail checks as sex
        // 0.
        type(signup, R.id.registerPasswordField, "secret2");
        choose(signup, R.id.sexField, "Female");
        date(signup, R.id.dateOfBirthField, 1995, 3, 8);
        tap(signup, "Sign up");
        return signup;
    }

    /** Anna on the main screen, signed in, when the server marks her account suspended. */
    private MainActivity suspendedAnna() {
        User anna = activeAnna();
        rememberLogin("anna@example.com", "secret1");
        MainActivity main = open();
        // The status is written only after FirebaseAuth has a user, so the write happens once the
        // app is signed in to Firebase.
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        // The account node is keyed by the user id as text, e.g. userId 5 gives account/5;
        // status(true, true) marks it activated and suspended.
        FirebaseDatabase.getInstance().getReference("account").child("" + anna.userId).setValue(status(true, true));
        waitUntil(() -> texts(main).contains("Your account has been suspended"));
        return main;
    }

    /** Anna, remembered but not yet activated, on the activation screen that the menu opens. */
    private ActivateAccountWithEmailActivity activationScreen() {
        rememberLogin("anna@example.com", "secret1");
        // The menu offers Activate account because Anna is remembered but not active.
        menu(open(), "Activate account");
        return next(ActivateAccountWithEmailActivity.class);
    }

    private static Map<String, Object> status(boolean activated, boolean suspended) {
        // Only the two flags are written, and setValue replaces the whole node, so any other flag
        // stored there is dropped.
        Map<String, Object> status = new HashMap<>();
        status.put("activated", activated);
        status.put("suspended", suspended);
        return status;
    }

    // 7
    @Test
    public void logInWithEmailAndPassword() {
        User anna = activeAnna();
        MainActivity main = open();

        LoginActivity login = loginScreen(main);
        tap(login, "New here? Join us");
        // Switching forms both ways must leave each form fully shown, without a finished animation
        // still attached.
        assertWhole(login.findViewById(R.id.registerContainer));
        tap(login, "Already registered? Log in");
        assertWhole(login.findViewById(R.id.loginContainer));
        type(login, R.id.loginField, "anna@example.com");
        type(login, R.id.passwordField, "secret1");
        tap(login, "Log in");
        // A successful log-in closes the login screen. The Firebase sign-in follows afterwards,
        // hence the separate wait after returning to main.
        waitUntil(login::isFinishing);
        returnTo(main);
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);

        assertTrue(SettingsHelper.settings.loggedIn);
        // The Firebase uid is the server's userId as text.
        assertEquals("" + anna.userId, FirebaseAuth.getInstance().getCurrentUser().getUid());
        openDrawer(main);
        assertTrue(texts(main).contains("Anna Berg"));
        assertTrue(texts(main).contains("LOGOUT"));
    }

    // 8
    @Test
    public void registerWithEmail() {
        LoginActivity signup = signUp(open(), "Maria Lopez", "maria@example.com");

        next(ActivateAccountWithEmailActivity.class);
        assertTrue(signup.isFinishing());
        // The server began with no users, so its only entry is the new account.
        User maria = server.users().values().iterator().next();
        assertEquals("Maria Lopez", maria.name);
        assertEquals(0, maria.sex);
        // Registering also stores the server's token, so the user counts as logged in without a
        // separate log-in.
        assertEquals(maria.userId, SettingsHelper.settings.tokenReg.userId);
        assertTrue(SettingsHelper.settings.loggedIn);
        // the activation screen sent its code
        waitUntil(() -> server.lastCode(maria.userId) != null);
    }

    // 9
    @Test
    public void registerWithFacebook() {
        launch();
        TutorialActivity tutorial = next(TutorialActivity.class);
        next(MainActivity.class);
        // The tutorial stays open behind main, and its Facebook button leads to the login screen
        // with the sex and birth-date form, as this account is new to the server.
        tap(tutorial, "Continue with Facebook");
        LoginActivity login = next(LoginActivity.class);
        waitUntil(() -> texts(login).contains("Continue"));
        idle(2000);
        // After two seconds the progress overlay must be gone so the form can be used.
        assertEquals(View.GONE, login.findViewById(R.id.progress_layout).getVisibility());
        choose(login, R.id.sexField2, "Male");
        date(login, R.id.dateOfBirthField2, 1988, 11, 2);
        tap(login, "Continue");

        next(MyPhotosActivity.class);
        User user = server.users().values().iterator().next();
        assertEquals("fbuser@example.com", user.email);
        assertEquals(1, user.sex);
        assertTrue(SettingsHelper.settings.loggedIn);
        assertEquals(user.userId, SettingsHelper.settings.tokenReg.userId);
    }

    // 10
    @Test
    public void recoverAForgottenPassword() {
        User anna = activeAnna();
        MainActivity main = open();

        LoginActivity login = loginScreen(main);
        tap(login, "Forgot password?");
        ForgotPasswordActivity forgot = next(ForgotPasswordActivity.class);
        type(forgot, R.id.emailOrPhone, "anna@example.com");
        press(forgot, R.id.sendButton);
        // Recovery shows one container after another: method, then code, then new password; each
        // wait keeps that order.
        waitUntil(() -> forgot.findViewById(R.id.recoveryMethodContainer).isShown());
        press(forgot, R.id.recoveryMethodButton);
        waitUntil(() -> forgot.findViewById(R.id.codeContainer).isShown());
        // The code the server issued for Anna.
        type(forgot, R.id.code, server.lastCode(anna.userId));
        press(forgot, R.id.codeButton);
        waitUntil(() -> forgot.findViewById(R.id.newPasswordContainer).isShown());
        type(forgot, R.id.password, "newSecret");
        type(forgot, R.id.passwordRepeat, "newSecret");
        tap(forgot, "Save password");

        waitUntil(forgot::isFinishing);
        // Saving closes both the recovery and the login screen, and the app then logs in with the
        // new password, as the checks below show.
        waitUntil(login::isFinishing);
        returnTo(main);
        waitIdling(() -> texts(main).contains("Password successfully changed!"));
        // logged in with the new password
        assertTrue(SettingsHelper.settings.loggedIn);
        assertEquals(anna.userId, SettingsHelper.settings.tokenReg.userId);
        assertEquals("newSecret", SettingsHelper.settings.loginPassword);
    }

    // 11
    @Test
    public void activateTheAccountByEmail() {
        User anna = anna();
        ActivateAccountWithEmailActivity activate = activationScreen();
        // The activation screen sends its code on opening, so the code is read only once the
        // server has one.
        waitUntil(() -> server.lastCode(anna.userId) != null);
        type(activate, R.id.code, server.lastCode(anna.userId));
        tap(activate, "Activate");

        next(MyPhotosActivity.class);
        assertTrue(activate.isFinishing());
        assertTrue(SettingsHelper.amIActive());
    }

    // 11, by phone
    @Test
    public void activateTheAccountByPhone() {
        User anna = anna();
        ActivateAccountWithEmailActivity email = activationScreen();
        tap(email, "Activate with phone number instead");
        ActivateAccountWithPhoneActivity phone = next(ActivateAccountWithPhoneActivity.class);
        // Ten digits typed without a prefix must reach the account as +12025550143, as asserted at
        // the end.
        type(phone, R.id.phone, "2025550143");
        tap(phone, "Send code");
        // The Activate button appearing marks the code step, after the code was sent.
        waitUntil(() -> texts(phone).contains("Activate"));
        type(phone, R.id.code, server.lastCode(anna.userId));
        tap(phone, "Activate");

        next(MyPhotosActivity.class);
        assertEquals("+12025550143", anna.phoneNumber);
    }

    // 12
    @Test
    public void completeTheRegistration() throws Exception {
        User tom = server.addUser("Tom Weber", "tom@example.com", "secret1", 1, 1985, 7, 1);
        // Tom has activation, location, phone and a photo but no language, and the saved profile
        // comes back with English.
        tom.active = 1;
        tom.location = "Berlin";
        tom.phoneNumber = "+4915112345678";
        rememberLogin("tom@example.com", "secret1");
        String photo = jpeg("photo").getPath();   // uploaded on an earlier run
        send((web, done) -> web.apiUploadImage(photo, done, OBJECT, null));
        MainActivity main = open();
        waitUntil(() -> texts(main).contains("Complete your profile"));

        tap(main, "Complete your profile");
        EditProfileActivity edit = next(EditProfileActivity.class);
        // Completing the profile opens both the profile editor and my photos, and saving must
        // close both.
        MyPhotosActivity photos = next(MyPhotosActivity.class);
        tap(edit, "Save & Finish registration");
        waitIdling(() -> edit.isFinishing() && photos.isFinishing());

        returnTo(main);
        assertEquals("[English]", tom.languages.toString());
        assertTrue(texts(main).contains("Your profile successfully updated!"));
        assertFalse(texts(main).contains("Complete your profile"));
    }

    // 12, before any photo
    @Test
    public void withoutPhotosTheRegistrationGoesOnWithThePhotos() {
        User anna = anna();
        // Active but with no photo uploaded, so the banner's step is the photos one.
        anna.active = 1;
        rememberLogin("anna@example.com", "secret1");
        MainActivity main = open();
        waitUntil(() -> texts(main).contains("Upload your photos"));

        tap(main, "Upload your photos");

        next(MyPhotosActivity.class);
    }

    // 13
    @Test
    public void logOut() {
        activeAnna();
        rememberLogin("anna@example.com", "secret1");
        MainActivity main = open();
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);

        menu(main, "Logout");

        LoginActivity login = next(LoginActivity.class);
        assertFalse(SettingsHelper.settings.loggedIn);
        // Logging out also signs out of Firebase, opens the login screen and turns the main menu
        // back to the guest item LOGIN.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(texts(login).contains("Log in"));
        assertTrue(texts(main).contains("LOGIN"));
    }

    // 14
    @Test
    public void requestAccountDeletion() {
        User anna = activeAnna();
        rememberLogin("anna@example.com", "secret1");
        MainActivity main = open();
        openDrawer(main);
        tap(main, "Settings");
        tap(next(MyProfileActivity.class), "Edit profile");
        EditProfileActivity edit = next(EditProfileActivity.class);
        tap(edit, "Delete account");
        DeleteAccountActivity delete = next(DeleteAccountActivity.class);
        type(delete, R.id.message, "I found someone");
        tap(delete, "Delete account");
        // The confirm dialog's Okay sends the request; the server then marks deleteReq 1, and both
        // the delete and the edit screens close.
        tapInDialog("Okay");

        assertEquals(1, anna.deleteReq);
        assertTrue(delete.isFinishing());
        assertTrue(edit.isFinishing());
    }

    // 15
    @Test
    public void undoTheAccountDeletion() {
        User anna = activeAnna();
        // A pending deletion request makes the main screen offer Undelete account.
        anna.deleteReq = 1;
        rememberLogin("anna@example.com", "secret1");
        MainActivity main = open();
        waitUntil(() -> texts(main).contains("Undelete account"));

        tap(main, "Undelete account");

        // Undoing clears the flag on the server and in the stored profile, and signs back into
        // Firebase as Anna.
        waitUntil(() -> anna.deleteReq == 0);
        waitUntil(() -> SettingsHelper.settings.tokenReg.userProfile.deleteReq == 0);
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        assertEquals("" + anna.userId, FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertFalse(texts(main).contains("Undelete account"));
    }

    // 16
    @Test
    public void aSuspendedAccountCanOnlyChatWithTheAdminOrLeave() {
        MainActivity main = suspendedAnna();

        // Even when suspended, the chat with the admin opens and stays open, while the menu keeps
        // LOGOUT and drops BROWSE MEMBERS.
        menu(main, "Chat with Admin Mira");
        assertTrue(texts(main).contains("LOGOUT"));
        assertFalse(texts(main).contains("BROWSE MEMBERS"));
        assertFalse(next(ConversationsActivity.class).isFinishing());
    }

    // The rules and error paths these jobs rest on

    @Test
    public void aWrongPasswordKeepsTheUserOut() {
        anna();
        MainActivity main = open();
        LoginActivity login = loginScreen(main);

        type(login, R.id.loginField, "anna@example.com");
        // secret2 is not Anna's password, secret1.
        type(login, R.id.passwordField, "secret2");
        tap(login, "Log in");

        // The wait is on the password field's error, while the message checked is the login
        // field's, so both fields are marked.
        waitUntil(() -> error(login, R.id.passwordField) != null);
        assertEquals("Invalid email or password", error(login, R.id.loginField));
        assertFalse(SettingsHelper.settings.loggedIn);
        assertFalse(login.isFinishing());
    }

    @Test
    public void aNameWithDigitsIsRefusedBeforeRegistering() {
        // The digit is refused on the device: the error is set at once and no account is made.
        LoginActivity signup = signUp(open(), "Maria2", "maria@example.com");

        assertEquals("Invalid characters in name", error(signup, R.id.registerNameField));
        assertTrue(server.users().isEmpty());
    }

    @Test
    public void anEmailInUseIsRefusedByTheServer() {
        anna();
        // The duplicate is found by the server, so the error comes only after its answer, and the
        // count stays at one.
        LoginActivity signup = signUp(open(), "Anna Other", "anna@example.com");

        waitUntil(() -> error(signup, R.id.registerEmailField) != null);
        assertEquals("Email already in use", error(signup, R.id.registerEmailField));
        assertEquals(1, server.users().size());
    }

    @Test
    public void aKnownFacebookUserIsLoggedInWithoutTheAgeQuestion() {
        User known = server.addUser("Fb User", "fbuser@example.com", "secret1", 1, 1980, 1, 1);
        known.active = 1;
        MainActivity main = open();
        LoginActivity login = loginScreen(main);

        // A Facebook account whose email matches a server user logs straight in. The login screen
        // closes with no sex or birth-date form and no new account.
        tap(login, "Log in with Facebook");

        waitUntil(login::isFinishing);
        assertEquals(known.userId, SettingsHelper.settings.tokenReg.userId);
        assertTrue(SettingsHelper.settings.loggedIn);
        assertEquals(1, server.users().size());
    }

    @Test
    public void aWrongRecoveryCodeIsRefused() {
        User anna = activeAnna();
        MainActivity main = open();
        tap(loginScreen(main), "Forgot password?");
        ForgotPasswordActivity forgot = next(ForgotPasswordActivity.class);
        type(forgot, R.id.emailOrPhone, "anna@example.com");
        press(forgot, R.id.sendButton);
        waitUntil(() -> forgot.findViewById(R.id.recoveryMethodContainer).isShown());
        press(forgot, R.id.recoveryMethodButton);
        waitUntil(() -> forgot.findViewById(R.id.codeContainer).isShown());

        // Always a wrong code: if the issued one is 11111, 22222 is typed, otherwise 11111, e.g.
        // issued 48213 gives 11111.
        type(forgot, R.id.code, server.lastCode(anna.userId).equals("11111") ? "22222" : "11111");
        press(forgot, R.id.codeButton);

        waitUntil(() -> error(forgot, R.id.code) != null);
        assertEquals("Invalid code", error(forgot, R.id.code));
        assertFalse(forgot.findViewById(R.id.newPasswordContainer).isShown());
        // Going back from the code step must bring the method step back whole.
        forgot.onBackPressed();
        assertWhole(forgot.findViewById(R.id.recoveryMethodContainer));
    }

    @Test
    public void aWrongActivationCodeIsRefused() {
        User anna = anna();
        ActivateAccountWithEmailActivity activate = activationScreen();
        waitUntil(() -> server.lastCode(anna.userId) != null);

        // Same choice of a code sure to differ from the issued one.
        type(activate, R.id.code, server.lastCode(anna.userId).equals("11111") ? "22222" : "11111");
        tap(activate, "Activate");

        waitUntil(() -> error(activate, R.id.code) != null);
        assertEquals("Invalid code", error(activate, R.id.code));
        // The failed code leaves the server account unactivated.
        assertEquals(0, anna.active);
    }

    // BaseActivity took any account status update on an activation screen for the activation
    @Test
    public void aStatusUpdateThatIsNoActivationKeepsTheActivationScreen() {
        User anna = anna();
        ActivateAccountWithEmailActivity activate = activationScreen();
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);

        // activated false and suspended false make an update that is not an activation.
        FirebaseDatabase.getInstance().getReference("account").child("" + anna.userId).setValue(status(false, false));
        idle(300);

        assertFalse(activate.isFinishing());
        assertFalse(SettingsHelper.amIActive());
        // No screen is started by the update.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aDeletionNeedsAReason() {
        User anna = activeAnna();
        rememberLogin("anna@example.com", "secret1");
        MainActivity main = open();
        openDrawer(main);
        tap(main, "Settings");
        tap(next(MyProfileActivity.class), "Edit profile");
        tap(next(EditProfileActivity.class), "Delete account");
        DeleteAccountActivity delete = next(DeleteAccountActivity.class);

        // Tapped with the message left empty.
        tap(delete, "Delete account");

        assertEquals("Message required", error(delete, R.id.message));
        assertEquals(0, anna.deleteReq);
    }

    @Test
    public void aSuspendedUserCanLogOutFromThePopup() {
        MainActivity main = suspendedAnna();

        // The Logout button of the suspended popup itself.
        tap(main, "Logout");

        next(LoginActivity.class);
        assertFalse(SettingsHelper.settings.loggedIn);
        // Logging out also removes the suspension notice.
        assertFalse(texts(main).contains("Your account has been suspended"));
    }
}
