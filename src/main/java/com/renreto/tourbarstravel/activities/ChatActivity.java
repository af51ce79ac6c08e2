/*
 * Shows a one-to-one chat with another user, kept live by Firestore snapshot listeners, and queues
 * outgoing text and image messages for sending. The caller sets the static targetUser, and
 * optionally conversationModel and conversationType, before launch; onResume then calls
 * connectConverstionObserver, which listens to the target user's profile and to the current user's
 * conversation with that user. The profile snapshot starts the pending-message listener, and the
 * first matching conversation starts the confirmed-message listener. Both listeners refill two
 * lists that ChatAdapter holds by reference and renders back to back, confirmed first and pending
 * after. Sends go through the static chatPendingMessages queue, drained one message at a time on a
 * background HandlerThread by sendPendingMessage and processAfterSend.
 */
package com.renreto.tourbarstravel.activities;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.camera.DefaultCameraModule;
import com.esafirm.imagepicker.features.camera.OnImageReadyListener;
import com.esafirm.imagepicker.model.Image;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.adapters.ChatAdapter;
import com.renreto.tourbarstravel.adapters.ChatPhotoAdapter;
import com.renreto.tourbarstravel.adapters.PopupCustomArrayAdapter;
import com.renreto.tourbarstravel.customControls.FullScreenControlView;
import com.renreto.tourbarstravel.customControls.ShortNotificationsListView;
import com.renreto.tourbarstravel.customControls.WrapContentLinearLayoutManager;
import com.renreto.tourbarstravel.databinding.ActivityChatBinding;
import com.renreto.tourbarstravel.events.RateUsEvent;
import com.renreto.tourbarstravel.helpers.MessagesHelper;
import com.renreto.tourbarstravel.helpers.MultipartUniversalRequest;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.models.ButtonModel;
import com.renreto.tourbarstravel.models.ChatMessageModel;
import com.renreto.tourbarstravel.models.ChatPendingMessageModel;
import com.renreto.tourbarstravel.models.ConversationTypeModel;
import com.renreto.tourbarstravel.models.ShortMesageModel;
import com.renreto.tourbarstravel.models.UserModel;
import com.renreto.tourbarstravel.models.firebase.FirChatMessageNewModel;
import com.renreto.tourbarstravel.models.firebase.FirConversationModel;
import com.renreto.tourbarstravel.models.firebase.FirConversationUserModel;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.FacebookUtils;
import com.renreto.tourbarstravel.utils.TimeUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the listener for its own ChatAdapter (avatar taps), for ChatPhotoAdapter (photo taps
 * inside message rows), for the list popups (itemClick and dismiss) and for multipart upload
 * progress.
 */
