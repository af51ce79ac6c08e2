// Stand-in for the app's own server: accounts (auth/*, and the account settings under func/).
// Codes are not delivered anywhere: the last one per account is kept (ApiServer.lastCode).
package com.renreto.server;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

class Accounts {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /**
     * Allows letters of any script and spaces only, so digits, hyphens and apostrophes are
     * refused.
     */
    private static final Pattern NAME = Pattern.compile("[\\p{L} ]+");
    /**
     * Takes 4 to 15 bare digits with no separators; phone() checks the country code apart from
     * this.
     */
    private static final Pattern PHONE = Pattern.compile("\\d{4,15}");

    private final ApiServer server;
    // forgot-password tokens: {userId, the next step allowed}
    private final Map<String, int[]> resets = new HashMap<>();
    /**
     * Each entry starts with the user id and a kind ("delete" or "receipt"), then that kind's
     * fields; entries are only ever appended.
     */
    final List<String[]> records = new ArrayList<>();   // delete reasons, receipts

    Accounts(ApiServer server) {
        this.server = server;
    }

    /**
     * Only the email is trimmed. An unknown email and a wrong password get the same message. An
     * account whose password is null, as facebook() passes when it creates one, can never log in
     * here.
     */
    Object login(Call call) throws ApiServer.Fail {
        User user = server.byEmail(call.get("email").trim());
        if (user == null || user.password == null || !user.password.equals(call.get("password")))
            throw new ApiServer.Fail("Invalid email or password", "email", "password");
        return server.session(user, false);
    }

    /**
     * Gathers the email, name, password and birth date errors before failing, so one Fail carries
     * every message joined by newlines, with the field names in the same order.
     */
    Object register(Call call) throws ApiServer.Fail {
        List<String> errors = new ArrayList<>();
        List<String> fields = new ArrayList<>();
        String name = call.get("name").trim();
        String email = call.get("email").trim();
        String password = call.get("password");
        // Format is checked before uniqueness, so a malformed address never reaches the lookup.
        String problem = !EMAIL.matcher(email).matches() ? "Invalid email"
                : server.byEmail(email) != null ? "Email already in use" : null;
        check(problem, "email", errors, fields);
        // The order of the checks picks the message: a 2-letter name reports "too short" even if
        // it has bad characters, and "too long" is reached only when every character is allowed.
        problem = name.length() < 3 ? "Name is too short" : !NAME.matcher(name).matches() ? "Invalid characters in name"
                : name.length() > 25 ? "Name is too long" : null;
        check(problem, "name", errors, fields);
        check(password.length() < 4 || password.length() > 36 ? "Password must have 4 to 36 characters" : null, "password", errors, fields);
        // sex() throws at once instead of being collected, so a bad sex value drops any errors
        // gathered above and reports only itself.
        int sex = sex(call);
        // Any wrong part of the date (year, month or day) is reported on the "year" field.
        check(birthProblem(call.number("year"), call.number("month"), call.number("day")), "year", errors, fields);
        if (!errors.isEmpty())
            throw new ApiServer.Fail(String.join("\n", errors), fields.toArray(new String[0]));
        return server.session(server.addUser(name, email, password, sex, call.number("year"), call.number("month"), call.number("day")), false);
    }

