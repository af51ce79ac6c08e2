// Stand-in for Cloud Firestore (in-memory, in-process): receives snapshots; the in-memory store
// never passes an error.
package com.google.firebase.firestore;

public interface EventListener<T> {

    void onEvent(T value, FirebaseFirestoreException error);
}
