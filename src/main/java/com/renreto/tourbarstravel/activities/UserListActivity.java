/*
 * Shows a paged list of users, either favorites or profile visitors depending on the static
 * isBrowseFavorites flag, and handles the per-row actions. loadingData fetches page pageForBoth
 * through mWebHelper, fills a static list in WebHelper that the adapter reads directly, and then
 * refreshes the adapter. Pull-to-refresh, onResume and the favorites or visits events reset
 * pageForBoth to 0 so the list is rebuilt from the first page. The scroll listener asks for the
 * next page near the end of the list. The row callbacks open the detail screen, remove a favorite,
 * or start a chat after the login, verification and membership checks pass.
 */
package com.renreto.tourbarstravel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.google.gson.reflect.TypeToken;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.adapters.UserListAdapter;
import com.renreto.tourbarstravel.customControls.ShortNotificationsListView;
import com.renreto.tourbarstravel.customControls.WrapContentLinearLayoutManager;
import com.renreto.tourbarstravel.databinding.ActivityFavoritesBinding;
import com.renreto.tourbarstravel.events.CountersUpdatedEvent;
import com.renreto.tourbarstravel.events.FavoritesUpdatedEvent;
import com.renreto.tourbarstravel.events.VisitsUpdateEvent;
import com.renreto.tourbarstravel.helpers.MessagesHelper;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ButtonModel;
import com.renreto.tourbarstravel.models.CurrentActionModel;
import com.renreto.tourbarstravel.models.ShortMesageModel;
import com.renreto.tourbarstravel.models.UserModel;
import com.renreto.tourbarstravel.navigationDrawer.NavigationExpandableAdapter;
import com.renreto.tourbarstravel.utils.FacebookUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserListActivity extends BaseActivity implements UserListAdapter.ActionsListener {

    ActivityFavoritesBinding binding;

    private Toolbar mToolBar;
    /**
     * Read in onCreate and in every loadingData call, so it must be set before this activity
     * starts. It picks the title, the placeholder text, the backing list and whether favorites or
     * visitors are requested.
     */
    public static boolean isBrowseFavorites = false;
    private boolean showGirls = true;
    /**
     * Index of the next page to request. A successful reply to page 0 clears the list before
     * adding, and each success moves the index up by one.
     */
    private int pageForBoth = 0;
    /**
     * Counts the loads started. Only the reply to the latest one is used, so an older reply for
     * the same or another page cannot move the page counter.
     */
    private int loadRequests = 0;
    private UserListAdapter mUsersViewAdapter;
    private int mPreviousTotal;  // The total number of items in the dataset after the last load
    private boolean mLoadingInProgress;   // True if we are still waiting for the last set of data to load.
    private int mVisibleThreshold = 3; // The minimum amount of items to have below your current scroll position before loading more.
    private int mFirstVisibleItem, mVisibleItemCount, mTotalItemCount;
    private int mLastPageRequest = 1;
    private boolean mNoMoreResults = false;
    private NavigationExpandableAdapter mNavigationAdapter;
    private int mOverallXScroll = 0;
    private int mHeightDelta = -1;
    private WrapContentLinearLayoutManager mLinearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favorites);

        // The runnable given to the bar finishes this screen. The favorites title set here is
        // replaced by resetupCounters at the end of onCreate.
        Utils.setBarTitle(this.mContext, binding.appBar.getRoot(), isBrowseFavorites ? "Favorites" : "Profile Visitors", new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        mLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        binding.usersRecyclerview.setLayoutManager(mLinearLayoutManager);
        // The adapter gets the shared static list itself, so the list changes made in loadingData
        // and favoriteRemoveClicked appear once notifyDataSetChanged runs.
        mUsersViewAdapter = new UserListAdapter(isBrowseFavorites ? WebHelper.userFavorites : WebHelper.userVisitors, this, isBrowseFavorites);
        binding.usersRecyclerview.setAdapter(mUsersViewAdapter);
        mUsersViewAdapter.setActionsListener(this);
        // onResume also calls loadingData right after creation. That makes two requests for page 0
        // (1 and 2 in loadRequests), and only the reply to request 2 is applied.
        loadingData();
        setupListeners();

        binding.swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again at page 0 makes the next successful reply clear the list, so
                // stale rows are dropped rather than appended to.
                pageForBoth = 0;
                loadingData();
            }
        });
        this.binding.notFoundPlaceholder.setText(isBrowseFavorites ? "No favorites added!" : "You have no visitors");

        resetupCounters();
    }

    /**
     * Event handlers are told apart by their event type. This one only rewrites the title, because
     * the favorites count may have changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSetupMenuEvent(CountersUpdatedEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetupCounters();
            }
        });
    }

    /**
     * A new visit resets to page 0 and reloads, so the whole list is rebuilt from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSetupMenuEvent(VisitsUpdateEvent event) {
        pageForBoth = 0;
        loadingData();
    }

    /**
     * Title example: with favCounter 3 the favorites title is "Favorites (3)", and with 0 it is
     * plain "Favorites". The visitors title never shows a count.
     */
    public void resetupCounters() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isBrowseFavorites) {
                    binding.appBar.toolbarTitle.setText(SettingsHelper.settings.countersModel.favCounter > 0 ? ("Favorites (" + SettingsHelper.settings.countersModel.favCounter + ")") : "Favorites");
                } else {
                    binding.appBar.toolbarTitle.setText("Profile Visitors");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSetupMenuEvent(FavoritesUpdatedEvent event) {
        pageForBoth = 0;
        loadingData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A reload from page 0 on every return to the screen means changes made elsewhere (for
        // example in the detail screen) show up here.
        pageForBoth = 0;
        loadingData();
    }

    public void setupListeners() {
        this.binding.usersRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds up vertical movement (dy), even though the name says X.
                mOverallXScroll = mOverallXScroll + dy;
                mVisibleItemCount = binding.usersRecyclerview.getChildCount();
                mTotalItemCount = mLinearLayoutManager.getItemCount();
                mFirstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

                // While a load is pending, records the larger item count once new rows arrive.
                if (mLoadingInProgress && (mTotalItemCount > mPreviousTotal)) {
                    mPreviousTotal = mTotalItemCount;
                }
                // Near-end test example: with 20 items, 6 children on screen and the first visible
                // at position 11, 20 - 6 = 14 <= 11 + 3, so the next page is requested. The
                // mLoadingInProgress check stops further requests until the callback clears it.
                if (!mLoadingInProgress && (mTotalItemCount - mVisibleItemCount)
                        <= (mFirstVisibleItem + mVisibleThreshold)) {
                    // End has been reached
                    mLoadingInProgress = true;
                    // When mNoMoreResults is set, mLoadingInProgress stays true and no scroll load
                    // starts until some other load finishes and clears it.
                    if (!mNoMoreResults) {
                        Utils.showLoadingProgress(mContext, true);
                        loadingData();
                    }
                }
            }
        });
    }

    private void loadingData() {
        Utils.showLoadingProgress(mContext);
        // Each call takes a new token. The callbacks compare it with loadRequests to tell whether
        // a newer load has started since.
        final int request = ++loadRequests;
        if (isBrowseFavorites) {
            mWebHelper.apiGetFavorites(this.pageForBoth, new WebHelper.ProcessResponse<List<UserModel>>() {
                @Override
                public void onSuccess(ApiResponseModel<List<UserModel>> response) {
                    // A stale reply only hides the progress indicator. It leaves the list, the
                    // page index and mLoadingInProgress to the newest request.
                    if (request != loadRequests) {
                        Utils.hideLoadingProgress(mContext);
                        return;
                    }
                    binding.swipeRefreshLayout.setRefreshing(false);
                    // Page 0 means a fresh load, so the previous contents are dropped before the
                    // new rows are added.
                    if (pageForBoth == 0) {
                        WebHelper.userFavorites.clear();
                    }
                    // The index is advanced before adding, so the next scroll load asks for the
                    // following page.
                    pageForBoth++;
                    addWithNoDuplicates(WebHelper.userFavorites, response.data);
                    // The placeholder is shown only when the list is empty after the merge, and
                    // the adapter is refreshed on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.notFoundPlaceholder.setVisibility(WebHelper.userFavorites.size() > 0 ? View.GONE : View.VISIBLE);
                            mUsersViewAdapter.notifyDataSetChanged();
                        }
                    });
                    Utils.hideLoadingProgress(mContext);
                    mLoadingInProgress = false;
                }

                // No token check here. pageForBoth is left unchanged, so the next scroll or
                // refresh asks for the same page again.
                @Override
                public void onError(ApiResponseModel<List<UserModel>> apiResponse) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    Utils.hideLoadingProgress(mContext);
                    mLoadingInProgress = false;
                }
            }, new TypeToken<ApiResponseModel<List<UserModel>>>() {
            }.getType());
        } else {
            // Same flow as the favorites branch, but it uses the visitors endpoint and
            // WebHelper.userVisitors.
            mWebHelper.apiGetVisitors(this.pageForBoth, new WebHelper.ProcessResponse<List<UserModel>>() {
                @Override
                public void onSuccess(ApiResponseModel<List<UserModel>> response) {
                    if (request != loadRequests) {
                        Utils.hideLoadingProgress(mContext);
                        return;
                    }
                    binding.swipeRefreshLayout.setRefreshing(false);
                    if (pageForBoth == 0) {
                        WebHelper.userVisitors.clear();
                    }
                    pageForBoth++;
                    addWithNoDuplicates(WebHelper.userVisitors, response.data);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.notFoundPlaceholder.setVisibility(WebHelper.userVisitors.size() > 0 ? View.GONE : View.VISIBLE);
                            mUsersViewAdapter.notifyDataSetChanged();
                        }
                    });
                    Utils.hideLoadingProgress(mContext);
                    mLoadingInProgress = false;
                }

                @Override
                public void onError(ApiResponseModel<List<UserModel>> apiResponse) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    Utils.hideLoadingProgress(mContext);
                    mLoadingInProgress = false;
                }
            }, new TypeToken<ApiResponseModel<List<UserModel>>>() {
            }.getType());
        }
    }

    @Override
    public void userClicked(View view, int postion, UserModel snapshot) {
        // The full model is passed through a static field on UserDetailActivity, and the id
        // travels as the "userId" extra.
        UserDetailActivity.userModel = snapshot;
        Intent intent = new Intent(mContext, UserDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userId", snapshot.userId);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void favoriteRemoveClicked(View view, int postion, UserModel snapshot) {
        // The list is changed only after the server confirms. A failure leaves the row in place
        // with no message shown.
        mWebHelper.apiRemoveFavorite(snapshot.userId, new WebHelper.ProcessResponse<List<UserModel>>() {
            @Override
            public void onSuccess(ApiResponseModel<List<UserModel>> response) {
                // Removes by object, so it relies on snapshot being the same instance or an equal
                // entry in WebHelper.userFavorites.
                WebHelper.userFavorites.remove(snapshot);
                mUsersViewAdapter.notifyDataSetChanged();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShortNotificationsListView.displayShortNotification(currentTopActivity, new ShortMesageModel(null, "User removed from favorites!"));
                    }
                });
            }

            @Override
            public void onError(ApiResponseModel<List<UserModel>> apiResponse) {
            }
        }, new TypeToken<ApiResponseModel<List<UserModel>>>() {
        }.getType());
    }

    @Override
    public void sendMessageClicked(View view, int postion, UserModel snapshot) {
        // Guests are sent to the registration dialog at the end of this method.
        if (SettingsHelper.settings.loggedIn) {
            // Unverified users are blocked from every chat except the one with userId 1. The title
            // and button text distinguish three states: rejected, under review, or not yet
            // submitted.
            if (!SettingsHelper.amIVerified() && snapshot.userId != 1) {
                MessagesHelper.showMessage(mContext, SettingsHelper.amIUnderReview() ? (SettingsHelper.firebaseRejected() ? "You are rejected" : "You are under review") : "Send message", "You need to be approved to enter this chat!", new ButtonModel[]{
                        new ButtonModel(SettingsHelper.amIUnderReview() ? (SettingsHelper.firebaseRejected() ? "Ok, I will resubmit!" : "Ok, I will wait!") : "Okay", R.drawable.rounded_background_button, new Runnable() {
                            @Override
                            public void run() {
                                // Only a rejected user is taken to MyPhotosActivity. For the other
                                // states the button just closes the dialog.
                                if (SettingsHelper.amIUnderReview() && SettingsHelper.firebaseRejected()) {
                                    Utils.startActivity(mContext, MyPhotosActivity.class);
                                }
                            }
                        })
                });
            } else {
                // Because && binds tighter than ||, this reads ((VIP or level 1) and man) or
                // target is userId 1. Either case opens the chat with no further check.
                if ((SettingsHelper.amIVip() || SettingsHelper.myLevel() == 1) && SettingsHelper.amIMan() || snapshot.userId == 1) {
                    ChatActivity.targetUser = snapshot.userId;
                    ChatActivity.conversationType = null;
                    ChatActivity.conversationModel = null;
                    Utils.startActivity(mContext, ChatActivity.class);
                } else {
                    if (SettingsHelper.amIMan()) {
                        // The first runnable runs when entry is allowed and opens the chat. The
                        // second runs when it is refused and offers an upgrade.
                        this.isAllowedToEnter(snapshot.userId, new Runnable() {
                            @Override
                            public void run() {
                                ChatActivity.targetUser = snapshot.userId;
                                ChatActivity.conversationType = null;
                                ChatActivity.conversationModel = null;
                                Utils.startActivity(mContext, ChatActivity.class);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                // Users who have already shared on Facebook are offered only
                                // Membership. The others can also choose to share.
                                if (SettingsHelper.settings.wasSharedWithUserFacebook) {
                                    MessagesHelper.showMessage(mContext, "You need Upgrade!", "Only VIP or Premium users can send messages", new ButtonModel[]{new ButtonModel("Cancel", R.drawable.rounded_background_button_grey, null), new ButtonModel("Membership", R.drawable.rounded_background_button, new Runnable() {
                                        @Override
                                        public void run() {
                                            performNavigationAction("Membership");
                                        }
                                    })});
                                } else {
                                    MessagesHelper.showMessage(mContext, "Upgrade or Share!", "Share to get more messages or purchase Membership to become Premium or VIP user", new ButtonModel[]{new ButtonModel("Share Facebook", R.drawable.rounded_background_button, new Runnable() {
                                        @Override
                                        public void run() {
                                            FacebookUtils.shareByUserFacebookAction(mContext);
                                        }
                                    }), new ButtonModel("Membership", R.drawable.rounded_background_button, new Runnable() {
                                        @Override
                                        public void run() {
                                            performNavigationAction("Membership");
                                        }
                                    })});
                                }
                            }
                        });
                    } else {
                        // Users who are not men skip the entry check and open the chat directly.
                        // The conversation fields are cleared first so ChatActivity starts a new
                        // chat with targetUser.
                        ChatActivity.targetUser = snapshot.userId;
                        ChatActivity.conversationType = null;
                        ChatActivity.conversationModel = null;
                        Utils.startActivity(mContext, ChatActivity.class);
                    }
                }
            }
        } else {
            MessagesHelper.showMessage(mContext, "Registration", "You need to register to use this part of the application", new ButtonModel[]{
                    new ButtonModel("Cancel", R.drawable.rounded_background_button_grey, null),
                    new ButtonModel("Register", R.drawable.rounded_background_button, new Runnable() {
                        @Override
                        public void run() {
                            // Tells LoginActivity to open in sign-up mode.
                            LoginActivity.currentAction = CurrentActionModel.signup;
                            Utils.startActivity(mContext, LoginActivity.class);
                        }
                    })
            });
        }
    }
}
