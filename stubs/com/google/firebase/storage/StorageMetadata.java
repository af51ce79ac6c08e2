// Stand-in for Firebase Storage (in-memory, in-process): where an uploaded object is kept.
package com.google.firebase.storage;

public class StorageMetadata {

    private final StorageReference reference;
    private final String path;

    StorageMetadata(StorageReference reference, String path) {
        this.reference = reference;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public StorageReference getReference() {
        return reference;
    }
}
