// Stand-in for Firebase Realtime Database (in-memory, in-process): the in-memory store never
// cancels a listener, so no error is ever made.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
