// Stand-in for Firebase Dynamic Links' DynamicLink: the short link is the long link's host with a
// code made from a hash of the whole long link; the preview link adds "d=1".
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DynamicLink {

    public static class Builder {

        private Uri longLink;

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        /**
         * The short link is made locally and at once, not by the service: the long link's own
         * scheme and host plus ten characters of its hashed text.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            try {
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(longLink.toString().getBytes(StandardCharsets.UTF_8));
                String code = Base64.encodeToString(hash, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 10);
                final Uri shortLink = new Uri.Builder().scheme(longLink.getScheme()).authority(longLink.getAuthority()).appendPath(code).build();
                return Tasks.forResult(new ShortDynamicLink() {
                    @Override
                    public Uri getShortLink() {
                        return shortLink;
                    }

                    @Override
                    public Uri getPreviewLink() {
                        return shortLink.buildUpon().appendQueryParameter("d", "1").build();
                    }
                });
            } catch (NoSuchAlgorithmException e) {
                return Tasks.forException(e);
            }
        }
    }
}
