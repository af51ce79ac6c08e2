// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links): links are
// shortened locally, no service is called.
package com.google.firebase.dynamiclinks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks instance = new FirebaseDynamicLinks();

    /**
     * Needs no initialized FirebaseApp, unlike the real getInstance.
     */
    public static FirebaseDynamicLinks getInstance() {
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
