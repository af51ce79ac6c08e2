/*
 * Connects the app to Firebase Realtime Database, Firestore and Storage for the logged-in user.
 * startObservers attaches observer objects to lazily cached database references, and those
 * observers copy incoming snapshots into shared static state in SettingsHelper, WebHelper and this
 * class before announcing changes on the EventBus. Notification, new-message and visit changes are
 * batched through one-second delayed posts guarded by static pending flags, so a burst of child
 * events yields one UI refresh. Write helpers update counters, notification flags and per-user
 * conversation documents. sendChatMessage pushes a message to the clients stream, uploads attached
 * images in two sizes and mirrors the message into Firestore. Login settings must be loaded before
 * startObservers runs, and stopObservers detaches what it attached.
 */
package com.renreto.tourbarstravel.database;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.Timestamp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.activities.SplashActivity;
import com.renreto.tourbarstravel.activities.UserListActivity;
import com.renreto.tourbarstravel.adapters.QueryObserverModel;
import com.renreto.tourbarstravel.adapters.ValueObserverModel;
import com.renreto.tourbarstravel.customControls.ChatMessagesPopupView;
import com.renreto.tourbarstravel.customControls.NotificationsPopupView;
import com.renreto.tourbarstravel.customControls.ShortNotificationsListView;
import com.renreto.tourbarstravel.events.AccountStatusUpdatedEvent;
import com.renreto.tourbarstravel.events.CheckSubscriptionEvent;
import com.renreto.tourbarstravel.events.CountersUpdatedEvent;
import com.renreto.tourbarstravel.events.NewChatMessageEvent;
import com.renreto.tourbarstravel.events.NotificationsUpdatedEvent;
import com.renreto.tourbarstravel.events.ResetupMenuEvent;
import com.renreto.tourbarstravel.events.VisitsUpdateEvent;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ChatPendingMessageModel;
import com.renreto.tourbarstravel.models.CountersModel;
import com.renreto.tourbarstravel.models.SettingsModel;
import com.renreto.tourbarstravel.models.ShortMesageModel;
import com.renreto.tourbarstravel.models.firebase.FirAccountModel;
import com.renreto.tourbarstravel.models.firebase.FirConversationModel;
import com.renreto.tourbarstravel.models.firebase.FirConversationReadModel;
import com.renreto.tourbarstravel.models.firebase.FirConversationUserModel;
import com.renreto.tourbarstravel.models.firebase.FirCounterModel;
import com.renreto.tourbarstravel.models.firebase.FirNewMessageModel;
import com.renreto.tourbarstravel.models.firebase.FirNotificationModel;
import com.renreto.tourbarstravel.models.firebase.FirStatisticModel;
import com.renreto.tourbarstravel.models.firebase.FirVisitModel;
import com.renreto.tourbarstravel.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

/**
 * Instance state is the cached references and observer handles, but several flags and models are
 * static, so any two instances share and overwrite them.
 */
public class FirebaseAndFirestoreHandler {

    /**
     * The Firestore instance used for conversation flag updates and the user-level listener;
     * getmFireStoreHandler configures and returns this same object.
     */
    private final FirebaseFirestore mFireStore = FirebaseFirestore.getInstance();


    private FirebaseEventsDelegate delegate;

    /**
     * Top-level Realtime Database node names passed to getReference. The string value is the
     * storage path, so changing one moves where data is read and written. The field visits maps to
     * "newVisit" and maintance maps to "maintanceAndroid".
     */
    private String conversationsDetails = "conversationsDetails";
    private String conversationsUsers = "conversationsUsers";
    private String conversationsMessages = "conversationsMessages";
    private String account = "account";
    private String statistic = "statistic";
    private String counters = "counters";
    private String newMessages = "newMessages";
    private String clientsStream = "clientsStream";
    private String visits = "newVisit";
    private String notifications = "notifications";
    private String maintance = "maintanceAndroid";

    /**
     * Enables offline persistence on the shared Firestore instance on every call, then returns it,
     * so callers and this class work on one configured object.
     */
    public FirebaseFirestore getmFireStoreHandler() {

        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true)
                .build();
        mFireStore.setFirestoreSettings(settings);

