// Stand-in for the app's own server: one api request, its form or multipart fields and the
// session its headers name.
package com.renreto.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Call {

    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    private final ApiServer server;
    private final Map<String, String> fields = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final String userId;
    private final String token;

    Call(ApiServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        userId = exchange.getRequestHeaders().getFirst("Renreto-User-Id");
        token = exchange.getRequestHeaders().getFirst("Renreto-Token-Session");
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data"))
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        else
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0)
                    fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
    }

    /** The field's text, "" when it was not sent. */
    String get(String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }

    int number(String name) throws ApiServer.Fail {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            throw new ApiServer.Fail("Invalid " + name, name);
        }
    }

    /** An optional number: null when the field is empty. */
    Integer optional(String name) throws ApiServer.Fail {
        return get(name).trim().isEmpty() ? null : number(name);
    }

    /** The account whose id the field holds. */
    User user(String name) throws ApiServer.Fail {
        User user = server.users.get(number(name));
        if (user == null) throw new ApiServer.Fail("User not found", name);
        return user;
    }

    /** The logged-in user of the session headers, or null. */
    User viewer() {
        try {
            User user = server.users.get(Integer.parseInt(userId));
            if (user == null || !user.sessions.contains(token)) return null;
            user.lastOnline = ApiServer.now();
            return user;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    User me() throws ApiServer.Fail {
        User user = viewer();
        if (user == null) throw new ApiServer.Fail("Your session has expired, please log in again");
        return user;
    }

    // Parts are "--boundary CRLF headers CRLF CRLF content CRLF", the last boundary ends with "--".
    private void multipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int content = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || content < 0 || content > next) return;
            String headers = new String(body, start, content - start, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(body, content + 4, next - 2);
            Matcher name = PART_NAME.matcher(headers);
            if (name.find()) {
                if (headers.contains("filename=")) files.put(name.group(1), value);
                else fields.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++)
                if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }
}
