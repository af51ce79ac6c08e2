// Stand-in for Cloud Firestore (in-memory, in-process): the documents of every collection and the
// snapshot listeners on them. Callbacks are posted to the main looper.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    // collection path -> document id -> fields; stored maps are never changed, only replaced
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Listening> listenings = new ArrayList<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up in memory; repeated calls are fine. */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
    }

    /**
     * Any string is taken as the collection path; the real method rejects a path with an even
     * number of segments, which names a document.
     */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Drops every document and listener. */
    public static void resetForTests() {
        synchronized (INSTANCE) {
            INSTANCE.collections.clear();
            for (Listening l : INSTANCE.listenings) l.active = false;
            INSTANCE.listenings.clear();
        }
    }

    synchronized Map<String, Object> read(String collection, String id) {
        TreeMap<String, Map<String, Object>> documents = collections.get(collection);
        return documents == null ? null : documents.get(id);
    }

    synchronized TreeMap<String, Map<String, Object>> documents(String collection) {
        TreeMap<String, Map<String, Object>> documents = collections.get(collection);
        return documents == null ? new TreeMap<>() : new TreeMap<>(documents);
    }

    /** Replaces the document, or with merge only its given top-level fields. False if merging into nothing. */
    @SuppressWarnings("unchecked")
    synchronized boolean write(String collection, String id, Map<String, Object> data, boolean merge) {
        Map<String, Object> old = read(collection, id);
        if (merge && old == null) return false;
        Map<String, Object> fields = merge ? new LinkedHashMap<>(old) : new LinkedHashMap<>();
        // Keys are taken literally as top-level fields; the real update reads a dotted key such as
        // a.b as a path into a nested map.
        fields.putAll((Map<String, Object>) normalize(data));
        collections.computeIfAbsent(collection, k -> new TreeMap<>()).put(id, fields);
        for (Listening l : listenings) {
            if (l.query != null ? l.query.path.equals(collection) : l.document.collection.equals(collection) && l.document.id.equals(id)) l.refresh();
        }
        return true;
    }

    synchronized ListenerRegistration listen(Query query, DocumentReference document, EventListener<?> listener) {
        Listening l = new Listening(query, document, listener);
        listenings.add(l);
        l.refresh();
        return l;
    }

    // Integers become Long and floats Double, as the real store returns them; maps and lists are copied.
    private static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            // Non-string keys are turned into strings here; the real store rejects maps with
            // non-string keys.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put(e.getKey().toString(), normalize(e.getValue()));
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) value) list.add(normalize(o));
            return list;
        }
        // Any other object is stored as it is; the real store would serialize a custom object into
        // a map of its properties.
        return value;
    }

    /** One snapshot listener on a document or a query, with what it was last told. */
    private final class Listening implements ListenerRegistration {
        final Query query;
        final DocumentReference document;
        final EventListener<?> listener;
        volatile boolean active = true;
        boolean started;
        Map<String, Object> lastDocument;
        List<QueryDocumentSnapshot> lastResult = new ArrayList<>();

        Listening(Query query, DocumentReference document, EventListener<?> listener) {
            this.query = query;
            this.document = document;
            this.listener = listener;
        }

        @Override
        public void remove() {
            synchronized (FirebaseFirestore.this) {
                active = false;
                listenings.remove(this);
            }
        }

        @SuppressWarnings("unchecked")
        void refresh() {
            if (query == null) {
                Map<String, Object> data = read(document.collection, document.id);
                if (started && Objects.equals(data, lastDocument)) return;
                started = true;
                lastDocument = data;
                DocumentSnapshot snapshot = new DocumentSnapshot(document.id, data);
                post(() -> ((EventListener<DocumentSnapshot>) listener).onEvent(snapshot, null));
                return;
            }
            List<QueryDocumentSnapshot> result = query.run();
            Map<String, QueryDocumentSnapshot> before = new HashMap<>(), after = new HashMap<>();
            for (QueryDocumentSnapshot d : lastResult) before.put(d.getId(), d);
            for (QueryDocumentSnapshot d : result) after.put(d.getId(), d);
            // removals first, then additions, then modifications, each in query order
            List<DocumentChange> changes = new ArrayList<>();
            for (QueryDocumentSnapshot d : lastResult) {
                if (!after.containsKey(d.getId())) changes.add(new DocumentChange(DocumentChange.Type.REMOVED, d));
            }
            for (QueryDocumentSnapshot d : result) {
                if (!before.containsKey(d.getId())) changes.add(new DocumentChange(DocumentChange.Type.ADDED, d));
            }
            for (QueryDocumentSnapshot d : result) {
                QueryDocumentSnapshot old = before.get(d.getId());
                if (old != null && !old.data.equals(d.data)) changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, d));
            }
            if (started && changes.isEmpty()) return;
            started = true;
            lastResult = result;
            QuerySnapshot snapshot = new QuerySnapshot(result, changes);
            post(() -> ((EventListener<QuerySnapshot>) listener).onEvent(snapshot, null));
        }

        private void post(Runnable event) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (active) event.run();
            });
        }
    }
}
