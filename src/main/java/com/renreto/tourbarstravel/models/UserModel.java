/*
 * Holds one user's profile as public fields, with many flags stored as int or double and list
 * fields for galleries, languages and preferences. The constructor zeroes the numeric fields and
 * creates empty lists. Helper methods turn the numeric flags into booleans, and reorderImages
 * reorders photoGal using picture.
 */
package com.renreto.tourbarstravel.models;

import java.util.ArrayList;
import java.util.List;

public class UserModel {
    public int userId;
    public double sex;
    public double level;
    public String location;
    public String name;
    public String email;
    public int age;
    public String picture;
    public int active;
    public long dateRegistered;
    public int height;
    public List<String> lookingFor;

    public List<String> wantToVisit;

    public List<String> photoGal;
    public List<String> photoGalP;
    public int emailNot;
    public String phoneNumber;
    public int phoneNot;
    public List<String> languages;
    public int vip;
    public int replyRate;
    public String hair;
    public String eyes;
    public boolean isFavorite;
    public int hidden;
    public long birthday;
    public int isOnline;
    public String bodyType;
    public int displayPhone;
    public String newEmail;
    public String confirmCode;
    public int deleteReq;
    public String newphone;
    public String codephone;
    public int acceptedg;
    public long lastOnline;

    public String trial;
    public String unsub;
    public String nationality;
    public String fbid;
    public String aboutMe;
    public long lastContacted;

    public boolean rejected;
    public boolean privateReqSent;

    public int acceptedf;

    public double suspend;
    public long suspendTime;
    public double verified;
    public long reviewTime;
    public double idvisitor;
    public int count;
    public double seen;
    public double banned;
    public double lvl;

    public String localGal;
    public String localGalP;

    public String TBO;

    public boolean birthCeleb;
    public boolean validPhone;
    public boolean privateReqGiven;
    public boolean hasAccessToPrivate;

    public String membershipExpire;

    public int email_not;
    public int phone_not;
    public String timestamp;



    /**
     * The zero, false and null values match what Java would assign anyway; the lists are what this
     * adds, so a new instance has empty lists instead of null.
     */
    public UserModel(){
        userId = 0;
        sex = 0;
        level = 0;
        age = 0;
        active = 0;
        dateRegistered = 0;
        height = 0;
        lookingFor = new ArrayList<>();
        wantToVisit = new ArrayList<>();
        photoGal = new ArrayList<>();
        photoGalP = new ArrayList<>();
        emailNot = 0;
        phoneNot = 0;
        languages = new ArrayList<>();
        vip = 0;
        replyRate = 0;
        isFavorite = false;
        hidden = 0;
        birthday = 0;
        isOnline = 0;
        displayPhone = 0;
        deleteReq = 0;
        newEmail = null;
        confirmCode = null;
        acceptedg = 0;
        acceptedf = 0;
        lastOnline = 0;
        lastContacted = 0L;
        rejected = false;
        privateReqSent = false;
        privateReqGiven = false;
        hasAccessToPrivate = false;

        suspend = 0;
        suspendTime = 0;
        verified = 0;
        reviewTime = 0;
        idvisitor = 0;
        count = 0;
        seen = 0;
        banned = 0;
        lvl = 0;

        localGal = "";
        localGalP = "";

        birthCeleb = false;

        validPhone = false;
    }

    // Moves the gallery entry matching the profile picture's file name to the front
    public void reorderImages()
    {

        // foundIndex stays -1 when no gallery entry matches, and the move step below skips that
        // case.
        int foundIndex = -1;
        String foundString = "";
        if(photoGal.size() > 0 && picture != null && picture.length() > 0) {
            // The greedy .+ removes everything up to the last slash, so a/b/c.jpg becomes c.jpg; a
            // value with no slash stays unchanged.
            String pictureFileName = picture.replaceAll("^(.+)/", "");
            // Matching is by substring and the loop never stops early, so the last matching entry
            // wins; indexOf returns the first equal string's position.
            for (String item : photoGal) {
                if (item.contains(pictureFileName)) {
                    foundIndex = photoGal.indexOf(item);
                    foundString = item;
                }
            }

            // Index 0 is already first and -1 means no match, so only positive indexes move. For
            // example, [x, y, c.jpg] with picture a/c.jpg removes index 2 and reinserts it, giving
            // [c.jpg, x, y].
            if (foundIndex > 0) {
                photoGal.remove(foundIndex);
                photoGal.add(0, foundString);
            }
        }
    }

    public boolean isHidden() {
        // Only the value 1 counts as hidden; any other value, including 2, returns false.
        if(hidden == 1){
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean isPrivateRequestSent() {
        return privateReqSent;
    }

    public boolean isUserBirthday() {
        if(birthCeleb){
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean isDeleteRequestSent() {
        // Any value of 1 or more counts as sent, unlike isHidden, which requires exactly 1.
        if(deleteReq>=1){
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean isPrivateRequestGiven() {
        return privateReqGiven;
    }

    public double getUserId()
    {
        return (double)userId;
    }

    public double getReplyRate()
    {
        return replyRate;
    }

    /**
     * verified is a double, so only exactly 1.0 counts; values such as 2 or 0.5 return false.
     */
    public boolean isVerified()
    {
        return (verified == 1);
    }
}
