/*
 * Runs a chat screen for one conversation or target user. It loads message history page by page
 * from the web helper and sends outgoing text and image messages through a queue, one request at a
 * time. When a new-message event arrives, it fetches the newest page. Static fields carry the
 * conversation target into onCreate, and onDestroy clears userModel, conversationModel and
 * targetUser. A timer rewrites the relative time labels on visible rows every second while the
 * screen is resumed. The toolbar menu offers ignore, trash and delete actions chosen by
 * conversationType, and itemClick carries them out.
 */
package com.renreto.tourbarstravel.activities;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.camera.DefaultCameraModule;
import com.esafirm.imagepicker.features.camera.OnImageReadyListener;
import com.esafirm.imagepicker.model.Image;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.adapters.ChatAdapterDeprecated;
import com.renreto.tourbarstravel.adapters.PopupCustomArrayAdapter;
import com.renreto.tourbarstravel.customControls.ShortNotificationsListView;
import com.renreto.tourbarstravel.customControls.WrapContentLinearLayoutManager;
import com.renreto.tourbarstravel.databinding.ActivityChatBinding;
import com.renreto.tourbarstravel.events.NewChatMessageEvent;
import com.renreto.tourbarstravel.helpers.MessagesHelper;
import com.renreto.tourbarstravel.helpers.MultipartUniversalRequest;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ButtonModel;
import com.renreto.tourbarstravel.models.ChatMessageModel;
import com.renreto.tourbarstravel.models.ChatMessagesTargetModel;
import com.renreto.tourbarstravel.models.ChatPendingMessageModel;
import com.renreto.tourbarstravel.models.ConversationModel;
import com.renreto.tourbarstravel.models.ConversationTypeModel;
import com.renreto.tourbarstravel.models.MessageSentModel;
import com.renreto.tourbarstravel.models.ShortMesageModel;
import com.renreto.tourbarstravel.models.UserModel;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.TimeUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives avatar taps from the chat adapter, upload progress from the multipart request
 * (transferred) and menu choices from the popup adapter (itemClick, dismiss).
 */
public class ChatActivityDeprecated extends BaseActivity implements ChatAdapterDeprecated.ActionsListener, MultipartUniversalRequest.MultipartProgressListener, PopupCustomArrayAdapter.ClickListener {

    /**
     * Created in uploadPhotosFromCamera and read again in onActivityResult to decode the captured
     * image, so a camera result can only be handled after that method has run in this instance.
     */
    private DefaultCameraModule cameraModule;

    /**
     * Page index passed to apiGetMessages. It starts at 0 for the first load in onCreate and grows
     * by one each time the list is scrolled to its top row, so the first top reach asks for page
     * 1, the next for page 2.
     */
    int pageForBoth = 0;

    /**
     * Static so values placed here before launch are visible in onCreate; onCreate replaces it
     * with a bare model when conversationModel is set, and setupUser later stores the fully
     * fetched user.
     */
    public static UserModel userModel;
    public static ConversationModel conversationModel;
    /**
     * Target id used when no conversationModel is known; 0 means none, and 1 exempts the sender
     * from the verification check in the send button handler.
     */
    public static int targetUser = 0;
    public static ConversationTypeModel conversationType;
    /**
     * Handed to the adapter in onCreate; every change made here is followed by
     * notifyDataSetChanged on that adapter.
     */
    private List<ChatMessageModel> chatMessages = new ArrayList<>();
    /**
     * Outgoing queue; index 0 is the message currently being sent. Scroll targets count both
     * lists, so 10 loaded and 2 queued messages give last position 11.
     */
    public static List<ChatPendingMessageModel> chatPendingMessages = new ArrayList<>();
    /**
     * True while a chain of send requests is running; a newly queued message starts
     * sendPendingMessage only when this is false, so at most one chain drains the queue.
     */
    private boolean pendingSendInProgress = false;
    private ChatAdapterDeprecated mConversationAdapter;

    private Timer mTimer;

    /**
     * Request code under which gallery picker results are matched in onActivityResult.
     */
    private static final int REQUEST_CODE_FROM_GALLERY = 555;
    /**
     * Staging list of image paths from the attachment panel, camera or gallery; each path is
     * turned into its own single-image message and the list is then cleared.
     */
    public static ArrayList<String> selectedPhotos = new ArrayList<>();

    /**
     * Request codes passed to checkForPermissions and matched again in onPermissionsGranted and
     * onActivityResult.
     */
    private static final int RC_REQUEST_CAMERA = 556;
    private static final int CAMERA_PERMISSION = 1;
    private static final int READ_AND_WRITE_STORAGE = 2;

