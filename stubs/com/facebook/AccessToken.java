// Stand-in for the Facebook SDK's AccessToken. The token string names the Facebook user id and
// email as "fb|<userId>|<email>", the one place that format is made. The signed-in user's photos
// (image URLs) are those a test added with addPhotoForTests, none otherwise.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public class AccessToken {

    private static final List<String> photoUrls = new ArrayList<>();
    private static AccessToken current;

    private final String token;

    public AccessToken(String userId, String email) {
        this.token = "fb|" + userId + "|" + email;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    /**
     * For tests only: adds a photo to the Facebook user's photos.
     */
    public static void addPhotoForTests(String url) {
        synchronized (photoUrls) {
            photoUrls.add(url);
        }
    }

    public String getToken() {
        return token;
    }

    /**
     * The user's photo URLs, for FacebookPickActivity to list.
     */
    public List<String> getPhotoUrls() {
        synchronized (photoUrls) {
            return new ArrayList<>(photoUrls);
        }
    }
}
