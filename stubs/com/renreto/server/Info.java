// Stand-in for the app's own server: the info texts and lists, contact and bug tickets, and the
// Facebook share log.
package com.renreto.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.regex.Pattern;

class Info {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String HELP = "<strong>How do I get approved?</strong><br/><em>Upload a clear photo of yourself; "
            + "a moderator reviews new profiles.</em><br/>"
            + "<strong>How do I hide my profile?</strong><br/><em>Edit your profile and turn on Hide profile.</em><br/>"
            + "<strong>I want to remove my profile</strong><br/><em>Send a delete request from your settings.</em><br/>";

    private final ApiServer server;
    private final List<String[]> tickets = new ArrayList<>();
    private final List<String[]> shares = new ArrayList<>();

    Info(ApiServer server) {
        this.server = server;
    }

    /** InfoModel; the languages and nationalities are the JDK's English names. */
    Object texts(Call call) {
        TreeSet<String> languages = new TreeSet<>();
        for (String code : Locale.getISOLanguages())
            languages.add(new Locale(code).getDisplayLanguage(Locale.ENGLISH));
        TreeSet<String> nationalities = new TreeSet<>();
        for (String code : Locale.getISOCountries())
            nationalities.add(new Locale("", code).getDisplayCountry(Locale.ENGLISH));
        JsonObject info = new JsonObject();
        info.addProperty("helpUs", HELP);
        info.addProperty("helpUsLoggedIn", HELP);
        info.addProperty("helpUsLoggedInGirl", HELP);
        info.addProperty("aboutUs", "The app connects people who travel and want company on the way.");
        info.addProperty("contactUs", "Write to us from Contact us; every message gets a ticket number.");
        info.addProperty("privacy", "Your email, birth date and phone number are shown to nobody; private photos only to members you allow.");
        info.addProperty("terms", "You must be over 18. Photos must show you. Be respectful; reported members can be suspended.");
        info.addProperty("travelTips", "Meet in public places first and tell a friend where you are going.");
        info.add("pictureRules", server.gson.toJsonTree(List.of("JPEG, PNG or GIF pictures only",
                "At most " + Photos.MAX_PHOTOS + " photos", "At most 10 MB a picture")));
        info.add("languages", server.gson.toJsonTree(languages));
        info.add("nationalities", server.gson.toJsonTree(nationalities));
        return info;
    }

    Object contactUs(Call call) throws ApiServer.Fail {
        if (call.get("subject").trim().isEmpty()) throw new ApiServer.Fail("Please choose a subject", "subject");
        return ticket(call, "contact");
    }

    Object reportBug(Call call) throws ApiServer.Fail {
        return ticket(call, "bug");
    }

    // ContactUsTicketModel; tickets are numbered from 1001.
    private JsonObject ticket(Call call, String kind) throws ApiServer.Fail {
        if (call.get("name").trim().isEmpty()) throw new ApiServer.Fail("Please write your name", "name");
        if (!EMAIL.matcher(call.get("email").trim()).matches()) throw new ApiServer.Fail("Invalid email", "email");
        if (call.get("message").trim().isEmpty()) throw new ApiServer.Fail("Please write a message", "message");
        tickets.add(new String[]{kind, call.get("subject"), call.get("name"), call.get("email"), call.get("message")});
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticketNumber", 1000 + tickets.size());
        return ticket;
    }

    Object facebookShare(Call call) throws ApiServer.Fail {
        String event = call.get("event");
        if (!List.of("started", "skipped", "success", "canceled").contains(event)) throw new ApiServer.Fail("Invalid event", "event");
        User viewer = call.viewer();
        shares.add(new String[]{viewer == null ? "" : "" + viewer.userId, event});
        return null;
    }

    List<String> sharesOf(int userId) {
        List<String> events = new ArrayList<>();
        for (String[] share : shares)
            if (share[0].equals("" + userId)) events.add(share[1]);
        return events;
    }
}
