/*
 * Shows one tab of conversations (received, sent, favorites, trash or ignored) in a RecyclerView
 * backed by a list given through setConversations or, after a restore, taken from WebHelper's
 * static lists. Loading goes through the host BaseActivity's baseApiPreloadConversations, which
 * gets the search text, the tab type and a page number and runs a callback that refreshes the
 * adapter. Scrolling near the end asks for the next page, and typing in the search box schedules a
 * reload from page 1 one second after the last change. Row taps and popup menu picks call
 * WebHelper APIs. On success they remove the model from this tab, move it between the shared
 * static lists, and ask the activity to refresh every tab.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.activities.ChatActivityDeprecated;
import com.renreto.tourbarstravel.activities.ConversationsActivityDeprecated;
import com.renreto.tourbarstravel.activities.MyPhotosActivity;
import com.renreto.tourbarstravel.activities.UserDetailActivity;
import com.renreto.tourbarstravel.adapters.ConversationsAdapterDeprecated;
import com.renreto.tourbarstravel.adapters.PopupCustomArrayAdapter;
import com.renreto.tourbarstravel.customControls.ShortNotificationsListView;
import com.renreto.tourbarstravel.customControls.WrapContentLinearLayoutManager;
import com.renreto.tourbarstravel.databinding.FragmentConversationsBinding;
import com.renreto.tourbarstravel.helpers.MessagesHelper;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ButtonModel;
import com.renreto.tourbarstravel.models.ConversationModel;
import com.renreto.tourbarstravel.models.ConversationTypeModel;
import com.renreto.tourbarstravel.models.ShortMesageModel;
import com.renreto.tourbarstravel.models.UserModel;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the adapter's listener for taps on a row, and as the popup's listener for the per-row
 * action menu.
 */
public class ConversationsFragmentDeprecated extends Fragment implements ConversationsAdapterDeprecated.ActionsListener, PopupCustomArrayAdapter.ClickListener {
    /**
     * Set in onCreateView and null before it, so callers that can run earlier, such as
     * setUserVisibleHint, must check it.
     */
    private FragmentConversationsBinding binding;
    /**
     * Public so the creator of the tab can set it. onSaveInstanceState saves it so that a
     * recreated fragment can find its list again.
     */
    public ConversationTypeModel conversationType;
    public Context mContext;
    private ConversationsAdapterDeprecated mConversationAdapter;

    private WrapContentLinearLayoutManager mLinearLayoutManager;

    /**
     * Raised to the current item count while a page load is running.
     */
    private int mPreviousTotal;
    private int mTotalItemCount, mVisibleItemCount, mFirstVisibleItem;
    /**
     * How close to the end the first visible row must get before the next page is requested (see
     * the check in onScrolled).
     */
    private int mVisibleThreshold = 1;

    private int mLastPageRequest = 1;
    private boolean mNoMoreResults = false;
    /**
     * Keeps page requests from overlapping. It is set before a request and cleared in that
     * request's callback.
     */
    private boolean mLoadingInProgress = false;

    private List<ConversationModel> conversations = new ArrayList<>();

    /**
     * onCreateView passes this list to the adapter, so it must be set before the view is created.
     */
    public void setConversations(List<ConversationModel> conversations) {
        this.conversations = conversations;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the type is saved, not the list. On restore, onCreateView reads the list back from
        // WebHelper by type.
        outState.putSerializable("conversationType", conversationType);
    }

    public ConversationsAdapterDeprecated getAdapter() {
        return mConversationAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on return so that changes made to the shared lists while this tab was away show
        // up.
        if (mConversationAdapter != null)
            mConversationAdapter.notifyDataSetChanged();
    }