    private int mVisibleThreshold = 3;
    private int mLastPageRequest = 1;
    private boolean mNoMoreResults = false;
    /**
     * Set when scrolling reaches the top and cleared by either outcome of
     * getChatMessagesReloadUser; while set, the load result keeps the reading position instead of
     * jumping to the bottom.
     */
    private boolean mLoadingInProgress = false;
    /**
     * Running sum of the vertical deltas dy reported to onScrolled.
     */
    private int mOverallXScroll = 0;
    private int mHeightDelta = -1;
    private WrapContentLinearLayoutManager mLinearLayoutManager;
    /**
     * Refreshed on every onScrolled call; mPreviousTotal follows the item count whenever it grows
     * during a page load.
     */
    private int mPreviousTotal, mVisibleItemCount, mFirstVisibleItem, mTotalItemCount;
    private ActivityChatBinding binding;



    /**
     * Detects the soft keyboard by comparing the root view height with the content view height on
     * each layout pass, and scrolls to the last row only on the pass where the keyboard first
     * appears; isOpened stops repeated scrolling while it stays up.
     */
    public void setListenerToRootView() {
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {


            public void onGlobalLayout() {
                // For example, a root of 2000 px and content of 1400 px gives 600, which counts as
                // keyboard open; content of 1900 px gives 100, which counts as closed.
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                if (heightDiff > 300) { // if more than 300 pixels, its probably a keyboard...

                    if (!isOpened) {
                        // Checks only chatMessages, so with no loaded messages nothing scrolls
                        // even if messages are queued.
                        if (chatMessages.size() > 0) {
                            binding.chatRecyclerview.smoothScrollToPosition(chatMessages.size() + chatPendingMessages.size() - 1);
                        }
                    }
                    isOpened = true;
                }
                else if(isOpened){
                    isOpened = false;
                }
            }
        });
    }

    /**
     * Called from the timer thread each second. It reads the visible range there and then, on the
     * UI thread, sets both time labels of each visible row from TimeUtils.timeAgoChat of that
     * message's timeOrder.
     */
    public void updateTimes(){

        final int start = mLinearLayoutManager.findFirstVisibleItemPosition();
        final int end = mLinearLayoutManager.findLastVisibleItemPosition();

        // Both positions must be above 0, which excludes -1 (no rows) and also any range that
        // starts at the top row.
        if(start > 0 && end > 0){

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Any failure while reaching a row view or its labels is swallowed inside the
                    // runnable.
                    try{
                        for(int i = start; i <= end; i++){

                            // Positions at or beyond chatMessages.size() have no entry in
                            // chatMessages and are skipped.
                            if(chatMessages.size() > i){
                                View rowView = mLinearLayoutManager.findViewByPosition(i);

                                TextView timeForeign = rowView.findViewById(R.id.foreign_time);
                                TextView timeMy = rowView.findViewById(R.id.my_time);

                                // Both labels get the same text regardless of who sent the
                                // message.
                                timeForeign.setText(TimeUtils.timeAgoChat(chatMessages.get(i).timeOrder, false));
                                timeMy.setText(TimeUtils.timeAgoChat(chatMessages.get(i).timeOrder, false));
                            }

                        } }catch (Exception ce){}
                }
            });
        }
    }

    /**
     * Cancels any earlier timer first so two timers never update labels at once; a cancelled Timer
     * cannot be reused, so a new one is built on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(mTimer != null){
            mTimer.cancel();
        }

        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                try {updateTimes();} catch (Exception ce){}
            }
        };

        // First run after 1000 ms, then every 1000 ms until onPause cancels it.
        mTimer.schedule(timerTask, 1000, 1000);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if(mTimer != null){
            mTimer.cancel();
        }
    }

    /**
     * isPopupShowed is toggled by the menu button and reset by dismiss; isAttachmentPanelVisible
     * decides which input the send button reads; isOpened is the keyboard state from
     * setListenerToRootView.
     */
    boolean isPopupShowed = false;
    boolean isAttachmentPanelVisible = false;
    boolean isOpened = false;

    /**
     * The adapter is attached before getChatMessagesReloadUser runs, because its response calls
     * notifyDataSetChanged and scrolls the list. The user load follows, then the send handler and
     * keyboard listener are added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat);

        mLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        binding.chatRecyclerview.setLayoutManager(mLinearLayoutManager);
        mConversationAdapter = new ChatAdapterDeprecated(chatMessages, chatPendingMessages, this);
        binding.chatRecyclerview.setAdapter(mConversationAdapter);
        binding.messageEdit.setupEditText(mContext, FontAwesome.Icon.faw_file, "Message", 6, true);

        // Placeholder title whose back action finishes the screen; it is replaced by the
        // conversation name below, or by "name, age" in setupUser.
        Utils.setBarTitle(mContext, binding.appBar.getRoot(), "Loading..", new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        mConversationAdapter.notifyDataSetChanged();
        binding.appBar.vipIcon.setVisibility(View.GONE);

        binding.appBar.toolbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the profile only once a user is known; the model goes through
                // UserDetailActivity's static field and the id goes through the extras.
                if(userModel != null){
                    UserDetailActivity.userModel = userModel;
                    final Intent userDetailIntent = new Intent(ChatActivityDeprecated.this.mContext, UserDetailActivity.class);
                    final Bundle userDetailBundle = new Bundle();
                    userDetailBundle.putInt("userId", userModel.userId);
                    userDetailIntent.putExtras(userDetailBundle);
                    ChatActivityDeprecated.this.mContext.startActivity(userDetailIntent);
                }
            }
        });

        binding.appBar.menuIndicatorButton.setVisibility(View.GONE);

        // With a supplied conversation, the header shows its name and a trophy icon when vip
        // equals 1.0, and the chat observer is keyed on the conversation id.
        if(conversationModel != null){

            Utils.setBarTitle(mContext, binding.appBar.getRoot(), conversationModel.name, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });

            mConversationAdapter.notifyDataSetChanged();
            binding.appBar.vipIcon.setImageDrawable(new IconicsDrawable(mContext, FontAwesome.Icon.faw_trophy).color(getResources().getColor(R.color.white_text)));
            binding.appBar.vipIcon.setVisibility(conversationModel.vip == 1.0 ? View.VISIBLE : View.GONE);

            // The location comes from whatever userModel held before it is replaced on the next
            // line.
            if(userModel != null)
                if(userModel.location != null && userModel.location.length() > 0)
                    binding.appBar.toolbarUnderTitle.setText(userModel.location);

            // A bare model whose userId is the conversation id; sending requires a non-null
            // userModel and uses this userId as the target until setupUser stores the fetched
            // user.
            userModel = new UserModel();
            userModel.userId = conversationModel.id;

            // Stopped before starting so only one observer runs; setupUser restarts it later with
            // the fetched user id.
            mFirebaseAndFirestoreHandler.stopChatObserver();
            mFirebaseAndFirestoreHandler.startChatObserver(conversationModel.id + "");

            binding.appBar.menuIndicatorButton.setImageDrawable(new IconicsDrawable(mContext, FontAwesome.Icon.faw_sort).paddingDp(8).color(mContext.getResources().getColor(R.color.white_text)));

            // Conversation id 1 gets no menu button, and its menu lists below also differ.
            if(conversationModel.id != 1)
                binding.appBar.menuIndicatorButton.setVisibility(View.VISIBLE);
        }

        // A tap while isPopupShowed is set only clears the flag. Otherwise the tap builds the
        // choices from conversationType.toInt() and shows them, and itemClick handles the
        // selection.
        binding.appBar.menuIndicatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isPopupShowed){
                    isPopupShowed = false;
                    return;
                }

                List<String> menuItems = new ArrayList<>();

                // For example, type 3 with conversation id 5 gives Restore, Erase, Ignore and
                // Cancel. A type outside 0 to 4, or types 0 to 2 with id 1, gives an empty list,
                // so no popup appears but the flag is still set and the next tap only resets it.
                switch (conversationType.toInt()){
                    case 0:
                    case 1:
                    case 2:
                        if(conversationModel.id != 1){
                            menuItems.add("Ignore");
                            menuItems.add("Delete");
                            menuItems.add("Cancel");
                        }
                        break;
                    case 3:
                        if(conversationModel.id != 1){
                            menuItems.add("Restore");
                            menuItems.add("Erase");
                            menuItems.add("Ignore");
                            menuItems.add("Cancel");
                        } else {
                            menuItems.add("Restore");
                            menuItems.add("Cancel");
                        }

                        break;
                    case 4:
                        menuItems.add("Unignore");
                        menuItems.add("Cancel");
                        break;
                }

                if(menuItems.size() > 0)
                    Utils.showListPopup(mContext, v, menuItems.toArray(new String[menuItems.size()]), ChatActivityDeprecated.this);

                isPopupShowed = true;

                return;

            }
        });

        // Paging trigger: when the first visible position is 0 and no load is running, the next
        // page number is requested.
        binding.chatRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
             public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                mOverallXScroll = mOverallXScroll + dy;
                mVisibleItemCount = binding.chatRecyclerview.getChildCount();
                mTotalItemCount = mLinearLayoutManager.getItemCount();
                mFirstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

                if (mLoadingInProgress && (mTotalItemCount > mPreviousTotal)) {
                    mPreviousTotal = mTotalItemCount;
                }

                if (!mLoadingInProgress && mFirstVisibleItem == 0) {

                    // Blocks further page requests until getChatMessagesReloadUser clears it in
                    // either callback.
                    mLoadingInProgress = true;

                    if(!mNoMoreResults){
                        pageForBoth = pageForBoth + 1;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getChatMessagesReloadUser();
                            }
                        });
                    }
                }
            }
        });

        binding.attachmentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchAtachmentViews();
            }
        });

        // First load with pageForBoth 0, which shows the full loading progress.
        getChatMessagesReloadUser();

        // Header user info comes from the conversation id, else from targetUser; with neither,
        // setupUser is not called.
        if(conversationModel != null){
            setupUser(conversationModel.id);
        } else {
            if(targetUser != 0)
                setupUser(targetUser);
        }

        // Unverified users may only message id 1, which is checked in targetUser,
        // conversationModel and userModel. Otherwise a dialog explains the review state, and for a
        // rejected user under review its button opens MyPhotosActivity.
        binding.sendButton.setOnClickListener(onClickListener -> {

            // For example, an unverified user with targetUser 0, conversation id 7 and userModel
            // id 7 is blocked, while userModel id 1 lets the message through.
            if(!SettingsHelper.amIVerified() && targetUser != 1 && (conversationModel == null || conversationModel.id != 1) && (userModel == null || userModel.userId != 1)){

                MessagesHelper.showMessage(ChatActivityDeprecated.this.mContext,
                        SettingsHelper.amIUnderReview() ? (SettingsHelper.firebaseRejected() ? "You are rejected" : "You are under review") : "Send message",
                        "You need to be approved to send messages!",
                        new ButtonModel[]{
                                new ButtonModel(SettingsHelper.amIUnderReview() ? (SettingsHelper.firebaseRejected() ? "Ok, I will resubmit!" : "Ok, I will wait!") : "Okay",
                                        R.drawable.rounded_background_button,
                                        new Runnable() {
                            @Override
                            public void run() {
                                if(SettingsHelper.amIUnderReview() && SettingsHelper.firebaseRejected()){
                                    Utils.startActivity(ChatActivityDeprecated.this.mContext, MyPhotosActivity.class);
                                }
                            }
                        })
                        }
                        );



                return;
            }


            processSendTextMessage();

        });

        setListenerToRootView();
    }

    /**
     * The flag flips before the permission check, so when storage access is not yet granted the
     * panel is logically on but still hidden until onPermissionsGranted finishes the switch.
     */
    public void switchAtachmentViews(){

        isAttachmentPanelVisible = !isAttachmentPanelVisible;

        binding.messageEdit.hideError();
        Utils.highlightErrorRemove(binding.attachmentInput);

        if(isAttachmentPanelVisible){

            if(checkForPermissions(READ_AND_WRITE_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE) && isAttachmentPanelVisible) {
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
     * Works in two modes chosen by isAttachmentPanelVisible. Attachment mode needs at least one
     * selected image and sends each path as a separate single-image message, then returns to text
     * input. Text mode needs non-empty text and queues it.
     */
    public void processSendTextMessage(){

        boolean isError = false;

        if(isAttachmentPanelVisible){

            Utils.highlightErrorRemove(binding.attachmentInput);

            if(binding.attachmentInput.getSelectedItems().size() == 0){
                Utils.highlightError(binding.attachmentInput, "Select image first");
                isError = true;
            }

            if(isError)
                return;

            // Empty paths are dropped while copying into selectedPhotos.
            for (String photo : binding.attachmentInput.getSelectedItems()){

                if(photo.length() > 0){
                    selectedPhotos.add(photo);
                }
            }

            binding.attachmentInput.clearSelectedImages();

            // Called from the send button's click on the UI thread, so runOnUiThread runs this at
            // once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    for (String photo : selectedPhotos){
                        List<String> singlePhoto = new ArrayList<>();
                        singlePhoto.add(photo);

                        processSendImageMessage(singlePhoto);
                    }

                    selectedPhotos.clear();
                    binding.attachmentInput.getAdapter().notifyDataSetChanged();

                    // Turns the panel off again, bringing back the text field.
                    switchAtachmentViews();

                }
            });



            return;
        }

        binding.messageEdit.hideError();

        if(binding.messageEdit.getText().length() == 0){
            isError = true;
            binding.messageEdit.showError("Message required");
        }

        if(isError)
            return;

        // A message is queued only when both models are set; without them the text stays in the
        // field, yet the list is still refreshed and the keyboard hidden. The conversation id is
        // idconv and the target is userModel.userId.
        if(userModel != null && conversationModel != null) {
            ChatPendingMessageModel pendingMessage = new ChatPendingMessageModel(userModel.userId + "", conversationModel.idconv + "", binding.messageEdit.getText());
            chatPendingMessages.add(pendingMessage);
            binding.messageEdit.getEditText().setText("");

            if (!pendingSendInProgress)
                sendPendingMessage();
        }

        mConversationAdapter.notifyDataSetChanged();
        binding.chatRecyclerview.smoothScrollToPosition(chatMessages.size() + chatPendingMessages.size() - 1);
        Utils.hideSoftKeyboard(mContext);

    }

    /**
     * Queues one pending entry holding the whole list given; sendPendingMessage uploads only its
     * first image, which is why every caller passes a one-element list.
     */
    public void processSendImageMessage(List<String> images){
        // The image is queued only when both userModel and conversationModel are set.
        if(userModel != null && conversationModel != null) {
            ChatPendingMessageModel pendingMessage = new ChatPendingMessageModel(userModel.userId + "", conversationModel.idconv + "", images);
            chatPendingMessages.add(pendingMessage);

            if (!pendingSendInProgress)
                sendPendingMessage();
        }

        mConversationAdapter.notifyDataSetChanged();
        binding.chatRecyclerview.smoothScrollToPosition(chatMessages.size() + chatPendingMessages.size() - 1);
        Utils.hideSoftKeyboard(mContext);

    }

    /**
     * EventBus delivers this on the main thread, so the runnable runs at once and fetches page 1
     * to add any new messages at the bottom.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSetupMenuEvent(final NewChatMessageEvent newChatMessageEvent) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getNewMessages();
            }
        });

    }

    /**
     * Stops the observer only when a user was set, then clears the three static target fields so a
     * later launch does not reuse this conversation; chatPendingMessages, selectedPhotos and
     * conversationType are left as they are.
     */
    @Override
    protected void onDestroy() {

        if (userModel != null) {
                mFirebaseAndFirestoreHandler.stopChatObserver();
        }

        userModel = null;
        conversationModel = null;
        targetUser = 0;

        super.onDestroy();
    }

    /**
     * Scrolls to the last row when a hardware keyboard becomes available and messages are loaded.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {

            if(chatMessages.size() > 0)
                binding.chatRecyclerview.smoothScrollToPosition(chatMessages.size() + chatPendingMessages.size() - 1);

        }
    }


    /**
     * Loads page pageForBoth for conversation idconv (0 when none) and targetUser. On success it
     * adopts any returned convData as conversationModel, merges messages without duplicates, then
     * jumps to the bottom on a normal load or holds the position after a paging load.
     */
    public void getChatMessagesReloadUser(){

        // Pages above 1 use the other progress style.
        if(pageForBoth > 1)
            Utils.showLoadingProgress(mContext, false, true);
        else
            Utils.showLoadingProgress(mContext);

        mWebHelper.apiGetMessages(conversationModel != null ? conversationModel.idconv : 0, targetUser, pageForBoth, new WebHelper.ProcessResponse<ChatMessagesTargetModel>() {
            @Override
            public void onSuccess(ApiResponseModel<ChatMessagesTargetModel> response) {

                int chatMessagesCountPrev = chatMessages.size();
                int chatMessagesCountNew = 0;

                if(response.data.convData != null){
                    conversationModel = response.data.convData;
                }

                if(response.data.messages != null){
                    addChatMessagesWithNoDuplicates(chatMessages, response.data.messages);
                }

                chatMessagesCountNew = chatMessages.size();
                mConversationAdapter.notifyDataSetChanged();

                // mLoadingInProgress is only true when the scroll listener triggered this call.
                if(chatMessages.size() > 0 && !mLoadingInProgress){
                    binding.chatRecyclerview.smoothScrollToPosition(chatMessages.size() - 1);
                }  else {

                    // With 20 messages before and 35 after, offset is 15, and position 15 is
                    // placed 20 px below the top edge; no scroll happens when nothing was added.
                    int offset = chatMessagesCountNew - chatMessagesCountPrev;

                    if(offset > 0){
                        mLinearLayoutManager.scrollToPositionWithOffset(offset, 20);
                    }

                }

                Utils.hideLoadingProgress(mContext);
                // Cleared on both outcomes so reaching the top can start the next page. On error
                // pageForBoth is not rolled back, so the next attempt asks for the page after the
                // failed one.
                mLoadingInProgress = false;
            }

            @Override
            public void onError(ApiResponseModel<ChatMessagesTargetModel> response) {
                Utils.hideLoadingProgress(mContext);
                mLoadingInProgress = false;
            }
        }, new TypeToken<ApiResponseModel<ChatMessagesTargetModel>>(){}.getType());

    }

    /**
     * Always requests page 1, whereas the first load in onCreate requests page 0. It adds results
     * at the bottom and scrolls to the last row including queued messages, and it leaves
     * conversationModel and mLoadingInProgress untouched.
     */
    public void getNewMessages(){

        mWebHelper.apiGetMessages(conversationModel != null ? conversationModel.idconv : 0, targetUser, 1, new WebHelper.ProcessResponse<ChatMessagesTargetModel>() {
            @Override
            public void onSuccess(ApiResponseModel<ChatMessagesTargetModel> response) {

                if(response.data.messages != null){
                    addChatMessagesWithNoDuplicatesBottom(chatMessages, response.data.messages);
                }

                mConversationAdapter.notifyDataSetChanged();

                if(chatMessages.size() > 0){
                    binding.chatRecyclerview.smoothScrollToPosition(chatMessages.size() + chatPendingMessages.size() - 1);
                }

                Utils.hideLoadingProgress(mContext);
            }

            @Override
            public void onError(ApiResponseModel<ChatMessagesTargetModel> response) {
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<ChatMessagesTargetModel>>(){}.getType());

    }


    /**
     * Opens the other user's profile from the current userModel, which must be non-null here.
     */
    @Override
    public void foreignImageClicked(View view, int position, ChatMessageModel chat) {

        UserDetailActivity.userModel = userModel;
        final Intent userDetailIntent = new Intent(mContext, UserDetailActivity.class);
        final Bundle userDetailBundle = new Bundle();
        userDetailBundle.putInt("userId", userModel.userId);
        userDetailIntent.putExtras(userDetailBundle);
        mContext.startActivity(userDetailIntent);

    }

    /**
     * Opens the signed-in user's profile using the stored settings profile and
     * SettingsHelper.myId().
     */
    @Override
    public void myImageClicked(View view, int position, ChatMessageModel chat) {

        UserDetailActivity.userModel = SettingsHelper.settings.tokenReg.userProfile;
        final Intent userDetailIntent = new Intent(mContext, UserDetailActivity.class);
        final Bundle userDetailBundle = new Bundle();
        userDetailBundle.putInt("userId", SettingsHelper.myId());
        userDetailIntent.putExtras(userDetailBundle);
        mContext.startActivity(userDetailIntent);

    }



    /**
     * Sends the head of the queue and leaves it in place until processAfterSend removes it, so
     * entries go out strictly in order. An empty queue ends the chain and clears
     * pendingSendInProgress.
     */
    public void sendPendingMessage(){

        if(chatPendingMessages.size() == 0){
            pendingSendInProgress = false;
            return;
        }

        pendingSendInProgress = true;

        ChatPendingMessageModel pendingMessage = chatPendingMessages.get(0);

        String conversationId = pendingMessage.conversationId;
        String targetId = pendingMessage.targetId;
        // Assumes message is non-null; an empty message becomes "", as with an image-only entry.
        String message = pendingMessage.message.length() > 0 ? pendingMessage.message : "";

        int countImages = pendingMessage.images.size();

        // Only the first image, if any, is uploaded; passing this as the last argument routes
        // upload progress to transferred.
        mWebHelper.apiSendMessage(conversationId, targetId, message, countImages > 0 ? pendingMessage.images.get(0) : null , new WebHelper.ProcessResponse<MessageSentModel>() {
            @Override
            public void onSuccess(ApiResponseModel<MessageSentModel> response) {
                // Success and error both drop the head and move on, so a failed message is
                // discarded rather than retried; only success refetches the newest page.
                processAfterSend();

                Utils.hideLoadingProgress(mContext);
                getNewMessages();

            }

            @Override
            public void onError(ApiResponseModel<MessageSentModel> response) {
                processAfterSend();

                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<MessageSentModel>>(){}.getType(), this);
    }

    /**
     * Removes the sent head and continues with the next entry, keeping pendingSendInProgress true
     * across the whole chain. For example, three queued messages produce three requests in order,
     * and the flag turns false after the third completes.
     */
    public void processAfterSend(){
        if(chatPendingMessages.size() > 0)
            chatPendingMessages.remove(0);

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
     * Fetches the user by id and stores it in the static userModel and in the adapter. On the UI
     * thread it then sets the title to "name, age", the trophy icon for vip 1 and the location
     * (blank when missing), and restarts the chat observer keyed on the user id.
     */
    public void setupUser(int targetId){

        Utils.showLoadingProgress(mContext);

        mWebHelper.apiGetUserInfo(targetId, new WebHelper.ProcessResponse<UserModel>() {
            @Override
            public void onSuccess(ApiResponseModel<UserModel> response) {
                Utils.hideLoadingProgress(mContext);
                userModel = response.data;
                mConversationAdapter.userModel = userModel;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Utils.setBarTitle(mContext, binding.appBar.getRoot(), userModel.name + ", " +  userModel.age, new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });

                        mConversationAdapter.notifyDataSetChanged();
                        binding.appBar.vipIcon.setImageDrawable(new IconicsDrawable(mContext, FontAwesome.Icon.faw_trophy).color(getResources().getColor(R.color.white_text)));
                        binding.appBar.vipIcon.setVisibility(userModel.vip == 1 ? View.VISIBLE : View.GONE);

                        if(userModel.location != null && userModel.location.length() > 0)
                            binding.appBar.toolbarUnderTitle.setText(userModel.location);
                        else
                            binding.appBar.toolbarUnderTitle.setText("");

                        mFirebaseAndFirestoreHandler.stopChatObserver();
                        mFirebaseAndFirestoreHandler.startChatObserver(userModel.userId + "");

                    }
                });
            }

            @Override
            public void onError(ApiResponseModel<UserModel> response) {
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<UserModel>>(){}.getType());

    }

    /**
     * Camera and gallery results both collect non-empty paths into selectedPhotos and then queue
     * each path as its own single-image message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == RC_REQUEST_CAMERA  && resultCode == RESULT_OK) {

            // Relies on cameraModule from uploadPhotosFromCamera to turn the result into images.
            cameraModule.getImage(mContext, data, new OnImageReadyListener() {
                @Override
                public void onImageReady(List<Image> singleImage) {
                    for (Image photo : singleImage){

                        if(photo.getPath().length() > 0){
                            selectedPhotos.add(photo.getPath());
                        }
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            for (String photo : selectedPhotos){
                                List<String> singlePhoto = new ArrayList<>();
                                singlePhoto.add(photo);

                                processSendImageMessage(singlePhoto);
                            }

                            selectedPhotos.clear();


                            // Only the camera path reloads the attachment images; the gallery path
                            // does not.
                            binding.attachmentInput.loadImages();

                        }
                    });

                }});

        }

        if (requestCode == REQUEST_CODE_FROM_GALLERY  && resultCode == RESULT_OK) {

            ArrayList<Image> images = (ArrayList<Image>) ImagePicker.getImages(data);

            for (Image photo : images){

                if(photo.getPath().length() > 0){
                    selectedPhotos.add(photo.getPath());
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    for (String photo : selectedPhotos){
                        List<String> singlePhoto = new ArrayList<>();
                        singlePhoto.add(photo);

                        processSendImageMessage(singlePhoto);
                    }

                    selectedPhotos.clear();

                }
            });



        }

    }

    /**
     * The chosen images come back through onActivityResult under REQUEST_CODE_FROM_GALLERY, and
     * each one is sent as its own message.
     */
    public void uploadPhotos(){

        ImagePicker.create(this) // Activity or Fragment
                .returnAfterFirst(false) // set whether pick action or camera action should return immediate result or not
                .folderMode(true) // set folder mode
                .folderTitle("Select folder") // folder selection title
                .imageTitle("Tap to select") // image selection title
                .multi() // multi mode
                .limit(10) // max images can be selected
                .showCamera(false) // show camera or not
                .theme(R.style.ImagePickerTheme)
                .enableLog(false) // disabling log
                .start(REQUEST_CODE_FROM_GALLERY); // start image picker activity with request code
    }

    /**
     * Resumes the action that asked for the permission. A camera grant calls
     * uploadPhotosFromCamera again, which now passes its check. A storage grant completes the
     * panel switch, but only if the panel is still logically on.
     */
    @Override
    protected void onPermissionsGranted(int requestCode) {
        super.onPermissionsGranted(requestCode);

        if(requestCode == CAMERA_PERMISSION){

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadPhotosFromCamera();
                }
            });
        }

        if(requestCode == READ_AND_WRITE_STORAGE){

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if(isAttachmentPanelVisible) {
                        binding.attachmentInput.loadImages();
                        AnimationUtils.applyAnimationWithFinalHide(mContext, binding.messageEdit, R.anim.transparent_disappear, 0);
                        AnimationUtils.applyAnimationWithFinalShow(mContext, binding.attachmentInput, R.anim.transparent_appear, 0);
                    }
                }
            });
        }
    }


    /**
     * When checkForPermissions returns false nothing starts here, and onPermissionsGranted with
     * CAMERA_PERMISSION calls this again.
     */
    public void uploadPhotosFromCamera(){

        if(checkForPermissions(CAMERA_PERMISSION, Manifest.permission.CAMERA)) {
            cameraModule = new DefaultCameraModule();
            Intent intent = cameraModule.getCameraIntent(mContext);
            startActivityForResult(intent, RC_REQUEST_CAMERA);
        }
    }

    /**
     * Both the Ignore and Unignore menu choices use this one call. After success the local ignored
     * flag decides the direction: 0 becomes 1 and closes the screen, while 1 becomes 0 and keeps
     * it open.
     */
    public void conversationIgnore(final ConversationModel snapshot){

        Type type = new TypeToken<ApiResponseModel<Object>>() {}.getType();
            mWebHelper.apiConversationIgnore(snapshot.idconv, new WebHelper.ProcessResponse<Object>() {
                @Override
                public void onSuccess(ApiResponseModel<Object> response) {

                    if(snapshot.ignored == 0) {

                        snapshot.ignored = 1;

                        ShortNotificationsListView.displayShortNotification(currentTopActivity, new ShortMesageModel(null, "Conversation moved to ignored!"));
                        finish();
                    } else {
                        snapshot.ignored = 0;

                        ShortNotificationsListView.displayShortNotification(currentTopActivity, new ShortMesageModel(null, "Conversation unignored!"));
                    }
                }

                @Override
                public void onError(ApiResponseModel<Object> response) {
                    Utils.hideLoadingProgress(mContext);
                }
            }, type);

    }

    /**
     * Reached from the "Erase" choice; on success a notice is shown on the top activity and the
     * screen closes.
     */
    public void conversationDelete(final ConversationModel snapshot){

        Type type = new TypeToken<ApiResponseModel<Object>>() {}.getType();

        mWebHelper.apiConversationDelete(snapshot.idconv, new WebHelper.ProcessResponse<Object>() {
            @Override
            public void onSuccess(ApiResponseModel<Object> response) {

                ShortNotificationsListView.displayShortNotification(currentTopActivity, new ShortMesageModel(null, "Conversation deleted!"));
                finish();

            }

            @Override
            public void onError(ApiResponseModel<Object> response) {
                Utils.hideLoadingProgress(mContext);
            }
        }, type);
    }

    /**
     * Reached from both "Delete" and "Restore". After success, trash 0 becomes 1, the conversation
     * is added to WebHelper.conversationsTrash and the screen closes; trash 1 becomes 0 and the
     * screen stays.
     */
    public void conversationTrash(final ConversationModel snapshot) {

        Type type = new TypeToken<ApiResponseModel<Object>>() {}.getType();
        mWebHelper.apiConversationTrash(snapshot.idconv, new WebHelper.ProcessResponse<Object>() {
            @Override
            public void onSuccess(ApiResponseModel<Object> response) {

                if(snapshot.trash == 0) {

                    snapshot.trash = 1;
                    WebHelper.conversationsTrash.add(snapshot);

                    ShortNotificationsListView.displayShortNotification(currentTopActivity, new ShortMesageModel(null, "Conversation moved to trash!"));
                    finish();
                } else {
                    snapshot.trash = 0;

                    ShortNotificationsListView.displayShortNotification(currentTopActivity, new ShortMesageModel(null, "Conversation restored!"));
                }
            }

            @Override
            public void onError(ApiResponseModel<Object> response) {
                Utils.hideLoadingProgress(mContext);
            }
        }, type);

    }


    /**
     * Maps the chosen label to a code and the code to an action; "Delete" goes to
     * conversationTrash and "Erase" to conversationDelete. "Cancel" or any other label leaves -1
     * and does nothing.
     */
    @Override
    public void itemClick(View view, int position, String text) {

        int which = -1;

        switch (text){
            case "Ignore":
                which = 0;
                break;
            case "Unignore":
                which = 1;
                break;
            case "Erase":
                which = 2;
                break;
            case "Delete":
                which = 4;
                break;
            case "Restore":
                which = 3;
                break;
        }

        switch (which){
            case 0:
            case 1:
                conversationIgnore(conversationModel);
                break;
            case 2:
                conversationDelete(conversationModel);
                break;
            case 4:
            case 3:
                conversationTrash(conversationModel);
                break;
        }

    }

    /**
     * Clears the flag 100 ms after the popup closes, so a tap on the menu button that closed the
     * popup still finds isPopupShowed set and does not reopen it.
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
     * Upload progress from requests started in sendPendingMessage arrives here and is not shown.
     */
    @Override
    public void transferred(long number, int progress) {

    }
}
