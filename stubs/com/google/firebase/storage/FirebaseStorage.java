// Stand-in for Firebase Storage (in-memory, in-process): uploaded bytes kept by path, handed out
// as file:// URLs of copies in a temporary folder.
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private File folder;

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    synchronized File folder() throws IOException {
        if (folder == null) folder = Files.createTempDirectory("firebase-storage").toFile();
        return folder;
    }
}
