/*
 * Turns each server operation into a named method that lists its form fields as name/value pairs
 * and passes them to post, which builds an ApiRequest and queues it through send. listener or
 * errorListener converts the reply into a call on the caller's ProcessResponse. A few calls wrap
 * that callback with onSuccessFirst, so the stored settings change before the caller hears of
 * success. The three check methods instead read a plain text body, write settings or static state
 * themselves and ignore failures. The public static lists and values are shared by every screen
 * for the life of the process, and a WebHelper must be constructed before any call so the shared
 * queue exists.
 */
package com.renreto.tourbarstravel.helpers;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.renreto.tourbarstravel.events.UnderMaintanceCheckEvent;
import com.renreto.tourbarstravel.models.ApiErrorModel;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ChatInfoModel;
import com.renreto.tourbarstravel.models.ChatMessagesTargetModel;
import com.renreto.tourbarstravel.models.ContactUsModel;
import com.renreto.tourbarstravel.models.ContactUsTicketModel;
import com.renreto.tourbarstravel.models.ConversationModel;
import com.renreto.tourbarstravel.models.ConversationTypeModel;
import com.renreto.tourbarstravel.models.InfoModel;
import com.renreto.tourbarstravel.models.IpInfoModel;
import com.renreto.tourbarstravel.models.MessageSentModel;
import com.renreto.tourbarstravel.models.PhotoRequestModel;
import com.renreto.tourbarstravel.models.PhotoRequestTypeModel;
import com.renreto.tourbarstravel.models.RestorePasswordStep1Model;
import com.renreto.tourbarstravel.models.SearchFilterModel;
import com.renreto.tourbarstravel.models.SexModel;
import com.renreto.tourbarstravel.models.ShortMesageModel;
import com.renreto.tourbarstravel.models.TokenRegModel;
import com.renreto.tourbarstravel.models.UserModel;
import com.renreto.tourbarstravel.models.firebase.FirNewMessageModel;
import com.renreto.tourbarstravel.models.firebase.FirNotificationModel;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's REST client (the server contract is in README.md) and the lists the screens share.
 * Every api call goes through one Volley queue. The JSON reply is parsed with Gson into the
 * caller's ApiResponseModel type and goes to onSuccess when success is true, otherwise to
 * onError. A network or parse failure also goes to onError, with an error whose description is
 * set. Volley delivers on the main thread, and exactly once unless the request is cancelled.
 */
public class WebHelper {

    /**
     * Exactly one of these runs per request. onError always gets a response whose error,
     * errorDescription and errorFields are non-null, because listener fills in any missing parts
     * and failure builds them complete.
     */
    public interface ProcessResponse<T> {
        void onSuccess(ApiResponseModel<T> response);
        void onError(ApiResponseModel<T> response);
    }

    public static InfoModel info;
    /**
     * Written by apiCheckMaintance before it posts UnderMaintanceCheckEvent, so subscribers read
     * the fresh value. It stays false until the first successful check.
     */
    public static boolean maintanceState = false;
    public static int lastSeenLevel = 0;

    /**
     * These lists live as long as the process and are shared across screens; nothing in this class
     * fills or clears them.
     */
    public static List<ConversationModel> conversationsReceived = new ArrayList<>();
    public static List<ConversationModel> conversationsSent = new ArrayList<>();
    public static List<ConversationModel> conversationsFavorites = new ArrayList<>();
    public static List<ConversationModel> conversationsTrash = new ArrayList<>();
    public static List<ConversationModel> conversationsIgnored = new ArrayList<>();
    public static List<UserModel> userBoth = new ArrayList<>();
    public static List<UserModel> userGirls = new ArrayList<>();
    public static List<UserModel> userMen = new ArrayList<>();
    public static List<UserModel> userFavorites = new ArrayList<>();
    public static List<UserModel> userVisitors = new ArrayList<>();
    public static List<FirNotificationModel> userNotifications = new ArrayList<>();
    public static List<FirNewMessageModel> userNewMessages = new ArrayList<>();
    public static List<ShortMesageModel> userNotificationsShort = new ArrayList<>();
    public static List<PhotoRequestModel> userPhotoRequests = new ArrayList<>();
    public static List<PhotoRequestModel> userPhotoAllows = new ArrayList<>();
    public static List<PhotoRequestModel> userPhotoPendingAllows = new ArrayList<>();

