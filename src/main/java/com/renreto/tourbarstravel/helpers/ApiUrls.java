/*
 * Collects the app's server endpoints as public static strings that are built once, when the class
 * is first loaded. Host names are read from string resources through the application singleton.
 * The base API address is built from one of those hosts, and each endpoint below appends a path to
 * that base. Callers only read these fields; no request is made here.
 */
package com.renreto.tourbarstravel.helpers;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.RenretoApplication;

/**
 * Api urls and strings
 *
 */
public class ApiUrls {
    /**
     * IpCheck
     */
    public static String ipCheckKey = "YOUR_IP_API_KEY";
    /**
     * The key is joined into the query string at class initialization, so assigning a new
     * ipCheckKey later leaves ipCheckUrl with the old value.
     */
    public static String ipCheckUrl = "https://pro.ip-api.com/json/?key=" + ipCheckKey;

    /**
     * Maintenance url
     */
    public static String maintanceUrl = "https://" + RenretoApplication.getInstance().getString(R.string.serverSideUrl) + "/maintanceAndroid.html";

    /**
     * Payment sites url
     */
    public static String paymentUrl = "https://api." + RenretoApplication.getInstance().getString(R.string.serverSideUrl) + "/tourbarstravelpayments.html";

    /**
     * Main API url objects
     * Server side image url image
     */
    public static String apiImageThumbBaseUrl = "https://" + RenretoApplication.getInstance().getString(R.string.serverSideUrlCacheFly) + "/uploads/";

    /**
     * Server side base url base api urls
     */
    public static String apiBaseUrl = "https://" + RenretoApplication.getInstance().getString(R.string.serverSideUrl) + "/api/";

    /**
     * Every field here is built during static initialization, which calls
     * RenretoApplication.getInstance().getString. The class must not be loaded before that call can
     * succeed. Changing apiBaseUrl at runtime does not update these strings.
     */
    public static String apiInfo = apiBaseUrl + "info.php";
    public static String apiContactUs = apiBaseUrl + "contact-us.php";
    public static String apiReportBug = apiBaseUrl + "report-bug.php";
    public static String apiBrowseUsers = apiBaseUrl + "func/browse.php";
    /**
     * Paths under auth/ cover sign-in, registration, password recovery, token validation and
     * logout.
     */
    public static String apiRegister = apiBaseUrl + "auth/register.php";
    public static String apiLogin = apiBaseUrl + "auth/login.php";
    public static String apiChatInfo = apiBaseUrl + "chat/chat-info.php";
    public static String apiRegisterWithFacebook = apiBaseUrl + "auth/fb/fb_travel.php";
    public static String apiRegisterWithFacebookCheck = apiBaseUrl + "auth/fb/fb_travel_check_registration.php";
    public static String apiForgotPassword = apiBaseUrl + "auth/forgotPassword.php";

    /**
     * Paths under func/ and chat/ share the same base, so they change host together with it.
     */
    public static String apiFavorite = apiBaseUrl + "func/fav.php";
    public static String apiVisits= apiBaseUrl + "func/visits.php";
    public static String apiEditProfile = apiBaseUrl + "func/edit-profile.php";
    public static String apiChangePassword = apiBaseUrl + "func/changePassword.php";
    public static String apiChangeEmail = apiBaseUrl + "func/changeEmail.php";
    public static String apiChangePhone = apiBaseUrl + "func/changePhone.php";
    public static String apiValidateAndRefresh = apiBaseUrl + "auth/validate.php";
    public static String apiGetMyProfile = apiBaseUrl + "func/my-profile.php";
    public static String apiHideAccount = apiBaseUrl + "func/hide.php";
    public static String apiDeleteAccount = apiBaseUrl + "func/delete-acc.php";
    public static String apiReportUser = apiBaseUrl + "func/report-user.php";
    public static String apiConversations = apiBaseUrl + "chat/conversation-handler.php";
    public static String apiChat = apiBaseUrl + "chat/chat-handler.php";
    public static String apiActivation = apiBaseUrl + "func/activate.php";
    public static String apiUploadPicture = apiBaseUrl + "func/uploadPicture.php";
    public static String apiPicture = apiBaseUrl + "func/picture-handler.php";
    public static String apiGetUserInfo = apiBaseUrl + "func/user.php";
    public static String apiPhotoRequestHandler = apiBaseUrl + "func/photoRequest-handler.php";
    public static String apiNotificationSettings = apiBaseUrl + "func/notification-handler.php";
    public static String apiCounters = apiBaseUrl + "func/counter-handler.php";
    public static String apiPushToken = apiBaseUrl + "func/pNotifToken-handler.php";
    public static String apiLogout = apiBaseUrl + "auth/logout.php";
    public static String apiAppleMarketHandler = apiBaseUrl + "func/appleMarket-handler.php";
    public static String apiGooglePlayHandler = apiBaseUrl + "func/googleMarket-handler.php";
    public static String apiFacebookServerLogger = apiBaseUrl + "func/facebook_logger.php";

}
