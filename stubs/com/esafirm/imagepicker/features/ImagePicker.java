// Stand-in for esafirm ImagePicker: start() asks the system for images (ACTION_GET_CONTENT for a
// result); getImages() turns the returned Uris into Images with local file paths, copying
// content Uris into the app's cache. The picker's look-and-feel options are accepted and unused.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    private static Context appContext;

    private final Activity activity;
    private boolean multi;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new ImagePicker(activity);
    }

    public ImagePicker returnAfterFirst(boolean returnAfterFirst) {
        return this;
    }

    public ImagePicker multi() {
        multi = true;
        return this;
    }

    /**
     * No limit is kept here, so with multi() the system picker returns as many images as the user
     * chose; the library stops selection at max.
     */
    public ImagePicker limit(int max) {
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker folderTitle(String title) {
        return this;
    }

    public ImagePicker imageTitle(String title) {
        return this;
    }

    public ImagePicker enableLog(boolean enable) {
        return this;
    }

    public ImagePicker theme(int theme) {
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multi);
        activity.startActivityForResult(intent, requestCode);
    }

    public static List<Image> getImages(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<Image> images = new ArrayList<>();
        for (Uri uri : uris) {
            if (uri == null) {
                continue;
            }
            if (uri.getScheme() == null) {
                images.add(new Image(uri.toString()));
            } else if ("file".equals(uri.getScheme())) {
                images.add(new Image(uri.getPath()));
            } else {
                try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
                    // Each content Uri becomes a new .jpg file in the cache whatever its type; the
                    // library returns each image's own path.
                    File file = File.createTempFile("picked", ".jpg", appContext.getCacheDir());
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    images.add(new Image(file.getAbsolutePath()));
                } catch (IOException | RuntimeException e) {
                }
            }
        }
        return images;
    }
}
