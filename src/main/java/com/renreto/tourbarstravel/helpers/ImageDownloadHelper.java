/*
 * Loads an image into an ImageView with Picasso, from either a full web address or a Firebase
 * Storage path. Work starts on a background HandlerThread. A storage path is first resolved to a
 * download Uri and stored in a static cache. downloadImage is then called again, so the second
 * pass takes the cached branch. Picasso is always started on the UI thread through the view's
 * activity.
 */
package com.renreto.tourbarstravel.helpers;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.ImageView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.squareup.picasso.Picasso;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.database.FirebaseAndFirestoreHandler;

import java.util.HashMap;

public class ImageDownloadHelper {
    /**
     * Maps storage paths to resolved download Uris for the life of the process; nothing here
     * removes entries.
     */
    public static HashMap<String, Uri> urlCache = new HashMap<>();
    public static Handler mHandler = null;
    public static HandlerThread mHandlerThread = null;

    /**
     * Each call starts a new thread and replaces the shared handler.
     */
    public static void startHandlerThread() {
        mHandlerThread = new HandlerThread("HandlerThread");
        mHandlerThread.start();

        mHandler = new Handler(mHandlerThread.getLooper());
    }

    public static void downloadImage(final ImageView image, final String url) {
        if(mHandler == null) {
            // Started lazily on the first download.
            startHandlerThread();
        }

        // A null value leaves the ImageView as it was.
        if(url == null) {
            // null detected, terminating task
            return;
        }

        // The prefix test also matches https addresses; any other value is treated as a storage
        // path.
        if(urlCache.containsKey(url) || url.startsWith("http")) {
            // already cached or the whole url, use it to download
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the view's context is not a BaseActivity, the cast throws and the catch
                    // below ends the task without loading anything.
                    try {
                        if (url.startsWith("http")) {
                            ((BaseActivity) image.getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Picasso.with(RenretoApplication.getInstance().getApplicationContext()).
                                            load(url).
                                            into(image);
                                }
                            });
                        } else {
                            ((BaseActivity) image.getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Picasso.with(RenretoApplication.getInstance().getApplicationContext()).
                                            load(urlCache.get(url)).
                                            into(image);
                                }
                            });
                        }
                    } catch(Exception e) {
                        // fail silently, task terminated
                    }
                }
            }, 1);
        } else {
            // not being cached and not a whole url, go for it, cache it and then call the ImageDownloadHelper function again
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The path is resolved relative to the shared storage reference; on failure
                    // nothing is cached or loaded, so a later call for the same path tries again.
                    FirebaseAndFirestoreHandler.firebaseStorageReference.child(url).getDownloadUrl()
                            .addOnSuccessListener(new OnSuccessListener<Uri>() {
                                @Override
                                public void onSuccess(Uri uri) {
                                    // add to cache
                                    urlCache.put(url, uri);
                                    // recall the downloadImage()
                                    downloadImage(image, url);
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception exception) {}
                            });
                }
            }, 1);
        }
    }
}