    /**
     * CONNECTION_ERROR is used for transport failures; UNKNOWN_ERROR is used for an unreadable
     * reply or a reply with no error description.
     */
    private static final String CONNECTION_ERROR = "Connection problem, please try again";
    private static final String UNKNOWN_ERROR = "Something went wrong, please try again";

    /**
     * One queue per process, created by the first constructor and shared by all instances. Every
     * api method is an instance method, so the queue already exists whenever one runs.
     */
    private static RequestQueue volley;

    public WebHelper(Context context) {
        // The application context is used so the queue does not hold on to whatever screen created
        // the first instance.
        if (volley == null)
            volley = Volley.newRequestQueue(context.getApplicationContext());
    }

    public RequestQueue getVolley() {
        return volley;
    }

    // Images: <apiImageThumbBaseUrl><userId>/thumb|bigsquare/<picture>; with no picture the URL names no file,
    // so its load fails and the caller's error image shows.
    public static String getImageThumb(String userId, String picture) {
        return imageUrl(userId, "thumb", picture);
    }

    public static String getImageSquare(String userId, String picture) {
        return imageUrl(userId, "bigsquare", picture);
    }

    private static String imageUrl(String userId, String size, String picture) {
        // For example, userId "42" with size "thumb" and picture "a.jpg" gives the base URL
        // followed by "42/thumb/a.jpg".
        return ApiUrls.apiImageThumbBaseUrl + userId + "/" + size + "/" + (picture == null ? "" : picture);
    }

    // Auth and account

    public void apiLogin(String email, String password, ProcessResponse<TokenRegModel> cb, Type type) {
        post(ApiUrls.apiLogin, cb, type, "email", email, "password", password);
    }

    public void apiRegister(String name, String email, String password, SexModel sex, int year, int month, int day, ProcessResponse<TokenRegModel> cb, Type type) {
        // Numbers go as decimal strings, and the month is sent as given with no offset; for
        // example year 1990, month 5 and day 3 become "1990", "5" and "3". sex is sent as its
        // toInt() value.
        post(ApiUrls.apiRegister, cb, type, "name", name, "email", email, "password", password,
                "sex", "" + sex.toInt(), "year", "" + year, "month", "" + month, "day", "" + day);
    }

    public void apiRegisterWithFacebook(String facebookToken, int sex, int day, int month, int year, ProcessResponse<TokenRegModel> cb, Type type) {
        // The parameter order here is day, month, year, unlike apiRegister's year, month, day; the
        // field names keep the values apart on the wire.
        post(ApiUrls.apiRegisterWithFacebook, cb, type, "facebookToken", facebookToken,
                "sex", "" + sex, "day", "" + day, "month", "" + month, "year", "" + year);
    }

    public void apiRegisterWithFacebookCheck(String facebookToken, ProcessResponse<TokenRegModel> cb, Type type) {
        post(ApiUrls.apiRegisterWithFacebookCheck, cb, type, "facebookToken", facebookToken);
    }

    public void apiForgotPassword(String emailOrPhone, ProcessResponse<List<RestorePasswordStep1Model>> cb, Type type) {
        // All four recovery steps use one endpoint and are told apart by the step field. Step 1
        // expects a list reply, and steps 2 to 4 all send tokenPassword.
        post(ApiUrls.apiForgotPassword, cb, type, "step", "1", "emailOrPhone", emailOrPhone);
    }

    public void apiForgotPassword2(String method, String tokenPassword, ProcessResponse<RestorePasswordStep1Model> cb, Type type) {
        post(ApiUrls.apiForgotPassword, cb, type, "step", "2", "method", method, "tokenPassword", tokenPassword);
    }

    public void apiForgotPassword3(String code, String tokenPassword, ProcessResponse<RestorePasswordStep1Model> cb, Type type) {
        post(ApiUrls.apiForgotPassword, cb, type, "step", "3", "code", code, "tokenPassword", tokenPassword);
    }

    public void apiForgotPassword4(String password, String passwordRepeat, String tokenPassword, ProcessResponse<RestorePasswordStep1Model> cb, Type type) {
        post(ApiUrls.apiForgotPassword, cb, type, "step", "4", "password", password,
                "passwordRepeat", passwordRepeat, "tokenPassword", tokenPassword);
    }

