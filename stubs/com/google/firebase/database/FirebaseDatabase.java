// Stand-in for Firebase Realtime Database (in-memory, in-process): one shared tree of nested maps
// and the listeners on it. Callbacks are posted to the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    // Keys that are 32-bit integers come first, numerically; the rest follow lexicographically.
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return Integer.compare(x, y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    private Object root;
    private final List<Listening> listenings = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, segments(path));
    }

    /** Empties the tree and drops every listener. */
    public static void resetForTests() {
        synchronized (INSTANCE) {
            INSTANCE.root = null;
            for (Listening l : INSTANCE.listenings) l.active = false;
            INSTANCE.listenings.clear();
        }
    }

    synchronized void set(List<String> path, Object value) {
        // A whole Double such as 2.0 stays a Double here, since Gson writes it as 2.0 and
        // LONG_OR_DOUBLE reads that back as Double. Firebase reads such a value back as Long 2.
        root = put(root, path, 0, normalize(GSON.fromJson(GSON.toJsonTree(value), Object.class)));
        for (Listening l : listenings) l.refresh(valueAt(l.path));
    }

    synchronized void listen(List<String> path, Object listener) {
        Listening l = new Listening(path, listener);
        listenings.add(l);
        l.refresh(valueAt(path));
    }

    synchronized void unlisten(List<String> path, Object listener) {
        for (int i = listenings.size() - 1; i >= 0; i--) {
            Listening l = listenings.get(i);
            if (l.listener == listener && l.path.equals(path)) {
                l.active = false;
                listenings.remove(i);
            }
        }
    }

    static List<String> segments(String path) {
        List<String> result = new ArrayList<>(Arrays.asList(path.split("/")));
        result.removeIf(String::isEmpty);
        return result;
    }

    static Object childOf(Object node, String key) {
        return node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
    }

    private Object valueAt(List<String> path) {
        Object node = root;
        for (String key : path) node = childOf(node, key);
        return node;
    }

    // Writes value below node and returns the new node; empty maps are pruned to null.
    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<>(KEY_ORDER);
        Object child = put(map.get(path.get(i)), path, i + 1, value);
        if (child == null) map.remove(path.get(i)); else map.put(path.get(i), child);
        return map.isEmpty() ? null : map;
    }

    // Gson gives maps, lists, Long, Double, String and Boolean; lists become maps keyed "0", "1", ...
    private static Object normalize(Object value) {
        if (value instanceof List) {
            Map<String, Object> map = new TreeMap<>(KEY_ORDER);
            List<?> list = (List<?>) value;
            // Lists are stored and read back as maps keyed by index here. Firebase's getValue
            // hands array-like children back as a List.
            for (int i = 0; i < list.size(); i++) map.put("" + i, list.get(i));
            value = map;
        }
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            Object child = normalize(e.getValue());
            if (child != null) map.put(e.getKey().toString(), child);
        }
        return map.isEmpty() ? null : map;
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) map.put(e.getKey().toString(), copy(e.getValue()));
        return map;
    }

    private static Integer asInt(String key) {
        try {
            int i = Integer.parseInt(key);
            return String.valueOf(i).equals(key) ? i : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** One listener on one path; last is a copy of the value it was last told about. */
    private static final class Listening {
        final List<String> path;
        final Object listener;
        volatile boolean active = true;
        boolean started;
        Object last;

        Listening(List<String> path, Object listener) {
            this.path = path;
            this.listener = listener;
        }

        @SuppressWarnings("unchecked")
        void refresh(Object node) {
            if (started && Objects.equals(last, node)) return;
            Object old = last;
            last = copy(node);
            started = true;
            String key = path.isEmpty() ? null : path.get(path.size() - 1);
            if (listener instanceof ValueEventListener) {
                DataSnapshot snapshot = new DataSnapshot(key, last);
                post(() -> ((ValueEventListener) listener).onDataChange(snapshot));
                return;
            }
            // onChildMoved is never called here, and child order is always KEY_ORDER. Firebase
            // calls onChildMoved when a child's position changes in an ordered query.
            ChildEventListener l = (ChildEventListener) listener;
            TreeMap<String, Object> before = old instanceof Map ? (TreeMap<String, Object>) old : new TreeMap<>(KEY_ORDER);
            TreeMap<String, Object> after = last instanceof Map ? (TreeMap<String, Object>) last : new TreeMap<>(KEY_ORDER);
            for (Map.Entry<String, Object> e : before.entrySet()) {
                if (!after.containsKey(e.getKey())) {
                    DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue());
                    post(() -> l.onChildRemoved(snapshot));
                }
            }
            for (Map.Entry<String, Object> e : after.entrySet()) {
                if (!before.containsKey(e.getKey())) {
                    DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue());
                    String previous = after.lowerKey(e.getKey());
                    post(() -> l.onChildAdded(snapshot, previous));
                }
            }
            for (Map.Entry<String, Object> e : after.entrySet()) {
                if (before.containsKey(e.getKey()) && !before.get(e.getKey()).equals(e.getValue())) {
                    DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue());
                    String previous = after.lowerKey(e.getKey());
                    post(() -> l.onChildChanged(snapshot, previous));
                }
            }
        }

        private void post(Runnable event) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (active) event.run();
            });
        }
    }
}
