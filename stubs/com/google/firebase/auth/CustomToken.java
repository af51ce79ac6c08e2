// Stand-in for the custom tokens of Firebase Auth (in-process): the one place that knows their
// format. The server stand-in makes them with forUser and FirebaseAuth reads them with uidOf.
// A token is an unsigned JWT: base64url({"alg":"none","typ":"JWT"}) . base64url({"uid":uid}) .
package com.google.firebase.auth;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class CustomToken {

    private CustomToken() {
    }

    public static String forUser(String uid) {
        // A real Firebase custom token is an RS256-signed JWT that also carries iss, sub, aud, iat
        // and exp claims. Here only uid is written, and uidOf reads only uid.
        JsonObject header = new JsonObject();
        header.addProperty("alg", "none");
        header.addProperty("typ", "JWT");
        JsonObject claims = new JsonObject();
        claims.addProperty("uid", uid);
        return encode(header) + "." + encode(claims) + ".";
    }

    /** The uid the token names; IllegalArgumentException when it is not such a token. */
    static String uidOf(String token) {
        try {
            String[] parts = token.split("\\.", -1);
            if (parts.length == 3) {
                String claims = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
                String uid = JsonParser.parseString(claims).getAsJsonObject().get("uid").getAsString();
                if (!uid.isEmpty()) return uid;
            }
        } catch (RuntimeException e) {
            // falls through to the error below
        }
        throw new IllegalArgumentException("The custom token format is incorrect.");
    }

    private static String encode(JsonObject json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
