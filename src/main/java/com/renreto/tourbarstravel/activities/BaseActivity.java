/*
 * Shared base activity that other screens extend, tying each instance to the app-wide EventBus and
 * to Firestore, the web API and the ad SDKs. Instances register with EventBus in onCreate and
 * unregister in onDestroy, so one posted event reaches every live screen at once; each handler
 * checks the concrete subclass through mContext to decide whether that screen closes, shows a
 * popup or acts. onResume records the instance in currentTopActivity, refreshes the global popups
 * and attaches up to five Firestore conversation listeners, whose results land in static lists and
 * reach the static conversationsDelegate. Drawer titles and push action strings both run through
 * performAction and performNavigationAction, which start screens, log out or show ads. Static
 * data-binding adapters, duplicate-free list merges and re-login and reload API wrappers round out
 * the shared toolkit.
 */
package com.renreto.tourbarstravel.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.reflect.TypeToken;
import com.renreto.tourbarstravel.Constants;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.adapters.ConversationPhotoAdapter;
import com.renreto.tourbarstravel.broadcast.NetworkUtil;
import com.renreto.tourbarstravel.customControls.ChatMessagesPopupView;
import com.renreto.tourbarstravel.customControls.CustomCheckboxView;
import com.renreto.tourbarstravel.customControls.CustomCheckboxView2;
import com.renreto.tourbarstravel.customControls.FacebookShareView;
import com.renreto.tourbarstravel.customControls.MaintanceNotificationView;
import com.renreto.tourbarstravel.customControls.NoInternetNotificationView;
import com.renreto.tourbarstravel.customControls.NotificationsListView;
import com.renreto.tourbarstravel.customControls.NotificationsPopupView;
import com.renreto.tourbarstravel.customControls.RateUsView;
import com.renreto.tourbarstravel.customControls.RegistrationStatePopupView;
import com.renreto.tourbarstravel.customControls.ShortNotificationsListView;
import com.renreto.tourbarstravel.customControls.SuspendedNotificationView;
import com.renreto.tourbarstravel.customControls.TransparentMessageView;
import com.renreto.tourbarstravel.customControls.WrapContentLinearLayoutManager;
import com.renreto.tourbarstravel.database.FirebaseAndFirestoreHandler;
import com.renreto.tourbarstravel.database.SignInHandler;
import com.renreto.tourbarstravel.databinding.CustomProgressLayoutBinding;
import com.renreto.tourbarstravel.databinding.ItemImageBinding;
import com.renreto.tourbarstravel.events.AccountStatusUpdatedEvent;
import com.renreto.tourbarstravel.events.ActionEvent;
import com.renreto.tourbarstravel.events.CheckSubscriptionEvent;
import com.renreto.tourbarstravel.events.CloseAllExceptSplashEvent;
import com.renreto.tourbarstravel.events.InternetArrivedEvent;
import com.renreto.tourbarstravel.events.InternetGoneEvent;
import com.renreto.tourbarstravel.events.JustLoggedInEvent;
import com.renreto.tourbarstravel.events.NotificationMessageEvent;
import com.renreto.tourbarstravel.events.ResetupMenuEvent;
import com.renreto.tourbarstravel.events.RootNavigateEvent;
import com.renreto.tourbarstravel.events.UnderMaintanceCheckEvent;
import com.renreto.tourbarstravel.helpers.ImageDownloadHelper;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.SoundHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ChatInfoModel;
import com.renreto.tourbarstravel.models.ChatMessageModel;
import com.renreto.tourbarstravel.models.ConversationModel;
import com.renreto.tourbarstravel.models.ConversationTypeModel;
import com.renreto.tourbarstravel.models.ConversationsListModel;
import com.renreto.tourbarstravel.models.CountersModel;
import com.renreto.tourbarstravel.models.CurrentActionModel;
import com.renreto.tourbarstravel.models.InfoModel;
import com.renreto.tourbarstravel.models.PhotoRequestModel;
import com.renreto.tourbarstravel.models.TokenRegModel;
import com.renreto.tourbarstravel.models.UserModel;
import com.renreto.tourbarstravel.models.firebase.FirConversationModel;
import com.renreto.tourbarstravel.navigationDrawer.NavigationExpandableAdapter;
import com.renreto.tourbarstravel.navigationDrawer.NavigationItem;
import com.renreto.tourbarstravel.utils.FacebookUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends FragmentActivity implements NavigationExpandableAdapter.ClickListener {

    /**
     * Set to this instance in onCreate and read by every instanceof check below, so handlers can
     * branch on which subclass is running; it stays null until onCreate has run.
     */
    public Context mContext;
    public CustomProgressLayoutBinding binding;
    /**
     * Created only in the single-argument onCreate; the PersistableBundle variant reaches it
     * through its super call.
     */
    public SoundHelper soundHelper;
    /**
     * Per-activity API client, built in onCreate before super.onCreate; all baseApi* wrappers and
     * performUndeleteAccount send their requests through it.
     */
    WebHelper mWebHelper;

    /**
     * Ad objects kept as fields so load callbacks can show the same instance they loaded, and so
     * displayBanner can remove and destroy the previous banner before building a new one.
     */
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd mInterstitialAd;
    private RewardedAd rewardedAd;
    private AdView adView;
    private FrameLayout adContainerView;

    public static MediaPlayer player;

    public WebHelper getWebHelper() {
        return mWebHelper;
    }

    /**
     * Field initializers run before onCreate, so the application must already hold its sign-in
     * handler; the next two fields are read through this one, so their order matters.
     */
    SignInHandler mSignInHandler = RenretoApplication.getmSigninHandler();
    public FirebaseAndFirestoreHandler mFirebaseAndFirestoreHandler = mSignInHandler.getFirebaseHandler();
    FirebaseFirestore mFirestore = mFirebaseAndFirestoreHandler.getmFireStoreHandler();

    public FirebaseAndFirestoreHandler getFirebaseHandler() {
        return mFirebaseAndFirestoreHandler;
    }

    public FirebaseFirestore getFireStoreHandler() {
        return mFirestore;
    }

    public SignInHandler getmSignInHandler() {
        return mSignInHandler;
    }

    /**
     * Assigned in onResume, so it names the most recently resumed screen; event handlers, the
     * listener setup and the share and rate popups read it to target the screen in front.
     */
    public static BaseActivity currentTopActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mContext and the helpers are set before super.onCreate so they exist if fragments
        // restored during super.onCreate reach back into the activity.
        mContext = BaseActivity.this;
        soundHelper = new SoundHelper(mContext);
        mWebHelper = new WebHelper(this);
        super.onCreate(savedInstanceState);

        // EventBus throws when the same subscriber registers twice; the PersistableBundle onCreate
        // reaches this registration through its super call and then registers again, and this
        // catch absorbs that second failure.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }

        boolean isMainActivity = mContext instanceof MainActivity;
    }

    /**
     * Fires five independent first-page requests with an empty query, one per conversation folder;
     * the responses can arrive in any order and each fills its own WebHelper list through
     * baseApiPreloadConversations.
     */
    public void preloadAllConversations() {
        baseApiPreloadConversations("", ConversationTypeModel.received, 1, null);
        baseApiPreloadConversations("", ConversationTypeModel.sent, 1, null);
        baseApiPreloadConversations("", ConversationTypeModel.favorites, 1, null);
        baseApiPreloadConversations("", ConversationTypeModel.trash, 1, null);
        baseApiPreloadConversations("", ConversationTypeModel.ignored, 1, null);
    }

    /**
     * The framework calls this variant only for persistable activities, and its super call runs
     * onCreate(Bundle), which already registers this instance, so the registration below throws
     * and is swallowed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        mContext = BaseActivity.this;
        mWebHelper = new WebHelper(this);
        super.onCreate(savedInstanceState, persistentState);
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
    }

    /**
     * Unregistering after super.onDestroy stops posted events from reaching a destroyed screen,
     * where finish or popup calls would act on a dead context; any exception is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Global popups are detached from this context when the screen stops, so none stay attached to
     * a screen that is no longer visible; the next screen's onResume shows them again where
     * needed.
     */
    @Override
    protected void onStop() {
        ShortNotificationsListView.hideNotificationsGlobal(mContext);
        super.onStop();
        NotificationsPopupView.hideNotificationsPopupStop(mContext);
        ChatMessagesPopupView.hideChatNotificationsPopupStop(mContext);
        RegistrationStatePopupView.hideRegistrationPopup(mContext);
        NoInternetNotificationView.hideNoInternetPopup(mContext);
    }

    /**
     * Posting RootNavigateEvent makes every live instance that is not MainActivity finish in its
     * handler, which leaves only the main screen on the stack.
     */
    public void goToMainPage() {
        EventBus.getDefault().post(new RootNavigateEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDisplayMessage(CloseAllExceptSplashEvent event) {
        // Every screen except the splash closes, so this event clears the stack down to the splash
        // screen.
        if (!(mContext instanceof SplashActivity))
            finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDisplayMessage(UnderMaintanceCheckEvent event) {
        // While maintenance is flagged, every non-main screen closes, and the main screen shows
        // the maintenance popup or removes it once the flag clears.
        if (!(mContext instanceof MainActivity) && WebHelper.maintanceState)
            finish();
        if (mContext instanceof MainActivity) {
            if (WebHelper.maintanceState)
                MaintanceNotificationView.handleMaintancePopup(mContext);
            else
                MaintanceNotificationView.hideMaintancePopup(mContext);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDisplayMessage(InternetArrivedEvent event) {
        // Only acts once some screen has been resumed; the popup is removed from this instance's
        // own context.
        if (BaseActivity.currentTopActivity != null)
            NoInternetNotificationView.hideNoInternetPopup(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDisplayMessage(InternetGoneEvent event) {
        // Same guard as the arrival handler: nothing happens before any screen has resumed.
        if (BaseActivity.currentTopActivity != null)
            NoInternetNotificationView.handleNoInternetPopup(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDisplayMessage(RootNavigateEvent event) {
        // Pairs with goToMainPage: all screens other than MainActivity finish on this event.
        if (!(mContext instanceof MainActivity))
            finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDisplayMessage(CheckSubscriptionEvent event) {
        boolean isMainActivity = mContext instanceof MainActivity;
        // A new membership level is read again with the profile, once, by the main screen.
        if (isMainActivity && SettingsHelper.settings.loggedIn)
            baseApiReloadUser(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDisplayMessage(AccountStatusUpdatedEvent event) {
        // Re-evaluates the registration popup, rebuilds the menu and, for a suspended account,
        // returns to the main screen before the suspension popup is handled.
        processRegistrationFlow();
        baseResetupMenu();
        if (SettingsHelper.amISuspended())
            goToMainPage();
        processSuspendedFlow();
        // On the activation screens, a newly activated account is marked active in the stored
        // profile and persisted, the menu is rebuilt, the photo screen is opened and the
        // activation screen closes.
        if ((mContext instanceof ActivateAccountWithEmailActivity || mContext instanceof ActivateAccountWithPhoneActivity) && SettingsHelper.settings.activated) {
            SettingsHelper.settings.tokenReg.userProfile.active = 1;
            SettingsHelper.saveSettings();
            EventBus.getDefault().post(new ResetupMenuEvent());
            Utils.startActivity(mContext, MyPhotosActivity.class);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDisplayMessage(ActionEvent event) {
        // Only the main screen runs the action, so an action posted once is performed once even
        // when several screens are alive.
        if (!(mContext instanceof MainActivity)) {
            return;
        }
        // The subscription is already delivered on the main thread, where runOnUiThread runs the
        // block at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                performAction(event.action);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDisplayMessage(NotificationMessageEvent event) {
        // Every other screen closes, so the transparent message appears on the main screen once
        // the stack has collapsed to it.
        if (!(mContext instanceof MainActivity)) {
            finish();
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TransparentMessageView.displayTransparentMessage(mContext, event.getMessage());
            }
        });
    }

    /**
     * Process-wide folder contents written by the Firestore listeners in
     * setConversationsObservers; each snapshot replaces the whole document list for its folder.
     */
    public static ConversationsListModel conversationsReceived = new ConversationsListModel();
    public static ConversationsListModel conversationsSent = new ConversationsListModel();
    public static ConversationsListModel conversationsFavorites = new ConversationsListModel();
    public static ConversationsListModel conversationsTrash = new ConversationsListModel();
    public static ConversationsListModel conversationsIgnored = new ConversationsListModel();

    /**
     * Receives the raw snapshot of each folder after its static list has been refreshed, one
     * callback per folder.
     */
    public interface ConversationsDelegate {
        void conversationsReceivedUpdated(QuerySnapshot snapshot);
        void conversationsSentUpdated(QuerySnapshot snapshot);
        void conversationsFavoritesUpdated(QuerySnapshot snapshot);
        void conversationsTrashUpdated(QuerySnapshot snapshot);
        void conversationsIgnoredUpdated(QuerySnapshot snapshot);
    }

    /**
     * Only one delegate at a time receives updates; when it is null, snapshots still refresh the
     * static lists.
     */
    public static ConversationsDelegate conversationsDelegate;

    /**
     * A non-null handle means that folder's listener is live; setConversationsObservers skips any
     * folder whose handle is set, so each listener is attached once until it is cleared.
     */
    public static ListenerRegistration conversationsReceivedRegistration;
    public static ListenerRegistration conversationsSentRegistration;
    public static ListenerRegistration conversationsFavoritesRegistration;
    public static ListenerRegistration conversationsTrashRegistration;
    public static ListenerRegistration conversationsIgnoredRegistration;

    public static int amountConversationsToGet = 500;

    /**
     * Returns true when the platform is below API 23, where runtime permissions do not apply, or
     * when every permission is already granted. Otherwise it requests only the missing ones under
     * the given code and returns false, and the answer arrives in onRequestPermissionsResult.
     * Example: with CAMERA granted and READ_EXTERNAL_STORAGE not, only the storage permission is
     * requested.
     */
    protected boolean checkForPermissions(final int code, String... permissions) {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissionsToRequest = new ArrayList<>();

            for (String p : permissions) {
                int result = ActivityCompat.checkSelfPermission(this, p);

                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(p);
                }
            }

            if (permissionsToRequest.size() != 0) {
                ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), code);
                return false;
            }
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // One denial in the batch makes the whole request count as denied. An empty grantResults,
        // as from a cancelled request, also counts as denied.
        if (grantResults.length == 0) {
            onPermissionsDenied(requestCode);
            return;
        }
        for (int g : grantResults) {
            if (g != PackageManager.PERMISSION_GRANTED) {
                onPermissionsDenied(requestCode);
                return;
            }
        }

        onPermissionsGranted(requestCode);
    }

    /**
     * Hook for subclasses, called with the code passed to checkForPermissions once every requested
     * permission is granted; empty here.
     */
    protected void onPermissionsGranted(int requestCode) {
    }

    /**
     * Hook for subclasses, called on any denial or on an empty result; empty here.
     */
    protected void onPermissionsDenied(int requestCode) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded before the popup and listener steps below, which read currentTopActivity to
        // decide where to act and whether to attach listeners.
        currentTopActivity = this;
        NotificationsPopupView.handleNotificationPopup(mContext);
        ChatMessagesPopupView.handleChatNotificationPopup(mContext);

        // This counter rises and is saved on every resume of any screen, not only profile screens.
        SettingsHelper.settings.numberOfViewedProfiles++;
        SettingsHelper.saveSettings();
        // Registration and suspension popups are re-checked on each resume because the account
        // state may have changed while the screen was hidden.
        processRegistrationFlow();
        processSuspendedFlow();

        baseResetupMenu();

        // Reports an app activation to the Facebook events SDK on each resume.
        AppEventsLogger.activateApp(getApplication());

        // Covers the case where connectivity dropped while no screen was in front to receive
        // InternetGoneEvent.
        if (NetworkUtil.getConnectivityStatus() == NetworkUtil.TYPE_NOT_CONNECTED) {
            NoInternetNotificationView.handleNoInternetPopup(mContext);
        }

        ShortNotificationsListView.displayShortNotification(mContext, null);

        // Listener setup runs on the AsyncTask background executor; it attaches only when the
        // front screen is MainActivity and the user is logged in, and only for folders without a
        // live registration.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                setConversationsObservers(500);
            }
        });

        // Banners are shown only to users allowed ads; see isGoodToDisplayAds.
        if(isGoodToDisplayAds())
            displayBanner();
    }

    /**
     * Asks the server for chat info on userId and runs exactly one of the two runnables on the UI
     * thread; a response with success false runs neither. The first check reduces to: the user is
     * a man, userId is not 2, and either the account is unverified or (the level is 0 or lower, at
     * least one conversation has been read and the chat was not seen). Example: verified man at
     * level 0 with conversationsRead 1 and isSeen false is restricted; at level 1 he passes, and
     * then conversationsWrite 2 is allowed while 3 is restricted. For women the first check is
     * always false.
     */
    public void isAllowedToEnter(int userId, Runnable allowedRunnable, Runnable restrictedRunnable) {
        getWebHelper().apiChatInfo("" + userId, new WebHelper.ProcessResponse<ChatInfoModel>() {
            @Override
            public void onSuccess(ApiResponseModel<ChatInfoModel> apiResponseModel) {
                if (apiResponseModel.success) {
                    if (SettingsHelper.amIMan() && ((!SettingsHelper.amIMan() || !(SettingsHelper.myLevel() > 0) && SettingsHelper.settings.countersModel.conversationsRead >= 1) && !apiResponseModel.data.isSeen || !SettingsHelper.amIVerified()) && userId != 2) {
                        if(restrictedRunnable != null)
                            runOnUiThread(restrictedRunnable);
                        return;
                    }

                    if (SettingsHelper.settings.countersModel.conversationsWrite < 3) {
                        if(allowedRunnable != null)
                            runOnUiThread(allowedRunnable);
                        return;
                    }

                    if(restrictedRunnable != null)
                        runOnUiThread(restrictedRunnable);
                }
            }

            @Override
            public void onError(ApiResponseModel<ChatInfoModel> apiResponseModel) {
                // A failed request counts as restricted.
                if(restrictedRunnable != null)
                    runOnUiThread(restrictedRunnable);
            }
        }, new TypeToken<ApiResponseModel<ChatInfoModel>>() {
        }.getType());
    }

    /**
     * Linear scan returning the zero-based position of the first model whose idKey equals idKey,
     * or -1 when none matches; each idKey in the list must be non-null. Example: idKeys [a, b, c]
     * searched for c gives 2.
     */
    public int findIndex(List<FirConversationModel> models, String idKey) {
        int foundPosition = 0;
        for (FirConversationModel firConversationModel : models) {
            if (firConversationModel.idKey.equals(idKey)) {
                return foundPosition;
            }
            foundPosition++;
        }
        return -1;
    }

    public void setConversationsObservers(int amountToGet) {
        setConversationsObservers(amountToGet, false);
    }

    /**
     * With clearRegistrations true, all five listeners are removed and nulled first, then
     * reattached even if MainActivity is not in front; this is how a new limit or a new user id
     * takes effect. With false, folders are attached only from MainActivity and only where no
     * registration exists. Each query reads conversationsUsers/{myId}/conversations, sorts unseen
     * conversations before seen ones, then VIP targets first, then newest utime, and returns at
     * most amountToGet documents per folder.
     */
    public void setConversationsObservers(int amountToGet, boolean clearRegistrations) {
        if (clearRegistrations) {
            if (conversationsReceivedRegistration != null)
                conversationsReceivedRegistration.remove();
            if (conversationsSentRegistration != null)
                conversationsSentRegistration.remove();
            if (conversationsTrashRegistration != null)
                conversationsTrashRegistration.remove();
            if (conversationsFavoritesRegistration != null)
                conversationsFavoritesRegistration.remove();
            if (conversationsIgnoredRegistration != null)
                conversationsIgnoredRegistration.remove();

            conversationsReceivedRegistration = null;
            conversationsSentRegistration = null;
            conversationsTrashRegistration = null;
            conversationsFavoritesRegistration = null;
            conversationsIgnoredRegistration = null;
        }

        // Without clearing, listeners are attached only while the main screen is in front, and the
        // loggedIn check keeps them off while logged out.
        if ((BaseActivity.currentTopActivity instanceof MainActivity) || clearRegistrations) {
            if (conversationsReceivedRegistration == null && SettingsHelper.settings.loggedIn) {
                // Received folder: live, not trashed, not ignored, and holding at least one
                // message from the other side.
                conversationsReceivedRegistration = mFirestore.collection("conversationsUsers").document("" + SettingsHelper.myId()).collection("conversations").whereEqualTo("isDeletedPermanently", false).whereEqualTo("isDeleted", false).whereEqualTo("isIgnored", false).whereEqualTo("hasForeignMessages", true).orderBy("wasSeen").orderBy("isTargetVip", Query.Direction.DESCENDING).orderBy("utime", Query.Direction.DESCENDING).limit(amountToGet).addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(@Nullable QuerySnapshot snapshot, @Nullable FirebaseFirestoreException e) {

                        // Firestore reports errors such as a missing composite index through e;
                        // the message is logged and the snapshot, which is then null, causes the
                        // early return below.
                        if (e != null) {
                            Log.e("INDEX", e.getLocalizedMessage());
                        }

                        if (snapshot == null) {
                            return;
                        }

                        // The listener's snapshot replaces the list wholesale, so the static list
                        // always mirrors the latest query result, up to the limit.
                        conversationsReceived.conversations = snapshot.getDocuments();
                        if (conversationsDelegate != null) {
                            conversationsDelegate.conversationsReceivedUpdated(snapshot);
                        }
                    }

                });
            }

            if (conversationsSentRegistration == null && SettingsHelper.settings.loggedIn) {
                // Sent folder: same exclusions as received, but keyed on wasEverReplied instead of
                // incoming messages.
                conversationsSentRegistration = mFirestore.collection("conversationsUsers").document("" + SettingsHelper.myId()).collection("conversations").whereEqualTo("isDeletedPermanently", false).whereEqualTo("isDeleted", false).whereEqualTo("isIgnored", false).whereEqualTo("wasEverReplied", true).orderBy("wasSeen").orderBy("isTargetVip", Query.Direction.DESCENDING).orderBy("utime", Query.Direction.DESCENDING).limit(amountToGet).addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(@Nullable QuerySnapshot snapshot, @Nullable FirebaseFirestoreException e) {

                        if (e != null) {
                            Log.e("INDEX", e.getLocalizedMessage());
                        }

                        if (snapshot == null) {
                            return;
                        }

                        conversationsSent.conversations = snapshot.getDocuments();
                        if (conversationsDelegate != null) {
                            conversationsDelegate.conversationsSentUpdated(snapshot);
                        }
                    }

                });
            }
            if (conversationsFavoritesRegistration == null && SettingsHelper.settings.loggedIn) {
                // Favorites folder: any favorite not permanently deleted, even if it is also in
                // trash or ignored.
                conversationsFavoritesRegistration = mFirestore.collection("conversationsUsers").document("" + SettingsHelper.myId()).collection("conversations").whereEqualTo("isDeletedPermanently", false).whereEqualTo("isFavorite", true).orderBy("wasSeen").orderBy("isTargetVip", Query.Direction.DESCENDING).orderBy("utime", Query.Direction.DESCENDING).limit(amountToGet).addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(@Nullable QuerySnapshot snapshot, @Nullable FirebaseFirestoreException e) {

                        if (e != null) {
                            Log.e("INDEX", e.getLocalizedMessage());
                        }

                        if (snapshot == null) {
                            return;
                        }

                        conversationsFavorites.conversations = snapshot.getDocuments();
                        if (conversationsDelegate != null) {
                            conversationsDelegate.conversationsFavoritesUpdated(snapshot);
                        }
                    }

                });
            }
            if (conversationsTrashRegistration == null && SettingsHelper.settings.loggedIn) {
                // Trash folder: soft-deleted conversations that are not permanently deleted.
                conversationsTrashRegistration = mFirestore.collection("conversationsUsers").document("" + SettingsHelper.myId()).collection("conversations").whereEqualTo("isDeletedPermanently", false).whereEqualTo("isDeleted", true).orderBy("wasSeen").orderBy("isTargetVip", Query.Direction.DESCENDING).orderBy("utime", Query.Direction.DESCENDING).limit(amountToGet).addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(@Nullable QuerySnapshot snapshot, @Nullable FirebaseFirestoreException e) {

                        if (e != null) {
                            Log.e("INDEX", e.getLocalizedMessage());
                        }

                        if (snapshot == null) {
                            return;
                        }

                        conversationsTrash.conversations = snapshot.getDocuments();
                        if (conversationsDelegate != null) {
                            conversationsDelegate.conversationsTrashUpdated(snapshot);
                        }
                    }

                });
            }
            if (conversationsIgnoredRegistration == null && SettingsHelper.settings.loggedIn) {
                // Ignored folder: ignored conversations not permanently deleted, whether or not
                // they are soft-deleted.
                conversationsIgnoredRegistration = mFirestore.collection("conversationsUsers").document("" + SettingsHelper.myId()).collection("conversations").whereEqualTo("isDeletedPermanently", false).whereEqualTo("isIgnored", true).orderBy("wasSeen").orderBy("isTargetVip", Query.Direction.DESCENDING).orderBy("utime", Query.Direction.DESCENDING).limit(amountToGet).addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(@Nullable QuerySnapshot snapshot, @Nullable FirebaseFirestoreException e) {

                        if (e != null) {
                            Log.e("INDEX", e.getLocalizedMessage());
                        }

                        if (snapshot == null) {
                            return;
                        }

                        conversationsIgnored.conversations = snapshot.getDocuments();
                        if (conversationsDelegate != null) {
                            conversationsDelegate.conversationsIgnoredUpdated(snapshot);
                        }
                    }
                });
            }
        }
    }

    /**
     * After at least five profile visits by a logged-in user who has not shared, a sticky flag is
     * set and saved, so the share popup keeps showing on the front screen until the user acts;
     * once shared, the popup is hidden. Below five visits, or when logged out, nothing changes.
     */
    public void processFacebookShareFlow() {
        if (SettingsHelper.settings.loggedIn && SettingsHelper.settings.profileVisitCounter >= 5) {
            if (!SettingsHelper.settings.wasSharedWithFacebook) {
                SettingsHelper.settings.displaySharedWithFacebookUntilAction = true;
                SettingsHelper.saveSettings();
            }

            // Any exception from showing or hiding the popup on currentTopActivity is ignored.
            try {
                if (SettingsHelper.settings.displaySharedWithFacebookUntilAction && !SettingsHelper.settings.wasSharedWithFacebook) {
                    FacebookShareView.handleFacebookShareView(BaseActivity.currentTopActivity);
                } else {
                    FacebookShareView.hideFacebookSharePopup(BaseActivity.currentTopActivity);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * For logged-in users the rate-us view decides on the front screen whether to show; any
     * exception is ignored.
     */
    public void processRateUs() {
        if (SettingsHelper.settings.loggedIn) {
            try {
                RateUsView.handleRateUsView(BaseActivity.currentTopActivity);
            } catch (Exception e) {

            }
        }
    }

    public void processRegistrationFlow() {
        // Registration, profile-editing, chat, activation and membership screens never get the
        // registration popup, so it cannot cover the screens where the user completes those steps.
        if ((mContext instanceof EditProfileActivity) || (mContext instanceof TutorialActivity) || (mContext instanceof SplashActivity) || (mContext instanceof EditProfileActivity) || (mContext instanceof MyPhotosActivity) || (mContext instanceof ChatActivity) || (mContext instanceof ActivateAccountWithPhoneActivity) || (mContext instanceof ActivateAccountWithEmailActivity) || (mContext instanceof MembershipActivity)) {
            return;
        }

        // The membership web page opens in UniversalViewActivity, so that screen is exempt only
        // when titled Membership.
        if (mContext instanceof UniversalViewActivity && ((UniversalViewActivity) mContext).title.equals("Membership")) {
            return;
        }

        if (SettingsHelper.amIVerified()) {
            RegistrationStatePopupView.hideRegistrationPopup(mContext);
        } else {
            RegistrationStatePopupView.handleRegistrationPopup(mContext);
        }
    }

    public void processSuspendedFlow() {
        // Chat, conversations, splash, support, help, bug-report and all universal-view screens
        // stay usable while suspended.
        if ((mContext instanceof ChatActivity) || (mContext instanceof ConversationsActivity) || (mContext instanceof SplashActivity) || (mContext instanceof ContactUsActivity) || (mContext instanceof HelpActivity) || (mContext instanceof ReportBugActivity) || (mContext instanceof UniversalViewActivity)) {
            return;
        }

        // goToMainPage posts RootNavigateEvent, and a non-main screen handling it calls finish
        // before the popup call below, so the popup ends up on the main screen that remains.
        if (SettingsHelper.amISuspended()) {
            goToMainPage();
            SuspendedNotificationView.handleSuspendPopup(mContext);
        } else {
            SuspendedNotificationView.hideSuspendPopup(mContext);
        }
    }

    /**
     * Clears the container first, so a null or empty file name leaves it empty; otherwise it
     * inflates item_image into the container and loads the image into it.
     */
    @BindingAdapter("setFood")
    public static void bindFood(RelativeLayout frameLayout, String photoFileName) {
        frameLayout.removeAllViews();
        if (photoFileName != null && photoFileName.length() > 0) {
            ItemImageBinding itemImageBinding = DataBindingUtil.inflate(LayoutInflater.from(frameLayout.getContext()), R.layout.item_image, frameLayout, true);
            itemImageBinding.executePendingBindings();
            ImageDownloadHelper.downloadImage(itemImageBinding.image, photoFileName);
        }
    }

    /**
     * With a null or empty name the view keeps whatever image it already shows.
     */
    @BindingAdapter("setFood")
    public static void bindFood(ImageView imageView, String photoFileName) {
        if (photoFileName != null && photoFileName.length() > 0) {
            ImageDownloadHelper.downloadImage(imageView, photoFileName);
        }
    }

    /**
     * Shows the last message's images as a horizontal strip sized 15dp per image, converted to
     * pixels. Example: 3 images give 45dp. With no images it returns before touching the adapter
     * or width, so a reused view keeps its earlier content; lastMessage must be non-null.
     */
    @BindingAdapter("setImages")
    public static void bindRecycler(RecyclerView recyclerView, FirConversationModel model) {
        if (model.lastMessage.images == null || model.lastMessage.images.size() == 0) {
            return;
        }

        ConversationPhotoAdapter conversationPhotoAdapter = new ConversationPhotoAdapter(model.lastMessage.images, null);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(conversationPhotoAdapter);
        recyclerView.getLayoutParams().width = model.lastMessage.images.size() * Utils.dpToPx(15);
    }

    /**
     * Unseen conversations get primary_light; seen ones get yellow when the other user's level is
     * above 1, otherwise white_text. Example: seen with level 2 gives yellow, seen with level 1
     * gives white_text.
     */
    @BindingAdapter("setBackgroundColor")
    public static void layoutBackBind(RelativeLayout relativeLayout, FirConversationModel model) {
        int backColor = R.color.primary_light;
        if (model.wasSeen) {
            if (model.targetUserModel.level > 1) {
                backColor = R.color.yellow;
            } else {
                backColor = R.color.white_text;
            }
        }

        relativeLayout.setBackgroundColor(relativeLayout.getContext().getResources().getColor(backColor));
    }

    /**
     * Only the exact string light selects the light face; any other value gets the regular face,
     * and fontType must be non-null.
     */
    @BindingAdapter("setCustomFont")
    public static void setFont(TextView view, String fontType) {
        if( fontType.equals("light"))
            view.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST_LIGHT);
        else
            view.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);
    }

    @BindingAdapter("setCustomFont")
    public static void setFont(Button button, String fontType) {
        if( fontType.equals("light"))
            button.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST_LIGHT);
        else
            button.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);
    }

    @BindingAdapter("setCustomFont")
    public static void setFont(RadioButton view, String fontType) {
        if( fontType.equals("light"))
            view.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST_LIGHT);
        else
            view.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);
    }

    @BindingAdapter("setCustomFont")
    public static void setFont(Switch view, String fontType) {
        if( fontType.equals("light"))
            view.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST_LIGHT);
        else
            view.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);
    }

    /**
     * Fonts go on the inner title view of the custom checkbox, which also gets a fixed 14sp size
     * and the white_text color from application resources, overriding layout attributes.
     */
    @BindingAdapter("setCustomFont")
    public static void setFont(CustomCheckboxView view, String fontType) {
        if( fontType.equals("light"))
            view.binding.itemTitle.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST_LIGHT);
        else
            view.binding.itemTitle.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);
        view.binding.itemTitle.setTextSize(14f);
        view.binding.itemTitle.setTextColor(RenretoApplication.getInstance().getResources().getColor(R.color.white_text));
    }

    /**
     * The binding may not exist yet when the adapter first runs, so the text is set only when the
     * title view is reachable.
     */
    @BindingAdapter("setCheckboxText")
    public static void setCheckboxText(CustomCheckboxView view, String title) {
        if( view.binding != null && view.binding.itemTitle != null )
            view.binding.itemTitle.setText(title);
    }


    /**
     * Same font handling as the first checkbox variant, applied to CustomCheckboxView2.
     */
    @BindingAdapter("setCustomFont")
    public static void setFont(CustomCheckboxView2 view, String fontType) {
        if( fontType.equals("light"))
            view.binding.itemTitle.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST_LIGHT);
        else
            view.binding.itemTitle.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);
        view.binding.itemTitle.setTextSize(14f);
        view.binding.itemTitle.setTextColor(RenretoApplication.getInstance().getResources().getColor(R.color.white_text));
    }

    /**
     * Same null guard as the first checkbox variant.
     */
    @BindingAdapter("setCheckboxText")
    public static void setCheckboxText(CustomCheckboxView2 view, String title) {
        if( view.binding != null && view.binding.itemTitle != null )
            view.binding.itemTitle.setText(title);
    }

    @Override
    public void navigationClicked(NavigationItem navigationItem) {
        // The main screen's search model is reset before any drawer action.
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).binding.searchView.setupSearchModel();
        }
        // The drawer shows the user's name as an entry, and a title equal to it opens the user's
        // own profile; every other title goes through performNavigationAction.
        if (SettingsHelper.settings.loggedIn && navigationItem.getTitle().equals(SettingsHelper.settings.tokenReg.userProfile.name)) {
            showMyProfile();
        } else
            performNavigationAction(navigationItem.getTitle());
    }

    /**
     * Fetches the info texts when any required text is missing or aboutUs has fewer than 10
     * characters, then runs afterRunnable after a successful fetch. On an error afterRunnable
     * never runs, so the requested page simply does not open; if the texts are present it runs at
     * once.
     */
    public void checkInfoModelForEmpty(Runnable afterRunnable) {
        if (WebHelper.info == null || WebHelper.info.helpUs == null || WebHelper.info.terms == null || WebHelper.info.travelTips == null || WebHelper.info.helpUsLoggedInGirl == null || WebHelper.info.helpUsLoggedIn == null || WebHelper.info.contactUs == null || WebHelper.info.aboutUs == null || WebHelper.info.aboutUs.length() < 10) {
            mWebHelper.apiGetInfoTexts(new WebHelper.ProcessResponse<InfoModel>() {
                @Override
                public void onSuccess(ApiResponseModel<InfoModel> apiResponseModel) {
                    WebHelper.info = apiResponseModel.data;
                    SettingsHelper.saveSettings();

                    if (afterRunnable != null) {
                        afterRunnable.run();
                    }
                }

                @Override
                public void onError(ApiResponseModel<InfoModel> apiResponseModel) {

                }
            }, new TypeToken<ApiResponseModel<InfoModel>>() {
            }.getType());
        } else {
            if (afterRunnable != null) {
                afterRunnable.run();
            }
        }
    }

    /**
     * Titles must match these labels exactly, including case; an unknown title does nothing, and a
     * null title throws from the switch.
     */
    public void performNavigationAction(String title) {
        switch (title) {
            case "My profile":
                if (!(mContext instanceof MyProfileActivity))
                    Utils.startActivity(mContext, MyProfileActivity.class);
                break;
            case "Login":
                if (mContext instanceof LoginActivity)
                    break;
                LoginActivity.currentAction = CurrentActionModel.login;
                Utils.startActivity(mContext, LoginActivity.class);
                break;
            case "Sign up":
                if (mContext instanceof LoginActivity)
                    break;
                LoginActivity.currentAction = CurrentActionModel.signup;
                Utils.startActivity(mContext, LoginActivity.class);
                break;
            case "Logout":
                // loggedIn is cleared and saved before clearValues because clearValues branches on
                // it when resetting the main screen.
                SettingsHelper.settings.loggedIn = false;
                SettingsHelper.saveSettings();
                clearValues();
                EventBus.getDefault().post(new ResetupMenuEvent());
                break;
            case "Support / Contact us":
                Utils.startActivity(mContext, ContactUsActivity.class);
                break;
            case "Travel tips":
                // The content pages wait for checkInfoModelForEmpty so WebHelper.info is filled
                // before the page opens.
                checkInfoModelForEmpty(new Runnable() {
                    @Override
                    public void run() {
                        startUniversalActivity("Travel tips", WebHelper.info.travelTips);
                    }
                });
                break;
            case "About us":
                checkInfoModelForEmpty(new Runnable() {
                    @Override
                    public void run() {
                        startUniversalActivity("About us", WebHelper.info.aboutUs);
                    }
                });
                break;
            case "Terms and conditions":
                checkInfoModelForEmpty(new Runnable() {
                    @Override
                    public void run() {
                        startUniversalActivity("Terms and conditions", WebHelper.info.terms);
                    }
                });
                break;
            case "Privacy policy":
                checkInfoModelForEmpty(new Runnable() {
                    @Override
                    public void run() {
                        startUniversalActivity("Privacy policy", WebHelper.info.privacy);
                    }
                });
                break;
            case "Overview":
                Utils.startActivity(mContext, TutorialActivity.class);
                break;
            case "Renreto FAQ":
                Utils.startActivity(mContext, HelpActivity.class);
                break;
            case "VIP Room":
                Utils.startActivity(mContext, VipActivity.class);
                break;
            case "Edit notifications":
                Utils.startActivity(mContext, NotificationSettingsActivity.class);
                break;
            case "Change password":
                Utils.startActivity(mContext, ChangePasswordActivity.class);
                break;
            case "Phone number":
                Utils.startActivity(mContext, ChangePhoneNumberActivity.class);
                break;
            case "Change email":
                Utils.startActivity(mContext, ChangeEmailActivity.class);
                break;
            case "Favorites":
                // UserListActivity reads this static flag when it starts, so it has to be set
                // before the start call.
                UserListActivity.isBrowseFavorites = true;
                Utils.startActivity(mContext, UserListActivity.class);
                break;
            case "visitors":
            case "Profile visitors":
            case "Profile Visitors":
                UserListActivity.isBrowseFavorites = false;
                Utils.startActivity(mContext, UserListActivity.class);
                break;
            case "Edit profile":
            case "Edit your profile":
                UserListActivity.isBrowseFavorites = false;
                Utils.startActivity(mContext, EditProfileActivity.class);
                break;
            case "My Pictures":
                UserListActivity.isBrowseFavorites = false;
                Utils.startActivity(mContext, MyPhotosActivity.class);
                break;
            case "Activate account":
                Utils.startActivity(mContext, ActivateAccountWithEmailActivity.class);
                break;
            case "Conversations":
                Utils.startActivity(mContext, ConversationsActivity.class);
                break;
            case "Photo requests":
                Utils.startActivity(mContext, PhotoRequestsActivity.class);
                break;
            case "Complete registration":
                // Step 2 opens the photo screen; step 3 opens the photo screen with the profile
                // editor above it; any other step does nothing.
                if (SettingsHelper.isStep2()) {
                    Utils.startActivity(mContext, MyPhotosActivity.class);
                } else if (SettingsHelper.isStep3()) {
                    Utils.startActivities(mContext, MyPhotosActivity.class, EditProfileActivity.class);
                }
                break;
            case "Undelete account":
                performUndeleteAccount();
                break;
            case "Chat with Admin Mira":
                Utils.startActivity(mContext, ConversationsActivity.class);
                break;
            // Ids below 1132841 always get the web membership page. Higher ids are routed by
            // currentPayment: 1 opens the native MembershipActivity, 2 the web page, and 3 splits
            // by id parity, odd ids to the web page and even ids to the native screen. Example: id
            // 1132843 with payment 3 is odd and gets the web page. Any other payment value does
            // nothing. The web page address is built from the server host resource with the user
            // id and token as query parameters.
            case "Membership":
                if(SettingsHelper.myId() < 1132841) {
                    Intent i = new Intent(mContext, UniversalViewActivity.class);
                    Bundle b = new Bundle();
                    b.putString("pageTitle", "Membership");
                    b.putString("webUrl", "https://m." + RenretoApplication.getInstance().getString(R.string.serverSideUrl) + "/mail/e.php?id=" + SettingsHelper.settings.tokenReg.userId + "&u=" + SettingsHelper.settings.tokenReg.token + "&d=membership");
                    i.putExtras(b);
                    mContext.startActivity(i);
                } else {
                    switch (SettingsHelper.settings.currentPayment) {
                        case 1:
                            Utils.startActivity(mContext, MembershipActivity.class);
                            break;
                        case 2: {
                            Intent i = new Intent(mContext, UniversalViewActivity.class);
                            Bundle b = new Bundle();
                            b.putString("pageTitle", "Membership");
                            b.putString("webUrl", "https://m." + RenretoApplication.getInstance().getString(R.string.serverSideUrl) + "/mail/e.php?id=" + SettingsHelper.settings.tokenReg.userId + "&u=" + SettingsHelper.settings.tokenReg.token + "&d=membership");
                            i.putExtras(b);
                            mContext.startActivity(i);
                            break;
                        }
                        case 3:
                            if(SettingsHelper.myId() % 2 != 0) {
                                Intent i = new Intent(mContext, UniversalViewActivity.class);
                                Bundle b = new Bundle();
                                b.putString("pageTitle", "Membership");
                                b.putString("webUrl", "https://m." + RenretoApplication.getInstance().getString(R.string.serverSideUrl) + "/mail/e.php?id=" + SettingsHelper.settings.tokenReg.userId + "&u=" + SettingsHelper.settings.tokenReg.token + "&d=membership");
                                i.putExtras(b);
                                mContext.startActivity(i);
                            } else {
                                Utils.startActivity(mContext, MembershipActivity.class);
                            }
                            break;
                    }
                }

                break;
            case "Browse Members": {
                // On the main screen the three paging counters return to zero and the search model
                // is rebuilt before reloading, so browsing restarts at the first page; elsewhere
                // this entry does nothing.
                if(mContext instanceof MainActivity) {
                    ((MainActivity) mContext).pageForBoth = 0;
                    ((MainActivity) mContext).pageForGirl = 0;
                    ((MainActivity) mContext).pageForMen = 0;
                    ((MainActivity) mContext).binding.searchView.setupSearchModel();
                    ((MainActivity) mContext).binding.searchView.setValuesFromModel();
                    ((MainActivity) mContext).loadingData();
                }
                break;
            }
            case "Share with Facebook":
                FacebookUtils.shareWithFacebookAction(mContext);
                break;
            // Internal entries used to show the three ad formats.
            case "ad1":
                displayRewardedVideoAd();
                break;
            case "ad2":
                displayRewardedAd();
                break;
            case "ad3":
                displayInterstitialAd();
                break;
        }
    }

    /**
     * Both a successful and a failed undelete call lead to a re-login followed by a Firebase
     * sign-out and sign-in, so the session picks up whatever account state the server now holds.
     */
    public void performUndeleteAccount() {
        mWebHelper.apiUndeleteAccount(new WebHelper.ProcessResponse<Object>() {
            @Override
            public void onSuccess(ApiResponseModel<Object> apiResponseModel) {
                baseApiRelogin(new Runnable() {
                    @Override
                    public void run() {
                        mSignInHandler.signOutFirebase();
                        mSignInHandler.signInFirebase();
                    }
                });
            }

            @Override
            public void onError(ApiResponseModel<Object> apiResponseModel) {
                baseApiRelogin(new Runnable() {
                    @Override
                    public void run() {
                        mSignInHandler.signOutFirebase();
                        mSignInHandler.signInFirebase();
                    }
                });
            }
        }, new TypeToken<ApiResponseModel<Object>>() {
        }.getType());
    }

    public void performAction(String actionQ) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Push actions of the form conversation_<userId> are dropped when that chat is
                // already open. Example: conversation_57 with currentChatUserId 57 does nothing,
                // while 58 opens the conversations screen through the default branch; the part
                // after the first underscore must parse as an integer.
                if (actionQ.contains("conversation_")) {
                    String[] pushConversationIds = actionQ.split("_");
                    if (SettingsHelper.settings.currentChatUserId == Integer.parseInt(pushConversationIds[1])) {
                        return;
                    }
                }

                // These guards use contains, so an action mentioning a screen already in front is
                // ignored instead of opening a second copy.
                if (actionQ.contains("Activate account") && BaseActivity.currentTopActivity instanceof ActivateAccountWithPhoneActivity) {
                    return;
                }

                if (actionQ.contains("My Pictures") && BaseActivity.currentTopActivity instanceof MyPhotosActivity) {
                    return;
                }

                if (actionQ.contains("Edit Profile") && BaseActivity.currentTopActivity instanceof EditProfileActivity) {
                    return;
                }

                // Known action keys map to screens; browse also hides the main screen's
                // notification list before collapsing to the main page.
                switch (actionQ) {
                    case "browse":
                        if (mContext instanceof MainActivity) {
                            ((MainActivity) mContext).notificationsShowed = false;
                            NotificationsListView.hideNotifications(mContext);
                        }
                        goToMainPage();
                        break;
                    case "edit-my-profile":
                        Utils.startActivity(mContext, EditProfileActivity.class);
                        break;
                    case "edit-my-pictures":
                        Utils.startActivity(mContext, MyPhotosActivity.class);
                        break;
                    case "conversations":
                        Utils.startActivity(mContext, ConversationsActivity.class);
                        break;
                    case "photo-requests-list":
                        Utils.startActivity(mContext, PhotoRequestsActivity.class);
                        break;
                    case "photo-requests-accepts":
                        Utils.startActivity(mContext, PhotoRequestsActivity.class);
                        break;
                    case "membership":
                        performNavigationAction("Membership");
                        break;
                    default:
                        // Any other action containing conversation_ opens the conversations list.
                        if (actionQ.contains("conversation_")) {
                            Utils.startActivity(mContext, ConversationsActivity.class);
                            break;
                        }
                        // Any other non-empty action is treated as a drawer title; an empty action
                        // does nothing.
                        if (actionQ.length() > 0) {
                            performNavigationAction(actionQ);
                        }
                        break;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook login and share results are forwarded before the framework handling whenever a
        // callback manager exists.
        if(FacebookUtils.callbackManager != null)
            FacebookUtils.callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        // Re-entry carries no request code, so the share request code is supplied so the share
        // callback receives the result.
        if(FacebookUtils.callbackManager != null)
            FacebookUtils.callbackManager.onActivityResult(FacebookUtils.FACEBOOK_SHARE_CALLBACK, resultCode, data);
        super.onActivityReenter(resultCode, data);
    }

    public void showMyProfile() {
        // The detail screen reads the static userModel as well as the id in the extras, so both
        // are set before starting it.
        UserDetailActivity.userModel = SettingsHelper.settings.tokenReg.userProfile;
        Intent intent = new Intent(mContext, UserDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userId", SettingsHelper.settings.tokenReg.userProfile.userId);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Removes the live Firestore listeners and nulls their handles so setConversationsObservers
     * can attach fresh ones for the next account; any exception in this block is ignored.
     */
    public void clearValues() {
        try {
            conversationsReceivedRegistration.remove();
            conversationsReceivedRegistration = null;
            conversationsSentRegistration.remove();
            conversationsSentRegistration = null;
            conversationsTrashRegistration.remove();
            conversationsTrashRegistration = null;
            conversationsFavoritesRegistration.remove();
            conversationsFavoritesRegistration = null;
            conversationsIgnoredRegistration.remove();
            conversationsIgnoredRegistration = null;
        } catch (Exception e) {

        }

        // Cached lists from the web API are emptied so no data from the previous account carries
        // over.
        WebHelper.userPhotoPendingAllows.clear();
        WebHelper.userPhotoAllows.clear();
        WebHelper.userPhotoRequests.clear();
        WebHelper.conversationsReceived.clear();
        WebHelper.conversationsSent.clear();
        WebHelper.conversationsFavorites.clear();
        WebHelper.conversationsTrash.clear();
        WebHelper.conversationsIgnored.clear();
        WebHelper.userNotifications.clear();
        WebHelper.userNewMessages.clear();

        // On the main screen, a logged-in state hides the sex switch and resets the base view,
        // while a logged-out state shows the switch with girls selected; both indicators are then
        // refreshed.
        if (mContext instanceof MainActivity) {
            if (SettingsHelper.settings.loggedIn) {
                ((MainActivity) mContext).binding.appBar.sexSwitch.setVisibility(View.GONE);
                ((MainActivity) mContext).resetupBase();
            } else {
                ((MainActivity) mContext).showGirls = true;
                ((MainActivity) mContext).binding.appBar.sexSwitch.setVisibility(View.VISIBLE);
            }
            ((MainActivity) mContext).resetupConversationIndicator();
            ((MainActivity) mContext).resetupNotificationsIndicator();
        }
        // Signs out of Facebook and Firebase, resets the counters, returns to the main page, then
        // opens the login screen in login mode; JustLoggedInEvent goes out to subscribers, and the
        // launcher badge is reset to zero.
        LoginManager.getInstance().logOut();
        mSignInHandler.signOutFirebase();
        SettingsHelper.settings.countersModel = new CountersModel();
        SettingsHelper.saveSettings();
        goToMainPage();
        RegistrationStatePopupView.hideRegistrationPopup(mContext);
        LoginActivity.currentAction = CurrentActionModel.login;
        EventBus.getDefault().post(new JustLoggedInEvent());
        Utils.startActivity(mContext, LoginActivity.class);

        ShortcutBadger.applyCount(RenretoApplication.getInstance().getApplicationContext(), 0);
    }

    /**
     * UniversalViewActivity gets the title and plain text under the pageTitle and simpleText keys.
     */
    public void startUniversalActivity(String title, String text) {
        Intent intent = new Intent(mContext, UniversalViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("pageTitle", title);
        bundle.putString("simpleText", text);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Appends new users whose userId is not already in the list, keeping their order. Only ids
     * already present are checked, so repeats inside the new list are all added. Example: existing
     * [1, 2] plus new [2, 3, 3] gives [1, 2, 3, 3]; a null new list changes nothing.
     */
    public void addWithNoDuplicates(List<UserModel> userModels, List<UserModel> newUserModels) {
        if (newUserModels == null) {
            return;
        }
        List<Integer> existingIds = new ArrayList<>();
        for (UserModel model : userModels) {
            existingIds.add(model.userId);
        }

        for (UserModel model : newUserModels) {
            if (!existingIds.contains(model.userId))
                userModels.add(model);
        }
    }

    /**
     * Same merge keyed on idconv, appending new conversations at the end.
     */
    public void addConversationWithNoDuplicates(List<ConversationModel> conversationModels, List<ConversationModel> newConversationModels) {
        if (newConversationModels == null) {
            return;
        }
        List<Integer> existingIds = new ArrayList<>();
        for (ConversationModel model : conversationModels) {
            existingIds.add(model.idconv);
        }

        for (ConversationModel model : newConversationModels) {
            if (!existingIds.contains(model.idconv))
                conversationModels.add(model);
        }
    }

    /**
     * Older messages are prepended: new ids not yet present keep their order and go in front.
     * Example: existing [m5, m6] plus new [m3, m4, m5] gives [m3, m4, m5, m6]. Ids are compared
     * with equals.
     */
    public void addChatMessagesWithNoDuplicates(List<ChatMessageModel> chatMessageModels, List<ChatMessageModel> newChatMessageModels) {
        if (newChatMessageModels == null) {
            return;
        }
        List<Object> existingIds = new ArrayList<>();
        for (ChatMessageModel model : chatMessageModels) {
            existingIds.add(model.id);
        }

        List<ChatMessageModel> toAdd = new ArrayList<>();
        for (ChatMessageModel model : newChatMessageModels) {
            if (!existingIds.contains(model.id))
                toAdd.add(model);
        }

        chatMessageModels.addAll(0, toAdd);
    }

    /**
     * Same filter as the prepend variant, but new messages go at the end for newer pages.
     */
    public void addChatMessagesWithNoDuplicatesBottom(List<ChatMessageModel> chatMessageModels, List<ChatMessageModel> newChatMessageModels) {
        if (newChatMessageModels == null) {
            return;
        }
        List<Object> existingIds = new ArrayList<>();
        for (ChatMessageModel model : chatMessageModels) {
            existingIds.add(model.id);
        }

        List<ChatMessageModel> toAdd = new ArrayList<>();
        for (ChatMessageModel model : newChatMessageModels) {
            if (!existingIds.contains(model.id))
                toAdd.add(model);
        }

        chatMessageModels.addAll(toAdd);
    }

    /**
     * Same merge keyed on the request id, appending at the end.
     */
    public void addPhotoRequestsWithNoDuplicates(List<PhotoRequestModel> photoRequestModels, List<PhotoRequestModel> newPhotoRequestModels) {
        if (newPhotoRequestModels == null) {
            return;
        }
        List<Integer> existingIds = new ArrayList<>();
        for (PhotoRequestModel model : photoRequestModels) {
            existingIds.add(model.id);
        }


        List<PhotoRequestModel> toAdd = new ArrayList<>();
        for (PhotoRequestModel model : newPhotoRequestModels) {
            if (!existingIds.contains(model.id))
                toAdd.add(model);
        }

        photoRequestModels.addAll(toAdd);
    }

    /**
     * Every live screen subscribed to ResetupMenuEvent rebuilds its menu.
     */
    public void baseResetupMenu() {
        EventBus.getDefault().post(new ResetupMenuEvent());
    }

    /**
     * Only acts while logged in. Stored email credentials take priority over a stored Facebook
     * token, and with neither nothing happens and the runnable never runs. A success replaces
     * tokenReg, saves it and runs the runnable on the UI thread; a failure hides any loading
     * progress and logs out through the Logout entry. loginEmail must be non-null.
     */
    public void baseApiRelogin(final Runnable afterReloginRunnable) {
        if (SettingsHelper.settings.loggedIn) {
            if (SettingsHelper.settings.loginEmail.length() > 0) {
                mWebHelper.apiLogin(SettingsHelper.settings.loginEmail, SettingsHelper.settings.loginPassword, new WebHelper.ProcessResponse<TokenRegModel>() {
                    @Override
                    public void onSuccess(ApiResponseModel<TokenRegModel> apiResponseModel) {
                        SettingsHelper.settings.tokenReg = apiResponseModel.data;
                        SettingsHelper.saveSettings();
                        if (afterReloginRunnable != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    afterReloginRunnable.run();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(ApiResponseModel<TokenRegModel> apiResponseModel) {
                        Utils.hideLoadingProgress(mContext);
                        performNavigationAction("Logout");
                    }
                }, new TypeToken<ApiResponseModel<TokenRegModel>>() {
                }.getType());
            } else if (SettingsHelper.settings.facebookToken.length() > 0) {
                // The Facebook route passes zero for the four numeric arguments and clears
                // wasSharedWithUserFacebook on success.
                mWebHelper.apiRegisterWithFacebook(SettingsHelper.settings.facebookToken, 0, 0, 0, 0, new WebHelper.ProcessResponse<TokenRegModel>() {
                    @Override
                    public void onSuccess(ApiResponseModel<TokenRegModel> apiResponseModel) {
                        SettingsHelper.settings.tokenReg = apiResponseModel.data;
                        SettingsHelper.settings.wasSharedWithUserFacebook = false;
                        SettingsHelper.saveSettings();
                        if (afterReloginRunnable != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    afterReloginRunnable.run();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(ApiResponseModel<TokenRegModel> apiResponseModel) {
                        Utils.hideLoadingProgress(mContext);
                        performNavigationAction("Logout");
                    }
                }, new TypeToken<ApiResponseModel<TokenRegModel>>() {
                }.getType());
            }
        }
    }

    /**
     * Replaces the stored profile with the server copy and saves it before running the runnable on
     * the UI thread; on error only the loading progress is hidden and the runnable is not run.
     */
    public void baseApiReloadUser(final Runnable afterReloadRunnable) {
        mWebHelper.apiGetUserInfo(SettingsHelper.settings.tokenReg.userId, new WebHelper.ProcessResponse<UserModel>() {
            @Override
            public void onSuccess(ApiResponseModel<UserModel> apiResponseModel) {
                SettingsHelper.settings.tokenReg.userProfile = apiResponseModel.data;
                SettingsHelper.saveSettings();
                if (afterReloadRunnable != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            afterReloadRunnable.run();
                        }
                    });
                }
            }

            @Override
            public void onError(ApiResponseModel<UserModel> apiResponseModel) {
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<UserModel>>() {
        }.getType());
    }

    /**
     * Image data is extracted from the page before it is stored. type.toInt picks the folder list,
     * 0 to 4: received, sent, favorites, trash, ignored. Page 1 clears that list first so a fresh
     * first page replaces stale data; later pages only add conversations whose idconv is new.
     * Example: page 1 with 20 items leaves exactly those 20; page 2 then appends only unseen ids.
     * Loading progress is hidden on success and error alike.
     */
    public void baseApiPreloadConversations(String query, final ConversationTypeModel type, final int page, final Runnable afterReloadRunnable) {
        mWebHelper.apiGetConversations(query, type, page, new WebHelper.ProcessResponse<List<ConversationModel>>() {
            @Override
            public void onSuccess(ApiResponseModel<List<ConversationModel>> apiResponseModel) {
                Utils.conversationImagesExtractor(apiResponseModel.data);
                switch (type.toInt()) {
                    case 0:
                        if (page == 1)
                            WebHelper.conversationsReceived.clear();
                        addConversationWithNoDuplicates(WebHelper.conversationsReceived, apiResponseModel.data);
                        break;
                    case 1:
                        if (page == 1)
                            WebHelper.conversationsSent.clear();
                        addConversationWithNoDuplicates(WebHelper.conversationsSent, apiResponseModel.data);
                        break;
                    case 2:
                        if (page == 1)
                            WebHelper.conversationsFavorites.clear();
                        addConversationWithNoDuplicates(WebHelper.conversationsFavorites, apiResponseModel.data);
                        break;
                    case 3:
                        if (page == 1)
                            WebHelper.conversationsTrash.clear();
                        addConversationWithNoDuplicates(WebHelper.conversationsTrash, apiResponseModel.data);
                        break;
                    case 4:
                        if (page == 1)
                            WebHelper.conversationsIgnored.clear();
                        addConversationWithNoDuplicates(WebHelper.conversationsIgnored, apiResponseModel.data);
                        break;
                }
                if (afterReloadRunnable != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            afterReloadRunnable.run();
                        }
                    });
                }
                Utils.hideLoadingProgress(mContext);
            }

            @Override
            public void onError(ApiResponseModel<List<ConversationModel>> apiResponseModel) {
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<List<ConversationModel>>>() {
        }.getType());
    }

    /**
     * Works only in layouts with the ad container; any previous banner is removed and destroyed
     * before a new one is added and loaded, so repeated resumes keep a single banner.
     */
    public void displayBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        if (adContainerView != null) {
            if (adView != null) {
                adContainerView.removeView(adView);
                adView.destroy();
            }
            adView = new AdView(this);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

            adContainerView.addView(adView);
            loadBanner();
        }
    }

    public void displayInterstitialAd() {
        // A new interstitial is built on each call and shown as soon as it finishes loading.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
            }
        });
    }

    public void displayRewardedAd() {
        // A new rewarded ad is loaded on each call and shown from the load callback, so it appears
        // as soon as it is ready; the reward and failure callbacks take no action.
        rewardedAd = new RewardedAd(this, "YOUR_REWARDED_AD_UNIT_ID");
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                RewardedAdCallback adCallback = new RewardedAdCallback() {
                    @Override
                    public void onRewardedAdOpened() {
                        // Ad opened.
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        // Ad closed.
                    }

                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem reward) {
                        // User earned reward.
                    }

                    @Override
                    public void onRewardedAdFailedToShow(int errorCode) {
                        // Ad failed to display.
                    }
                };
                rewardedAd.show(BaseActivity.this, adCallback);
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    public void displayRewardedVideoAd() {
        // The SDK's rewarded-video instance is shown as soon as it loads and destroyed when
        // closed; the other callbacks take no action.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(com.google.android.gms.ads.reward.RewardItem reward) {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                if(mRewardedVideoAd.isLoaded())
                    mRewardedVideoAd.show();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                
            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                mRewardedVideoAd.destroy(BaseActivity.this);
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    public boolean isGoodToDisplayAds() {
        // Logged-out users always get ads; logged-in users get them only when they are neither VIP
        // nor premium.
        return !(SettingsHelper.settings.loggedIn && (SettingsHelper.amIVip() || SettingsHelper.amIPremium()));
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // The banner size must be set on the view before loadAd is called.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner. Example: 1080 px at
     * density 3.0 gives 360 dp, and the SDK returns the anchored banner size for that width in the
     * current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
