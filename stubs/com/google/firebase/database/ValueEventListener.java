// Stand-in for Firebase Realtime Database (in-memory, in-process): value events of a location.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
