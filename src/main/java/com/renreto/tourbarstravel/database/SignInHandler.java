/*
 * Connects sign-in through Firebase, Facebook and Google options to the app's settings, event bus
 * and Firestore observers. initializeAuthListenersAndOtions registers a listener that reacts to
 * every Firebase auth change. On sign-in it saves the uid, sets the current user and restarts the
 * observers of the handler this object owns. On sign-out it clears that state, posts SignOutEvent
 * and stops the observers. initFacebookCallback saves the Facebook token and posts
 * FacebookSigninEvent. signInFirebase and signOutFirebase only start the Firebase call, and the
 * listener does the follow-up work.
 */
package com.renreto.tourbarstravel.database;

import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.renreto.tourbarstravel.events.FacebookSigninEvent;
import com.renreto.tourbarstravel.events.SignOutEvent;
import com.renreto.tourbarstravel.helpers.SettingsHelper;

import org.greenrobot.eventbus.EventBus;

public class SignInHandler {


    /**
     * The one handler per SignInHandler whose observers the auth listener restarts or stops;
     * getFirebaseHandler returns this same instance.
     */
    private FirebaseAndFirestoreHandler     mFirebaseAndFirestoreHandler;
    /**
     * Static and shared by all instances; stays null until initFacebookCallback has run.
     */
    public static CallbackManager           callbackManager;
    /**
     * Static and null until initializeAuthListenersAndOtions builds it; holds default sign-in
     * options that also request the email.
     */
    public static GoogleSignInOptions       googleSignInOptions;


    public SignInHandler()
    {
        this.mFirebaseAndFirestoreHandler = new FirebaseAndFirestoreHandler();
    }


    public FirebaseAndFirestoreHandler getFirebaseHandler() {

        return this.mFirebaseAndFirestoreHandler;
    }

    public void initializeAuthListenersAndOtions() {

        // The listener goes into a static field; calling this method again overwrites that
        // reference and registers one more listener with firebaseAuth.
        FirebaseAndFirestoreHandler.authListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {

                // A non-null current user is the only test for signed in; Firebase also calls the
                // listener once right after it is registered.
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) { // User is signed in

                    Log.e("FIREBASE", "User signed in");
                    // The uid and user are written to shared static state and persisted before the
                    // observers restart, so the new observers run with the new user set.
                    SettingsHelper.settings.firebaseUserId = user.getUid();
                    FirebaseAndFirestoreHandler.currentUser = user;
                    SettingsHelper.saveSettings();

                    // Stopping before starting means a repeated signed-in callback restarts the
                    // observers instead of starting them twice.
                    mFirebaseAndFirestoreHandler.stopObservers();
                    mFirebaseAndFirestoreHandler.startObservers();

                } else { // User is signed out

                    Log.e("FIREBASE", "User signed out");
                    // Signed out: the stored id and the shared user are cleared, and the settings
                    // are saved before anyone is told.
                    SettingsHelper.settings.firebaseUserId = "";
                    FirebaseAndFirestoreHandler.currentUser = null;
                    SettingsHelper.saveSettings();

                    // SignOutEvent is posted while the observers are still running; they are
                    // stopped right after.
                    EventBus.getDefault().post(new SignOutEvent());
                    mFirebaseAndFirestoreHandler.stopObservers();
                }
            }
        };
        FirebaseAndFirestoreHandler.firebaseAuth.addAuthStateListener(FirebaseAndFirestoreHandler.authListener);

        googleSignInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build();
    }

    public void initFacebookCallback() {

        // Each call makes a new manager and registers it with the LoginManager singleton,
        // replacing the static reference.
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        // Only the access token string is kept; it is saved before
                        // FacebookSigninEvent is posted, so subscribers that read settings already
                        // see the new token.
                        SettingsHelper.settings.facebookToken = loginResult.getAccessToken().getToken();
                        SettingsHelper.saveSettings();
                        EventBus.getDefault().post(new FacebookSigninEvent());
                        Log.e("foreground", "Authorized with facebook");
                    }

                    @Override
                    public void onCancel() {

                        // Cancel only logs; no event is posted and settings stay as they were.
                        Log.e("foreground", "Cancel facebook");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        // Errors are logged without the exception details, and nothing else
                        // changes.
                        Log.e("foreground", "Error facebook");

                    }
                });
    }


    // MARK: - --------------------- Sign out --------------------------------------

    public void signOutFirebase() {

        // Only Firebase is signed out here; the auth listener then clears the settings and stops
        // the observers.
        FirebaseAndFirestoreHandler.firebaseAuth.signOut();
    }

    // MARK: - ---------------------- Sign in ---------------------------------------

    public void signInFirebase() {

        try {
            // Signs in with the custom token kept in settings; the result is not awaited, success
            // reaches the app through the auth listener, and any exception thrown while starting
            // the call is dropped.
            FirebaseAndFirestoreHandler.firebaseAuth.signInWithCustomToken(SettingsHelper.settings.tokenReg.firebaseToken);
        }
        catch (Exception e) { }
    }
}
