// Stand-in for the app's own server: photos (upload, profile, private and public, delete), the
// picture files under /uploads/<userId>/<any size>/<file>, and photo requests.
package com.renreto.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class Photos {

    static final int MAX_PHOTOS = 35;
    static final int MAX_BYTES = 10 * 1024 * 1024;

    private final ApiServer server;
    private int nextRequestId = 1;

    Photos(ApiServer server) {
        this.server = server;
    }

    /** The "file" part, a JPEG, PNG or GIF image, becomes a public photo; the first one the profile photo. */
    Object upload(Call call) throws ApiServer.Fail {
        User me = call.me();
        byte[] image = call.files.get("file");
        if (image == null) throw new ApiServer.Fail("No picture was sent", "file");
        String type = imageType(image);
        if (type == null) throw new ApiServer.Fail("Only JPEG, PNG or GIF pictures can be uploaded", "file");
        if (image.length > MAX_BYTES) throw new ApiServer.Fail("A picture can have at most 10 MB", "file");
        if (me.photos.size() >= MAX_PHOTOS) throw new ApiServer.Fail("You can have at most " + MAX_PHOTOS + " photos", "file");
        String file = server.hex(8) + "." + type;
        server.files.put(me.userId + "/" + file, image);
        me.photos.add(new User.Photo(file));
        if (me.picture.isEmpty()) me.picture = file;
        return file;
    }

    /** Attachments of chat messages are kept as pictures of the sender; null when not an image. */
    String attach(User sender, byte[] image) {
        String type = imageType(image);
        if (type == null) return null;
        String file = server.hex(8) + "." + type;
        server.files.put(sender.userId + "/" + file, image);
        return ApiServer.IMAGE_BASE + sender.userId + "/small/" + file;
    }

    /** action profile, delete, private or public on the viewer's photo imageId (its file name). */
    Object picture(Call call) throws ApiServer.Fail {
        User me = call.me();
        User.Photo photo = me.photo(call.get("imageId"));
        if (photo == null) throw new ApiServer.Fail("Photo not found", "imageId");
        switch (call.get("action")) {
            case "profile":
                if (photo.isPrivate) throw new ApiServer.Fail("A private photo cannot be the profile photo", "imageId");
                me.picture = photo.file;
                return null;
            case "delete":
                me.photos.remove(photo);
                server.files.remove(me.userId + "/" + photo.file);
                break;
            case "private":
                photo.isPrivate = true;
                break;
            case "public":
                photo.isPrivate = false;
                return null;
            default:
                throw new ApiServer.Fail("Invalid action", "action");
        }
        if (me.picture.equals(photo.file)) {
            me.picture = "";
            for (User.Photo other : me.photos)
                if (!other.isPrivate) {
                    me.picture = other.file;
                    break;
                }
        }
        return null;
    }

    /**
     * request: ask userId for their private photos; give: let userId see the viewer's (answering
     * their request, or unasked); remove: take that back or deny it; acceptAll, denyAll: the
     * waiting requests to the viewer. Lists (pages of 20 from 1): getPendingAllows the waiting
     * requests to the viewer (then seen), getAllows those given, getRequests the viewer's own.
     */
    Object requests(Call call) throws ApiServer.Fail {
        User me = call.me();
        String action = call.get("action");
        switch (action) {
            case "request":
                User user = call.user("userId");
                if (user == me) throw new ApiServer.Fail("You cannot ask yourself", "userId");
                if (server.request(me.userId, user.userId) == null) add(me.userId, user.userId, 0);
                return null;
            case "give":
                User asker = call.user("userId");
                if (asker == me) throw new ApiServer.Fail("You cannot give yourself access", "userId");
                ApiServer.PhotoRequest request = server.request(asker.userId, me.userId);
                if (request == null) add(asker.userId, me.userId, 1);
                else request.STATUS = 1;
                return null;
            case "remove":
                server.requests.remove(server.request(call.number("userId"), me.userId));
                return null;
            case "acceptAll":
            case "denyAll":
                for (Iterator<ApiServer.PhotoRequest> i = server.requests.iterator(); i.hasNext(); ) {
                    ApiServer.PhotoRequest waiting = i.next();
                    if (waiting.idreceiver != me.userId || waiting.STATUS != 0) continue;
                    if (action.equals("acceptAll")) waiting.STATUS = 1;
                    else i.remove();
                }
                return null;
            case "getRequests":
            case "getAllows":
            case "getPendingAllows":
                break;
            default:
                throw new ApiServer.Fail("Invalid action", "action");
        }
        List<JsonObject> found = new ArrayList<>();
        for (ApiServer.PhotoRequest request : server.requests) {
            boolean mine = request.idsender == me.userId;
            boolean listed = action.equals("getRequests") ? mine
                    : action.equals("getAllows") ? request.idreceiver == me.userId && request.STATUS == 1
                    : request.idreceiver == me.userId && request.STATUS == 0;
            if (!listed) continue;
            JsonObject json = server.gson.toJsonTree(request).getAsJsonObject();
            json.add("userData", server.profile(server.users.get(mine ? request.idreceiver : request.idsender), me));
            found.add(0, json);
            if (!mine) request.seenRec = 1;
        }
        return ApiServer.page(found, call.number("page"), 1);
    }

    private void add(int sender, int receiver, int status) {
        ApiServer.PhotoRequest request = new ApiServer.PhotoRequest();
        request.id = nextRequestId++;
        request.idsender = sender;
        request.idreceiver = receiver;
        request.timestamp = ApiServer.now();
        request.STATUS = status;
        server.requests.add(request);
    }

    /** The bytes of "<userId>/<size>/<file>", or null. */
    byte[] file(String path) {
        String[] parts = path.split("/");
        if (parts.length != 3) return null;
        synchronized (server) {
            return server.files.get(parts[0] + "/" + parts[2]);
        }
    }

    static String contentType(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg";
    }

    private static String imageType(byte[] data) {
        if (data.length > 3 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8 && (data[2] & 0xff) == 0xff) return "jpg";
        if (data.length > 4 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') return "png";
        if (data.length > 4 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F' && data[3] == '8') return "gif";
        return null;
    }
}
