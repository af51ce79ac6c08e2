// Stand-in for the Facebook SDK's ShareDialog: any content can be shown; showing it opens a small
// dialog with the link that would be shared, and its Share or Cancel tap (or Back) reports
// success or cancel to the registered callback.
package com.facebook.share.widget;

import android.app.Activity;
import android.app.AlertDialog;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Always true here; the SDK's answer depends on the device and the content type.
     */
    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return true;
    }

    /**
     * The callback manager and request code are ignored; results go straight to this callback.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback, int requestCode) {
        this.callback = callback;
    }

    public void show(ShareContent content) {
        new AlertDialog.Builder(activity)
                .setTitle("Share on Facebook")
                .setMessage(content instanceof ShareLinkContent ? String.valueOf(((ShareLinkContent) content).getContentUrl()) : "")
                .setPositiveButton("Share", (dialog, which) -> {
                    if (callback != null) callback.onSuccess(new Sharer.Result());
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    if (callback != null) callback.onCancel();
                })
                .setOnCancelListener(dialog -> {
                    if (callback != null) callback.onCancel();
                })
                .show();
    }
}
