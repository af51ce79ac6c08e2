// Stand-in for Firebase Storage (in-memory, in-process): a path to upload to or download from.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** Paths have no leading, trailing or doubled '/'. */
    public StorageReference child(String pathString) {
        String joined = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new StorageReference(storage, joined);
    }

    public UploadTask putBytes(byte[] bytes) {
        storage.objects.put(path, bytes.clone());
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        source.setResult(new UploadTask.TaskSnapshot(new StorageMetadata(this, path)));
        return new UploadTask(source.getTask());
    }

    /** A file:// Uri of a copy of the stored bytes; fails when nothing is stored at this path. */
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        byte[] bytes = storage.objects.get(path);
        try {
            if (bytes == null) throw new FileNotFoundException("Object does not exist at location: " + path);
            File file = new File(storage.folder(), path);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
            source.setResult(Uri.fromFile(file));
        } catch (IOException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
