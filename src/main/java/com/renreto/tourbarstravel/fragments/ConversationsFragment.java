/*
 * Shows one category of conversations (received, sent, favorites, trash or ignored) in a
 * RecyclerView, with a name search and per-conversation actions. filterConversations copies that
 * category's list from static lists on BaseActivity into conversationItems and mirrors it into
 * conversationItemsDisplay, which the adapter is bound to, turning Firestore document changes into
 * item notifications. Typing in the search field goes through getFiltered, which either restores
 * the full list or starts executeSearch, a chain of Firestore reads that looks up one
 * conversation's target user at a time and appends those whose name starts with the typed text.
 * Adapter callbacks open a user profile, open the chat after login, verification and membership
 * checks, toggle the favorite flag, or show a popup menu whose choice comes back through itemClick
 * and is written through the FirebaseAndFirestoreHandler. currentModel ties a menu to its popup
 * choice, and the identity of searchTasks marks which search is current.
 */
package com.renreto.tourbarstravel.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.activities.ChatActivity;
import com.renreto.tourbarstravel.activities.MyPhotosActivity;
import com.renreto.tourbarstravel.activities.UserDetailActivity;
import com.renreto.tourbarstravel.adapters.ConversationsAdapter;
import com.renreto.tourbarstravel.adapters.PopupCustomArrayAdapter;
import com.renreto.tourbarstravel.customControls.ShortNotificationsListView;
import com.renreto.tourbarstravel.customControls.WrapContentLinearLayoutManager;
import com.renreto.tourbarstravel.database.FirebaseAndFirestoreHandler;
import com.renreto.tourbarstravel.databinding.FragmentConversationsBinding;
import com.renreto.tourbarstravel.helpers.MessagesHelper;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.models.ButtonModel;
import com.renreto.tourbarstravel.models.ConversationTypeModel;
import com.renreto.tourbarstravel.models.ShortMesageModel;
import com.renreto.tourbarstravel.models.UserModel;
import com.renreto.tourbarstravel.models.firebase.FirConversationModel;
import com.renreto.tourbarstravel.models.firebase.FirConversationUserModel;
import com.renreto.tourbarstravel.utils.FacebookUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Acts as the click listener for both the popup menu list and the conversation adapter, so it
 * receives row callbacks and menu selections.
 */
public class ConversationsFragment extends Fragment implements PopupCustomArrayAdapter.ClickListener, ConversationsAdapter.ActionsListener {

    /**
     * Full list of the current category, refilled from the BaseActivity lists on each
     * filterConversations call.
     */
    public List<DocumentSnapshot> conversationItems = new ArrayList<>();
    /**
     * The list the adapter was constructed with, so it is only ever cleared and refilled in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    public List<DocumentSnapshot> conversationItemsDisplay = new ArrayList<>();
    public ConversationTypeModel conversationType;
    public Context mContext;
    public Timer timer;
    private FragmentConversationsBinding binding;
    private ConversationsAdapter mConversationAdapter;
    private FirebaseAndFirestoreHandler mFirebaseAndFirestoreHandler;
    /**
     * Conversation whose menu was opened last; itemClick applies the chosen action to it, so it
     * must be set before the popup appears.
     */
    private FirConversationModel currentModel;
    /**
     * Set when a popup is shown and cleared only by a repeated tap on the same conversation's
     * menu.
     */
    boolean isPopupShowed = false;

    private WrapContentLinearLayoutManager mLinearLayoutManager;

    // Search
    String searchBefore = "";
    /**
     * Identity of this list marks the running search: getFiltered swaps in a new list, and
     * callbacks holding an older list stop. searchBefore above holds the text last used to filter.
     */
    private List<Task> searchTasks = new ArrayList<>();


    /**
     * The objects argument is not read; both branches work on conversationItems. progress only
     * decides whether the empty-text branch notifies the adapter.
     */
    public void getFiltered(final List<DocumentSnapshot> objects, final boolean progress) {
        // Empty search text: show the whole category again and drop the current search by starting
        // a fresh task list.
        if (binding.search.getText().toString().equals("")) {
            conversationItemsDisplay.clear();
            conversationItemsDisplay.addAll(conversationItems);
            if (mConversationAdapter != null && progress) {
                mConversationAdapter.notifyDataSetChanged();
            }
            Utils.hideLoadingProgress(mContext);
            searchTasks = new ArrayList<>();
        } else {
            // The listeners attached here have empty bodies; earlier lookups are stopped only by
            // the list swap below, which their callbacks compare against.
            for (Task t : searchTasks) {
                t.addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {

                    }
                });
            }
            searchTasks = new ArrayList<>();

