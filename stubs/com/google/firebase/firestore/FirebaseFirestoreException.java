// Stand-in for Cloud Firestore (in-memory, in-process): the failure of a write, such as an update
// of a missing document.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {

    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
