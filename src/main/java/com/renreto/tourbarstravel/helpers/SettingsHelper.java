/*
 * Keeps the signed-in user's settings in one static SettingsModel and answers account-state
 * questions from it. The model is stored as JSON under one entry in a private SharedPreferences
 * file. initSettings must run first, because it sets the context that getSettings reads from and
 * then loads the model. Writers change the static settings object and then call saveSettings,
 * which serializes it, commits it and reloads it. Most queries return false, 0 or an empty string
 * when loggedIn is false. A few read the user profile directly, so they need tokenReg and its
 * userProfile to be present.
 */
package com.renreto.tourbarstravel.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.renreto.tourbarstravel.Constants;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.models.SettingsModel;
import com.renreto.tourbarstravel.models.SexModel;

public class SettingsHelper {
    /**
     * Shared by every caller and replaced by a new instance on each getSettings or saveSettings
     * call, so a reference kept from before a reload no longer tracks the stored settings.
     */
    public static SettingsModel settings;
    private static Context mContext;
    private static String KEY = Constants.SETTINGS_KEY;
    public static int intAdDisplayed = 1;


    public static void initSettings()
    {
        mContext = RenretoApplication.getInstance();
        settings = getSettings();
    }

    public static void saveSettings()
    {
        if(settings == null)
            settings = new SettingsModel();

        mContext = RenretoApplication.getInstance();
        // Mode 0 is Context.MODE_PRIVATE, and the file name comes from KEY.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(KEY,0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("settings",new Gson().toJson(settings));
        // commit writes synchronously, so the reload on the next line reads back the value just
        // stored.
        editor.commit();
        settings = getSettings();
    }

    /**
     * Needs mContext already set by initSettings or saveSettings. Parses the stored JSON into the
     * static settings field and returns that same object.
     */
    public static SettingsModel getSettings()
    {
        // Restore preferences
        final SharedPreferences sharedPreferences = mContext.getSharedPreferences(KEY,0);
        try
        {
            // When nothing is stored, the fallback text is not a JSON object, so Gson throws and
            // the catch supplies a fresh SettingsModel; unreadable JSON ends the same way.
            String strSettings = sharedPreferences.getString("settings","settings");
            settings = new Gson().fromJson(strSettings, SettingsModel.class);

        }
        catch (Exception e)
        {
            settings = new SettingsModel();
        }
        return settings;
    }


    public static boolean isNoEmailAndPhoneSet()
    {
        return !isEmailSet() && ! isPhoneNumberSet();
    }

    public static boolean isDeleteRequestSent()
    {
        // Reads the profile without checking loggedIn; any deleteReq of 1 or more counts as sent.
        return settings.tokenReg.userProfile.deleteReq >= 1;
    }

    public static boolean isEmailSet()
    {
        // Only the exact empty string counts as unset; a null email counts as set because
        // "".equals(null) is false.
        return !"".equals(settings.tokenReg.userProfile.email);
    }

    public static boolean isPhoneNumberSet()
    {
        // Same rule as isEmailSet, so a null phone number counts as set.
        return !"".equals(settings.tokenReg.userProfile.phoneNumber);
    }

    public static boolean amIMan()
    {
        // Compares the profile's sex code with the int code of SexModel.male.
        return settings.loggedIn && settings.tokenReg.userProfile.sex == SexModel.male.toInt();
    }
    public static boolean amIRejected()
    {
        // True when reviewTime is 0 and amIVerified is false, which also holds when loggedIn is
        // false; reviewTime is read from the profile in either case.
        return settings.tokenReg.userProfile.reviewTime == 0 && !amIVerified();
    }
    public static boolean amIUnderReview()
    {
        return false;
    }
    public static boolean amISuspended()
    {

        return (settings.loggedIn ) ? (settings.suspended) : false;
    }

    public static long getSuspendTime()
    {
        return (settings.loggedIn ) ? (settings.tokenReg.userProfile.suspendTime) : 0;
    }
    public static double getReviewTime()
    {
        return (settings.loggedIn ) ? (settings.tokenReg.userProfile.reviewTime) : 0;
    }
    public static boolean isLanguagesSet()
    {
        return settings.loggedIn && settings.tokenReg.userProfile.languages.size() > 0;
    }
    public static boolean iHavePhone()
    {
        // Unlike isPhoneNumberSet, this also needs loggedIn and calls length, so the phone number
        // must be non-null here.
        return settings.loggedIn && settings.tokenReg.userProfile.phoneNumber.length() > 0;
    }
    public static boolean isLocationSet()
    {
        return settings.loggedIn && settings.tokenReg.userProfile.location.length() > 0;
    }
    /**
     * True when logged in and either photoGal or photoGalP has at least one entry.
     */
    public static boolean isAnyImageSet()
    {
        boolean anyImage = false;
        if(settings.loggedIn)
        {
            if( settings.tokenReg.userProfile.photoGal.size() > 0)
                anyImage = true;

            if( settings.tokenReg.userProfile.photoGalP.size() > 0)
                anyImage = true;
        }
        return anyImage;
    }

    public static int myId()
    {
        return settings.loggedIn ? settings.tokenReg.userProfile.userId : 0;
    }
    public static String myPicture()
    {
        return settings.loggedIn ? settings.tokenReg.userProfile.picture : "";
    }

    public static boolean firebaseRejected()
    {
        return settings.loggedIn && settings.rejected;
    }
    public static boolean amIPremium()
    {
        // Premium needs level exactly 1 and a male profile.
        return settings.loggedIn && settings.tokenReg.userProfile.level == 1 && amIMan();
    }
    public static boolean ableToReportUser()
    {
        // Example: a logged-in woman who is verified and has acceptedf 2 passes through the last
        // clause without premium or VIP, while a man needs premium or VIP.
        return settings.loggedIn && (amIPremium() || amIVip() || (!amIMan() && amIVerified() && settings.tokenReg.userProfile.acceptedf > 0));
    }
    public static boolean ableToSeeContactUs()
    {
        // Uses the same condition as ableToReportUser.
        return settings.loggedIn && (amIPremium() || amIVip() || (!amIMan() && amIVerified() && settings.tokenReg.userProfile.acceptedf > 0));
    }
    public static boolean amIVip()
    {
        return settings.loggedIn && settings.tokenReg.userProfile.vip == 1;
    }
    public static boolean amIVerified()
    {
        return settings.loggedIn && settings.tokenReg.userProfile.verified == 1;
    }
    public static boolean amIActive()
    {

        // Either the profile's active flag or the locally stored activated flag is enough.
        return settings.loggedIn && (settings.tokenReg.userProfile.active == 1 || settings.activated);
    }
    public static boolean amIHidden()
    {
        return settings.loggedIn && settings.tokenReg.userProfile.hidden == 1;
    }
    public static double myLevel()
    {
        return settings.loggedIn ? settings.tokenReg.userProfile.level : 0;
    }
    public static boolean isStep1()
    {
        return (!amIActive()) && settings.loggedIn;
    }
    public static boolean isStep2()
    {
        // Example: logged in, no languages, one photo in photoGalP gives isStep2 false and isStep3
        // true; once a language is set, both are false.
        return (!isLanguagesSet() && !isAnyImageSet() && settings.loggedIn);
    }
    public static boolean isStep3()
    {
        return (!isLanguagesSet() && isAnyImageSet() && settings.loggedIn);
    }
}
