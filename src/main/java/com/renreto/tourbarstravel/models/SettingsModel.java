/*
 * Holds app-wide user settings and session state as public mutable fields: login credentials and
 * token data, notification switches, flags for sharing, rating and the tutorial, counters and
 * location info. The constructor creates a fresh CountersModel and zeroes the current chat user
 * id. Fields without initializers keep their Java defaults.
 */
package com.renreto.tourbarstravel.models;

import java.util.List;

public class SettingsModel {
    public CountersModel countersModel;
    public int currentChatUserId;
    public boolean atLeastOneImageWasShown;
    public boolean facebookComplletedRegistration;
    public List<String> cameWithNotificationId;
    public List<String> cameWithChatMessageId;
    public String cameWithAction;
    public boolean notificationEmail;
    public boolean notificationSMS;
    public boolean notificationSounds;
    public boolean activated;
    public String pushToken;

    public String firebaseUserId;
    public String firebaseToken;
    public String currentChatter;

    /**
     * Static, so one value is shared by all instances and is not part of any single SettingsModel
     * object's state.
     */
    public static boolean completedApprove;

    public String facebookToken;

    public TokenRegModel tokenReg;
    public boolean loggedIn;
    public String loginEmail;
    public String loginPassword;
    /**
     * Starts true, unlike the other boolean flags, which start false.
     */
    public boolean rememberMe = true;
    public boolean suspended;
    public boolean registeredFromFacebook;
    public boolean wasSharedWithFacebook = false;
    public boolean displaySharedWithFacebookUntilAction = false;
    public boolean wasRated = false;
    public boolean tutorialWasShowed;

    public long rateUsLastTimeDisplayed = 0;

    public boolean wasSharedWithUserFacebook = false;

    public long profileVisitCounter = 0;
    public long numberOfViewedProfiles = 0;

    public boolean phoneSkipped = false;

    public int currentPayment = 1;

    public boolean rejected;

    //Location
    public IpInfoModel locationInfo;

    /**
     * Ensures countersModel is non-null on every new instance.
     */
    public SettingsModel() {
        countersModel = new CountersModel();
        currentChatUserId = 0;
        facebookComplletedRegistration = false;
    }
}