        return mFireStore;
    }

    /**
     * SDK singletons shared app-wide; firebaseStorageReference is the storage root that
     * addFileToMessage builds image paths under.
     */
    public static FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
    public static FirebaseUser currentUser = null;
    private static final FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
    public static StorageReference firebaseStorageReference = firebaseStorage.getReference();

    public static FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
    public static FirebaseAuth.AuthStateListener authListener;

    /**
     * Obtained with the application context when the class is initialised, so RenretoApplication
     * must already exist before this class is first loaded.
     */
    public static FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(RenretoApplication.getInstance().getApplicationContext());

    private final FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();
    /**
     * Filled on first use by the matching getter and reused afterwards, so each node path is
     * resolved at most once per handler instance.
     */
    private DatabaseReference mConversationsDetailsReference;
    private DatabaseReference mClientsStreamReference;
    private DatabaseReference mConversationsMessagesReference;
    private DatabaseReference mConversationsUsersReference;

    private DatabaseReference mStatisticReference;
    private DatabaseReference mCountersReference;
    private DatabaseReference mNewMessagesReference;
    private DatabaseReference mVisitsReference;
    private DatabaseReference mNotificationsReference;
    private DatabaseReference mMaintanceReference;
    private DatabaseReference mAccountReference;

    /**
     * Latest statistic snapshot from StatisticObserver; the rate-us counters add one to it, and it
     * stays null until the first snapshot arrives or when the node is empty.
     */
    public static FirStatisticModel statisticModel = null;
    /**
     * True while a delayed EventBus post is scheduled by the matching pending-update method; being
     * static, the flags debounce across all handler instances.
     */
    public static boolean userNotificationsUpdatedRequestPending = false;
    public static boolean userNewMessagesUpdatedRequestPending = false;
    public static boolean visitUpdatedRequestPending = false;

    /**
     * Handles to the attached observers, kept so stopObservers and stopChatObserver can detach
     * them later.
     */
    private QueryObserverModel mNotificationsReferenceQuery;
    private QueryObserverModel mNewMessagesReferenceQuery;
    private QueryObserverModel mVisitsReferenceQuery;
    private QueryObserverModel mChatObserverReferenceQuery;

    private ValueObserverModel mCountersReferenceQuery;
    private ValueObserverModel mAccountReferenceQuery;
    private ValueObserverModel mMaintanceReferenceQuery;
    private ValueObserverModel mStatisticReferenceQuery;

    /**
     * Lazy getter: the first call resolves the "conversationsDetails" node and caches it, later
     * calls return the cached reference. The getters below follow the same pattern.
     */
    public DatabaseReference getConversationsDetailsReference() {
        if (mConversationsDetailsReference != null) return mConversationsDetailsReference;
        mConversationsDetailsReference = getReference(conversationsDetails);
        return mConversationsDetailsReference;
    }

    public DatabaseReference getClientsStreamReference() {
        if (mClientsStreamReference != null) return mClientsStreamReference;
        mClientsStreamReference = getReference(clientsStream);
        return mClientsStreamReference;
    }

    public DatabaseReference getConversationsMessagesReference() {
        if (mConversationsMessagesReference != null) return mConversationsMessagesReference;
        mConversationsMessagesReference = getReference(conversationsMessages);
        return mConversationsMessagesReference;
    }

    public DatabaseReference getConversationsUsersReference() {
        if (mConversationsUsersReference != null) return mConversationsUsersReference;
        mConversationsUsersReference = getReference(conversationsUsers);
        return mConversationsUsersReference;
    }

    public DatabaseReference getMaintanceReference() {
        if (mMaintanceReference != null) return mMaintanceReference;
        mMaintanceReference = getReference(maintance);
        return mMaintanceReference;
    }

    public DatabaseReference getVisitsReference() {
        if (mVisitsReference != null) return mVisitsReference;
        mVisitsReference = getReference(visits);
        return mVisitsReference;
    }

    public DatabaseReference getCountersReference() {
        if (mCountersReference != null) return mCountersReference;
        mCountersReference = getReference(counters);
        return mCountersReference;
    }

    public DatabaseReference getAccountReference() {
        if (mAccountReference != null) return mAccountReference;
        mAccountReference = getReference(account);
        return mAccountReference;
    }

    public DatabaseReference getNewMessagesReference() {
        if (mNewMessagesReference != null) return mNewMessagesReference;
        mNewMessagesReference = getReference(newMessages);
        return mNewMessagesReference;
    }

    public DatabaseReference getNotificationsReference() {
        if (mNotificationsReference != null) return mNotificationsReference;
        mNotificationsReference = getReference(notifications);
        return mNotificationsReference;
    }

    public DatabaseReference getStatisticReference() {
        if (mStatisticReference != null) return mStatisticReference;
        mStatisticReference = getReference(statistic);
        return mStatisticReference;
    }

    /**
     * Every getter funnels through here, so all references are rooted at the top level of the
     * default database instance.
     */
    private DatabaseReference getReference(String section) {
        return mDatabase.getReference(section);
    }


    /**
     * Attaches the per-user observers only when settings say the user is logged in and has a
     * non-zero registered user id; the maintenance observer is attached in every case.
     */
    public void startObservers() {


        if(SettingsHelper.settings != null && SettingsHelper.settings.loggedIn) {
            if ((SettingsHelper.settings.tokenReg == null) || (SettingsHelper.settings.tokenReg.userId == 0)) {
                // no registered user yet, only the maintenance observer is started
            } else {
                // Per-user nodes are children keyed by the decimal user id, e.g. userId 42
                // observes "newVisit/42", "counters/42", "notifications/42", "newMessages/42" and
                // "account/42"; the statistic node is watched whole.
                mVisitsReferenceQuery = new QueryObserverModel(getVisitsReference().child("" + SettingsHelper.settings.tokenReg.userId), new VisitsObserver());
                mCountersReferenceQuery = new ValueObserverModel(getCountersReference().child("" + SettingsHelper.settings.tokenReg.userId), new CountersObserver());
                mStatisticReferenceQuery = new ValueObserverModel(getStatisticReference(), new StatisticObserver());
                mNotificationsReferenceQuery = new QueryObserverModel(getNotificationsReference().child("" + SettingsHelper.settings.tokenReg.userId), new NotificationsObserver(), true);
                mNewMessagesReferenceQuery = new QueryObserverModel(getNewMessagesReference().child("" + SettingsHelper.settings.tokenReg.userId), new NewMessagesObserver());
                mAccountReferenceQuery = new ValueObserverModel(getAccountReference().child("" + SettingsHelper.settings.tokenReg.userId), new AccountObserver());

                // The null check keeps a single Firestore listener alive; stopObservers resets the
                // field to null so a later start can attach a fresh one.
                if (userListener == null) {
                    // Listens to the signed-in user's document in the conversationsUsers
                    // collection, keyed by SettingsHelper.myId().
                    userListener = mFireStore.collection("conversationsUsers").document(""+SettingsHelper.myId())
                            .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                                @Override
                                public void onEvent(DocumentSnapshot snapshot,
                                                    FirebaseFirestoreException e) {
                                    // Errors are only logged; execution falls through to the
                                    // snapshot check, which skips the rest when no snapshot is
                                    // delivered.
                                    if (e != null) {
                                        Log.e("INDEX", e.getLocalizedMessage());
                                    }

                                    if (snapshot != null && snapshot.exists()) {
                                        FirConversationUserModel userModel = snapshot.toObject(FirConversationUserModel.class);
                                        userModel.idKey = snapshot.getId();
                                        // Compares against the static WebHelper.lastSeenLevel so
                                        // CheckSubscriptionEvent is posted only when the level
                                        // actually changes, e.g. 0 to 2, not on every snapshot;
                                        // the event is suppressed while logged out.
                                        if (userModel.level != WebHelper.lastSeenLevel && SettingsHelper.settings.loggedIn) {
                                            WebHelper.lastSeenLevel = userModel.level;
                                            EventBus.getDefault().post(new CheckSubscriptionEvent());
                                        }
                                    }
                                }
                            });
                }

            }
        }



        // Attached outside the login checks so maintenance changes are seen before registration as
        // well.
        mMaintanceReferenceQuery = new ValueObserverModel(getMaintanceReference(), new MaintanceObserver());

    }

    /**
     * Detaches every observer that was created; the observer fields keep their objects, while
     * userListener is nulled so startObservers can attach a new Firestore listener.
     */
    public void stopObservers() {
        if(mVisitsReferenceQuery!=null) {
            mVisitsReferenceQuery.removeObserver();
        }
        if(mCountersReferenceQuery!=null) {
            mCountersReferenceQuery.removeObserver();
        }
        if(mStatisticReferenceQuery!=null) {
            mStatisticReferenceQuery.removeObserver();
        }
        if(mMaintanceReferenceQuery !=null) {
            mMaintanceReferenceQuery.removeObserver();
        }
        if(mNotificationsReferenceQuery!=null) {
            mNotificationsReferenceQuery.removeObserver();
        }
        if(mNewMessagesReferenceQuery!=null) {
            mNewMessagesReferenceQuery.removeObserver();
        }
        if(mAccountReferenceQuery!=null) {
            mAccountReferenceQuery.removeObserver();
        }
        if(userListener!=null) {
            userListener.remove();
            userListener = null;
        }
    }

    /**
     * Watches "newMessages/{userId}/{conversationId}" for one open conversation; tokenReg must be
     * set, since its userId is read directly.
     */
    public void startChatObserver(String conversationId) {
        mChatObserverReferenceQuery = new QueryObserverModel(getNewMessagesReference().child("" + SettingsHelper.settings.tokenReg.userId).child(conversationId), new ChatObserver());
    }

    public void stopChatObserver() {
        if(mChatObserverReferenceQuery!=null) {
            mChatObserverReferenceQuery.removeObserver();
        }
    }


    /**
     * Any change to the maintenance node triggers a maintenance API check through the top
     * activity's WebHelper; the snapshot content itself is not read.
     */
    class MaintanceObserver implements ValueObserverModel.ValueObserverActionsInterface {

        @Override
        public void childChanged(DataSnapshot dataSnapshot) {
            if(BaseActivity.currentTopActivity!=null && BaseActivity.currentTopActivity.getWebHelper()!=null) {
                BaseActivity.currentTopActivity.getWebHelper().apiCheckMaintance();
            }
        }
    }

    /**
     * Replaces settings.countersModel with a fresh object and copies the six counters from the
     * snapshot; an absent node yields the default values of a new FirCounterModel.
     */
    class CountersObserver implements ValueObserverModel.ValueObserverActionsInterface {

        @Override
        public void childChanged(DataSnapshot dataSnapshot) {
            FirCounterModel counterModel = dataSnapshot.getValue(FirCounterModel.class);
            SettingsHelper.settings.countersModel = new CountersModel();
            if(counterModel==null) counterModel = new FirCounterModel();
            SettingsHelper.settings.countersModel.convCounter = counterModel.convCounter;
            SettingsHelper.settings.countersModel.visitCounter = counterModel.visitCounter;
            SettingsHelper.settings.countersModel.reqCounter = counterModel.reqCounter;
            SettingsHelper.settings.countersModel.favCounter = counterModel.favCounter;
            SettingsHelper.settings.countersModel.conversationsRead = counterModel.conversationsRead;
            SettingsHelper.settings.countersModel.conversationsWrite = counterModel.conversationsWrite;
            // The launcher badge mirrors convCounter: a value of 3 shows a badge of 3, while 0 or
            // a negative value clears the badge.
            if(SettingsHelper.settings.countersModel.convCounter>0) {
                ShortcutBadger.applyCount(RenretoApplication.getInstance().getApplicationContext(), SettingsHelper.settings.countersModel.convCounter);
            } else {
                ShortcutBadger.removeCount(RenretoApplication.getInstance().getApplicationContext());
            }
            // Settings are persisted before the events go out, so subscribers that reload settings
            // see the new counters.
            SettingsHelper.saveSettings();
            EventBus.getDefault().post(new CountersUpdatedEvent());
            EventBus.getDefault().post(new ResetupMenuEvent());
        }
    }

    /**
     * Posts NewChatMessageEvent straight away for additions and changes, without the one-second
     * batching used by NewMessagesObserver; removals are ignored.
     */
    class ChatObserver implements QueryObserverModel.ObserverActionsInterface {

        @Override
        public void childAdded(int position, DataSnapshot dataSnapshot) {
            EventBus.getDefault().post(new NewChatMessageEvent());
        }

        @Override
        public void childChanged(int position, DataSnapshot dataSnapshot) {
            EventBus.getDefault().post(new NewChatMessageEvent());
        }

        @Override
        public void childRemoved(int position, DataSnapshot dataSnapshot) {

        }
    }

    /**
     * Shows a short notice for recent visits when SettingsHelper.amIMan() is true, then deletes
     * the handled visit node and schedules a batched VisitsUpdateEvent.
     */
    class VisitsObserver implements QueryObserverModel.ObserverActionsInterface {

        @Override
        public void childAdded(final int position, DataSnapshot dataSnapshot) {
            final FirVisitModel visitModel = customFirVisitModel(dataSnapshot);
            if(visitModel==null) return;
            // Only visits younger than 60 seconds are shown: a visit stamped T is handled at
            // T+30000 ms but skipped at T+90000 ms, though the batched update below still runs for
            // it.
            if((visitModel.timestamp + 60000) > System.currentTimeMillis()) {


                if(SettingsHelper.amIMan()) {
                    // On the user list (outside favourites browsing) nothing is shown; on the
                    // splash screen the notice is queued in WebHelper.userNotificationsShort; on
                    // any other screen it is displayed immediately.
                    if ((BaseActivity.currentTopActivity instanceof UserListActivity && !UserListActivity.isBrowseFavorites) ||
                            (BaseActivity.currentTopActivity instanceof SplashActivity)) {
                        if ((BaseActivity.currentTopActivity instanceof SplashActivity)) {
                            // A null or empty visitor name falls back to "User" in the notice
                            // text.
                            WebHelper.userNotificationsShort.add(new ShortMesageModel(WebHelper.getImageThumb("" + visitModel.userId, visitModel.picture), (visitModel.name!=null && visitModel.name.length()>0 ? visitModel.name:"User") + " just visited you!"));
                        }
                    } else {
                        ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, new ShortMesageModel(WebHelper.getImageThumb("" + visitModel.userId, visitModel.picture), ((visitModel.name!=null && visitModel.name.length()>0 ? visitModel.name:"User") +" just visited you!")));
                    }
                    // Removes the handled visit from the database; this path uses
                    // userProfile.userId while the observer was attached using tokenReg.userId.
                    // The resulting removal callback is ignored by this observer.
                    getVisitsReference().child(""+SettingsHelper.settings.tokenReg.userProfile.userId).child(visitModel.idKey).setValue(null);
                }
            }
            // Runs for every added visit, fresh or old, so list screens refresh once per burst.
            visitPendingUpdate();
        }

        @Override
        public void childChanged(int position, DataSnapshot dataSnapshot) {

        }

        @Override
        public void childRemoved(int position, DataSnapshot dataSnapshot) {

        }
    }

    /**
     * Copies account status flags into both the saved settings and tokenReg.userProfile; suspended
     * is stored in the profile as 1 or 0. A missing account node leaves everything unchanged.
     */
    class AccountObserver implements ValueObserverModel.ValueObserverActionsInterface {

        @Override
        public void childChanged(DataSnapshot dataSnapshot) {
            FirAccountModel accountModel = dataSnapshot.getValue(FirAccountModel.class);
            if(accountModel == null) return;
            accountModel.idKey = dataSnapshot.getKey();
            SettingsHelper.settings.tokenReg.userProfile.suspend = accountModel.suspended ? 1 : 0;
            SettingsHelper.settings.tokenReg.userProfile.rejected = accountModel.rejected;
            SettingsHelper.settings.rejected = accountModel.rejected;
            SettingsHelper.settings.suspended = accountModel.suspended;
            SettingsHelper.settings.activated = accountModel.activated;

            // The Facebook app event is logged only when approval is seen while the static
            // SettingsModel.completedApprove flag is still false; setting the flag stops repeat
            // logging while it stays true.
            if (accountModel.approved && !SettingsModel.completedApprove) {
                SettingsModel.completedApprove = true;

                AppEventsLogger logger = AppEventsLogger.newLogger(BaseActivity.currentTopActivity);
                logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST);

                SettingsHelper.saveSettings();
            }

            // Saved again on every snapshot so rejected, suspended and activated changes persist
            // even without an approval transition.
            SettingsHelper.saveSettings();

            accountStatusPendingUpdate();
        }
    }

    /**
     * Keeps WebHelper.userNotifications in step with the notifications query: additions go to
     * index 0, while changes and removals use the position reported by QueryObserverModel, so the
     * list order must match that reported order.
     */
    class NotificationsObserver implements QueryObserverModel.ObserverActionsInterface {

        @Override
        public void childAdded(int position, DataSnapshot dataSnapshot) {
            FirNotificationModel notificationModel = dataSnapshot.getValue(FirNotificationModel.class);
            notificationModel.idKey = dataSnapshot.getKey();
            WebHelper.userNotifications.add(0,notificationModel);
            notificationsPendingUpdate();
            // Opens the notification popup on the top activity unless one is already being handled
            // there.
            if (BaseActivity.currentTopActivity != null && !NotificationsPopupView.isHandlingNotification(BaseActivity.currentTopActivity)) {
                NotificationsPopupView.handleNotificationPopup(BaseActivity.currentTopActivity);
            }
        }

        @Override
        public void childChanged(int position, DataSnapshot dataSnapshot) {
            FirNotificationModel notificationModel = dataSnapshot.getValue(FirNotificationModel.class);
            notificationModel.idKey = dataSnapshot.getKey();
            WebHelper.userNotifications.set(position, notificationModel);
            if (BaseActivity.currentTopActivity != null && !NotificationsPopupView.isHandlingNotification(BaseActivity.currentTopActivity)) {
                NotificationsPopupView.handleNotificationPopup(BaseActivity.currentTopActivity);
            }
            notificationsPendingUpdate();
        }

        @Override
        public void childRemoved(int position, DataSnapshot dataSnapshot) {
            // Removal posts NotificationsUpdatedEvent with the removed position right away instead
            // of using the batched update.
            WebHelper.userNotifications.remove(position);
            EventBus.getDefault().post(new NotificationsUpdatedEvent(position));
        }
    }

    /**
     * Mirrors the new-messages node into WebHelper.userNewMessages using customNewMessageParse,
     * which tolerates malformed entries, and triggers the chat popup and a batched
     * NewChatMessageEvent.
     */
    class NewMessagesObserver implements QueryObserverModel.ObserverActionsInterface {

        @Override
        public void childAdded(int position, DataSnapshot dataSnapshot) {
            Log.e("FIREBASE", dataSnapshot.toString());
            FirNewMessageModel notificationModel = customNewMessageParse(dataSnapshot);
            // Messages older than 60 seconds are marked seen locally only, e.g. a message stamped
            // 100000 ms is flagged seen once the clock passes 160000 ms; nothing is written back.
            if (notificationModel.timestamp + 60000 < System.currentTimeMillis()) {
                notificationModel.wasSeen = true;
            }
            WebHelper.userNewMessages.add(0, notificationModel);
            if (BaseActivity.currentTopActivity != null && !ChatMessagesPopupView.isHandlingChatNotification(BaseActivity.currentTopActivity)) {
                ChatMessagesPopupView.handleChatNotificationPopup(BaseActivity.currentTopActivity);
            }
            newMessagesPendingUpdate();
        }

        @Override
        public void childChanged(int position, DataSnapshot dataSnapshot) {
            FirNewMessageModel notificationModel = customNewMessageParse(dataSnapshot);
            notificationModel.idKey = dataSnapshot.getKey();
            if (notificationModel.timestamp + 60000 < System.currentTimeMillis()) {
                notificationModel.wasSeen = true;
            }
            // Replaces the entry at the reported position, so the local list must already contain
            // that index.
            WebHelper.userNewMessages.set(position, notificationModel);
            if (BaseActivity.currentTopActivity != null && !ChatMessagesPopupView.isHandlingChatNotification(BaseActivity.currentTopActivity)) {
                ChatMessagesPopupView.handleChatNotificationPopup(BaseActivity.currentTopActivity);
            }
            newMessagesPendingUpdate();
        }

        @Override
        public void childRemoved(int position, DataSnapshot dataSnapshot) {
            WebHelper.userNewMessages.remove(position);
            newMessagesPendingUpdate();
        }
    }

    /**
     * Stores the whole statistic node in the static field; a missing node stores null, which makes
     * the rate-us counters restart at 1.
     */
    class StatisticObserver implements ValueObserverModel.ValueObserverActionsInterface {

        @Override
        public void childChanged(DataSnapshot dataSnapshot) {
            FirStatisticModel statisticModel = dataSnapshot.getValue(FirStatisticModel.class);
            FirebaseAndFirestoreHandler.statisticModel = statisticModel;
        }
    }

    public interface FirebaseEventsDelegate {
    }

    /**
     * Debounces notification refreshes: the first call schedules a post in 1000 ms and calls made
     * before it fires are dropped, so 20 child events within 200 ms yield one
     * NotificationsUpdatedEvent. new Handler() binds to the calling thread's Looper, so callers
     * need a Looper thread such as the main thread.
     */
    public void notificationsPendingUpdate() {
        if(!userNotificationsUpdatedRequestPending) {
            userNotificationsUpdatedRequestPending = true;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new NotificationsUpdatedEvent());
                    userNotificationsUpdatedRequestPending = false;
                }
            }, 1000);
        }
    }

    /**
     * Same one-second debounce as notificationsPendingUpdate, posting NewChatMessageEvent and
     * using its own static flag.
     */
    public void newMessagesPendingUpdate() {
        if(!userNewMessagesUpdatedRequestPending) {
            userNewMessagesUpdatedRequestPending = true;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new NewChatMessageEvent());
                    userNewMessagesUpdatedRequestPending = false;
                }
            }, 1000);
        }
    }

    /**
     * Same one-second debounce, posting VisitsUpdateEvent when the delay elapses.
     */
    public void visitPendingUpdate() {
        if(!visitUpdatedRequestPending) {
            visitUpdatedRequestPending = true;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new VisitsUpdateEvent());
                    visitUpdatedRequestPending = false;
                }
            }, 1000);
        }
    }

    /**
     * Account status changes are posted immediately, without a debounce.
     */
    public void accountStatusPendingUpdate() {
        EventBus.getDefault().post(new AccountStatusUpdatedEvent());
    }

    /**
     * Firestore registration for the user-level listener from startObservers; non-null means a
     * listener is attached.
     */
    private ListenerRegistration userListener = null;

    /**
     * Writes the cached count plus one, e.g. a cached rateUsTapped of 4 writes 5; without a cached
     * snapshot it writes 1. The value comes from the local cache, not a fresh server read.
     */
    public void statisticRateUsPlusOne() {
        int currentRate = 1;
        if(statisticModel != null) currentRate = 1 + statisticModel.rateUsTapped;
        getStatisticReference().child("rateUsTapped").setValue(currentRate);
    }

    /**
     * Same cached read-plus-one as statisticRateUsPlusOne, for the rateUsRemindLater field.
     */
    public void statisticRateUsRemindLaterPlusOne() {
        int currentRateRemindLater = 1;
        if(statisticModel != null) currentRateRemindLater = 1 + statisticModel.rateUsRemindLater;
        getStatisticReference().child("rateUsRemindLater").setValue(currentRateRemindLater);
    }

    /**
     * Sets wasSeen on each local entry and writes wasSeenFromList=true on the server; entries that
     * are null or have no key are skipped because no path can be built for them.
     */
    public void markAllNotificationsReadFromList() {
        for(FirNotificationModel notification : WebHelper.userNotifications) {
            if (notification == null || notification.idKey == null) continue;
            notification.wasSeen = true;
            getNotificationsReference().child(""+SettingsHelper.settings.tokenReg.userId).child(notification.idKey).child("wasSeenFromList").setValue(true);
        }
    }

    /**
     * Writes the cached conversationsRead plus one, e.g. 7 becomes 8; countersModel must already
     * have been filled by CountersObserver, which then refreshes the cache from the write.
     */
    public void conversationsReadCounterPlus() {
        getCountersReference().child(""+SettingsHelper.settings.tokenReg.userId).child("conversationsRead").setValue(SettingsHelper.settings.countersModel.conversationsRead+1);
    }

    public void conversationsWriteCounterPlus() {
        getCountersReference().child(""+SettingsHelper.settings.tokenReg.userId).child("conversationsWrite").setValue(SettingsHelper.settings.countersModel.conversationsWrite+1);
    }

    /**
     * Resets the server counter to 0; the local cache follows when CountersObserver receives the
     * change.
     */
    public void conversationsReadCounterZero() {
        getCountersReference().child(""+SettingsHelper.settings.tokenReg.userId).child("conversationsRead").setValue(0);
    }

    public void conversationsWriteCounterZero() {
        getCountersReference().child(""+SettingsHelper.settings.tokenReg.userId).child("conversationsWrite").setValue(0);
    }

    /**
     * Only the server flag is written; the local model changes when NotificationsObserver receives
     * the update.
     */
    public void markNotificationsSeen(FirNotificationModel notificationModel) {
        getNotificationsReference().child(""+SettingsHelper.settings.tokenReg.userId).child(notificationModel.idKey).child("wasSeen").setValue(true);
    }

    public void markChatNotificationsSeen(FirNewMessageModel notificationModel) {
        getNewMessagesReference().child(""+SettingsHelper.settings.tokenReg.userId).child(notificationModel.idKey).child("wasSeen").setValue(true);
    }

    /**
     * Favourite, ignored and trash are kept exclusive when turned on: setting favourite clears the
     * other two, while turning it off changes only isFavorite. Firestore update fails if the
     * conversation document does not exist.
     */
    public void setConversationFavorite(FirConversationModel model, boolean status) {
        Map<String, Object> changeMap = new HashMap<>();
        changeMap.put("isFavorite",status);
        if(status) {
            changeMap.put("isIgnored",false);
            changeMap.put("isDeleted",false);
        }
        mFireStore.collection("conversationsUsers").document(""+SettingsHelper.myId()).collection("conversations").document(model.idKey).update(changeMap);
    }

    /**
     * Marks the user's own copy of the conversation as seen in
     * conversationsUsers/{myId}/conversations/{idKey}.
     */
    public void setConversationSeen(FirConversationModel model) {
        Map<String, Object> changeMap = new HashMap<>();
        changeMap.put("wasSeen",true);
        mFireStore.collection("conversationsUsers").document(""+SettingsHelper.myId()).collection("conversations").document(model.idKey).update(changeMap);
    }

    public void setConversationWasReplied(FirConversationModel model) {
        Map<String, Object> changeMap = new HashMap<>();
        changeMap.put("wasEverReplied",true);
        mFireStore.collection("conversationsUsers").document(""+SettingsHelper.myId()).collection("conversations").document(model.idKey).update(changeMap);
    }

    /**
     * Setting ignored clears deleted and favourite; clearing it leaves the other flags as they
     * are.
     */
    public void setConversationIgnored(FirConversationModel model, boolean status) {
        Map<String, Object> changeMap = new HashMap<>();
        changeMap.put("isIgnored",status);
        if(status) {
            changeMap.put("isDeleted",false);
            changeMap.put("isFavorite",false);
        }
        mFireStore.collection("conversationsUsers").document(""+SettingsHelper.myId()).collection("conversations").document(model.idKey).update(changeMap);
    }

    /**
     * Setting trash clears ignored and favourite; clearing it restores nothing else.
     */
    public void setConversationTrash(FirConversationModel model, boolean status) {
        Map<String, Object> changeMap = new HashMap<>();
        changeMap.put("isDeleted",status);
        if(status) {
            changeMap.put("isIgnored",false);
            changeMap.put("isFavorite",false);
        }
        mFireStore.collection("conversationsUsers").document(""+SettingsHelper.myId()).collection("conversations").document(model.idKey).update(changeMap);
    }

    /**
     * Permanent deletion is a separate flag from trash, stamped with the current time in
     * milliseconds in erasedTime.
     */
    public void setConversationDeleted(FirConversationModel model) {
        Map<String, Object> changeMap = new HashMap<>();
        changeMap.put("isDeletedPermanently",true);
        changeMap.put("erasedTime",System.currentTimeMillis());
        mFireStore.collection("conversationsUsers").document(""+SettingsHelper.myId()).collection("conversations").document(model.idKey).update(changeMap);
    }

    /**
     * Flags the local model, then removes the node from the database;
     * NotificationsObserver.childRemoved then drops it from WebHelper.userNotifications. Null
     * models or missing keys are ignored.
     */
    public void deleteNotification(FirNotificationModel notification) {
        if (notification == null || notification.idKey == null) return;
        notification.wasSeenFromList = true;
        getNotificationsReference().child(""+SettingsHelper.settings.tokenReg.userId).child(notification.idKey).setValue(null);
    }
    // parse

    public FirNewMessageModel customNewMessageParse(DataSnapshot dataSnapshot) {
        FirNewMessageModel model = new FirNewMessageModel();
        model.idKey = dataSnapshot.getKey();
        try {
            // Any failure here, such as a non-map value or a non-numeric userId, jumps to the
            // placeholder values in the outer catch.
            Map<String, Object> map = (Map<String, Object>) dataSnapshot.getValue();

            model.message = map.containsKey("message") ? (map.get("message")).toString() : "";
            model.name = map.containsKey("name") ? (map.get("name")).toString() : "";
            model.picture = map.containsKey("picture") ? (map.get("picture")).toString() : "";
            try {
                // A non-numeric timestamp like "abc" is caught here alone and replaced with the
                // current time, leaving the remaining fields to parse normally.
                model.timestamp = map.containsKey("timestamp") ? Long.parseLong((map.get("timestamp")).toString()) : System.currentTimeMillis();
            } catch (Exception e) {
                model.timestamp = System.currentTimeMillis();
            }
            model.userId = map.containsKey("userId") ? Integer.parseInt((map.get("userId")).toString()) : 0;
            // Missing seen flags default to false, so absent entries count as unseen.
            model.wasSeen = map.containsKey("wasSeen") ? (Boolean) (map.get("wasSeen")) : false;

            model.wasSeenFromList = map.containsKey("wasSeenFromList") ? (Boolean) (map.get("wasSeenFromList")) : false;
        }
        catch (Exception e) {
            // Placeholder model marked seen in both flags, so an unreadable entry is kept in the
            // list with seen flags already set.
            model.message = ";)";
            model.name = "A";
            model.picture = "";
            model.timestamp = System.currentTimeMillis();
            model.userId = 0;
            model.wasSeen = true;
            model.wasSeenFromList = true;
        }
        return model;
    }

    /**
     * Parses a visit snapshot by hand; missing name or picture become empty strings, and a missing
     * timestamp means now.
     */
    public FirVisitModel customFirVisitModel(DataSnapshot dataSnapshot) {
        FirVisitModel model = new FirVisitModel();
        model.idKey = dataSnapshot.getKey();
        Map<String, Object> map = (Map<String, Object>) dataSnapshot.getValue();

        model.name = map.containsKey("name") ? (map.get("name")).toString() : "";
        model.picture = map.containsKey("picture") ? (map.get("picture")).toString() : "";
        model.timestamp = System.currentTimeMillis();
        // A bad timestamp resets it to now and skips the userId parse, and a bad userId keeps the
        // parsed timestamp; an entry with an unreadable timestamp therefore counts as fresh in
        // VisitsObserver.
        try {
            model.timestamp = map.containsKey("timestamp") ? Long.parseLong((map.get("timestamp")).toString()) : System.currentTimeMillis();
            model.userId = map.containsKey("userId") ? Integer.parseInt((map.get("userId")).toString()) : 0;
        } catch (Exception ex) {
            model.timestamp = System.currentTimeMillis();
        }


        return model;
    }

    /**
     * Uploads an image file as a small and a big JPEG under
     * conversationImages/{small|big}/{conversationNeeded}/ with a shared name of millisecond time
     * plus a 100 to 999 random suffix, e.g. 1234567890123 and 427 give "1234567890123427.jpg".
     */
    public void addFileToMessage(String conversationNeeded, Uri filePath, OnSuccessListener<UploadTask.TaskSnapshot> smallSuccessHandler, OnSuccessListener<UploadTask.TaskSnapshot> bigSuccessHandler, OnFailureListener errorHandler) {
        Long tsLong = System.currentTimeMillis();

        Random rand = new Random();
        int  n = rand.nextInt(900) + 100;

        // With no path nothing is uploaded and no listener is ever called.
        if(filePath==null) return;

        String fileNamePath = filePath.getLastPathSegment();
        // The file name must end in a listed image extension; other files are ignored silently,
        // with no callback.
        if(fileNamePath.matches("(.+)\\.(jpg|png|jpeg|JPG|PNG|JPEG)")) {
            Bitmap bitmapBig = null;
            Bitmap bitmapSmall = null;
            try {
                bitmapBig= BitmapFactory.decodeFile(filePath.getPath());
                bitmapBig = Utils.getBitmapMax1000(bitmapBig);

                bitmapSmall = Utils.getBitmapMaxThumbnail(bitmapBig);
            } catch (Exception e) {
            }
            // A decode failure ends the upload without calling errorHandler, so callers get no
            // callback in that case.
            if (bitmapBig == null) return;
            if (bitmapSmall!=null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The thumbnail is compressed at JPEG quality 90 and the large image at 80; only
                // the large upload reports failures to errorHandler.
                bitmapSmall.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                byte[] dataSmall = baos.toByteArray();

                firebaseStorageReference.child("conversationImages/small/" + conversationNeeded + "/" + tsLong+""+n + ".jpg").putBytes(dataSmall).addOnSuccessListener(smallSuccessHandler);


            }


            // Uses the same file name as the thumbnail, so both sizes can be matched by name
            // across the small and big folders.
            StorageReference refBig = firebaseStorageReference.child("conversationImages/big/" + conversationNeeded + "/" + tsLong+""+n + ".jpg");
            ByteArrayOutputStream baosBig = new ByteArrayOutputStream();
            bitmapBig.compress(Bitmap.CompressFormat.JPEG, 80, baosBig);
            byte[] dataBig = baosBig.toByteArray();

            UploadTask uploadTaskBig = refBig.putBytes(dataBig);
            uploadTaskBig.addOnSuccessListener(bigSuccessHandler);
            uploadTaskBig.addOnFailureListener(errorHandler);

        }
    }

    /**
     * Same two-size upload for in-memory bytes; the synthesized name always ends in ".jpg", so the
     * extension check always passes.
     */
    public void addFileToMessage(String conversationNeeded, byte[] imageBytes, OnSuccessListener<UploadTask.TaskSnapshot> smallSuccessHandler, OnSuccessListener<UploadTask.TaskSnapshot> bigSuccessHandler, OnFailureListener errorHandler) {
        Long tsLong = System.currentTimeMillis();

        Random rand = new Random();
        int  n = rand.nextInt(900) + 100;

        String randomSq = tsLong+""+n;

        String fileNamePath = randomSq + ".jpg";
        if(fileNamePath.matches("(.+)\\.(jpg|png|jpeg|JPG|PNG|JPEG)")) {
            Bitmap bitmapBig = null;
            Bitmap bitmapSmall = null;
            try {
                // Decoding and scaling happen inside the try, so corrupt bytes end in the
                // bitmapBig null return below.
                bitmapBig = Utils.getBitmapMax1000(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));

                bitmapSmall = Utils.getBitmapMaxThumbnail(bitmapBig);
            } catch (Exception e) {
            }
            if (bitmapBig == null) return;
            if (bitmapSmall!=null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmapSmall.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                byte[] dataSmall = baos.toByteArray();

                firebaseStorageReference.child("conversationImages/small/" + conversationNeeded + "/" + tsLong+""+n + ".jpg").putBytes(dataSmall).addOnSuccessListener(smallSuccessHandler);


            }


            StorageReference refBig = firebaseStorageReference.child("conversationImages/big/" + conversationNeeded + "/" + tsLong+""+n + ".jpg");
            ByteArrayOutputStream baosBig = new ByteArrayOutputStream();
            bitmapBig.compress(Bitmap.CompressFormat.JPEG, 80, baosBig);
            byte[] dataBig = baosBig.toByteArray();

            UploadTask uploadTaskBig = refBig.putBytes(dataBig);
            uploadTaskBig.addOnSuccessListener(bigSuccessHandler);
            uploadTaskBig.addOnFailureListener(errorHandler);

        }
    }

    /**
     * Resolves a content URI to a file path through the MediaStore DATA column; a null cursor,
     * missing column or empty result returns null instead of throwing.
     */
    public Uri getRealPathFromURI(Uri contentUri) {
        String result = null;
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            cursor = RenretoApplication.getInstance().getContentResolver().query(contentUri, projection, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            result = cursor.getString(columnIndex);
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if(result==null) return null;
        return Uri.parse(result);
    }

    /**
     * push() adds a child with a generated unique key to clientsStream holding the read receipt.
     */
    public void pushConversationRead(int userId, String conversationId) {
        DatabaseReference messageRef = getClientsStreamReference().push();
        messageRef.setValue(new FirConversationReadModel(userId, conversationId));
    }

    /**
     * Pushes the message to clientsStream at once, uploads attached images and rewrites the
     * message as each download URL arrives, updates both users' conversation documents, and
     * mirrors the message into Firestore under the same push key.
     */
    public void sendChatMessage(final ChatPendingMessageModel m) {
        final DatabaseReference messageRef = getClientsStreamReference().push();

        // An empty image list is turned into null so the message is written without an images
        // field.
        if (m.images != null && m.images.size() == 0) {
            m.images = null;
        }

        m.attributed = null;
        // utime is whole seconds times 1000, so fractions are dropped, e.g. 12.7 s becomes 12000
        // ms.
        m.utime = (Timestamp.now().getSeconds()) * 1000;

        // Shared by all upload callbacks; each successful thumbnail adds its storage path, so the
        // list grows in completion order.
        final List<String> loadedImages = new ArrayList<>();

        if (m.images != null) {
            for (final String imageAsset : m.images) {
                File checkFile = new File(imageAsset);

                // Only paths that exist on disk are uploaded; others stay in m.images as local
                // paths.
                if (checkFile.exists()) {
                    String loadProperChannelForFile;
                    // New conversations use the folder "u{myId}-{targetId}", e.g. myId 5 and
                    // targetId "9" give "u5-9".
                    if (m.conversationId != null && !m.conversationId.equals("")) {
                        loadProperChannelForFile = m.conversationId;
                    } else {
                        loadProperChannelForFile = "u" + SettingsHelper.myId() + "-" + m.targetId;
                    }

                    addFileToMessage(loadProperChannelForFile, Uri.fromFile(new File(imageAsset)),
                            new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                @Override
                                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                                    // Writes the full list collected so far to the Firestore
                                    // message document, so each thumbnail upload overwrites the
                                    // images field with a longer list.
                                    loadedImages.add(taskSnapshot.getMetadata().getPath().toString());


                                    Map<String, Object> changeMap = new HashMap<>();
                                    changeMap.put("images", loadedImages);


                                    BaseActivity.currentTopActivity.getFireStoreHandler().collection("conversationsMessages").document(messageRef.getKey()).update(changeMap);

                                    taskSnapshot.getMetadata().getReference().getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                                        @Override
                                        public void onSuccess(Uri uri) {
                                            // Swaps this file's local path for its download URL
                                            // and rewrites the whole message node, so the message
                                            // is stored once with local paths and again after each
                                            // image finishes.
                                            m.images.set(m.images.indexOf(imageAsset), uri.toString());

                                            messageRef.setValue(m);
                                        }
                                    });
                                }
                            }, new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                @Override
                                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                                }
                            }, new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    e.printStackTrace();
                                }
                            });


                }
            }
        }

        // Written before uploads complete, so the message appears immediately and the image
        // callbacks update it later.
        messageRef.setValue(m);

        // Messages to target "1" do not increment the conversationsRead counter.
        if(!m.targetId.equals("1")) {
            conversationsReadCounterPlus();
        }

        // For an existing conversation, the receiver's copy is marked unseen and the sender's copy
        // seen, both stamped with the same utime.
        if (m.conversationId != null && !m.conversationId.equals("")) {
            Map<String, Object> changeMap = new HashMap<>();
            changeMap.put("wasSeen", false);
            changeMap.put("utime", m.utime);
            BaseActivity.currentTopActivity.getFireStoreHandler().collection("conversationsUsers").document(m.targetId).collection("conversations").document(m.conversationId).update(changeMap);

            Map<String, Object> changeMap2 = new HashMap<>();
            changeMap2.put("wasSeen", true);
            changeMap2.put("utime", m.utime);
            BaseActivity.currentTopActivity.getFireStoreHandler().collection("conversationsUsers").document(""+SettingsHelper.myId()).collection("conversations").document(m.conversationId).update(changeMap2);

        }

        Map<String, Object> checkTaskMap = new HashMap<>();

        if (m.conversationId != null && !m.conversationId.equals("")) {
            // The Firestore copy stores conversationId as an integer, so a non-numeric id throws
            // here; new conversations are stored as -1.
            checkTaskMap.put("conversationId", Integer.parseInt(m.conversationId));
        } else {
            checkTaskMap.put("conversationId", -1);
        }

        checkTaskMap.put("message",m.message);
        checkTaskMap.put("isDeleted",false);
        checkTaskMap.put("sender",SettingsHelper.myId());
        checkTaskMap.put("receiver",m.receiver);
        checkTaskMap.put("utime",m.utime);



        // Uses set so the mirror document is created under the push key; the image callbacks later
        // update its images field.
        BaseActivity.currentTopActivity.getFireStoreHandler().collection("conversationsMessages").document(messageRef.getKey()).set(checkTaskMap);

    }
}