    /** Logs in the Facebook user of the token, making the account on the first call. */
    Object facebook(Call call) throws ApiServer.Fail {
        // The identity holds the Facebook user id at index 0 and the email at index 1.
        String[] identity = facebookIdentity(call.get("facebookToken"));
        int year = call.number("year"), month = call.number("month"), day = call.number("day");
        // A year of 0 means no birth date was given, so the age check is skipped. Any other date
        // must be valid and at least 18 years back.
        String problem = year == 0 ? null : birthProblem(year, month, day);
        if (problem != null) throw new ApiServer.Fail(problem, "year");
        User user = facebookUser(identity);
        boolean created = user == null;
        // A new account takes the part of the token's email before '@' as its name, so name@host
        // gives "name". It gets a null password, so login() will never accept it.
        if (created) {
            String name = identity[1].replaceAll("@.*", "");
            user = server.addUser(name, identity[1], null, sex(call), year, month, day);
        } else if (user.birthday == 0 && year != 0) {
            // Only an existing account with no birthday (0) that now receives a date gets sex and
            // birthday set. An account that already has a birthday keeps both.
            user.sex = sex(call);
            user.birthday = User.birthday(year, month, day);
        }
        // Always overwritten, so an account found by email becomes linked to this Facebook id from
        // now on.
        user.fbid = identity[0];
        return server.session(user, created);
    }

    /** Succeeds (logging in) only when the Facebook user of the token has an account. */
    Object facebookCheck(Call call) throws ApiServer.Fail {
        // Unlike facebook(), this never creates or changes an account, apart from what
        // server.session may do.
        User user = facebookUser(facebookIdentity(call.get("facebookToken")));
        if (user == null) throw new ApiServer.Fail("No account for this Facebook user yet", "facebookToken");
        return server.session(user, false);
    }

    // The Facebook stand-in's access token is "fb|<Facebook user id>|<email>" (com.facebook.AccessToken).
    private static String[] facebookIdentity(String token) throws ApiServer.Fail {
        // The limit of -1 keeps trailing empty parts. So "fb|123|" splits into three parts whose
        // empty email fails EMAIL, and a '|' inside the email makes four parts and fails.
        String[] parts = token.split("\\|", -1);
        if (parts.length != 3 || !parts[0].equals("fb") || parts[1].isEmpty() || !EMAIL.matcher(parts[2]).matches())
            throw new ApiServer.Fail("Invalid Facebook token", "facebookToken");
        return new String[]{parts[1], parts[2]};
    }

    /**
     * A Facebook id match wins over an email match. The email fallback lets an existing password
     * account be found by its Facebook email.
     */
    private User facebookUser(String[] identity) {
        for (User user : server.users.values())
            if (identity[0].equals(user.fbid)) return user;
        return server.byEmail(identity[1]);
    }

    Object forgotPassword(Call call) throws ApiServer.Fail {
        // Step 1 is compared as text, while the later steps are read with call.number().
        if (call.get("step").equals("1")) {
            String wanted = call.get("emailOrPhone").trim();
            String digits = wanted.replaceAll("\\D", "");
            List<JsonObject> found = new ArrayList<>();
            // Matches the email ignoring case, or the digits of the phone number when the input
            // has any digits. For example, "+44 20 1234" compares as "44201234". Each matching
            // user gets its own fresh token, so one request can start several resets.
            // user.phoneNumber is used without a null check, as in step 2 and restore().
            for (User user : server.users.values())
                if (wanted.equalsIgnoreCase(user.email) || !digits.isEmpty() && digits.equals(user.phoneNumber.replaceAll("\\D", ""))) {
                    String token = server.hex(16);
                    resets.put(token, new int[]{user.userId, 2});
                    found.add(restore(user, token, 2));
                }
            if (found.isEmpty()) throw new ApiServer.Fail("No account found with this email or phone", "emailOrPhone");
            return found;
        }
        String token = call.get("tokenPassword");
        int[] reset = resets.get(token);
        if (reset == null) throw new ApiServer.Fail("This password reset has expired, please start again", "tokenPassword");
        User user = server.users.get(reset[0]);
        int step = call.number("step");
        if (step < 2 || step > 4) throw new ApiServer.Fail("Invalid step", "step");
        // reset[1] is the highest step allowed. Steps cannot be skipped, but earlier steps may be
        // repeated: after step 2 it is 3, so step 4 is refused until step 3 passes.
        if (step > reset[1]) throw new ApiServer.Fail("Please request a code first", "tokenPassword");
        if (step == 2) {
            String method = call.get("method");
            if (!method.equals("email") && !method.equals("sms")) throw new ApiServer.Fail("Invalid method", "method");
            if (method.equals("sms") && user.phoneNumber.isEmpty()) throw new ApiServer.Fail("No phone number on this account", "method");
            // The method is only validated, with "sms" needing a stored number. The same
            // server.code() call serves both methods.
            server.code(user);
        } else if (step == 3) {
            // The code is compared but not removed, so step 4 does not ask for it again and only
            // needs reset[1] to have reached 4.
            if (!call.get("code").trim().equals(server.codes.get(user.userId))) throw new ApiServer.Fail("Invalid code", "code");
        } else {
            String password = newPassword(call.get("password"), call.get("passwordRepeat"), "password");
            user.password = password;
            // Removing the token makes any later call with it fail as expired. The reply below
            // still reports nextStep 5 with the token.
            resets.remove(token);
            server.codes.remove(user.userId);
        }
        // Setting this from the step just done means repeating step 2 after step 3 lowers the
        // allowed step back to 3.
        reset[1] = step + 1;
        return restore(user, token, step + 1);
    }

