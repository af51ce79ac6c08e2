// Stand-in for Cloud Firestore (in-memory, in-process): settings that the in-memory store accepts
// and has no use for.
package com.google.firebase.firestore;

public class FirebaseFirestoreSettings {

    private FirebaseFirestoreSettings() {
    }

    public static class Builder {

        /**
         * The flag is ignored and nothing is persisted, whereas the real setting turns offline
         * persistence on or off.
         */
        public Builder setPersistenceEnabled(boolean enabled) {
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
