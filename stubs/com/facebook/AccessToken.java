// Stand-in for the Facebook SDK's AccessToken. The token string names the Facebook user id and
// email as "fb|<userId>|<email>", the one place that format is made. The signed-in user has no photos.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public class AccessToken {

    private static AccessToken current;

    private final String token;

    /**
     * The SDK's tokens come from Facebook; this one is built here from its arguments.
     */
    public AccessToken(String userId, String email) {
        this.token = "fb|" + userId + "|" + email;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }

    /**
     * The user's photo URLs, for FacebookPickActivity to list.
     */
    public List<String> getPhotoUrls() {
        return new ArrayList<>();
    }
}
