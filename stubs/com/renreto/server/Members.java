// Stand-in for the app's own server: members (browse with its filter, profiles, visits,
// favourites, reports).
package com.renreto.server;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Members {

    private final ApiServer server;
    final List<String[]> reports = new ArrayList<>();

    Members(ApiServer server) {
        this.server = server;
    }

    /**
     * Members of the given sex, other than the viewer and hidden or deleting accounts, that match
     * every filter field sent non-empty; sortBy "" VIP first then last online, "0" last online,
     * "1" newest registered. Pages of 20 from 0.
     */
    Object browse(Call call) throws ApiServer.Fail {
        User viewer = call.viewer();
        int sex = call.number("sex");
        String name = call.get("name").trim().toLowerCase();
        Integer ageFrom = call.optional("ageFrom"), ageTo = call.optional("ageTo");
        Integer heightFrom = call.optional("heightFrom"), heightTo = call.optional("heightTo");
        List<User> found = new ArrayList<>();
        for (User user : server.users.values()) {
            if (user == viewer || user.hidden == 1 || user.deleteReq == 1 || user.sex != sex) continue;
            if (!user.name.toLowerCase().contains(name)) continue;
            if (!matches(call, "languages", user.languages) || !matches(call, "lookingFor", user.lookingFor)) continue;
            if (!matches(call, "eyes", List.of(user.eyes)) || !matches(call, "hair", List.of(user.hair))
                    || !matches(call, "bodyType", List.of(user.bodyType))) continue;
            int age = user.age();
            if (ageFrom != null && age < ageFrom || ageTo != null && age > ageTo) continue;
            // the app always sends a height range, so members who gave no height pass it
            if (user.height > 0 && (heightFrom != null && user.height < heightFrom || heightTo != null && user.height > heightTo)) continue;
            found.add(user);
        }
        Comparator<User> order = Comparator.comparingLong(user -> user.lastOnline);
        if (call.get("sortBy").equals("1")) order = Comparator.comparingLong(user -> user.dateRegistered);
        else if (call.get("sortBy").isEmpty()) order = Comparator.<User>comparingInt(user -> user.vip).thenComparing(order);
        found.sort(order.thenComparingInt(user -> user.userId).reversed());
        return profiles(ApiServer.page(found, call.number("page"), 0), viewer);
    }

    private static boolean matches(Call call, String field, List<String> values) {
        String wanted = call.get(field).trim();
        if (wanted.isEmpty()) return true;
        for (String value : values)
            if (wanted.equalsIgnoreCase(value)) return true;
        return false;
    }

    Object user(Call call) throws ApiServer.Fail {
        return server.profile(call.user("userId"), call.viewer());
    }

    /** make: the viewer visits userId; list: the viewer's visitors, latest first, then seen. */
    Object visits(Call call) throws ApiServer.Fail {
        User me = call.me();
        if (call.get("action").equals("make")) {
            User user = call.user("userId");
            if (user != me) visit(me, user);
            return null;
        }
        if (!call.get("action").equals("list")) throw new ApiServer.Fail("Invalid action", "action");
        List<Map.Entry<Integer, User.Visit>> visits = new ArrayList<>(me.visitors.entrySet());
        visits.sort(Comparator.comparingLong((Map.Entry<Integer, User.Visit> entry) -> entry.getValue().time).reversed());
        List<JsonObject> page = new ArrayList<>();
        for (Map.Entry<Integer, User.Visit> entry : ApiServer.page(visits, call.number("page"), 0)) {
            User.Visit visit = entry.getValue();
            JsonObject json = server.profile(server.users.get(entry.getKey()), me);
            json.addProperty("idvisitor", entry.getKey());
            json.addProperty("count", visit.count);
            json.addProperty("seen", visit.seen ? 1 : 0);
            json.addProperty("timestamp", since(visit.time));
            visit.seen = true;
            page.add(json);
        }
        return page;
    }

    void visit(User visitor, User user) {
        User.Visit visit = user.visitors.computeIfAbsent(visitor.userId, id -> new User.Visit());
        visit.count++;
        visit.time = ApiServer.now();
        visit.seen = false;
        // the live "just visited you" notice, read from the realtime database
        Map<String, Object> notice = new HashMap<>();
        notice.put("userId", visitor.userId);
        notice.put("name", visitor.name);
        notice.put("picture", visitor.picture);
        notice.put("timestamp", System.currentTimeMillis());
        FirebaseDatabase.getInstance().getReference("newVisit").child("" + user.userId).push().setValue(notice);
    }

    /** The time since a visit as the visitors list shows it before "ago": "5 min", "3 h", "2 d". */
    private static String since(long time) {
        long seconds = ApiServer.now() - time;
        if (seconds < 3600) return Math.max(1, seconds / 60) + " min";
        return seconds < 86400 ? seconds / 3600 + " h" : seconds / 86400 + " d";
    }

    /** add and remove userId, or list the viewer's favourites, latest added first. */
    Object favorites(Call call) throws ApiServer.Fail {
        User me = call.me();
        switch (call.get("action")) {
            case "add":
                User user = call.user("userId");
                if (user == me) throw new ApiServer.Fail("You cannot add yourself to favorites", "userId");
                me.favorites.add(user.userId);
                return null;
            case "remove":
                me.favorites.remove(call.number("userId"));
                return null;
            case "list":
                List<User> favorites = new ArrayList<>();
                for (int id : me.favorites)
                    favorites.add(0, server.users.get(id));
                return profiles(ApiServer.page(favorites, call.number("page"), 0), me);
        }
        throw new ApiServer.Fail("Invalid action", "action");
    }

    Object report(Call call) throws ApiServer.Fail {
        User me = call.me();
        User user = call.user("userId");
        if (call.get("message").trim().isEmpty()) throw new ApiServer.Fail("Please write what happened", "message");
        reports.add(new String[]{"" + me.userId, "" + user.userId, call.get("message")});
        return null;
    }

    private List<JsonObject> profiles(List<User> users, User viewer) {
        List<JsonObject> profiles = new ArrayList<>();
        for (User user : users)
            profiles.add(server.profile(user, viewer));
        return profiles;
    }
}