    // page counter for the loaded conversations
    private int pageForBoth = 1;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every change in tab visibility clears the search. The check skips tabs whose view hasn't
        // been created yet.
        if (binding != null) {
            binding.search.setText("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();

        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.fragment_conversations, container, false);

        // The text watcher is only added further down, so this clear doesn't start a delayed
        // search reload.
        if (binding != null)
            binding.search.setText("");

        // A tab that the pager restores after a rotation skips getItem, so it takes its type back
        // from the saved state and the matching list from WebHelper.
        if (conversationType == null && savedInstanceState != null) {
            conversationType = (ConversationTypeModel) savedInstanceState.getSerializable("conversationType");
            switch (conversationType) {
                case received: conversations = WebHelper.conversationsReceived; break;
                case sent: conversations = WebHelper.conversationsSent; break;
                case favorites: conversations = WebHelper.conversationsFavorites; break;
                case trash: conversations = WebHelper.conversationsTrash; break;
                case ignored: conversations = WebHelper.conversationsIgnored; break;
            }
        }

        mLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        binding.conversationsRecyclerview.setLayoutManager(mLinearLayoutManager);

        mConversationAdapter = new ConversationsAdapterDeprecated(this.conversations, this);
        binding.conversationsRecyclerview.setAdapter(mConversationAdapter);


        // Handles endless scrolling: when the user nears the bottom, the next page is requested
        // and the page number is rolled back if nothing arrives.
        binding.conversationsRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mOverallXScroll += dy;

                // The number of attached child views serves as the count of visible rows.
                mVisibleItemCount = binding.conversationsRecyclerview.getChildCount();
                mTotalItemCount = mLinearLayoutManager.getItemCount();
                mFirstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

                if (mLoadingInProgress && (mTotalItemCount > mPreviousTotal)) {
                    mPreviousTotal = mTotalItemCount;
                }

                // Example with threshold 1: total 20, 8 rows visible, first visible index 11 gives
                // 12 <= 12, so the next page is requested.
                if (!mLoadingInProgress && (mTotalItemCount - mVisibleItemCount)
                        <= (mFirstVisibleItem + mVisibleThreshold)) {
                    mLoadingInProgress = true;
                    if (!mNoMoreResults) {
                        Utils.showLoadingProgress(mContext, true);
                        // The size before the request, so the callback can tell whether the page
                        // added anything.
                        int countBefore = conversations.size();
                        pageForBoth++;
                        ((BaseActivity) getActivity()).baseApiPreloadConversations(binding.search.getText().toString(), conversationType, pageForBoth, new Runnable() {
                            @Override
                            public void run() {
                                // If this tab's list didn't grow, the page is undone. Example:
                                // page 3 comes back empty, pageForBoth returns to 2, and the next
                                // scroll asks for page 3 again.
                                if (countBefore == conversations.size()) {
                                    pageForBoth--;
                                }
                                mLoadingInProgress = false;
                                mConversationAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });

        // A tab with an empty list starts its first load from page 1. A tab that already has items
        // (for example, from a restore) is only shown.
        if (this.conversations.size() == 0) {
            pageForBoth = 1;
            ((BaseActivity) getActivity()).baseApiPreloadConversations(binding.search.getText().toString(), conversationType, pageForBoth, new Runnable() {
                @Override
                public void run() {
                    mConversationAdapter.notifyDataSetChanged();
                }
            });
        }


        // The cancel button stays hidden until there is search text. onTextChanged switches it on
        // and off.
        binding.searchCancel.setVisibility(View.GONE);
        binding.searchCancel.setImageDrawable(new IconicsDrawable(mContext, FontAwesome.Icon.faw_times).paddingDp(7).color(getResources().getColor(R.color.secondary_text)));
        binding.searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.search.setText("");
            }
        });

        binding.searchIcon.setImageDrawable(new IconicsDrawable(mContext, FontAwesome.Icon.faw_search).paddingDp(7).color(getResources().getColor(R.color.secondary_text)));
        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (binding.search.getText().toString().length() > 0)
                    binding.searchCancel.setVisibility(View.VISIBLE);
                else
                    binding.searchCancel.setVisibility(View.GONE);

                // Debounce: each keystroke cancels the pending timer and schedules a new one, so
                // the reload runs once, 1000 ms after the last change.
                if (timer != null) timer.cancel();
                timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own thread. A search always restarts paging at page
                        // 1.
                        pageForBoth = 1;
                        ((BaseActivity) binding.search.getContext()).baseApiPreloadConversations(binding.search.getText().toString(), conversationType, pageForBoth, new Runnable() {
                            @Override
                            public void run() {
                                mConversationAdapter.notifyDataSetChanged();
                                checkPlaceholder();

                            }
                        });
                        // Cancelling the timer after the request is sent ends its background
                        // thread.
                        timer.cancel();
                    }
                };
                timer.schedule(timerTask, 1000);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return binding.getRoot();
    }

    public Timer timer;

    /**
     * Fetches page 1 again with the current search text. Setting mLoadingInProgress first keeps
     * scroll paging from starting a request at the same time.
     */
    public void reloadConversations() {
        pageForBoth = 1;
        mLoadingInProgress = true;
        ((BaseActivity) binding.search.getContext()).baseApiPreloadConversations(binding.search.getText().toString(), conversationType, pageForBoth, new Runnable() {
            @Override
            public void run() {
                mConversationAdapter.notifyDataSetChanged();
                mLoadingInProgress = false;
                checkPlaceholder();
            }
        });
    }

    /**
     * Chooses the empty-list text by tab type and adds a search note when a search is active.
     * Example: favorites tab, search "ann", empty list gives "No favorite conversations" plus a
     * line "in search results", shown.
     */
    public void checkPlaceholder() {
        switch (conversationType) {
            case received:
                binding.noDataPlaceholder.setText("No received conversations");
                break;
            case sent:
                binding.noDataPlaceholder.setText("No sent conversations");
                break;
            case favorites:
                binding.noDataPlaceholder.setText("No favorite conversations");
                break;
            case trash:
                binding.noDataPlaceholder.setText("No deleted conversations");
                break;
            case ignored:
                binding.noDataPlaceholder.setText("No ignored conversations");
                break;
        }
        if (binding.search.getText().toString().length() > 0)
            binding.noDataPlaceholder.setText(binding.noDataPlaceholder.getText() + "\nin search results");
        // The placeholder is visible only when the list is empty, whatever text was set above.
        binding.noDataPlaceholder.setVisibility(conversations.size() > 0 ? View.GONE : View.VISIBLE);
    }

    // -----------------------------------------
    // section ActionListener
    // -----------------------------------------
    private int mOverallXScroll = 0;
    private int mHeightDelta = -1;

    @Override
    public void conversationUserImageClicked(View view, int position, ConversationModel conversationModel) {
        // The user id comes from conversationModel.id. It is set both on the static userModel and
        // in the intent extras.
        UserDetailActivity.userModel = new UserModel();
        UserDetailActivity.userModel.userId = conversationModel.id;

        Intent intent = new Intent(mContext, UserDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userId", conversationModel.id);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void conversationClicked(View view, int position, ConversationModel conversationModel) {
        // Taps do nothing when the user isn't logged in.
        if (SettingsHelper.settings.loggedIn) {
            // Conversation id 1 skips both the verification check and the membership check below.
            if (!SettingsHelper.amIVerified() && conversationModel.id != 1) {
                // Button label: under review and rejected gives "resubmit" (and opens
                // MyPhotosActivity); under review only gives "wait"; otherwise "Okay".
                ButtonModel b1 = new ButtonModel(SettingsHelper.amIUnderReview() ? (SettingsHelper.firebaseRejected() ? "Ok, I will resubmit!" : "Ok, I will wait!") : "Okay", R.drawable.rounded_background_button, new Runnable() {
                    @Override
                    public void run() {
                        if (SettingsHelper.amIUnderReview() && SettingsHelper.firebaseRejected())
                            Utils.startActivity(mContext, MyPhotosActivity.class);
                    }
                });
                MessagesHelper.showMessage(mContext, SettingsHelper.amIUnderReview() ? (SettingsHelper.firebaseRejected() ? "You are rejected" : "You are under review") : "Open conversation", "You need to be approved to enter this chat!", new ButtonModel[]{b1});
            } else if ((!SettingsHelper.amIVip() && SettingsHelper.myLevel() != 1 || !SettingsHelper.amIMan()) && conversationModel.id != 1 && SettingsHelper.amIMan()) {
                ButtonModel b1 = new ButtonModel("Cancel", R.drawable.rounded_background_button_grey, null);
                ButtonModel b2 = new ButtonModel("Membership", R.drawable.rounded_background_button, new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) getActivity()).performNavigationAction("Membership");
                    }
                });
                MessagesHelper.showMessage(mContext, "You need Upgrade!", "Only VIP or Premium users can send messages", new ButtonModel[]{b1, b2});
            } else {
                // The conversation and tab type reach the chat screen through static fields, set
                // before it starts. userModel and targetUser are reset so that values from an
                // earlier chat don't carry over.
                ChatActivityDeprecated.conversationModel = conversationModel;
                ChatActivityDeprecated.conversationType = conversationType;
                ChatActivityDeprecated.userModel = null;
                ChatActivityDeprecated.targetUser = 0;
                Utils.startActivity(mContext, ChatActivityDeprecated.class);
            }

        }
    }

    @Override
    public void conversationFavoriteClicked(View view, int position, ConversationModel conversationModel) {
        // Redraws right away. The API callback in conversationToggleFavorite updates again once
        // the server answers.
        conversationToggleFavorite(conversationModel);
        mConversationAdapter.notifyDataSetChanged();
    }

    boolean isPopupShowed = false;
    /**
     * The row whose menu was opened last. itemClick applies the chosen action to it.
     */
    private ConversationModel currentModel;

    @Override
    public void conversationMenuClicked(View view, int position, ConversationModel conversationModel) {
        // The flag is only cleared here, so taps on the same row's menu alternate between opening
        // the popup and doing nothing.
        if (isPopupShowed && conversationModel == currentModel) {
            isPopupShowed = false;
            return;
        }
        List<String> actions = new ArrayList<>();
        currentModel = conversationModel;
        // Types 0 to 2 share one menu, 3 offers restore and erase, and 4 offers unignore.
        switch (conversationType.toInt()) {
            case 0:
            case 1:
            case 2:
                // Conversation id 1 gets no actions in these types, so no popup opens for it.
                if (conversationModel.id != 1) {
                    actions.add("Ignore");
                    actions.add("Delete");
                    actions.add("Cancel");
                }
                break;
            case 3:
                if (conversationModel.id != 1) {
                    actions.add("Restore");
                    actions.add("Erase");
                    actions.add("Ignore");
                    actions.add("Cancel");
                } else {
                    actions.add("Restore");
                    actions.add("Cancel");
                }
                break;
            case 4:
                actions.add("Unignore");
                actions.add("Cancel");
                break;
        }

        // With no actions, no popup is shown and the flag is left as it was.
        if (actions.size() > 0) {
            Utils.showListPopup(mContext, view, actions.toArray(new String[actions.size()]), this);
            isPopupShowed = true;
        }
    }

    /**
     * getActivity() must be a ConversationsActivityDeprecated; when detached nothing is refreshed.
     * The activity refreshes every tab's adapter on the UI thread.
     */
    public void updateFragmentLists() {
        // The cast requires the host to be a ConversationsActivityDeprecated.
        final ConversationsActivityDeprecated activity = (ConversationsActivityDeprecated) getActivity();
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.updateFragmentsAdapters(ConversationsFragmentDeprecated.this);
            }
        });
    }

    /**
     * Allows one favorite request at a time. Further taps are ignored until the request succeeds
     * or fails.
     */
    boolean favoritesToggleInProgress = false;

    public void conversationToggleFavorite(ConversationModel conversationModel) {
        if (favoritesToggleInProgress)
            return;
        favoritesToggleInProgress = true;
        Utils.showLoadingProgress(mContext);
        ((BaseActivity) getActivity()).getWebHelper().apiConversationFavorite(conversationModel.idconv, new WebHelper.ProcessResponse<Object>() {
            @Override
            public void onSuccess(ApiResponseModel<Object> data) {
                Utils.hideLoadingProgress(mContext);
                favoritesToggleInProgress = false;
                mConversationAdapter.notifyDataSetChanged();
                // The branch follows the favorite state from before the request. The request
                // toggles the state and this code mirrors the change locally.
                if (conversationModel.isConversationFavorites()) {
                    // Remove from list
                    if (conversationType == ConversationTypeModel.favorites) {
                        // The index is read before removal so that the adapter can animate the
                        // right row. An index of -1 (not in this list) skips the notify.
                        int index = conversations.indexOf(conversationModel);
                        conversations.remove(conversationModel);
                        if (index >= 0)
                            mConversationAdapter.notifyItemRemoved(index);
                    }
                    conversationModel.setFavorite(false);
                    ShortMesageModel msg = new ShortMesageModel(null, "Conversation removed from favorites!");
                    ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, msg);
                } else {
                    // Mark as favorites
                    conversationModel.setFavorite(true);
                    int index = conversations.indexOf(conversationModel);
                    if (index >= 0)
                        mConversationAdapter.notifyItemChanged(index);
                    // Adds the model to the shared favorites list so the favorites tab shows it
                    // after updateFragmentLists.
                    Utils.addConversation(WebHelper.conversationsFavorites, conversationModel);
                    ShortMesageModel msg = new ShortMesageModel(null, "Conversation added to favorites!");
                    ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, msg);
                }
                // Refreshes every tab's adapter, because the shared lists behind other tabs may
                // have changed.
                updateFragmentLists();
            }

            @Override
            public void onError(ApiResponseModel<Object> data) {
                // On failure only the guard and the spinner are reset, and the model keeps its old
                // state.
                favoritesToggleInProgress = false;
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<Object>>() {
        }.getType());
    }

    /**
     * Ignores or unignores, depending on the model's ignored flag. itemClick routes both "Ignore"
     * and "Unignore" here.
     */
    public void conversationIgnore(ConversationModel conversationModel) {
        Utils.showLoadingProgress(mContext);
        ((BaseActivity) getActivity()).getWebHelper().apiConversationIgnore(conversationModel.idconv, new WebHelper.ProcessResponse<Object>() {
            @Override
            public void onSuccess(ApiResponseModel<Object> data) {
                Utils.hideLoadingProgress(mContext);
                // ignored == 0 means the conversation is being ignored: it leaves this tab and the
                // four other shared lists and goes into the ignored list.
                if (conversationModel.ignored == 0) {
                    // Ignore method
                    int index = conversations.indexOf(conversationModel);
                    conversations.remove(conversationModel);
                    if (index >= 0)
                        mConversationAdapter.notifyItemRemoved(index);

                    Utils.removeConversation(WebHelper.conversationsReceived, conversationModel);
                    Utils.removeConversation(WebHelper.conversationsSent, conversationModel);
                    Utils.removeConversation(WebHelper.conversationsFavorites, conversationModel);
                    Utils.removeConversation(WebHelper.conversationsTrash, conversationModel);
                    // The flag is set before the model is added, so the ignored list holds it in
                    // its new state.
                    conversationModel.ignored = 1;
                    WebHelper.conversationsIgnored.add(conversationModel);

                    ShortMesageModel msg = new ShortMesageModel(null, "Conversation moved to ignored!");
                    ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, msg);
                } else {
                    // Unignore method
                    int index = conversations.indexOf(conversationModel);
                    conversations.remove(conversationModel);
                    if (index >= 0)
                        mConversationAdapter.notifyItemRemoved(index);

                    conversationModel.ignored = 0;
                    // Unignoring puts the model back according to its other flags. A trashed model
                    // returns to the trash. Otherwise it goes to received, and also to favorites
                    // and sent when its flags say so.
                    if (conversationModel.trash == 0) {
                        Utils.addConversation(WebHelper.conversationsReceived, conversationModel);
                        if (conversationModel.isConversationFavorites()) {
                            Utils.addConversation(WebHelper.conversationsFavorites, conversationModel);
                        }
                        if (conversationModel.sentmess == 1) {
                            Utils.addConversation(WebHelper.conversationsSent, conversationModel);
                        }
                    } else
                        Utils.addConversation(WebHelper.conversationsTrash, conversationModel);

                    ShortMesageModel msg = new ShortMesageModel(null, "Conversation unignored!");
                    ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, msg);
                }
                updateFragmentLists();
            }

            @Override
            public void onError(ApiResponseModel<Object> data) {
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<Object>>() {
        }.getType());
    }

    /**
     * Reached from "Erase". It removes the row only from this tab's list and relies on
     * updateFragmentLists for the other tabs.
     */
    public void conversationDelete(ConversationModel conversationModel) {
        Utils.showLoadingProgress(mContext);
        ((BaseActivity) getActivity()).getWebHelper().apiConversationDelete(conversationModel.idconv, new WebHelper.ProcessResponse<Object>() {
            @Override
            public void onSuccess(ApiResponseModel<Object> data) {
                Utils.hideLoadingProgress(mContext);

                int index = conversations.indexOf(conversationModel);
                conversations.remove(conversationModel);
                if (index >= 0)
                    mConversationAdapter.notifyItemRemoved(index);

                updateFragmentLists();

                ShortMesageModel msg = new ShortMesageModel(null, "Conversation deleted!");
                ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, msg);
            }

            @Override
            public void onError(ApiResponseModel<Object> data) {
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<Object>>() {
        }.getType());
    }

    /**
     * Moves to trash or restores, depending on the model's trash flag. itemClick routes both
     * "Delete" and "Restore" here.
     */
    public void conversationTrash(ConversationModel conversationModel) {
        Utils.showLoadingProgress(mContext);

        ((BaseActivity) getActivity()).getWebHelper().apiConversationTrash(conversationModel.idconv, new WebHelper.ProcessResponse<Object>() {
            @Override
            public void onSuccess(ApiResponseModel<Object> data) {
                Utils.hideLoadingProgress(mContext);
                // trash == 0 means the conversation is being trashed: it leaves this tab and the
                // four other shared lists and goes into the trash list.
                if (conversationModel.trash == 0) {
                    // Trash method
                    int index = conversations.indexOf(conversationModel);
                    conversations.remove(conversationModel);
                    if (index >= 0)
                        mConversationAdapter.notifyItemRemoved(index);

                    Utils.removeConversation(WebHelper.conversationsReceived, conversationModel);
                    Utils.removeConversation(WebHelper.conversationsSent, conversationModel);
                    Utils.removeConversation(WebHelper.conversationsFavorites, conversationModel);
                    Utils.removeConversation(WebHelper.conversationsIgnored, conversationModel);
                    conversationModel.trash = 1;
                    WebHelper.conversationsTrash.add(conversationModel);

                    ShortMesageModel msg = new ShortMesageModel(null, "Conversation moved to trash!");
                    ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, msg);
                } else {
                    // Restore method
                    int index = conversations.indexOf(conversationModel);
                    conversations.remove(conversationModel);
                    if (index >= 0)
                        mConversationAdapter.notifyItemRemoved(index);

                    // A restored model goes back to the ignored list if it is still ignored.
                    // Otherwise it goes to received, and also to favorites and sent when its flags
                    // say so.
                    conversationModel.trash = 0;
                    if (conversationModel.ignored == 0) {
                        Utils.addConversation(WebHelper.conversationsReceived, conversationModel);
                        if (conversationModel.isConversationFavorites()) {
                            Utils.addConversation(WebHelper.conversationsFavorites, conversationModel);
                        }
                        if (conversationModel.sentmess == 1) {
                            Utils.addConversation(WebHelper.conversationsSent, conversationModel);
                        }
                    } else
                        Utils.addConversation(WebHelper.conversationsIgnored, conversationModel);

                    ShortMesageModel msg = new ShortMesageModel(null, "Conversation restored!");
                    ShortNotificationsListView.displayShortNotification(BaseActivity.currentTopActivity, msg);
                }
                updateFragmentLists();
            }

            @Override
            public void onError(ApiResponseModel<Object> data) {
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<Object>>() {
        }.getType());
    }

    @Override
    public void dismiss() {

    }

    /**
     * Maps the popup label to an action. "Cancel" or any other label leaves menuId at -1 and does
     * nothing. Paired labels share one method that toggles by the model's current flags.
     */
    @Override
    public void itemClick(View view, int index, String text) {
        int menuId = -1;
        switch (text) {
            case "Ignore":
                menuId = 0;
                break;
            case "Unignore":
                menuId = 1;
                break;
            case "Erase":
                menuId = 2;
                break;
            case "Restore":
                menuId = 3;
                break;
            case "Delete":
                menuId = 4;
                break;
        }
        switch (menuId) {
            case 0:
            case 1:
                conversationIgnore(currentModel);
                break;
            case 2:
                conversationDelete(currentModel);
                break;
            case 4:
            case 3:
                conversationTrash(currentModel);
                break;
        }
    }
}
