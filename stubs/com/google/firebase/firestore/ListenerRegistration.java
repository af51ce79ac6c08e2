// Stand-in for Cloud Firestore (in-memory, in-process): removing it stops the listener's snapshots.
package com.google.firebase.firestore;

public interface ListenerRegistration {

    void remove();
}