public class ChatActivity extends BaseActivity implements ChatAdapter.ActionsListener,
        MultipartUniversalRequest.MultipartProgressListener, PopupCustomArrayAdapter.ClickListener, ChatPhotoAdapter.ActionsListener {
    /**
     * FIFO of messages waiting to be sent. Index 0 is the message being sent, and it is removed
     * only after the send call returns. It is static, so the queue outlives any single activity
     * instance.
     */
    public static List<ChatPendingMessageModel> chatPendingMessages = new ArrayList<ChatPendingMessageModel>();
    /**
     * Conversation between the current user and targetUser, filled by the conversation listener
     * when a matching document arrives. onDestroy resets it to null.
     */
    public static FirConversationModel conversationModel;
    /**
     * Static scratch list of picked image paths. Each send path copies it into a new list before
     * clearing it.
     */
    public static ArrayList<String> selectedPhotos = new ArrayList<String>();
    /**
     * User id of the other participant, used as the document id under conversationsUsers and as
     * the targetId filter. The id 1 is excluded from several checks: the menu button, the
     * unverified-user block, the read counter and send-box visibility.
     */
    public static int targetUser;
    /**
     * Background looper shared by every instance. It is created on the first send and reused
     * afterwards, so messages from any instance are sent in order on one thread.
     */
    public static Handler mHandler = null;
    public static HandlerThread mHandlerThread = null;
    /**
     * Request codes that onActivityResult uses to tell a gallery result from a camera result.
     */
    private static final int REQUEST_CODE_FROM_GALLERY = 555;
    private static final int RC_REQUEST_CAMERA = 556;
    /**
     * Selects which menu entries the overflow button offers; toInt values 0 to 4 map to the menus
     * built in onCreate. It defaults to received when the caller leaves it null.
     */
    public static ConversationTypeModel conversationType;
    private ActivityChatBinding binding;
    private ChatAdapter mConversationAdapter;
    private List<ChatMessageModel> chatMessages = new ArrayList<ChatMessageModel>();
    /**
     * True while a queue drain chain is running. Callers check it so that adding a message never
     * starts a second, parallel chain.
     */
    private boolean pendingSendInProgress = false;
    private int mVisibleThreshold = 3;
    private int mLastPageRequest = 1;
    private boolean mNoMoreResults = false;
    private boolean mLoadingInProgress = false;
    private WrapContentLinearLayoutManager mLinearLayoutManager;
    private int mVisibleItemCount;
    private int mTotalItemCount;
    private int mFirstVisibleItem;
    private int mOverallXScroll = 0;
    private int mHeightDelta = -1;
    private int mPreviousTotal;
    /**
     * Repeats every second while the activity is resumed to refresh the "time ago" labels. It is
     * replaced in onResume and cancelled in onPause.
     */
    private Timer mTimer;

    /**
     * Profile of the other user, built from the conversationsUsers snapshot with idKey set to the
     * document id.
     */
    private FirConversationUserModel userModel;

    /**
     * Each registration is null while detached. The connect methods check for null, so repeated
     * calls never stack duplicate listeners.
     */
    private ListenerRegistration conversationListener;
    private ListenerRegistration messagesListener;
    private ListenerRegistration messagesPendingListener;
    private ListenerRegistration userListener;

    /**
     * Confirmed messages in ascending utime order. ChatAdapter holds this exact list object, so it
     * is refilled in place and never reassigned.
     */
    private List<DocumentSnapshot> conversationMessages = new ArrayList<DocumentSnapshot>();
    /**
     * Messages stored with conversationId -1 from this user to the target. The adapter shows them
     * after all confirmed messages, so their adapter position is conversationMessages.size() plus
     * their index here.
     */
    private List<DocumentSnapshot> conversationMessagesPending = new ArrayList<DocumentSnapshot>();

    /**
     * Kept as a field because onActivityResult must read the captured photo through the same
     * module that built the camera intent.
     */
    private DefaultCameraModule cameraModule;

    /**
     * Request codes passed to checkForPermissions and returned to onPermissionsGranted, which uses
     * them to resume the flow that asked.
     */
    private static final int CAMERA_PERMISSION = 1;
    private static final int READ_AND_WRITE_STORAGE = 2;

    /**
     * Opens the attachment popup. The two labels must match the cases in itemClick exactly, or the
     * choice is silently ignored.
     */
    public void sendImageSelector() {
        List<String> menuList = new ArrayList<String>();
        menuList.add("Select from device");
        menuList.add("Take with camera");
        Utils.showListPopup(mContext,
                binding.attachmentSend,
                menuList.toArray(new String[menuList.size()]),
                this);
    }

    /**
     * Attaches the profile listener and the conversation listener if they are not already
     * attached. Each snapshot can chain into connectChatPendingObserver or connectChatObserver,
     * whose own null checks make those calls idempotent.
     */
    public void connectConverstionObserver() {
        if (userListener == null) {
            // The loading overlay is hidden only when a snapshot of an existing profile document
            // arrives.
            Utils.showLoadingProgress(mContext);
            // targetUser + "" turns the int id into the document id, e.g. 42 becomes "42".
            userListener = mFirestore.collection("conversationsUsers").document(targetUser + "")
                        .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                    @Override
                    public void onEvent(@Nullable DocumentSnapshot value,
                                        @Nullable FirebaseFirestoreException e) {

                        // Errors are only logged, and processing continues with whatever value was
                        // delivered.
                        if (e != null) {
                            Log.e("INDEX", e.getLocalizedMessage());
                        }
                        if (value != null && value.exists()) {
                            Utils.hideLoadingProgress(mContext);
                            userModel = value.toObject(FirConversationUserModel.class);
                            // toObject does not fill idKey, so the document id is copied in by
                            // hand; later code parses it back into an int user id.
                            userModel.idKey = value.getId();

                            if (mConversationAdapter != null) {
                                // The adapter keeps its own reference to the profile, so each new
                                // snapshot is passed on to it.
                                mConversationAdapter.userModel = userModel;
                            }
                            setupUser();

                            // The pending query filters on the receiver id taken from
                            // userModel.idKey, so it can only be built once the profile is known.
                            // Later profile snapshots do not re-register it, because its null
                            // check stops them.
                            connectChatPendingObserver();
                        }
                    }
                });
        }

        if (conversationListener == null) {
            // Queries the current user's conversations subcollection for the entry whose targetId
            // is the other user.
            conversationListener = mFirestore.collection("conversationsUsers").document(SettingsHelper.myId() + "")
                    .collection("conversations")
                    .whereEqualTo("targetId", targetUser)
                        .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(@Nullable QuerySnapshot value,
                                        @Nullable FirebaseFirestoreException e) {

                        if (e != null) {
                            Log.e("INDEX", e.getLocalizedMessage());
                        }
                        if (value != null && value.getDocuments() != null && value.getDocuments().size() > 0) {
                            for (DocumentSnapshot snapshot : value.getDocuments()) {
                                try {
                                    // Only documents whose id parses to a positive int are used. A
                                    // non-numeric id such as "abc" throws inside the try and is
                                    // skipped, an id like "0" fails the test, and the first
                                    // accepted document ends the loop through break.
                                    if (Integer.parseInt(snapshot.getId()) > 0) {
                                        conversationModel = snapshot.toObject(FirConversationModel.class);
                                        conversationModel.idKey = snapshot.getId();
                                        // Marks the conversation seen locally, then pushes a read
                                        // marker. A failing push is swallowed, so it cannot stop
                                        // the listener from attaching.
                                        getFirebaseHandler().setConversationSeen(conversationModel);

                                        try {
                                            mFirebaseAndFirestoreHandler.pushConversationRead(SettingsHelper.myId(), conversationModel.idKey);
                                        } catch (Exception ex) {
                                        }

                                        // The menu button can only be shown once targetId is
                                        // known.
                                        setConversationsActions();

                                        // The message query needs the conversation id and
                                        // erasedTime, which exist only from this point on.
                                        connectChatObserver();

                                        break;
                                    }
                                } catch (Exception ex) {
                                }
                            }
                        }
                    }
                });
        }
    }

    /**
     * Sets a view's height in pixels, truncating the float, so 120.7 becomes 120.
     */
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) (height);
        view.setLayoutParams(params);
    }

    private void setConversationsActions() {
        if (conversationModel != null) {
            // Conversations whose targetId is 1 never show the overflow menu button here.
            if (conversationModel.targetId != 1) {
                binding.appBar.menuIndicatorButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Data binding adapter for the layout attribute foreignImageAdapter. It puts a horizontal
     * photo strip into a message row and casts the view's context to ChatActivity, so it only
     * works in views inflated by this activity. The strip width is 60 dp per image; for example, 3
     * images give 180 dp converted to pixels. A model with null or empty images leaves the
     * RecyclerView untouched.
     */
    @BindingAdapter({"bind:foreignImageAdapter"})
    public static void bindChatRecycler(RecyclerView recyclerView, FirChatMessageNewModel model) {
        if (model.images != null && model.images.size() != 0) {
            ChatPhotoAdapter chatConversationPhotosAdapter = new ChatPhotoAdapter(model.images, (ChatActivity) recyclerView.getContext());

            WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(mLayoutManager);

            recyclerView.setAdapter(chatConversationPhotosAdapter);

            recyclerView.getLayoutParams().width = model.images.size() *
                    Utils.dpToPx(60);
        }
    }

    /**
     * Linear search by document id that returns the position or -1. For ids [a, b, c], "c" gives 2
     * and "d" gives -1.
     */
    public int findIndexChat(List<DocumentSnapshot> list, String id) {
        int result = 0;
        for (DocumentSnapshot snapshot : list) {
            if (snapshot.getId().equals(id)) {
                return result;
            }
            result++;
        }
        return -1;
    }

    /**
     * Debounce timer for the read marker. Each call cancels any pending task and starts a new one,
     * so a burst of arriving messages causes a single push delay milliseconds after the last one.
     */
    public Timer updateTimer;
    public void startUpdateTimer(int delay) {
        if (updateTimer != null) {
            updateTimer.cancel();
        }

        updateTimer = new Timer();
        // The task is scheduled with a period, but it cancels its own timer and clears the field
        // on its first run, so it runs once.
        updateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // Runs on the Timer thread. If conversationModel has been reset to null, the
                    // resulting exception is swallowed.
                    mFirebaseAndFirestoreHandler.pushConversationRead(SettingsHelper.myId(), conversationModel.idKey);
                } catch (Exception ex) {
                }

                updateTimer.cancel();
                updateTimer = null;
            }
        }, (long)(delay), (long)(delay));
    }

    /**
     * Listens to the non-deleted messages of the current conversation that are newer than
     * erasedTime, ordered oldest first. Messages at or before the erase time never reach the list.
     */
    public void connectChatObserver() {
        if (messagesListener == null) {
            messagesListener = mFirestore.collection("conversationsMessages")
                    .whereEqualTo("conversationId", Integer.parseInt(conversationModel.idKey))
                    .whereEqualTo("isDeleted", false)
                    .whereGreaterThan("utime", conversationModel.erasedTime)
                    .orderBy("utime", Query.Direction.ASCENDING)
                        .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(@Nullable QuerySnapshot value,
                                        @Nullable FirebaseFirestoreException e) {

                        if (e != null) {
                            Log.e("INDEX", e.getLocalizedMessage());
                        }
                        if (value != null && value.getDocuments() != null) {
                            // The old contents are kept so MODIFIED and REMOVED changes can be
                            // located at the positions the adapter last displayed.
                            List<DocumentSnapshot> oldList = new ArrayList<DocumentSnapshot>();
                            oldList.addAll(conversationMessages);

                            conversationMessages.clear();
                            conversationMessages.addAll(value.getDocuments());

                            if (mConversationAdapter != null) {
                                if (value != null) {
                                    // ADDED positions come from the new list; MODIFIED and REMOVED
                                    // positions come from the old one. Example: old [a, b, c] with
                                    // b removed notifies removal at 1.
                                    for (DocumentChange change : value.getDocumentChanges()) {
                                        switch (change.getType()) {
                                            case ADDED:
                                                int index = findIndexChat(conversationMessages, change.getDocument().getId());
                                                mConversationAdapter.notifyItemInserted(index);
                                                // Every added message restarts the one-second read
                                                // timer. On the first snapshot all documents arrive
                                                // as ADDED, which leads to a single push after one
                                                // second.
                                                startUpdateTimer(1000);
                                                break;
                                            case MODIFIED:
                                                int index_mod = findIndexChat(oldList, change.getDocument().getId());
                                                mConversationAdapter.notifyItemChanged(index_mod);
                                                break;
                                            case REMOVED:
                                                int index_del = findIndexChat(oldList, change.getDocument().getId());
                                                mConversationAdapter.notifyItemRemoved(index_del);
                                                break;
                                        }
                                    }
                                } else {
                                    mConversationAdapter.notifyDataSetChanged();
                                }
                            }

                            // Scrolls to the last row across both lists; for example, 5 confirmed
                            // and 2 pending scroll to position 6. With no rows at all, nothing
                            // scrolls.
                            if (conversationMessages.size() +
                                    conversationMessagesPending.size() > 0) {
                                binding.chatRecyclerview.scrollToPosition(conversationMessages.size() +
                                        conversationMessagesPending.size() - 1);

                            }

                            oldList.clear();
                        }
                    }
                });
        }
    }

    /**
     * Listens to this user's messages to the target that are stored with conversationId -1, oldest
     * first.
     */
    public void connectChatPendingObserver() {
        // The receiver filter stays 0 when there is no profile yet or its idKey is not numeric.
        int userId = 0;
        if (userModel != null) {
            try {
                userId = Integer.parseInt(userModel.idKey);
            } catch (Exception ex) {
            }
        }

        if (messagesPendingListener == null) {
            messagesPendingListener = mFirestore.collection("conversationsMessages")
                    .whereEqualTo("conversationId", -1)
                    .whereEqualTo("sender", SettingsHelper.myId())
                    .whereEqualTo("receiver", userId)
                    .orderBy("utime", Query.Direction.ASCENDING)
                        .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(@Nullable QuerySnapshot value,
                                        @Nullable FirebaseFirestoreException e) {

                        if (e != null) {
                            Log.e("INDEX", e.getLocalizedMessage());
                        }
                        if (value != null && value.getDocuments() != null) {
                            List<DocumentSnapshot> oldList = new ArrayList<DocumentSnapshot>();
                            oldList.addAll(conversationMessagesPending);

                            conversationMessagesPending.clear();
                            conversationMessagesPending.addAll(value.getDocuments());

                            if (mConversationAdapter != null) {
                                if (value != null) {
                                    for (DocumentChange change : value.getDocumentChanges()) {
                                        switch (change.getType()) {
                                            case ADDED:
                                                int index = findIndexChat(conversationMessagesPending, change.getDocument().getId());
                                                // Pending rows follow all confirmed rows. With 10
                                                // confirmed messages, a pending message added at
                                                // index 1 is inserted at adapter position 11.
                                                mConversationAdapter.notifyItemInserted(conversationMessages.size() + index);
                                                break;
                                            case MODIFIED:
                                                int index_mod = findIndexChat(oldList, change.getDocument().getId());
                                                mConversationAdapter.notifyItemChanged(conversationMessages.size() + index_mod);
                                                break;
                                            case REMOVED:
                                                int index_del = findIndexChat(oldList, change.getDocument().getId());
                                                mConversationAdapter.notifyItemRemoved(conversationMessages.size() + index_del);
                                                break;
                                        }
                                    }
                                } else {
                                    mConversationAdapter.notifyDataSetChanged();
                                }
                            }

                            if (conversationMessages.size() +
                                    conversationMessagesPending.size() > 0) {
                                binding.chatRecyclerview.scrollToPosition(conversationMessages.size() +
                                        conversationMessagesPending.size() - 1);

                            }

                            oldList.clear();
                        }
                    }
                });
        }
    }

    /**
     * Tracks whether the soft keyboard is considered open, so the scroll to the bottom happens
     * once per opening and not on every layout pass.
     */
    boolean isOpened = false;
    public void setListenerToRootView() {
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The difference between the decor root height and the content height is measured
                // in pixels. A value above 300 is taken as keyboard open, and anything lower
                // resets the flag.
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                if (heightDiff > 300) { // a large difference most likely means the soft keyboard is shown
                    if (!isOpened && (conversationMessages.size() +
                            conversationMessagesPending.size() > 0)) {
                        binding.chatRecyclerview.smoothScrollToPosition(conversationMessages.size() +
                                conversationMessagesPending.size() - 1);
                    }

                    isOpened = true;
                } else if (isOpened == true) {
                    isOpened = false;
                }
            }

        });
    }

    /**
     * Called from the one-second Timer thread. It reads the visible range there and then posts the
     * label updates to the UI thread.
     */
    public void updateTimes() {
        final int first = mLinearLayoutManager.findFirstVisibleItemPosition();
        final int last = mLinearLayoutManager.findLastVisibleItemPosition();

        // An empty list reports -1 for both positions, so nothing is posted.
        if (first >= 0 && last >= 0)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (int i = first; i <= last; i++) {
                            // Only rows backed by confirmed messages get their labels refreshed;
                            // pending rows at positions past the confirmed count are skipped.
                            if (conversationMessages.size() > i) {
                                View view = mLinearLayoutManager.findViewByPosition(i);
                                TextView foreign_time = (TextView) view.findViewById(R.id.foreign_time);
                                TextView my_time = (TextView) view.findViewById(R.id.my_time);

                                FirChatMessageNewModel message;
                                // If a snapshot cannot be converted, an empty model is used so the
                                // labels still get a value instead of aborting the pass.
                                try {
                                    message = conversationMessages.get(i).toObject(FirChatMessageNewModel.class);
                                } catch (Exception ex) {
                                    try {
                                        message = conversationMessages.get(i - conversationMessages.size()).toObject(FirChatMessageNewModel.class);
                                    } catch (Exception ex2) {
                                        message = new FirChatMessageNewModel();
                                    }
                                }

                                // Both time labels receive the same text, whichever of them the
                                // row layout shows.
                                foreign_time.setText(TimeUtils.timeAgoChat(message.utime, true));
                                my_time.setText(TimeUtils.timeAgoChat(message.utime, true));
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            });
    }

    /**
     * Replaces the refresh timer with a new one (first run after one second, then every second)
     * and reattaches the listeners. The pending observer is reattached here only once a profile
     * with an idKey has arrived.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (mTimer != null)
            mTimer.cancel();

        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    updateTimes();
                } catch (Exception ex) {
                }
            }
        }, 1000L, 1000L);

        connectConverstionObserver();

        if (userModel != null && userModel.idKey != null) {
            connectChatPendingObserver();
        }
    }

    /**
     * Stops the timer and detaches only the conversation listener. The profile and message
     * listeners stay attached until onDestroy, and the next onResume re-adds the conversation
     * listener without duplicating the message listener.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (mTimer != null)
            mTimer.cancel();

        if (conversationListener != null) {
            conversationListener.remove();
            conversationListener = null;
        }
    }

    /**
     * Posts a RateUsEvent three seconds later through a Handler bound to the calling thread's
     * looper. It is called right after each finish() in this activity.
     */
    public void rateUsCheck() {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RateUsEvent());
                }
            }, 3000);
    }

    /**
     * Builds the screen, wires up every button, applies the sending rules for the user's tier and
     * verification state, and sets the default conversationType. Data loading itself starts later,
     * in onResume.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat);

        mLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        binding.chatRecyclerview.setLayoutManager(mLinearLayoutManager);
        // Both lists are handed over by reference, which is why the listeners refill them in place
        // instead of assigning new lists.
        mConversationAdapter = new ChatAdapter(conversationMessages, conversationMessagesPending, this);
        binding.chatRecyclerview.setAdapter(mConversationAdapter);
        binding.messageEdit.setupEditText(mContext, FontAwesome.Icon.faw_file, "Message", 6, true);

        mConversationAdapter.setActionsListener(this);

        // Placeholder title until setupUser replaces it. The bar's back action finishes the chat
        // and schedules the rate-us prompt.
        Utils.setBarTitle(mContext, binding.appBar.getRoot(), "Loading..", new Runnable() {
            @Override
            public void run() {
                finish();
                rateUsCheck();
            }
        });
        mConversationAdapter.notifyDataSetChanged();

        binding.appBar.vipIcon.setVisibility(View.GONE);

        binding.appBar.toolbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userModel != null) {
                    UserDetailActivity.userModel = new UserModel();
                    UserDetailActivity.userModel.userId = Integer.parseInt(userModel.idKey);
                    Intent intent = new Intent(mContext, UserDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("userId", Integer.parseInt(userModel.idKey));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });

        binding.appBar.menuIndicatorButton.setVisibility(View.GONE);

        // Premium or VIP men and verified non-men always see the message box. For anyone else it
        // is hidden only when the target is user 1; otherwise it keeps the layout's own
        // visibility.
        if ((SettingsHelper.amIPremium() || SettingsHelper.amIVip()) && SettingsHelper.amIMan()) {
            binding.sendMessageContainer.setVisibility(View.VISIBLE);
        } else if (!SettingsHelper.amIMan() && SettingsHelper.amIVerified()) {
            binding.sendMessageContainer.setVisibility(View.VISIBLE);
        } else {
            if (targetUser == 1) {
                binding.sendMessageContainer.setVisibility(View.GONE);
            }
        }

        // Opening an unseen conversation bumps the read counter once, except for conversations
        // with user 1.
        if (conversationModel != null && !conversationModel.wasSeen) {
            if (targetUser != 1 && conversationModel.targetId != 1) {
                mFirebaseAndFirestoreHandler.conversationsReadCounterPlus();
            }
        }

        if (conversationModel != null && this.userModel != null) {
            Utils.setBarTitle(mContext, binding.appBar.getRoot(), this.userModel.name, new Runnable() {
                @Override
                public void run() {
                    finish();
                    rateUsCheck();
                }
            });
            mConversationAdapter.notifyDataSetChanged();
            binding.appBar.vipIcon.setImageDrawable(new IconicsDrawable(mContext, FontAwesome.Icon.faw_trophy)
                    .color(getResources().getColor(R.color.white_text)));
            binding.appBar.vipIcon.setVisibility(this.userModel.level > 1 ? View.VISIBLE : View.GONE);
            if (this.userModel != null && this.userModel.location != null && this.userModel.location.length() > 0) {
                binding.appBar.toolbarUnderTitle.setText(this.userModel.location);
            }

            this.userModel = new FirConversationUserModel();
            this.userModel.idKey = conversationModel.targetId + "";

            binding.appBar.menuIndicatorButton.setImageDrawable(new IconicsDrawable(mContext, FontAwesome.Icon.faw_sort).paddingDp(8)
                    .color(mContext.getResources().getColor(R.color.white_text)));
            binding.appBar.menuIndicatorButton.setVisibility(View.VISIBLE);
        }

        // While isPopupShowed is true, a tap only clears the flag and does not open a second
        // popup; dismiss clears the flag 100 ms after a popup closes.
        binding.appBar.menuIndicatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPopupShowed) {
                    isPopupShowed = false;
                } else {
                    List<String> menuList = new ArrayList<String>();
                    // Types 0 to 2 offer Ignore and Delete, 3 offers Restore and Erase (only
                    // Restore when the target is user 1), and 4 offers Unignore. The labels must
                    // match the cases in itemClick.
                    switch (conversationType.toInt()) {
                        case 0:
                        case 1:
                        case 2:
                            if (conversationModel != null && conversationModel.targetId != 1) {
                                menuList.add("Ignore");
                                menuList.add("Delete");
                                menuList.add("Cancel");
                            }
                            break;
                        case 3:
                            if (conversationModel != null && conversationModel.targetId != 1) {
                                menuList.add("Restore");
                                menuList.add("Erase");
                                menuList.add("Ignore");
                                menuList.add("Cancel");
                            } else {
                                menuList.add("Restore");
                                menuList.add("Cancel");
                            }
                            break;
                        case 4:
                            menuList.add("Unignore");
                            menuList.add("Cancel");
                            break;
                    }
                    // An empty menu shows nothing but still sets the flag, so the next tap only
                    // clears it.
                    if (menuList.size() > 0) {
                        Utils.showListPopup(mContext,
                                view,
                                menuList.toArray(new String[menuList.size()]),
                                ChatActivity.this);
                    }

                    isPopupShowed = true;
                }
            }
        });

        binding.attachmentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendImageSelector();
            }
        });

        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No message can be queued before the profile snapshot has arrived.
                if (userModel == null) {
                    MessagesHelper.showMessage(mContext,
                            "Error",
                            "Wait chat to be loaded..",
                            new ButtonModel[]{});
                    return;
                }

                // Unverified users are blocked unless the conversation involves user 1. The
                // dialog's title and button depend on the review and rejection state, and only a
                // rejected user under review is sent to MyPhotosActivity.
                if (!SettingsHelper.amIVerified() && targetUser != 1 && (conversationModel == null || conversationModel.targetId != 1)
                        && (userModel == null || Integer.parseInt(userModel.idKey) != 1)) {
                    MessagesHelper.showMessage(mContext,
                            SettingsHelper.amIUnderReview() ? (SettingsHelper.firebaseRejected() ? "You are rejected" : "You are under review") :
                                    "Send message",
                            "You need to be approved to send messages!",
                            new ButtonModel[]{
                                    new ButtonModel(SettingsHelper.amIUnderReview() ? (SettingsHelper.firebaseRejected() ? "Ok, I will resubmit!" : "Ok, I will wait!") :
                                            "Okay",
                                            R.drawable.rounded_background_button,
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (SettingsHelper.amIUnderReview() && SettingsHelper.firebaseRejected()) {
                                                        Utils.startActivity(mContext, MyPhotosActivity.class);
                                                    }
                                                }
                                            }
                                    )
                            });
                } else if (SettingsHelper.amIVip() || SettingsHelper.amIPremium() || !SettingsHelper.amIMan()) {
                    processSendTextMessage();
                } else if (SettingsHelper.settings.countersModel.conversationsWrite < 3) {
                    processSendTextMessage();
                } else {
                    // Users who have already shared on Facebook are offered only Membership; the
                    // others are offered sharing as well.
                    if (SettingsHelper.settings.wasSharedWithUserFacebook) {
                        MessagesHelper.showMessage(mContext,
                                "You need Upgrade!",
                                "Only VIP or Premium users can send messages",
                                new ButtonModel[]{
                                        new ButtonModel("Cancel",
                                                R.drawable.rounded_background_button_grey,
                                                null),
                                        new ButtonModel("Membership",
                                                R.drawable.rounded_background_button,
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        performNavigationAction("Membership");
                                                    }
                                                }
                                        )
                                }
                        );
                    } else {
                        MessagesHelper.showMessage(mContext,
                                "Upgrade or Share!",
                                "Share to get more messages or purchase Membership to become Premium or VIP user",
                                new ButtonModel[]{
                                        new ButtonModel("Share Facebook",
                                                R.drawable.rounded_background_button,
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        FacebookUtils.shareByUserFacebookAction(mContext);
                                                    }
                                                }
                                        ),
                                        new ButtonModel("Membership",
                                                R.drawable.rounded_background_button,
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        performNavigationAction("Membership");
                                                    }
                                                }
                                        )
                                }
                        );
                    }
                }
            }
        });

        // Set before any menu tap can read it, because the menu listener dereferences
        // conversationType.
        if (conversationType == null) {
            conversationType = ConversationTypeModel.received;
        }

        setListenerToRootView();

        if (isGoodToDisplayAds()) {
            displayRewardedVideoAd();
        }
    }

    boolean isPopupShowed = false;
    boolean isAttachmentPanelVisible = false;

    /**
     * Flips the panel flag first, then swaps the text box for the image grid or back with fade
     * animations. Loading images and showing the grid wait on the read-storage permission.
     */
    public void switchAtachmentViews() {
        isAttachmentPanelVisible = !isAttachmentPanelVisible;

        binding.messageEdit.hideError();
        Utils.highlightErrorRemove(binding.attachmentInput);

        if (isAttachmentPanelVisible) {
            if (checkForPermissions(READ_AND_WRITE_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                binding.attachmentInput.loadImages();
                AnimationUtils.applyAnimationWithFinalHide(mContext, binding.messageEdit, R.anim.transparent_disappear, 0);
                AnimationUtils.applyAnimationWithFinalShow(mContext, binding.attachmentInput, R.anim.transparent_appear, 0);
            }
        } else {
            AnimationUtils.applyAnimationWithFinalHide(mContext, binding.attachmentInput, R.anim.transparent_disappear, 0);
            AnimationUtils.applyAnimationWithFinalShow(mContext, binding.messageEdit, R.anim.transparent_appear, 0);
        }
    }

    /**
     * Sends either the selected gallery images or the typed text, depending on which panel is
     * visible, after validating the input.
     */
    public void processSendTextMessage() {
        boolean has_error = false;

        if (isAttachmentPanelVisible) {
            Utils.highlightErrorRemove(binding.attachmentInput);

            // An empty selection shows an inline error and sends nothing.
            if (binding.attachmentInput.getSelectedItems().size() == 0) {
                has_error = true;
                Utils.highlightError(binding.attachmentInput, "Select image first");
            }

            if (!has_error) {
                for (String str : binding.attachmentInput.getSelectedItems()) {
                    // Blank paths are dropped before sending.
                    if (str.length() > 0) {
                        selectedPhotos.add(str);
                    }
                }

                mFirebaseAndFirestoreHandler.conversationsWriteCounterPlus();
                binding.attachmentInput.clearSelectedImages();
                // Passes a copy so that clearing the static selectedPhotos afterwards cannot
                // affect the list handed to the pending message. Closing the panel returns to text
                // input.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> newList = new ArrayList<String>();
                        newList.addAll(selectedPhotos);
                        processSendImageMessage(newList);
                        selectedPhotos.clear();
                        binding.attachmentInput.getAdapter().notifyDataSetChanged();

                        switchAtachmentViews();
                    }
                });
            }
        } else {
            binding.messageEdit.hideError();

            // All whitespace and newlines are stripped before the length check, so "  \n " counts
            // as empty and shows "Message required".
            if (binding.messageEdit.getText().replaceAll("(\\s|\\n)+", "").length() == 0) {
                has_error = true;
                binding.messageEdit.showError("Message required");
            }

            if (!has_error) {
                if (userModel != null) {
                    // The conversation id is null when no conversation has been found yet.
                    ChatPendingMessageModel msg = new ChatPendingMessageModel(userModel.idKey,
                            conversationModel != null ? conversationModel.idKey : null,
                            binding.messageEdit.getText());
                    chatPendingMessages.add(msg);
                    binding.messageEdit.getEditText().setText("");
                    // Appends to the queue and starts draining only if no chain is active. A
                    // running chain picks up the new message in processAfterSend.
                    if (!pendingSendInProgress) {
                        sendPendingMessage();
                    }
                }
                mFirebaseAndFirestoreHandler.conversationsWriteCounterPlus();
                if (mConversationAdapter != null) {
                    mConversationAdapter.notifyDataSetChanged();
                }

                if (conversationMessages.size() +
                        conversationMessagesPending.size() > 0) {
                    binding.chatRecyclerview.smoothScrollToPosition(conversationMessages.size() +
                            conversationMessagesPending.size() - 1);
                }
                Utils.hideSoftKeyboard(mContext);
            }
        }
    }

    /**
     * Queues one message carrying all the given image paths, with placeholder text, and starts
     * draining if idle. userModel must be non-null here, because its idKey is dereferenced.
     */
    public void processSendImageMessage(List<String> selectedPhotos) {
        ChatPendingMessageModel msg = new ChatPendingMessageModel(userModel.idKey,
                conversationModel != null ? conversationModel.idKey : null,
                selectedPhotos);
        msg.message = "Sending images..";
        mFirebaseAndFirestoreHandler.conversationsWriteCounterPlus();
        chatPendingMessages.add(msg);
        if (!pendingSendInProgress) {
            sendPendingMessage();
        }

        mConversationAdapter.notifyDataSetChanged();

        if (conversationMessages.size() +
                conversationMessagesPending.size() > 0) {
            binding.chatRecyclerview.smoothScrollToPosition(conversationMessages.size() +
                    conversationMessagesPending.size() - 1);
        }
        Utils.hideSoftKeyboard(mContext);
    }

    /**
     * Detaches the remaining listeners and resets the static conversation and target. A later
     * launch then starts clean unless its caller sets them again.
     */
    @Override
    protected void onDestroy() {
        if (userModel != null) {
            // The handler's chat observer is stopped only when a profile was loaded.
            mFirebaseAndFirestoreHandler.stopChatObserver();
        }

        if (userListener != null) {
            userListener.remove();
            userListener = null;
        }
        if (messagesListener != null) {
            messagesListener.remove();
            messagesListener = null;
        }
        if (messagesPendingListener != null) {
            messagesPendingListener.remove();
            messagesPendingListener = null;
        }

        conversationModel = null;
        targetUser = 0;

        super.onDestroy();
    }

    /**
     * Only configuration changes the activity declares it handles reach this method. When a
     * hardware keyboard is exposed, the list scrolls to the last row.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        switch (newConfig.hardKeyboardHidden) {
            case Configuration.HARDKEYBOARDHIDDEN_NO:
                if (conversationMessages.size() +
                        conversationMessagesPending.size() > 0) {
                    binding.chatRecyclerview.smoothScrollToPosition(conversationMessages.size() +
                            conversationMessagesPending.size() - 1);
                }
                break;
            case Configuration.HARDKEYBOARDHIDDEN_YES:
                break;
        }
    }

    /**
     * Opens the other user's profile. The position and model arguments are ignored, and
     * userModel.idKey must parse as an int.
     */
    @Override
    public void foreignImageClicked(View view, int position, FirConversationUserModel model) {
        UserDetailActivity.userModel = new UserModel();
        UserDetailActivity.userModel.userId = Integer.parseInt(userModel.idKey);
        Intent intent = new Intent(mContext, UserDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userId", Integer.parseInt(userModel.idKey));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Opens the current user's own profile from the stored registration data.
     */
    @Override
    public void myImageClicked(View view, int position, FirConversationUserModel model) {
        UserDetailActivity.userModel = SettingsHelper.settings.tokenReg.userProfile;
        Intent intent = new Intent(mContext, UserDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userId", SettingsHelper.myId());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Starts sending the head of the queue without removing it. An empty queue just clears the
     * in-progress flag. Since the head stays in place until the send returns, a message queued
     * meanwhile lands behind it.
     */
    public void sendPendingMessage() {
        if (chatPendingMessages.size() == 0) {
            pendingSendInProgress = false;
            return;
        }
        pendingSendInProgress = true;
        final ChatPendingMessageModel message = chatPendingMessages.get(0);

        // The background thread is created lazily and shared through static fields by every
        // instance.
        if (mHandler == null) {
            mHandlerThread = new HandlerThread("HandlerThread");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
        }

        // messages are sent one by one on a background thread
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the handler thread, and processAfterSend follows as soon as
                // sendChatMessage returns.
                getFirebaseHandler().sendChatMessage(message);
                processAfterSend();
            }
        }, 1);
    }

    /**
     * Runs on the handler thread: it drops the head just sent, then either posts the next send to
     * the UI thread or ends the chain. For a queue [m1, m2], it leaves [m2] and posts; after m2
     * the queue is empty and the flag goes false.
     */
    public void processAfterSend() {
        if (chatPendingMessages.size() > 0) {
            chatPendingMessages.remove(0);
        }
        if (chatPendingMessages.size() > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendPendingMessage();
                }
            });
        } else {
            pendingSendInProgress = false;
        }
    }

    /**
     * Fills the toolbar from the profile: the title is "name, age", the trophy shows for level
     * above 1, and the subtitle is the location or blank, which clears any earlier text.
     */
    public void setupUser() {
        if (userModel == null) {
            return;
        }

        Utils.setBarTitle(mContext, binding.appBar.getRoot(), userModel.name + ", " + userModel.getAge(), new Runnable() {
            @Override
            public void run() {
                finish();
                rateUsCheck();
            }
        });
        mConversationAdapter.notifyDataSetChanged();
        binding.appBar.vipIcon.setImageDrawable(new IconicsDrawable(mContext, FontAwesome.Icon.faw_trophy)
                .color(getResources().getColor(R.color.white_text)));
        binding.appBar.vipIcon.setVisibility(userModel.level > 1 ? (View.VISIBLE) : View.GONE);

        if (userModel != null && userModel.location != null && userModel.location.length() > 0) {
            binding.appBar.toolbarUnderTitle.setText(userModel.location);
        } else {
            binding.appBar.toolbarUnderTitle.setText("");
        }
    }

    /**
     * Applies the free-tier limit to gallery images for men who are neither VIP nor premium. For
     * other users this method returns without sending; onActivityResult sends their images in a
     * separate branch.
     */
    public void sendImageMessage(final List<String> selectedPhotos) {
        if (!SettingsHelper.amIVip() && !SettingsHelper.amIPremium() && SettingsHelper.amIMan()) {
            // Below 3 counted writes the images are sent and the static selection is cleared;
            // otherwise an upgrade dialog is shown and nothing is sent.
            if (SettingsHelper.settings.countersModel.conversationsWrite < 3) {
                processSendImageMessage(selectedPhotos);
                ChatActivity.selectedPhotos.clear();
                return;
            }
            if (SettingsHelper.settings.wasSharedWithUserFacebook) {
                MessagesHelper.showMessage(mContext,
                        "You need Upgrade!",
                        "Only VIP or Premium users can send messages",
                        new ButtonModel[]{
                                new ButtonModel("Cancel",
                                        R.drawable.rounded_background_button_grey,
                                        null),
                                new ButtonModel("Membership",
                                        R.drawable.rounded_background_button,
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                performNavigationAction("Membership");
                                            }
                                        }
                                )
                        }
                );
            } else {
                MessagesHelper.showMessage(mContext,
                        "Upgrade or Share!",
                        "Share to get more messages or purchase Membership to become Premium or VIP user",
                        new ButtonModel[]{
                                new ButtonModel("Share Facebook",
                                        R.drawable.rounded_background_button,
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                FacebookUtils.shareByUserFacebookAction(mContext);
                                            }
                                        }
                                ),
                                new ButtonModel("Membership",
                                        R.drawable.rounded_background_button,
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                performNavigationAction("Membership");
                                            }
                                        }
                                )
                        }
                );
            }
        }
    }

    /**
     * A gallery result from a VIP, premium or non-man user is sent by the first branch. The third
     * branch also runs for every gallery result, but its sendImageMessage call only sends for
     * free-tier men, so each image set is sent once. Camera results are sent without a tier check.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_FROM_GALLERY && resultCode == RESULT_OK
                && (SettingsHelper.amIVip() || SettingsHelper.amIPremium() || !SettingsHelper.amIMan())) {
            List<Image> images = ImagePicker.getImages(data);
            for (Image image : images) {
                selectedPhotos.add(image.getPath());
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<String> newList = new ArrayList<String>();
                    newList.addAll(selectedPhotos);
                    processSendImageMessage(newList);
                    selectedPhotos.clear();
                    binding.attachmentInput.loadImages();
                }
            });
        }

        if (requestCode == RC_REQUEST_CAMERA && resultCode == RESULT_OK) {
            try {
                // Reads the photo through the module that built the camera intent. Any exception,
                // such as cameraModule being null, is swallowed and nothing is sent.
                cameraModule.getImage(mContext, data, new OnImageReadyListener() {
                    @Override
                    public void onImageReady(List<Image> images) {
                        for (Image image : images) {
                            // Empty paths are skipped before sending.
                            if (image.getPath().length() > 0) {
                                selectedPhotos.add(image.getPath());
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<String> newList = new ArrayList<String>();
                                newList.addAll(selectedPhotos);
                                processSendImageMessage(newList);
                                selectedPhotos.clear();
                                binding.attachmentInput.loadImages();
                            }
                        });
                    }
                });
            } catch (Exception ex) {
            }
        }

        if (requestCode == REQUEST_CODE_FROM_GALLERY && resultCode == RESULT_OK) {
            try {
                List<Image> images = ImagePicker.getImages(data);
                for (Image image : images) {
                    if (image.getPath().length() > 0) {
                        selectedPhotos.add(image.getPath());
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> newList = new ArrayList<String>();
                        newList.addAll(selectedPhotos);
                        sendImageMessage(newList);
                        selectedPhotos.clear();
                    }
                });
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Both storage checks reuse one request code, so a grant brings the flow back here through
     * onPermissionsGranted. The picker allows up to 10 images, opens in folder mode and hides its
     * camera tile.
     */
    public void uploadPhotos() {
        if (!checkForPermissions(READ_AND_WRITE_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return;
        }
        if (!checkForPermissions(READ_AND_WRITE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }

        ImagePicker.create(this)
                .returnAfterFirst(false)
                .multi() // multi mode
                .limit(10) // max images that can be selected
                .showCamera(false)
                .folderMode(true)
                .folderTitle("Select folder") // folder selection title
                .imageTitle("Tap to select") // image selection title
                .enableLog(false)
                .theme(R.style.ImagePickerTheme)
                .start(REQUEST_CODE_FROM_GALLERY);
    }

    /**
     * Resumes the flow matching the granted code: the camera capture, or the gallery picker.
     */
    @Override
    protected void onPermissionsGranted(int code) {
        super.onPermissionsGranted(code);
        if (code == CAMERA_PERMISSION) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadPhotosFromCamera();
                }
            });
        }
        if (code == READ_AND_WRITE_STORAGE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadPhotos();
                }
            });
        }
    }

    /**
     * Creates a new camera module each time, so onActivityResult reads the photo from the latest
     * capture. A failure to start the camera intent is swallowed.
     */
    public void uploadPhotosFromCamera() {
        if (!checkForPermissions(CAMERA_PERMISSION, Manifest.permission.CAMERA)) {
            return;
        }

        cameraModule = new DefaultCameraModule();
        try {
            startActivityForResult(cameraModule.getCameraIntent(mContext), RC_REQUEST_CAMERA);
        } catch (Exception ex) {
        }
    }

    /**
     * The notice is chosen from the current state, and the stored flag is then set to its
     * opposite.
     */
    public void conversationToggleFavorite(FirConversationModel model) {
        if (model.isFavorite) {
            ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, new ShortMesageModel(null, "Conversation removed from favorites!"));
        } else {
            ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, new ShortMesageModel(null, "Conversation added to favorites!"));
        }

        mFirebaseAndFirestoreHandler.setConversationFavorite(model, !model.isFavorite);
    }

    /**
     * Toggles the ignored state with a matching notice. The chat closes when model.isIgnored is
     * false at the final check.
     */
    public void conversationIgnore(FirConversationModel model) {
        if (model.isIgnored) {
            ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, new ShortMesageModel(null, "Conversation unignored!"));
        } else {
            ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, new ShortMesageModel(null, "Conversation moved to ignored!"));
        }

        mFirebaseAndFirestoreHandler.setConversationIgnored(model, !model.isIgnored);

        if (!model.isIgnored) {
            finish();
            rateUsCheck();
        }
    }

    /**
     * Used by "Erase". It always closes the chat after notifying the handler.
     */
    public void conversationDelete(FirConversationModel model) {
        ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, new ShortMesageModel(null, "Conversation deleted!"));
        mFirebaseAndFirestoreHandler.setConversationDeleted(model);

        finish();
        rateUsCheck();
    }

    /**
     * Moves the conversation to trash or restores it, depending on the current isDeleted value.
     * The chat closes when isDeleted is false at the final check.
     */
    public void conversationTrash(FirConversationModel model) {
        if (model.isDeleted) {
            ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, new ShortMesageModel(null, "Conversation restored!"));
        } else {
            ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, new ShortMesageModel(null, "Conversation moved to trash!"));
        }
        mFirebaseAndFirestoreHandler.setConversationTrash(model, !model.isDeleted);

        if (!model.isDeleted) {
            finish();
            rateUsCheck();
        }
    }

    /**
     * Receives taps from both popups and routes them by label. Ignore and Unignore both toggle,
     * Restore and Delete both toggle trash, and Cancel matches no case, so it only closes the
     * popup.
     */
    @Override
    public void itemClick(View view, int position, String item) {
        switch (item) {
            case "Ignore":
            case "Unignore":
                conversationIgnore(conversationModel);
                break;
            case "Erase":
                conversationDelete(conversationModel);
                break;
            case "Restore":
            case "Delete":
                conversationTrash(conversationModel);
                break;
            case "Select from device":
                uploadPhotos();
                break;
            case "Take with camera":
                uploadPhotosFromCamera();
                break;
        }
    }

    /**
     * Clears the popup flag 100 ms after the popup closes.
     */
    @Override
    public void dismiss() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isPopupShowed = false;
            }
        }, 100);
    }

    /**
     * Upload progress is received here but not displayed.
     */
    @Override
    public void transferred(long bytesSent, int uploadProgress) {

    }

    /**
     * Shows a tapped photo full screen on the UI thread, swapping the "/small/" path segment for
     * "/big/"; for example, ".../small/p.jpg" becomes ".../big/p.jpg".
     */
    @Override
    public void imageClicked(final View view, int position, final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FullScreenControlView.displayFullscreenImage(view.getContext(), url.replace("/small/", "/big/"));
            }
        });
    }
}
