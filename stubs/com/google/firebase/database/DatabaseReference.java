// Stand-in for Firebase Realtime Database (in-memory, in-process): a location to write to, with
// time-ordered push keys.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DatabaseReference extends Query {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new Random();
    private static final int[] lastRandom = new int[12];
    private static long lastPushTime;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.segments(pathString));
        return new DatabaseReference(database, childPath);
    }

    /** 8 characters of time, then 12 random ones; within one millisecond the random part counts up. */
    public DatabaseReference push() {
        char[] key = new char[20];
        synchronized (lastRandom) {
            long now = System.currentTimeMillis();
            if (now == lastPushTime) {
                int i = lastRandom.length - 1;
                while (lastRandom[i] == 63) lastRandom[i--] = 0;
                lastRandom[i]++;
            } else {
                lastPushTime = now;
                for (int i = 0; i < lastRandom.length; i++) lastRandom[i] = RANDOM.nextInt(64);
            }
            for (int i = 7; i >= 0; i--, now /= 64) key[i] = PUSH_CHARS.charAt((int) (now % 64));
            for (int i = 0; i < lastRandom.length; i++) key[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        }
        return child(new String(key));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** null deletes; maps, lists, numbers, strings, booleans and objects with fields are stored. */
    public Task<Void> setValue(Object value) {
        // The write lands at once and the returned Task is already complete. In Firebase the Task
        // completes only after the server accepts the write.
        database.set(path, value);
        return Tasks.forResult(null);
    }
}
