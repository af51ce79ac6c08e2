// Stand-in for com.google.firebase.Timestamp of Firebase (in-process): a point in time from the
// system clock, in whole seconds.
package com.google.firebase;

public final class Timestamp {

    private final long seconds;

    private Timestamp(long seconds) {
        this.seconds = seconds;
    }

    public static Timestamp now() {
        // Keeps whole seconds only; the Firebase Timestamp also keeps nanoseconds.
        return new Timestamp(Math.floorDiv(System.currentTimeMillis(), 1000));
    }

    public long getSeconds() {
        return seconds;
    }
}