    // RestorePasswordStep1Model
    private JsonObject restore(User user, String token, int nextStep) {
        // Builds the JSON view of a reset step; the fields shown are masked below.
        JsonObject json = new JsonObject();
        json.addProperty("userId", user.userId);
        json.addProperty("nextStep", nextStep);
        json.addProperty("name", user.name);
        json.addProperty("picture", user.picture);
        json.addProperty("tokenPassword", token);
        String phone = user.phoneNumber;
        // A phone of fewer than 3 characters is sent whole; otherwise it is "***" plus the last 3,
        // so "+15551234" gives "***234".
        json.addProperty("phone", phone.length() < 3 ? phone : "***" + phone.substring(phone.length() - 3));
        String local = user.email.replaceAll("@.*", "");
        json.addProperty("email", local.substring(0, Math.min(2, local.length())) + "***" + user.email.substring(local.length()));
        json.addProperty("emailFull", user.email);
        return json;
    }

    Object changePassword(Call call) throws ApiServer.Fail {
        User user = call.me();
        // An account with a null password, as created by facebook(), cannot pass this check.
        if (user.password == null || !user.password.equals(call.get("passwordCurrent")))
            throw new ApiServer.Fail("Current password is incorrect", "passwordCurrent");
        // Length and match errors are both reported on passwordNew1.
        user.password = newPassword(call.get("passwordNew1"), call.get("passwordNew2"), "passwordNew1");
        return null;
    }

    Object changeEmail(Call call) throws ApiServer.Fail {
        User user = call.me();
        // "new" stores a pending address and issues a code, "code" confirms it, and "reset" drops
        // the pending address.
        switch (call.get("action")) {
            case "reset":
                user.newEmail = null;
                return null;
            case "new":
                String email = call.get("email").trim();
                if (!EMAIL.matcher(email).matches()) throw new ApiServer.Fail("Invalid email", "email");
                if (server.byEmail(email) != null) throw new ApiServer.Fail("Email already in use", "email");
                user.newEmail = email;
                server.code(user);
                return null;
            case "code":
                if (user.newEmail == null) throw new ApiServer.Fail("No new email to confirm", "code");
                confirm(call, user);
                // Uniqueness is checked again because another account may have taken the address
                // since "new". confirm() has already used up the code, so this failure needs a new
                // code.
                if (server.byEmail(user.newEmail) != null) throw new ApiServer.Fail("Email already in use", "email");
                user.email = user.newEmail;
                user.newEmail = null;
                return null;
        }
        throw new ApiServer.Fail("Invalid action", "action");
    }

