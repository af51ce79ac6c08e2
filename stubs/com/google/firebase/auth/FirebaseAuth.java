// Stand-in for Firebase Auth (in-memory, in-process): signs in the user a custom token names and
// tells the auth state listeners on the main looper.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Signs out and drops every listener. */
    public static void resetForTests() {
        INSTANCE.listeners.clear();
        INSTANCE.currentUser = null;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The listener hears the current state at once (on the main looper), then every change. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        tell(listener);
    }

    public void signOut() {
        currentUser = null;
        for (AuthStateListener listener : listeners) tell(listener);
    }

    /** Completes on the main looper; a token that does not parse fails the Task. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            String uid;
            try {
                // A malformed token fails the Task with IllegalArgumentException here, and no
                // network is used. Firebase Auth fails it with
                // FirebaseAuthInvalidCredentialsException after its server rejects the token.
                uid = CustomToken.uidOf(token);
            } catch (IllegalArgumentException e) {
                source.setException(e);
                return;
            }
            currentUser = new FirebaseUser(uid);
            source.setResult(new AuthResult() {});
            for (AuthStateListener listener : listeners) listener.onAuthStateChanged(this);
        });
        return source.getTask();
    }

    private void tell(AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) listener.onAuthStateChanged(this);
        });
    }
}
