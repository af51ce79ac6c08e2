// Stand-in for Cloud Firestore (in-memory, in-process): one document to write, read or listen to.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    final String collection;
    final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, collection + "/" + id + "/" + collectionPath);
    }

    /** Creates the document or replaces it whole. */
    public Task<Void> set(Map<String, Object> data) {
        // The write is applied at once and the task is already complete, unlike the real store,
        // which completes it only once the backend commits.
        firestore.write(collection, id, data, false);
        return Tasks.forResult(null);
    }

    /** Changes the given top-level fields; fails, writing nothing, when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        if (firestore.write(collection, id, data, true)) return Tasks.forResult(null);
        return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + collection + "/" + id));
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(id, firestore.read(collection, id)));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.listen(null, this, listener);
    }
}
