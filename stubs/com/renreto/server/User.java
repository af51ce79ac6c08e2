// Stand-in for the app's own server: one account. The public fields are the profile, named as
// the app's UserModel reads them; the transient ones stay on the server.
package com.renreto.server;

import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class User {

    static class Photo {
        final String file;
        boolean isPrivate;

        Photo(String file) {
            this.file = file;
        }
    }

    static class Visit {
        int count;
        long time;
        boolean seen;
    }

    public int userId;
    public String name;
    public String email;
    public int sex;                  // 1 male, 0 female
    public long birthday;            // seconds of the birth date (UTC midnight), 0 if unknown
    public String location = "";
    public String aboutMe = "";
    public String hair = "";
    public String eyes = "";
    public String bodyType = "";
    public String nationality = "";
    public int height;
    public List<String> languages = new ArrayList<>();
    public List<String> lookingFor = new ArrayList<>();
    public List<String> wantToVisit = new ArrayList<>();
    public int displayPhone;
    public String phoneNumber = "";
    public boolean validPhone;
    public String picture = "";      // file name of the profile photo
    public int active;
    public int verified;
    public int acceptedf;
    public int vip;
    public int level;
    public long membershipExpire;    // seconds; end of the VIP or premium membership
    public int hidden;
    public int deleteReq;
    public int email_not = 1;
    public int phone_not = 1;
    public long dateRegistered;
    public long reviewTime;
    public long lastOnline;
    public String newEmail;
    public String newphone;
    public String fbid;

    transient String password;
    public transient String pushToken;
    transient int push_not = 1;
    transient final Set<String> sessions = new HashSet<>();
    transient final List<Photo> photos = new ArrayList<>();
    transient final Set<Integer> favorites = new LinkedHashSet<>();
    transient final Map<Integer, Visit> visitors = new LinkedHashMap<>();

    /** The ids of the members this one favours. */
    public Set<Integer> favorites() {
        return favorites;
    }

    /** The ids of the members who visited this one. */
    public Set<Integer> visitors() {
        return visitors.keySet();
    }

    static long birthday(int year, int month, int day) {
        return LocalDate.of(year, month, day).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
    }

    public int age() {
        if (birthday == 0) return 0;
        LocalDate born = LocalDate.ofEpochDay(birthday / 86400);
        return Period.between(born, LocalDate.now()).getYears();
    }

    Photo photo(String file) {
        for (Photo photo : photos)
            if (photo.file.equals(file)) return photo;
        return null;
    }
}