    public void apiChangePassword(String passwordCurrent, String passwordNew1, String passwordNew2, ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiChangePassword, cb, type, "passwordCurrent", passwordCurrent,
                "passwordNew1", passwordNew1, "passwordNew2", passwordNew2);
    }

    public void apiResetEmail(ProcessResponse<Object> cb, Type type) {
        // The email endpoint is driven by action: reset needs no other field, new sends the
        // address, and code sends the confirmation code.
        post(ApiUrls.apiChangeEmail, cb, type, "action", "reset");
    }

    public void apiNewEmail(String email, ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiChangeEmail, cb, type, "action", "new", "email", email);
    }

    public void apiCodeNewEmail(String code, ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiChangeEmail, cb, type, "action", "code", "code", code);
    }

    public void apiChangePhone(String countryCode, String phone, ProcessResponse<Object> cb, Type type) {
        // The phone overloads differ by arity: with country code and phone this sends action new,
        // with a single code it sends action code, and apiChangePhoneForce sends action force.
        post(ApiUrls.apiChangePhone, cb, type, "action", "new", "countryCode", countryCode, "phone", phone);
    }

    public void apiChangePhone(String code, ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiChangePhone, cb, type, "action", "code", "code", code);
    }

    public void apiChangePhoneForce(String countryCode, String phone, ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiChangePhone, cb, type, "action", "force", "countryCode", countryCode, "phone", phone);
    }

    public void apiDeleteAccount(String message, ProcessResponse<Object> cb, Type type) {
        // Delete and undelete share one endpoint and differ only by action.
        post(ApiUrls.apiDeleteAccount, cb, type, "action", "delete", "message", message);
    }

    public void apiUndeleteAccount(ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiDeleteAccount, cb, type, "action", "undelete");
    }

    /**
     * The server toggles the hidden flag; on success the local profile is flipped to match, since
     * the caller's message reads it.
     */
    public void apiHideToggleAccount(ProcessResponse<Object> cb, Type type) {
        // No form fields are passed, but the map is empty rather than null, so the request is
        // still a POST.
        post(ApiUrls.apiHideAccount, onSuccessFirst(new Runnable() {
            @Override
            public void run() {
                UserModel profile = SettingsHelper.settings.tokenReg.userProfile;
                // A value of 1 becomes 0; any other value becomes 1.
                profile.hidden = profile.hidden == 1 ? 0 : 1;
                SettingsHelper.saveSettings();
            }
        }, cb), type);
    }

    // Activation: a code goes to the account's email or to the phone given, then comes back.
    public void apiSendActivationCode(String channel, String countryCode, String phone, ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiActivation, cb, type, "action", "send", "channel", channel, "countryCode", countryCode, "phone", phone);
    }

    public void apiActivateAccount(String code, ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiActivation, cb, type, "action", "activate", "code", code);
    }

    // Lists go as JSON arrays, since their entries (places) can hold commas.
    public void apiEditProfile(UserModel profile, ProcessResponse<UserModel> cb, Type type) {
        Gson gson = new Gson();
        post(ApiUrls.apiEditProfile, cb, type, "aboutMe", profile.aboutMe, "location", profile.location,
                "displayPhone", "" + profile.displayPhone, "hair", profile.hair, "eyes", profile.eyes,
                "bodyType", profile.bodyType, "height", "" + profile.height, "nationality", profile.nationality,
                "languages", gson.toJson(profile.languages), "lookingFor", gson.toJson(profile.lookingFor),
                "wantToVisit", gson.toJson(profile.wantToVisit));
    }

    public void apiSaveNotificationSettings(boolean push, final boolean email, final boolean sms, ProcessResponse<Object> cb, Type type) {
        // The local update runs only on success. true is sent as "1" and false as "0", and only
        // the email and SMS choices are written to the stored profile here.
        post(ApiUrls.apiNotificationSettings, onSuccessFirst(new Runnable() {
            @Override
            public void run() {
                SettingsHelper.settings.tokenReg.userProfile.email_not = email ? 1 : 0;
                SettingsHelper.settings.tokenReg.userProfile.phone_not = sms ? 1 : 0;
                SettingsHelper.saveSettings();
            }
        }, cb), type, "push_not", push ? "1" : "0", "email_not", email ? "1" : "0", "phone_not", sms ? "1" : "0");
    }

    // The token is the one stored in the settings when the device registered for pushes.
    public void apiSendPushToken(ProcessResponse<Object> cb, Type type) {
        // A null token goes out as an empty string, through fields.
        post(ApiUrls.apiPushToken, cb, type, "pushToken", SettingsHelper.settings.pushToken);
    }

    public void apiSendGooglePlayReceipt(Purchase purchase, ProcessResponse<UserModel> cb, Type type) {
        // The purchase state is sent as its decimal string.
        post(ApiUrls.apiGooglePlayHandler, cb, type, "sku", purchase.getSku(),
                "packageName", purchase.getPackageName(), "purchaseState", "" + purchase.getPurchaseState());
    }

    // Info, browsing, users

    public void apiGetInfoTexts(ProcessResponse<InfoModel> cb, Type type) {
        // No fields are passed, so this is a POST with an empty form.
        post(ApiUrls.apiInfo, cb, type);
    }

    public void apiBrowseUsers(int page, SearchFilterModel filter, ProcessResponse<List<UserModel>> cb, Type type) {
        // The filter values are passed through as strings, and null ones go out empty. Only sex is
        // converted, with toInt().
        post(ApiUrls.apiBrowseUsers, cb, type, "page", "" + page, "sex", "" + filter.sex.toInt(),
                "name", filter.name, "languages", filter.languages, "lookingFor", filter.lookingFor,
                "sortBy", filter.sortBy, "ageFrom", filter.ageFrom, "ageTo", filter.ageTo,
                "eyes", filter.eyes, "hair", filter.hair, "bodyType", filter.bodyType,
                "heightFrom", filter.heightFrom, "heightTo", filter.heightTo);
    }

    public void apiBrowseUsers(SexModel sex, int page, ProcessResponse<List<UserModel>> cb, Type type) {
        // The short form sends only page and sex, so the server gets no other filter fields.
        post(ApiUrls.apiBrowseUsers, cb, type, "page", "" + page, "sex", "" + sex.toInt());
    }

    public void apiGetUserInfo(int userId, ProcessResponse<UserModel> cb, Type type) {
        post(ApiUrls.apiGetUserInfo, cb, type, "userId", "" + userId);
    }

    public void apiMakeVisit(int userId, ProcessResponse<String> cb, Type type) {
        // One endpoint serves visits: action make records a visit to userId, and action list
        // returns a page of visitors.
        post(ApiUrls.apiVisits, cb, type, "action", "make", "userId", "" + userId);
    }

    public void apiGetVisitors(int page, ProcessResponse<List<UserModel>> cb, Type type) {
        post(ApiUrls.apiVisits, cb, type, "action", "list", "page", "" + page);
    }

    public void apiAddFavorite(int userId, ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiFavorite, cb, type, "action", "add", "userId", "" + userId);
    }

    /**
     * The caller picks T, so type must describe ApiResponseModel of that same T.
     */
    public <T> void apiRemoveFavorite(int userId, ProcessResponse<T> cb, Type type) {
        post(ApiUrls.apiFavorite, cb, type, "action", "remove", "userId", "" + userId);
    }

    public void apiGetFavorites(int page, ProcessResponse<List<UserModel>> cb, Type type) {
        post(ApiUrls.apiFavorite, cb, type, "action", "list", "page", "" + page);
    }

    public void apiReportUser(String userId, String message, ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiReportUser, cb, type, "userId", userId, "message", message);
    }

    public void apiContactUs(ContactUsModel model, ProcessResponse<ContactUsTicketModel> cb, Type type) {
        post(ApiUrls.apiContactUs, cb, type, "subject", model.subject, "name", model.name, "email", model.email, "message", model.message);
    }

    public void apiReportBug(ContactUsModel model, ProcessResponse<ContactUsTicketModel> cb, Type type) {
        post(ApiUrls.apiReportBug, cb, type, "subject", model.subject, "name", model.name, "email", model.email, "message", model.message);
    }

    public void apiChatInfo(String userId, ProcessResponse<ChatInfoModel> cb, Type type) {
        post(ApiUrls.apiChatInfo, cb, type, "userId", userId);
    }

    // The page body is "1" while the server is in maintenance; a failed check changes nothing.
    public void apiCheckMaintance() {
        // The fields are null, so this is a GET. With no error listener, a failed request neither
        // changes maintanceState nor posts the event. The body is trimmed, so "1\n" gives true,
        // while "0" or an empty body gives false.
        send(new ApiRequest(ApiUrls.maintanceUrl, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                maintanceState = body.trim().equals("1");
                EventBus.getDefault().post(new UnderMaintanceCheckEvent());
            }
        }, null));
    }

    // The page body is the payment mode: 1 native, 2 web, 3 split by user id parity.
    public void apiCheckPaymentMethod() {
        send(new ApiRequest(ApiUrls.paymentUrl, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                String mode = body.trim();
                // Any other body, such as "0", "4" or text, keeps the stored mode. Checking first
                // keeps Integer.parseInt from throwing NumberFormatException.
                if (mode.equals("1") || mode.equals("2") || mode.equals("3")) {
                    SettingsHelper.settings.currentPayment = Integer.parseInt(mode);
                    SettingsHelper.saveSettings();
                }
            }
        }, null));
    }

    // Stores the device's location (ip-api reply) in the settings; a failed lookup changes nothing.
    public void apiCheckLocation() {
        send(new ApiRequest(ApiUrls.ipCheckUrl, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                IpInfoModel location;
                try {
                    // Malformed JSON throws and returns early. An empty body makes Gson return
                    // null, which the null check below covers.
                    location = new Gson().fromJson(body, IpInfoModel.class);
                } catch (Exception e) {
                    return;
                }
                if (location != null) {
                    SettingsHelper.settings.locationInfo = location;
                    SettingsHelper.saveSettings();
                }
            }
        }, null));
    }

    // Conversations and chat

    public void apiGetConversations(String query, ConversationTypeModel conversationType, int page, ProcessResponse<List<ConversationModel>> cb, Type type) {
        // A null query is sent as an empty string, and the conversation type as its toInt() value.
        post(ApiUrls.apiConversations, cb, type, "action", "list", "query", query,
                "type", "" + conversationType.toInt(), "page", "" + page);
    }

    public void apiConversationIgnore(int idconv, ProcessResponse<Object> cb, Type type) {
        // The ignore, delete, trash and favorite calls below hit one endpoint with idconv and
        // differ only by action.
        post(ApiUrls.apiConversations, cb, type, "action", "ignore", "idconv", "" + idconv);
    }

    public void apiConversationDelete(int idconv, ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiConversations, cb, type, "action", "delete", "idconv", "" + idconv);
    }

    public void apiConversationTrash(int idconv, ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiConversations, cb, type, "action", "trash", "idconv", "" + idconv);
    }

    public void apiConversationFavorite(int idconv, ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiConversations, cb, type, "action", "favorite", "idconv", "" + idconv);
    }

    public void apiGetMessages(int conversationId, int targetId, int page, ProcessResponse<ChatMessagesTargetModel> cb, Type type) {
        // Pages through the messages of one conversation; the ids and the page are sent as decimal
        // strings.
        post(ApiUrls.apiChat, cb, type, "action", "list", "conversationId", "" + conversationId,
                "targetId", "" + targetId, "page", "" + page);
    }

    // A null imagePath sends the text fields only (no attachmentFile part).
    public void apiSendMessage(String conversationId, String targetId, String message, String imagePath, final ProcessResponse<MessageSentModel> cb, final Type type, MultipartUniversalRequest.MultipartProgressListener listener) {
        // This is a multipart request, but its replies go through the same listener and
        // errorListener as form posts, so the ProcessResponse contract holds. The progress
        // listener is handed over unchanged.
        send(new MultipartUniversalRequest(ApiUrls.apiChat,
                fields("action", "send", "conversationId", conversationId, "targetId", targetId, "message", message),
                imagePath == null ? "" : imagePath, errorListener(cb), listener(cb, type), listener));
    }

    // Photos and photo requests

    public void apiUploadImage(String filePath, ProcessResponse<Object> cb, Type type, MultipartRequest.MultipartProgressListener listener) {
        // The File only wraps the path here; reading the file is left to MultipartRequest. The
        // reply is converted exactly as for form posts.
        send(new MultipartRequest(ApiUrls.apiUploadPicture, new File(filePath), errorListener(cb), listener(cb, type), listener));
    }

    public void apiImageMakeProfile(String imageId, ProcessResponse<Object> cb, Type type) {
        // The picture calls share one endpoint with imageId and differ by action: profile, delete,
        // private or public.
        post(ApiUrls.apiPicture, cb, type, "action", "profile", "imageId", imageId);
    }

    public void apiImageDelete(String imageId, ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiPicture, cb, type, "action", "delete", "imageId", imageId);
    }

    public void apiImageMakePrivate(String imageId, ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiPicture, cb, type, "action", "private", "imageId", imageId);
    }

    public void apiImageMakePublic(String imageId, ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiPicture, cb, type, "action", "public", "imageId", imageId);
    }

    public void apiGetPhotoRequests(int page, ProcessResponse<List<PhotoRequestModel>> cb, Type type) {
        // The action text comes from the toString() of PhotoRequestTypeModel.getRequests; the two
        // list calls below do the same with getAllows and getPendingAllows.
        post(ApiUrls.apiPhotoRequestHandler, cb, type, "action", PhotoRequestTypeModel.getRequests.toString(), "page", "" + page);
    }

    public void apiGetPhotoAllows(int page, ProcessResponse<List<PhotoRequestModel>> cb, Type type) {
        post(ApiUrls.apiPhotoRequestHandler, cb, type, "action", PhotoRequestTypeModel.getAllows.toString(), "page", "" + page);
    }

    public void apiGetPhotoPendingAllows(int page, ProcessResponse<List<PhotoRequestModel>> cb, Type type) {
        post(ApiUrls.apiPhotoRequestHandler, cb, type, "action", PhotoRequestTypeModel.getPendingAllows.toString(), "page", "" + page);
    }

    public void apiGivePhotoAllow(int userId, ProcessResponse<Object> cb, Type type) {
        // give, request and remove name one user. denyAll and acceptAll below take no user.
        post(ApiUrls.apiPhotoRequestHandler, cb, type, "action", "give", "userId", "" + userId);
    }

    public void apiSendRequestPhotoAllow(int userId, ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiPhotoRequestHandler, cb, type, "action", "request", "userId", "" + userId);
    }

    public void apiDeletePhotoAllow(int userId, ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiPhotoRequestHandler, cb, type, "action", "remove", "userId", "" + userId);
    }

    public void apiDeletePhotoAllowAll(ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiPhotoRequestHandler, cb, type, "action", "denyAll");
    }

    public void apiSendRequestPhotoAllowAll(ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiPhotoRequestHandler, cb, type, "action", "acceptAll");
    }

    // Facebook share logging

    public void apiFacebookShareStarted(ProcessResponse<Object> cb, Type type) {
        // Each share-logging call sends only its event name.
        post(ApiUrls.apiFacebookServerLogger, cb, type, "event", "started");
    }

    public void apiFacebookShareSkipped(ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiFacebookServerLogger, cb, type, "event", "skipped");
    }

    public void apiFacebookShareSuccess(ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiFacebookServerLogger, cb, type, "event", "success");
    }

    public void apiFacebookShareCanceled(ProcessResponse<Object> cb, Type type) {
        post(ApiUrls.apiFacebookServerLogger, cb, type, "event", "canceled");
    }

    // Plumbing

    private <T> void post(String url, ProcessResponse<T> cb, Type type, String... namesAndValues) {
        // Every form call ends here. type must be the full ApiResponseModel type matching cb's T,
        // because listener parses the whole body with it; a mismatch is not caught here and shows
        // up only when the caller reads the data.
        send(new ApiRequest(url, fields(namesAndValues), listener(cb, type), errorListener(cb)));
    }

    // Retries are off: a retried toggle would flip twice.
    private void send(Request<String> request) {
        // Caching is off so that every call reaches the server; parseNetworkResponse likewise
        // supplies no cache entry.
        request.setShouldCache(false);
        // The policy gives a 30000 ms timeout with 0 retries; the backoff multiplier of 1 never
        // applies when there are no retries.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        volley.add(request);
    }

    // Volley rejects null values, so a null field is sent empty.
    private static HashMap<String, String> fields(String... namesAndValues) {
        HashMap<String, String> fields = new HashMap<>();
        // Arguments must come in name/value pairs, since an odd count throws
        // ArrayIndexOutOfBoundsException. A repeated name keeps its last value. For example,
        // fields("page", "2", "name", null) gives page=2 and name="".
        for (int i = 0; i < namesAndValues.length; i += 2)
            fields.put(namesAndValues[i], namesAndValues[i + 1] == null ? "" : namesAndValues[i + 1]);
        return fields;
    }

    private static <T> Response.Listener<String> listener(final ProcessResponse<T> cb, final Type type) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                ApiResponseModel<T> response = null;
                try {
                    // Parses the whole body with the caller's type. A parse exception is swallowed
                    // and leaves response null, and an empty body also makes Gson return null.
                    response = new Gson().fromJson(body, type);
                } catch (Exception e) {
                }
                if (response == null) {
                    // An unreadable reply becomes error code 0 with UNKNOWN_ERROR.
                    cb.onError(WebHelper.<T>failure(0, UNKNOWN_ERROR));
                } else if (response.success) {
                    cb.onSuccess(response);
                } else {
                    // Missing parts are filled in so onError handlers can read errorDescription
                    // and errorFields without null checks. For example, a body of
                    // {"success":false} becomes code 0, UNKNOWN_ERROR and an empty field list.
                    if (response.error == null)
                        response.error = new ApiErrorModel(0, UNKNOWN_ERROR, new ArrayList<String>());
                    if (response.error.errorDescription == null)
                        response.error.errorDescription = UNKNOWN_ERROR;
                    if (response.error.errorFields == null)
                        response.error.errorFields = new ArrayList<>();
                    cb.onError(response);
                }
            }
        };
    }

    private static <T> Response.ErrorListener errorListener(final ProcessResponse<T> cb) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The code is the HTTP status when the server answered, for example 500. A timeout
                // or a missing connection has no networkResponse and gives 0. The description is
                // always CONNECTION_ERROR, even for HTTP errors.
                cb.onError(WebHelper.<T>failure(error.networkResponse != null ? error.networkResponse.statusCode : 0, CONNECTION_ERROR));
            }
        };
    }

    private static <T> ApiResponseModel<T> failure(int errorCode, String errorDescription) {
        ApiResponseModel<T> response = new ApiResponseModel<>();
        // Only error is set; no data is attached to the failure.
        response.error = new ApiErrorModel(errorCode, errorDescription, new ArrayList<String>());
        return response;
    }

    // Runs the local update before the caller's onSuccess; onError passes straight through.
    private static <T> ProcessResponse<T> onSuccessFirst(final Runnable update, final ProcessResponse<T> cb) {
        return new ProcessResponse<T>() {
            @Override
            public void onSuccess(ApiResponseModel<T> response) {
                // If update throws, the exception propagates and the caller's onSuccess is never
                // reached.
                update.run();
                cb.onSuccess(response);
            }

            @Override
            public void onError(ApiResponseModel<T> response) {
                cb.onError(response);
            }
        };
    }

    // The same headers as MultipartRequest and MultipartUniversalRequest send.
    private static Map<String, String> headers(String url) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The session headers go out only when logged in and never to the location lookup host, so
        // apiCheckLocation sends just Accept and the device header.
        if (SettingsHelper.settings.loggedIn && !url.contains("pro.ip-api.com")) {
            // A null token leaves out the token header, while the user id is still sent.
            if (SettingsHelper.settings.tokenReg.token != null)
                headers.put("Renreto-Token-Session", SettingsHelper.settings.tokenReg.token);
            headers.put("Renreto-User-Id", "" + SettingsHelper.settings.tokenReg.userId);
        }
        headers.put("Renreto-Device-App", "Droid App");
        return headers;
    }

    /**
     * A form POST, or a GET when fields is null, whose reply is read as UTF-8 text. A null
     * errorListener ignores failures.
     */
    private static class ApiRequest extends Request<String> {
        private final Map<String, String> fields;
        private final Response.Listener<String> listener;

        ApiRequest(String url, Map<String, String> fields, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            // apiCheckMaintance, apiCheckPaymentMethod and apiCheckLocation pass null and become
            // GETs. post always passes a map, even an empty one, and so always makes a POST.
            super(fields == null ? Method.GET : Method.POST, url, errorListener);
            this.fields = fields;
            this.listener = listener;
        }

        @Override
        protected Map<String, String> getParams() {
            // For a POST, Volley encodes this map as the form body; for a GET it sends no body.
            return fields;
        }

        @Override
        public Map<String, String> getHeaders() {
            // The headers are rebuilt each time Volley asks for them, so the login state at send
            // time decides them, not the state when the request was built.
            return headers(getUrl());
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            // The body is decoded as UTF-8 whatever charset the reply declares. The null cache
            // entry matches setShouldCache(false).
            return Response.success(new String(response.data, StandardCharsets.UTF_8), null);
        }

        @Override
        protected void deliverResponse(String response) {
            // listener must be non-null; every construction in this class passes one.
            listener.onResponse(response);
        }
    }
}