    Object changePhone(Call call) throws ApiServer.Fail {
        User user = call.me();
        // "new" followed by "code" verifies a number. "force" stores one at once and marks it
        // unverified, leaving any pending newphone as it is.
        switch (call.get("action")) {
            case "new":
                user.newphone = phone(call);
                server.code(user);
                return null;
            case "code":
                if (user.newphone == null) throw new ApiServer.Fail("No new phone number to confirm", "code");
                confirm(call, user);
                user.phoneNumber = user.newphone;
                user.validPhone = true;
                user.newphone = null;
                return null;
            case "force":
                user.phoneNumber = phone(call);
                user.validPhone = false;
                return null;
        }
        throw new ApiServer.Fail("Invalid action", "action");
    }

    /** send: a code by channel (email, or phone to the number given); activate: the code activates the account. */
    Object activate(Call call) throws ApiServer.Fail {
        User user = call.me();
        // "send" and "activate" must come in that order, since confirm() needs the code that
        // "send" issued.
        switch (call.get("action")) {
            case "send":
                String channel = call.get("channel");
                if (!channel.equals("email") && !channel.equals("phone")) throw new ApiServer.Fail("Invalid channel", "channel");
                // by phone the code goes to the number given, which becomes the account's once confirmed
                user.newphone = channel.equals("phone") ? phone(call) : null;
                // Sending by email clears any pending number, so a later "activate" leaves
                // phoneNumber unchanged.
                server.code(user);
                return null;
            case "activate":
                // A confirmed phone-channel code also verifies the number the code went to.
                confirm(call, user);
                if (user.newphone != null) {
                    user.phoneNumber = user.newphone;
                    user.validPhone = true;
                    user.newphone = null;
                }
                user.active = 1;
                // the app learns of it from its realtime database, as from the real server
                FirebaseDatabase.getInstance().getReference("account").child("" + user.userId).child("activated").setValue(true);
                return server.profile(user, user);
        }
        throw new ApiServer.Fail("Invalid action", "action");
    }

    Object delete(Call call) throws ApiServer.Fail {
        User user = call.me();
        switch (call.get("action")) {
            case "delete":
                // The message must not be blank, but it is stored untrimmed. The account is only
                // flagged, not removed.
                if (call.get("message").trim().isEmpty())
                    throw new ApiServer.Fail("Please tell us why you want to delete your account", "message");
                user.deleteReq = 1;
                records.add(new String[]{"" + user.userId, "delete", call.get("message")});
                return null;
            case "undelete":
                // Clears the flag, but the reason recorded in records stays.
                user.deleteReq = 0;
                return null;
        }
        throw new ApiServer.Fail("Invalid action", "action");
    }

    Object hide(Call call) throws ApiServer.Fail {
        User user = call.me();
        // Toggles the flag: 1 becomes 0, and any other value becomes 1.
        user.hidden = user.hidden == 1 ? 0 : 1;
        return null;
    }

    Object editProfile(Call call) throws ApiServer.Fail {
        User user = call.me();
        // Location, height and the three lists are read and checked before any field is written,
        // so their errors leave the profile as it was.
        String location = call.get("location").trim();
        if (location.isEmpty()) throw new ApiServer.Fail("Location is required", "location");
        // A missing height becomes 0; a height that is present goes through call.number().
        int height = call.optional("height") == null ? 0 : call.number("height");
        List<String> languages = list(call, "languages"), lookingFor = list(call, "lookingFor"), wantToVisit = list(call, "wantToVisit");
        user.location = location;
        user.aboutMe = call.get("aboutMe");
        // Only "1" turns the flag on; any other text turns it off. The flags in notifications()
        // follow the same rule.
        user.displayPhone = call.get("displayPhone").equals("1") ? 1 : 0;
        user.hair = call.get("hair");
        user.eyes = call.get("eyes");
        user.bodyType = call.get("bodyType");
        user.height = height;
        user.nationality = call.get("nationality");
        user.languages = languages;
        user.lookingFor = lookingFor;
        user.wantToVisit = wantToVisit;
        return server.profile(user, user);
    }