            // The display list is emptied before the scan so matches can be appended one by one
            // with notifyItemInserted.
            conversationItemsDisplay.clear();
            mConversationAdapter.notifyDataSetChanged();

            // With no conversations there is nothing to scan and the list simply stays empty,
            // without the loading indicator.
            if (conversationItems != null && conversationItems.size() != 0) {
                Utils.showLoadingProgress(mContext, true);
                // The first step is posted to the UI thread of the top activity; later steps are
                // posted the same way from each lookup's callback.
                BaseActivity.currentTopActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        executeSearch();
                    }
                });
            }
        }
    }

    /**
     * Reads the search text afresh on each step, so a step started after the text changed uses the
     * new text while still checked against its own task list.
     */
    public void executeSearch() {
        final String search = binding.search.getText().toString();
        final List<Task> tasks = searchTasks;
        if (conversationItems != null && conversationItems.size() != 0) {
            // tasks.size() is the cursor of this sequential scan: the n-th call reads conversation
            // n. A new search starts a new searchTasks list at index 0, and lookups of an older
            // search are then dropped.
            FirConversationModel conversation = conversationItems.get(tasks.size()).toObject(FirConversationModel.class);
            // The task is added to the list synchronously, before it completes, so by the time its
            // callback runs tasks.size() already counts it as scanned.
            tasks.add(BaseActivity.currentTopActivity.getFireStoreHandler().collection("conversationsUsers").document("" + conversation.targetId).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(Task<DocumentSnapshot> task) {
                    // A callback from a search that has since been replaced does nothing, not even
                    // continue the chain, so only the newest search keeps running.
                    if (tasks != searchTasks) {
                        return;
                    }
                    if (task.isSuccessful()) {
                        if (task.getResult().exists()) {
                            // Match is a case-insensitive prefix test on the target user's name:
                            // typing "an" matches "Anna" but not "Joanna". A failed or missing
                            // lookup just skips that conversation.
                            String typedValue = search.toLowerCase();
                            FirConversationUserModel model = task.getResult().toObject(FirConversationUserModel.class);
                            if (model.name.toLowerCase().startsWith(typedValue)) {
                                // The user document id is the target id as text, so it is parsed
                                // back to a number to find the conversation; only the first
                                // conversation with that target is added.
                                int indexOfOriginal = findIndexByTarget(conversationItems, Long.parseLong(task.getResult().getId()));
                                if (indexOfOriginal >= 0) {
                                    conversationItemsDisplay.add(conversationItems.get(indexOfOriginal));
                                    mConversationAdapter.notifyItemInserted(conversationItemsDisplay.size() - 1);
                                }
                            }
                        }
                    }

                    // Example with three conversations: after the first lookup finishes the list
                    // holds one task and 1 < 3, so item 1 is read next; after the third, 3 == 3
                    // and the loading indicator is hidden.
                    if (searchTasks.size() < conversationItems.size()) {
                        BaseActivity.currentTopActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                executeSearch();
                            }
                        });
                    } else {
                        BaseActivity.currentTopActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.hideLoadingProgress(mContext);
                            }
                        });
                    }
                }
            }));
        }
    }

    public ConversationsAdapter getAdapter() {
        return mConversationAdapter;
    }

    /**
     * Linear scan by Firestore document id; returns -1 when the id is absent, including on an
     * empty list.
     */
    public int findIndex(List<DocumentSnapshot> conversations, String id) {
        int index = 0;
        for (DocumentSnapshot c : conversations) {
            if (c.getId().equals(id)) {
                return index;
            }
            index++;
        }

        return -1;
    }

    /**
     * Matches by the targetId field instead of the document id; documents without that field are
     * skipped but still counted in the index.
     */
    public int findIndexByTarget(List<DocumentSnapshot> conversations, Long targetId) {
        int index = 0;
        for (DocumentSnapshot c : conversations) {

            if (c.contains("targetId")) {
                // The stored value is cast to a primitive long and the Long argument is unboxed,
                // so equal numbers compare by value rather than by reference.
                if ((long) c.get("targetId") == targetId) {
                    return index;
                }
            }

            index++;
        }

        return -1;
    }

    /**
     * Clearing the search text whenever visibility changes fires the TextWatcher, which restores
     * the full list if a search was active. Exceptions are swallowed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);
            if (binding != null) {
                binding.search.setText("");
            }
        } catch (Exception ex) {

        }
    }

    /**
     * A copy of the previous list is kept so positions of modified and removed documents can be
     * looked up where they used to be.
     */
    public void filterConversations(final QuerySnapshot snapshot) {
        List<DocumentSnapshot> oldConversations = new ArrayList<>();
        oldConversations.addAll(conversationItems);
        conversationItems.clear();

        // With no type set, conversationItems is left empty and the display list and adapter are
        // not touched.
        if (conversationType == null) {
            return;
        }

        // Each category reads its own static list on BaseActivity; a type not listed here would
        // leave conversationItems empty.
        switch (conversationType) {
            case received:
                conversationItems.addAll(BaseActivity.conversationsReceived.conversations);

                break;
            case sent:
                conversationItems.addAll(BaseActivity.conversationsSent.conversations);

                break;
            case favorites:
                conversationItems.addAll(BaseActivity.conversationsFavorites.conversations);

                break;
            case trash:
                conversationItems.addAll(BaseActivity.conversationsTrash.conversations);

                break;
            case ignored:
                conversationItems.addAll(BaseActivity.conversationsIgnored.conversations);

                break;
        }

        // While a search is active, a data change restarts the search scan over the new list
        // instead of applying item notifications.
        if (binding.search.getText().toString().length() > 0) {
            getFiltered(conversationItems, false);
            oldConversations.clear();
            return;
        }

        // Display list now mirrors the full list, so positions in conversationItems equal adapter
        // positions in the notifications below.
        conversationItemsDisplay.clear();
        conversationItemsDisplay.addAll(conversationItems);

        if (mConversationAdapter != null && binding.search.getText().toString().equals("")) {
            if (snapshot != null) {
                for (DocumentChange dc : snapshot.getDocumentChanges()) {
                    switch (dc.getType()) {
                        case ADDED:
                            // Position of an added document is looked up in the new list.
                            int addedPosition = findIndex(conversationItems, dc.getDocument().getId());
                            mConversationAdapter.notifyItemInserted(addedPosition);
                            // An item inserted at the top can land above the visible area; the
                            // helper scrolls back so it is shown.
                            if (addedPosition == 0) {
                                restoreScrollPositionAfterAdAdded();
                            }
                            break;
                        case MODIFIED:
                            // A modified document may have moved, so its position is looked up in
                            // both the old and new list.
                            int oldPosition = findIndex(oldConversations, dc.getDocument().getId());
                            int newPosition = findIndex(conversationItems, dc.getDocument().getId());
                            // Example: a document moving from position 3 to 0 gets change
                            // notifications for 3 and 0 and then a move from 3 to 0, which
                            // animates the reorder.
                            if (oldPosition >= 0 && newPosition >= 0 && newPosition != oldPosition) {
                                mConversationAdapter.notifyItemChanged(oldPosition);
                                mConversationAdapter.notifyItemChanged(newPosition);
                                mConversationAdapter.notifyItemMoved(oldPosition, newPosition);
                            } else {
                                mConversationAdapter.notifyItemChanged(oldPosition);
                            }
                            if (newPosition == 0) {
                                restoreScrollPositionAfterAdAdded();
                            }
                            break;
                        case REMOVED:
                            // Removed documents exist only in the old list, so their former
                            // position comes from the saved copy.
                            int removedPosition = findIndex(oldConversations, dc.getDocument().getId());
                            mConversationAdapter.notifyItemRemoved(removedPosition);
                            break;
                    }
                }
            } else {
                // Without a snapshot, as on the first call from onCreateView, there are no
                // individual changes to report and the whole list is refreshed.
                mConversationAdapter.notifyDataSetChanged();
            }
        }

        oldConversations.clear();
    }

    /**
     * RecyclerView keeps its first visible item anchored when an item is inserted above it; if the
     * list was at the top, scrolling to 0 makes the new top item visible.
     */
    private void restoreScrollPositionAfterAdAdded() {
        LinearLayoutManager linearLayoutManager = ((LinearLayoutManager)
                binding.conversationsRecyclerview.getLayoutManager());
        if (linearLayoutManager != null && linearLayoutManager.findFirstVisibleItemPosition() == 0) {
            linearLayoutManager.scrollToPosition(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting activity serves as the context and must be a BaseActivity for the handler
        // lookup below.
        mContext = getActivity();

        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.fragment_conversations, container, false);

        if (binding != null) {
            binding.search.setText("");
        }

        mFirebaseAndFirestoreHandler = ((BaseActivity) getActivity()).getFirebaseHandler();

        mLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);

        binding.conversationsRecyclerview.setLayoutManager(mLinearLayoutManager);

        // Runs before the adapter exists and possibly before a type is set, so it only fills the
        // lists; no adapter is notified here.
        filterConversations(null);

        // Type defaults to received when none was given, which also fixes the adapter and
        // placeholder text chosen below.
        if (conversationType == null) {
            conversationType = ConversationTypeModel.received;
        }

        // Each case hands the adapter the same display list and the type matching the current
        // category.
        switch (conversationType) {
            case received:
                mConversationAdapter = new ConversationsAdapter(conversationItemsDisplay, this, ConversationTypeModel.received);
                break;
            case sent:
                mConversationAdapter = new ConversationsAdapter(conversationItemsDisplay, this, ConversationTypeModel.sent);
                break;
            case favorites:
                mConversationAdapter = new ConversationsAdapter(conversationItemsDisplay, this, ConversationTypeModel.favorites);
                break;
            case trash:
                mConversationAdapter = new ConversationsAdapter(conversationItemsDisplay, this, ConversationTypeModel.trash);
                break;
            case ignored:
                mConversationAdapter = new ConversationsAdapter(conversationItemsDisplay, this, ConversationTypeModel.ignored);
                break;

        }
        binding.conversationsRecyclerview.setAdapter(mConversationAdapter);

        // Cancel button starts hidden; the TextWatcher shows it once there is text.
        binding.searchCancel.setVisibility(View.GONE);
        binding.searchCancel.setImageDrawable(
                new IconicsDrawable(mContext, FontAwesome.Icon.faw_times).paddingDp(7)
                        .color(getResources().getColor(R.color.secondary_text)));
        binding.searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.search.setText("");
            }
        });

        binding.searchIcon.setImageDrawable(
                new IconicsDrawable(mContext, FontAwesome.Icon.faw_search).paddingDp(7)
                        .color(getResources().getColor(R.color.secondary_text)));

        // Cancel visibility and keyboard hiding follow the current text on every change.
        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (binding.search.getText().toString().length() > 0) {
                    binding.searchCancel.setVisibility(View.VISIBLE);
                } else {
                    binding.searchCancel.setVisibility(View.GONE);
                    Utils.hideSoftKeyboard(mContext);
                }

                // Filtering runs only when the length differs from the last filtered text, so a
                // change that keeps the length, such as replacing one selected letter with
                // another, does not refilter.
                if (searchBefore.length() != binding.search.getText().toString().length()) {
                    getFiltered(conversationItems, true);
                    searchBefore = binding.search.getText().toString();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return binding.getRoot();
    }

    /**
     * Sets the empty-state text for the current category and shows it only when the adapter has no
     * items.
     */
    public void checkPlaceholder() {
        switch (conversationType) {
            case sent:
                binding.noDataPlaceholder.setText("No sent conversations");
                break;
            case favorites:
                binding.noDataPlaceholder.setText("No favorite conversations");
                break;
            case trash:
                binding.noDataPlaceholder.setText("No deleted conversations");
                break;
            case received:
                binding.noDataPlaceholder.setText("No received conversations");
                break;
            case ignored:
                binding.noDataPlaceholder.setText("No ignored conversations");
                break;
            default:
                break;
        }
        // During a search the placeholder gains a second line telling that the empty result comes
        // from the search.
        if (binding.search.getText().toString().length() > 0) {
            binding.noDataPlaceholder.setText(binding.noDataPlaceholder.getText() + "\nin search results");
        }
        binding.noDataPlaceholder.setVisibility(mConversationAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Passes the target user id both through a static field on UserDetailActivity and as the
     * "userId" extra.
     */
    @Override
    public void conversationUserImageClicked(View view, int position, FirConversationModel conversationModel) {
        UserDetailActivity.userModel = new UserModel();
        UserDetailActivity.userModel.userId = conversationModel.targetId;
        Intent intent = new Intent(mContext, UserDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userId", conversationModel.targetId);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Does nothing when the user is not logged in.
     */
    @Override
    public void conversationClicked(View view, int position, FirConversationModel conversationModel) {
        if (SettingsHelper.settings.loggedIn) {
            // Users who are not verified can still open conversations whose target id is 1;
            // everyone else sees the approval dialog below.
            if (SettingsHelper.amIVerified() || conversationModel.targetId == 1) {
                // Chat opens directly for a man who is VIP or at level 1, or for target id 1;
                // other men face the read limit below, and all other users open the chat.
                if (
                        (SettingsHelper.amIVip() || SettingsHelper.myLevel() == 1)
                                &&
                                SettingsHelper.amIMan()

                        || conversationModel.targetId == 1
                ) {
                    // Static fields on ChatActivity carry the conversation, so they are set before
                    // the activity is started.
                    ChatActivity.conversationModel = conversationModel;
                    ChatActivity.targetUser = conversationModel.targetId;
                    ChatActivity.conversationType = conversationType;
                    Utils.startActivity(mContext, ChatActivity.class);
                } else if (SettingsHelper.amIMan()) {
                    // Example: with one conversation already read and this one unseen, the dialog
                    // is shown instead of the chat; with zero read, or a seen conversation, the
                    // chat opens.
                    if (SettingsHelper.settings.countersModel.conversationsRead >= 1 && !conversationModel.wasSeen) {
                        // Users who have already shared on Facebook are only offered Membership;
                        // others also get a share button.
                        if (SettingsHelper.settings.wasSharedWithUserFacebook) {
                            MessagesHelper.showMessage(mContext, "You need Upgrade!", "Only VIP or Premium users can send messages", new ButtonModel[]{
                                    new ButtonModel("Cancel", R.drawable.rounded_background_button_grey, null),
                                    new ButtonModel("Membership", R.drawable.rounded_background_button, new Runnable() {
                                        @Override
                                        public void run() {
                                            ((BaseActivity) getActivity()).performNavigationAction("Membership");
                                        }
                                    })
                            });
                        } else {
                            MessagesHelper.showMessage(mContext, "Upgrade or Share!", "Share to get more messages or purchase Membership to become Premium or VIP user", new ButtonModel[]{
                                    new ButtonModel("Share Facebook", R.drawable.rounded_background_button, new Runnable() {
                                        @Override
                                        public void run() {
                                            FacebookUtils.shareByUserFacebookAction(mContext);
                                        }
                                    }),
                                    new ButtonModel("Membership", R.drawable.rounded_background_button, new Runnable() {
                                        @Override
                                        public void run() {
                                            ((BaseActivity) getActivity()).performNavigationAction("Membership");
                                        }
                                    })
                            });
                        }
                    } else {
                        ChatActivity.conversationModel = conversationModel;
                        ChatActivity.targetUser = conversationModel.targetId;
                        ChatActivity.conversationType = conversationType;
                        Utils.startActivity(mContext, ChatActivity.class);
                    }
                } else {
                    ChatActivity.conversationModel = conversationModel;
                    ChatActivity.targetUser = conversationModel.targetId;
                    ChatActivity.conversationType = conversationType;
                    Utils.startActivity(mContext, ChatActivity.class);
                }
            } else {
                // Title and button text depend on review state: under review and rejected, under
                // review only, or neither.
                MessagesHelper.showMessage(mContext, SettingsHelper.amIUnderReview() ? (SettingsHelper.firebaseRejected() ? "You are rejected" : "You are under review") : "Open conversation", "You need to be approved to enter this chat!", new ButtonModel[]{
                        new ButtonModel(SettingsHelper.amIUnderReview() ? (SettingsHelper.firebaseRejected() ? "Ok, I will resubmit!" : "Ok, I will wait!") : "Okay", R.drawable.rounded_background_button, new Runnable() {
                            @Override
                            public void run() {
                                // Only a rejected user under review is sent to the photos screen
                                // when pressing the button; other cases just close the dialog.
                                if (SettingsHelper.amIUnderReview() && SettingsHelper.firebaseRejected()) {
                                    Utils.startActivity(mContext, MyPhotosActivity.class);
                                }
                            }
                        })
                });
            }
        }
    }

    @Override
    public void conversationFavoriteClicked(View view, int position, FirConversationModel conversationModel) {
        conversationToggleFavorite(conversationModel);
    }

    /**
     * Builds a popup menu whose entries depend on the category and on whether the target id is 1.
     */
    @Override
    public void conversationMenuClicked(View view, int position, FirConversationModel conversationModel) {
        // A second tap on the menu of the same conversation while the flag is set only clears the
        // flag and shows no popup.
        if (isPopupShowed && conversationModel == currentModel) {
            isPopupShowed = false;
            return;
        }

        List<String> popupList = new ArrayList<>();

        currentModel = conversationModel;

        // Menu entries depend on the numeric type of the current list
        switch (conversationType.toInt()) {
            // Values 0 to 2 share one menu; for target id 1 it stays empty and no popup is shown.
            case 0:
            case 1:
            case 2:
                if (conversationModel.targetId != 1) {
                    popupList.add("Ignore");
                    popupList.add("Delete");
                    popupList.add("Cancel");
                }
                break;
            // Value 3 offers Restore and Erase; for target id 1 only Restore is offered.
            case 3:
                if (conversationModel.targetId != 1) {
                    popupList.add("Restore");
                    popupList.add("Erase");
                    popupList.add("Ignore");
                    popupList.add("Cancel");
                } else {
                    popupList.add("Restore");
                    popupList.add("Cancel");
                }
                break;
            // Value 4 offers only Unignore, whatever the target.
            case 4:
                popupList.add("Unignore");
                popupList.add("Cancel");
                break;
        }
        // The flag is set only when a popup was actually shown.
        if (popupList.size() > 0) {
            Utils.showListPopup(mContext, view, popupList.toArray(new String[popupList.size()]), this);
            isPopupShowed = true;
        }
    }

    /**
     * Adapter callback for item count changes, used to keep the placeholder in step with the list.
     */
    @Override
    public void countChanged() {
        checkPlaceholder();
    }

    /**
     * Message is picked from the flag before the write and the handler gets the negated flag, so
     * the same call adds or removes a favorite.
     */
    public void conversationToggleFavorite(FirConversationModel conversationModel) {
        if (conversationModel.isFavorite) {
            ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, new ShortMesageModel(null, "Conversation removed from favorites!"));
        } else {
            ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, new ShortMesageModel(null, "Conversation added to favorites!"));
        }
        mFirebaseAndFirestoreHandler.setConversationFavorite(conversationModel, !conversationModel.isFavorite);
    }

    /**
     * Serves both Ignore and Unignore by flipping isIgnored.
     */
    public void conversationIgnore(FirConversationModel conversationModel) {
        if (conversationModel.isIgnored) {
            ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, new ShortMesageModel(null, "Conversation unignored!"));
        } else {
            ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, new ShortMesageModel(null, "Conversation moved to ignored!"));
        }
        mFirebaseAndFirestoreHandler.setConversationIgnored(conversationModel, !conversationModel.isIgnored);
    }

    /**
     * Erase goes to setConversationDeleted rather than toggling the trash flag.
     */
    public void conversationDelete(FirConversationModel conversationModel) {
        ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, new ShortMesageModel(null, "Conversation deleted!"));
        mFirebaseAndFirestoreHandler.setConversationDeleted(conversationModel);
    }

    /**
     * Serves both Delete and Restore by flipping isDeleted: a trashed conversation is restored,
     * any other is moved to trash.
     */
    public void conversationTrash(FirConversationModel conversationModel) {
        if (conversationModel.isDeleted) {
            ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, new ShortMesageModel(null, "Conversation restored!"));
        } else {
            ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, new ShortMesageModel(null, "Conversation moved to trash!"));
        }
        mFirebaseAndFirestoreHandler.setConversationTrash(conversationModel, !conversationModel.isDeleted);
    }

    /**
     * Applies the chosen entry to currentModel, which conversationMenuClicked set before showing
     * the popup.
     */
    @Override
    public void itemClick(View view, int position, String selected) {
        // "Cancel" matches no case, so it does nothing.
        switch (selected) {
            case "Ignore":
            case "Unignore":
                conversationIgnore(currentModel);
                break;
            case "Erase":
                conversationDelete(currentModel);
                break;
            case "Delete":
            case "Restore":
                conversationTrash(currentModel);
                break;
        }
    }

    /**
     * Popup dismissal does nothing here; isPopupShowed keeps its value.
     */
    @Override
    public void dismiss() {

    }
}
