// Stand-in for esafirm ImagePicker's DefaultCameraModule: the capture intent has the camera write
// to a new file of the app; getImage reports that file once the camera has written it.
package com.esafirm.imagepicker.features.camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DefaultCameraModule implements Serializable {

    private String imagePath;

    public Intent getCameraIntent(Context context) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        imagePath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    public void getImage(Context context, Intent intent, OnImageReadyListener listener) {
        List<Image> images = new ArrayList<>();
        // An empty or missing file gives an empty list; the library first scans the photo into the
        // media store.
        if (imagePath != null && new File(imagePath).length() > 0) {
            images.add(new Image(imagePath));
        }
        listener.onImageReady(images);
    }
}