    Object notifications(Call call) throws ApiServer.Fail {
        User user = call.me();
        user.push_not = call.get("push_not").equals("1") ? 1 : 0;
        user.email_not = call.get("email_not").equals("1") ? 1 : 0;
        user.phone_not = call.get("phone_not").equals("1") ? 1 : 0;
        return null;
    }

    Object pushToken(Call call) throws ApiServer.Fail {
        User user = call.me();
        // An empty token is refused, but the token is stored untrimmed.
        if (call.get("pushToken").isEmpty()) throw new ApiServer.Fail("Push token missing", "pushToken");
        user.pushToken = call.get("pushToken");
        return null;
    }

    /** The receipt is recorded; it grants nothing. */
    Object googlePlayReceipt(Call call) throws ApiServer.Fail {
        User user = call.me();
        // Records the sku, package name and purchase state as given; no field is checked.
        records.add(new String[]{"" + user.userId, "receipt", call.get("sku"), call.get("packageName"), call.get("purchaseState")});
        return server.profile(user, user);
    }

    private void confirm(Call call, User user) throws ApiServer.Fail {
        String code = server.codes.get(user.userId);
        // The code must exist and equal the trimmed input. A failed try keeps the code, and a
        // match removes it, so it cannot be reused.
        if (code == null || !code.equals(call.get("code").trim())) throw new ApiServer.Fail("Invalid code", "code");
        server.codes.remove(user.userId);
    }

    private static void check(String problem, String field, List<String> errors, List<String> fields) {
        // Adds to errors and fields together, so the same index in both refers to the same
        // problem.
        if (problem == null) return;
        errors.add(problem);
        fields.add(field);
    }

    private static int sex(Call call) throws ApiServer.Fail {
        int sex = call.number("sex");
        if (sex != 0 && sex != 1) throw new ApiServer.Fail("Invalid sex", "sex");
        return sex;
    }

    /**
     * LocalDate.of throws on impossible dates such as month 13 or a 30th of February. Someone
     * whose 18th birthday is tomorrow counts as 17 and is refused, and a future date gives a
     * negative age and is refused too.
     */
    private static String birthProblem(int year, int month, int day) {
        try {
            int age = Period.between(LocalDate.of(year, month, day), LocalDate.now()).getYears();
            return age < 18 ? "You need to be over 18 to register" : null;
        } catch (DateTimeException e) {
            return "Invalid date of birth";
        }
    }

    private static String newPassword(String password, String repeat, String field) throws ApiServer.Fail {
        // 4 and 36 characters both pass. Length is checked before the match, and both errors go to
        // the given field.
        if (password.length() < 4 || password.length() > 36) throw new ApiServer.Fail("Password must have 4 to 36 characters", field);
        if (!password.equals(repeat)) throw new ApiServer.Fail("Passwords do not match", field);
        return password;
    }

    private static String phone(Call call) throws ApiServer.Fail {
        String countryCode = call.get("countryCode").trim(), phone = call.get("phone").trim();
        // The country code is '+' with 1 to 4 digits. The result joins the two parts with no
        // separator, so "+44" and "2012345" give "+442012345".
        if (!countryCode.matches("\\+\\d{1,4}") || !PHONE.matcher(phone).matches())
            throw new ApiServer.Fail("Invalid phone number", "phone");
        return countryCode + phone;
    }

    // A list field is a JSON array of texts ("" for none).
    private List<String> list(Call call, String name) throws ApiServer.Fail {
        // An empty field gives an empty list. The JSON text null makes gson return null, which
        // also gives an empty list. Text gson cannot read as an array fails on this field's name.
        if (call.get(name).isEmpty()) return new ArrayList<>();
        try {
            String[] items = server.gson.fromJson(call.get(name), String[].class);
            return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
        } catch (JsonParseException e) {
            throw new ApiServer.Fail("Invalid " + name, name);
        }
    }
}
