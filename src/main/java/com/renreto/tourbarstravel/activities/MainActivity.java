/*
 * Drives the member-browsing home screen. It shows a paged list of user profiles, loads more pages
 * as the list nears its end, and routes taps on a profile or its message button to the detail,
 * chat, registration or upgrade flows. Logged-in users see one list, WebHelper.userBoth, filled
 * using the search view's model. Guests see either WebHelper.userGirls or WebHelper.userMen,
 * chosen by showGirls and toggled from the app bar switch. The three page counters and these
 * shared static lists are the state that loadingData, loadMen, loadGirls, resetupBase and the
 * scroll listener coordinate: page 0 clears a list, and each successful response appends to it
 * without duplicates and advances the page. EventBus events refresh the menu, counters,
 * notifications and the list after login, while onResume re-checks the user, payment method, app
 * version and Facebook share flow.
 */
package com.renreto.tourbarstravel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.eggheadgames.siren.ISirenListener;
import com.eggheadgames.siren.Siren;
import com.eggheadgames.siren.SirenAlertType;
import com.eggheadgames.siren.SirenVersionCheckType;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.gson.reflect.TypeToken;
import com.renreto.tourbarstravel.Constants;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.adapters.UsersViewAdapter;
import com.renreto.tourbarstravel.customControls.DeletionNotificationView;
import com.renreto.tourbarstravel.customControls.MembersSearchView;
import com.renreto.tourbarstravel.customControls.NotificationsListView;
import com.renreto.tourbarstravel.customControls.RegistrationStatePopupView;
import com.renreto.tourbarstravel.customControls.WrapContentLinearLayoutManager;
import com.renreto.tourbarstravel.databinding.ActivityMainBinding;
import com.renreto.tourbarstravel.events.CheckSubscriptionEvent;
import com.renreto.tourbarstravel.events.CountersUpdatedEvent;
import com.renreto.tourbarstravel.events.JustLoggedInEvent;
import com.renreto.tourbarstravel.events.NotificationsUpdatedEvent;
import com.renreto.tourbarstravel.events.RateUsEvent;
import com.renreto.tourbarstravel.events.ResetupMenuEvent;
import com.renreto.tourbarstravel.helpers.MenuHelper;
import com.renreto.tourbarstravel.helpers.MessagesHelper;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ButtonModel;
import com.renreto.tourbarstravel.models.CurrentActionModel;
import com.renreto.tourbarstravel.models.SexModel;
import com.renreto.tourbarstravel.models.UserModel;
import com.renreto.tourbarstravel.models.firebase.FirConversationUserModel;
import com.renreto.tourbarstravel.models.firebase.FirNotificationModel;
import com.renreto.tourbarstravel.navigationDrawer.NavigationDrawerFragment;
import com.renreto.tourbarstravel.navigationDrawer.NavigationExpandableAdapter;
import com.renreto.tourbarstravel.navigationDrawer.NavigationItem;
import com.renreto.tourbarstravel.utils.FacebookUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's listener for profile taps and message taps, and as the search panel's
 * delegate for its close and search taps.
 */
public class MainActivity extends BaseActivity implements UsersViewAdapter.ActionsListener, MembersSearchView.MembersSearchViewDelegate {

    /**
     * Set once in onCreate and read by nearly every method here, so no view access may happen
     * before onCreate has inflated the layout.
     */
    ActivityMainBinding binding;

    public ActivityMainBinding getBinding() { return binding; }

    /**
     * Picks the guest list: true shows WebHelper.userGirls, false shows WebHelper.userMen. It is
     * ignored for the displayed list once logged in, when userBoth is always used.
     */
    public boolean showGirls = true;


    /**
     * Each counter is the next page to request for its list. A value of 0 makes the next
     * successful response clear that list before appending, and each success adds one; errors
     * leave it unchanged, so a retry asks for the same page again.
     */
    public int pageForBoth = 0;
    public int pageForGirl = 0;
    public int pageForMen = 0;

    private NavigationExpandableAdapter mNavigationAdapter;

    private Toolbar mToolBar;
    private ActionBarDrawerToggle toggle;

    private UsersViewAdapter mUsersViewAdapter;

    // infinity
    private WrapContentLinearLayoutManager mLinearLayoutManager;
    /**
     * Refreshed on every scroll event and compared to decide whether the list is close enough to
     * its end to fetch another page.
     */
    private int mVisibleItemCount, mTotalItemCount, mFirstVisibleItem;
    /**
     * Number of items left below the first visible one that still counts as near the end; see the
     * worked example in the scroll listener.
     */
    private int mVisibleThreshold = 3;
    private int mLastPageRequest = 1;
    /**
     * Checked before starting a scroll-triggered load; while it is true, a scroll near the end
     * sets the loading flag but requests nothing.
     */
    private boolean mNoMoreResults = false;
    /**
     * Highest item total seen while a load was in progress, tracked by the scroll listener.
     */
    private int mPreviousTotal;
    /**
     * Guards against firing a second page request from repeated scroll events. Every success and
     * error callback of the three loaders resets it to false.
     */
    private boolean mLoadingInProgress = false;

    private int mOverallXScroll = 0;

    private int mHeightDelta = -1;

    /**
     * Registration for the Firestore snapshot listener on this user's conversationsUsers document.
     * Kept so onResume attaches it at most once while set, and so it can be removed when logged
     * out or destroyed.
     */
    private ListenerRegistration userListener;
    /**
     * Whether the search panel is open; flipped by the search icon and reset to false by closeTap,
     * searchTap and the login handler.
     */
    private boolean searchDisplayed = false;
    
    /**
     * Whether the notifications panel is showing. The auto-hide timer in the
     * NotificationsUpdatedEvent handler only hides the panel while this is true, and clears it
     * when it does.
     */
    public boolean notificationsShowed = false;

    /**
     * Builds the screen: it wires the drawer toggle and app bar, binds the adapter to the list
     * chosen by login state, and starts the first load. It then sends the push token, replays a
     * pending action, and posts the subscription check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // The toggle is registered as the drawer listener so the app bar indicator follows the
        // drawer's open and closed state.
        toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, R.string.open, R.string.close);
        toggle.setDrawerIndicatorEnabled(true);
        binding.drawerLayout.setDrawerListener(toggle);

        // The runnable given to the title bar toggles the left drawer. Any exception from opening
        // or closing it is swallowed so the tap never crashes the screen.
        Utils.setBarTitle(mContext, binding.appBar.getRoot(), getString(R.string.browse_members), new Runnable() {
            @Override
            public void run() {
                boolean isOpen = binding.drawerLayout.isDrawerOpen(Gravity.LEFT);
                try {
                    if (isOpen) {
                        binding.drawerLayout.closeDrawer(Gravity.LEFT);
                    } else {
                        binding.drawerLayout.openDrawer(Gravity.LEFT);
                    }
                } catch (Exception e){

                }

            }
        });
        mLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        binding.usersRecyclerview.setLayoutManager(mLinearLayoutManager);

        // Same three-way choice used in resetupBase and the sex switch: logged in gives userBoth,
        // else showGirls picks userGirls or userMen. The adapter is bound to that shared list
        // itself, so loaders only need notifyDataSetChanged after changing it.
        List<UserModel> dataSource = SettingsHelper.settings.loggedIn ? WebHelper.userBoth : showGirls ? WebHelper.userGirls : WebHelper.userMen ;
        mUsersViewAdapter = new UsersViewAdapter(dataSource, this);
        binding.usersRecyclerview.setAdapter(mUsersViewAdapter);

        mUsersViewAdapter.setActionsListener(this);


        // Opens the conversations list; resetupConversationIndicator keeps this icon hidden for
        // guests and suspended users.
        binding.appBar.conversations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startActivity(mContext, ConversationsActivity.class);
            }
        });
        binding.appBar.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guests get a registration prompt instead of the search panel. Its Register
                // button sets LoginActivity.currentAction to signup before starting LoginActivity,
                // so that screen opens in sign-up mode.
                if (!SettingsHelper.settings.loggedIn) {
                    MessagesHelper.showMessage(mContext, "Registration", "You need to register to use this part of the application", new ButtonModel[] {
                            new ButtonModel("Cancel", R.drawable.rounded_background_button_grey, null),
                            new ButtonModel("Register", R.drawable.rounded_background_button, new Runnable() {
                                @Override
                                public void run() {
                                    LoginActivity.currentAction = CurrentActionModel.signup;
                                    Utils.startActivity(mContext, LoginActivity.class);
                                }
                            })
                    });
                    return;
                }

                // Each tap flips the panel. While search is shown the registration-state popup is
                // hidden so the two do not overlap, and it is restored when search closes.
                searchDisplayed = !searchDisplayed;
                if (searchDisplayed) {
                    RegistrationStatePopupView.hideRegistrationPopup(mContext);
                    binding.searchView.showSearch();
                } else {
                    RegistrationStatePopupView.handleRegistrationPopup(mContext);
                    binding.searchView.hideSearch();
                }
            }
        });


        // load data
        loadingData();

        // prepare listeners
        setupListeners();

        // Pull-to-refresh goes through resetupBase, which resets every page counter, so the
        // refreshed lists restart from their first page.
        binding.searchView.setDelegate(this);
        binding.swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetupBase();
            }
        });
        // The search model is built and pushed into the panel's controls here. loadingData was
        // already called above, so it must not need that model before this point.
        binding.searchView.setupSearchModel();
        binding.searchView.setValuesFromModel();

        // send token
        mWebHelper.apiSendPushToken(new WebHelper.ProcessResponse<Object>() {
            // Both outcomes of sending the push token only hide the loading progress; no other
            // screen state depends on the result.
            @Override
            public void onSuccess(ApiResponseModel<Object> data) {
                Utils.hideLoadingProgress(mContext);
            }

            @Override
            public void onError(ApiResponseModel<Object> data) {
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<Object>>(){}.getType());


        // handle action
        if (SettingsHelper.settings.loggedIn &&
                SettingsHelper.settings.cameWithAction != null
                && SettingsHelper.settings.cameWithAction.length() > 0) {
            // A pending action stored in settings is run once for a logged-in user. It is then
            // cleared to an empty string and saved, so the next launch does not repeat it.
            performAction(SettingsHelper.settings.cameWithAction);
            SettingsHelper.settings.cameWithAction = "";
            SettingsHelper.saveSettings();
        }

        // Asks the server for maintenance status on every creation of the screen.
        mWebHelper.apiCheckMaintance();

        if (!SettingsHelper.settings.loggedIn) {
            // For guests the Firebase and Firestore observers are stopped and started again, so
            // they restart from a clean state rather than being added on top of existing ones.
            mFirebaseAndFirestoreHandler.stopObservers();
            mFirebaseAndFirestoreHandler.startObservers();
        }


        // Posts the subscription check on the event bus for whichever subscriber handles it.
        EventBus.getDefault().post(new CheckSubscriptionEvent());

        // displayRewardedVideoAd
        if (isGoodToDisplayAds()) {
            // The rewarded video ad is shown only when isGoodToDisplayAds allows it.
            displayRewardedVideoAd();
        }

    }

    //Siren
    private void checkCurrentAppVersion() {
        // Runs a Siren version check against Constants.URL_CHECK_VERSION_SIREN with the listener
        // below. It is called from every onResume.
        final Siren siren = Siren.getInstance(getApplicationContext());
        siren.setSirenListener(sirenListener);
        // Major, minor, patch and revision updates all use the FORCE alert type, while a change
        // only in version code uses SKIP and so shows no alert.
        siren.setMajorUpdateAlertType(SirenAlertType.FORCE);
        siren.setMinorUpdateAlertType(SirenAlertType.FORCE);
        siren.setPatchUpdateAlertType(SirenAlertType.FORCE);
        siren.setRevisionUpdateAlertType(SirenAlertType.FORCE);
        siren.setVersionCodeUpdateAlertType(SirenAlertType.SKIP);
        // IMMEDIATELY makes Siren check on this call rather than on a later schedule.
        siren.checkVersion(this, SirenVersionCheckType.IMMEDIATELY, Constants.URL_CHECK_VERSION_SIREN);
    }

    /**
     * Closing the search panel restores the registration popup without reloading, so the list
     * keeps its current results.
     */
    @Override
    public void closeTap() {
        searchDisplayed = false;
        RegistrationStatePopupView.handleRegistrationPopup(mContext);
        binding.searchView.hideSearch();
    }

    /**
     * Applying a search closes the panel and restarts only the logged-in list from page 0.
     * loadingData then calls apiBrowseUsers with the updated search model, and the first success
     * clears userBoth.
     */
    @Override
    public void searchTap() {
        searchDisplayed = false;
        RegistrationStatePopupView.handleRegistrationPopup(mContext);
        binding.searchView.hideSearch();

        pageForBoth = 0;
        loadingData();
    }

    /**
     * Refreshes everything that may have changed while the screen was hidden: the Firestore
     * listener, the app bar indicators, the user profile and its popups, payment method, app
     * version and the Facebook share flow.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (SettingsHelper.settings.loggedIn) {
            // Logged-in users browse through the search model, so the guest sex switch is hidden
            // for them.
            binding.appBar.sexSwitch.setVisibility(View.GONE);

            // Only attaches a listener when none is held, so repeated resumes do not stack
            // Firestore listeners on the same document.
            if (userListener == null) {

                // The document id is the user's own id turned into a string. Firestore errors are
                // only logged, and the snapshot is still examined afterwards.
                userListener = mFirestore.collection("conversationsUsers")
                        .document("" + SettingsHelper.myId())
                        .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                            @Override
                            public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException e) {
                                if (e != null) {
                                    Log.e("INDEX", e.getLocalizedMessage());
                                }

                                // A missing or non-existent document is ignored. Otherwise the
                                // snapshot is mapped to FirConversationUserModel and its idKey is
                                // set from the document id.
                                if (snapshot != null && snapshot.exists()) {
                                    FirConversationUserModel model = snapshot.toObject(FirConversationUserModel.class);
                                    model.idKey = snapshot.getId();

                                    if (model.level == 0) {
                                        boolean loggedIn = SettingsHelper.settings.loggedIn;
                                    }
                                }
                            }
                        });
            }
        } else {
            binding.appBar.sexSwitch.setVisibility(View.VISIBLE);

            if (userListener != null) {
                userListener.remove();
            }
        }

        resetupConversationIndicator();
        resetupNotificationsIndicator();

        // The profile is reloaded behind a loading indicator. The registration timer and the
        // deletion popup are updated only after the reload, so they use the fresh profile's
        // reviewTime and delete-request state.
        if (SettingsHelper.settings.loggedIn) {
            Utils.showLoadingProgress(mContext);
            baseApiReloadUser(new Runnable() {
                @Override
                public void run() {
                    Utils.hideLoadingProgress(mContext);

                    // update registration days left
                    RegistrationStatePopupView.updateTimer(mContext, SettingsHelper.settings.tokenReg.userProfile.reviewTime);
                    // The deletion popup is shown when a delete request has been sent and hidden
                    // otherwise, so it tracks the latest reload either way.
                    if (SettingsHelper.isDeleteRequestSent()) {
                        DeletionNotificationView.handleDeletionPopup(mContext);
                    } else {
                        DeletionNotificationView.hideDeletionPopup(mContext);
                    }
                }
            });
        }

        // check payment method
        getWebHelper().apiCheckPaymentMethod();

        // check latest app version
        checkCurrentAppVersion();

        // check apiFacebook share
        processFacebookShareFlow();
    }


    /**
     * After login the search model is rebuilt for the new user, search is closed, and resetupBase
     * starts a fresh load of userBoth from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSetupMenuEvent(final JustLoggedInEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                binding.searchView.setupSearchModel();
                binding.searchView.setValuesFromModel();

                searchDisplayed = false;
                binding.searchView.hideSearch();

                resetupBase();

                // Until that load returns, userBoth is filled with the cached opposite-sex guest
                // list, userGirls for a man and userMen otherwise, so the screen is not empty. The
                // first successful page then clears and replaces it.
                WebHelper.userBoth.clear();
                WebHelper.userBoth.addAll(SettingsHelper.amIMan() ? WebHelper.userGirls : WebHelper.userMen);
                mUsersViewAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Conversation counters changed elsewhere; only the app bar badge needs redrawing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSetupMenuEvent(final CountersUpdatedEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetupConversationIndicator();
            }
        });
    }

    /**
     * The rate-us flow is started on the UI thread whenever a RateUsEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRateUsEvent(final RateUsEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                processRateUs();
            }
        });
    }

    /**
     * A non-negative event.index means one notification at that position was removed, so the list
     * gets a remove animation and an item update. A negative index means the whole notifications
     * list is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSetupMenuEvent(final NotificationsUpdatedEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.index >= 0) {
                    if (NotificationsListView.getAdaptor(mContext) != null) {
                        NotificationsListView.getAdaptor(mContext).notifyItemRemoved(event.index);
                    }

                    resetupNotificationsIndicator();
                    NotificationsListView.updateNotifItems(mContext);

                    // autohide
                    if (WebHelper.userNotifications.size() == 0) {
                        // When the last notification has been removed, the panel hides itself
                        // after 3000 ms. It does so only if it is still marked as showed at that
                        // moment, so a panel already closed in the meantime is left alone.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (notificationsShowed) {
                                            notificationsShowed = false;
                                            NotificationsListView.hideNotifications(mContext);
                                        }
                                    }
                                });
                            }
                        }, 3000);
                    }

                } else {
                    NotificationsListView.updateItems(mContext);
                    resetupNotificationsIndicator();
                }
            }
        });
    }

    /**
     * Rebuilds the drawer menu items from MenuHelper. The adapter is null until onStart has found
     * the drawer fragment, and the event is skipped in that case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSetupMenuEvent(final ResetupMenuEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mNavigationAdapter != null) {
                    mNavigationAdapter.resetupMenuItems(MenuHelper.getMenuItems(mContext));
                }
            }
        });
    }

    /**
     * Shows the conversations icon and its count for logged-in users, and hides both for guests.
     */
    public void resetupConversationIndicator() {
        if (SettingsHelper.settings.loggedIn) {

            // Suspended users never have the icon or badge made visible here, but the badge text
            // is still updated so it is current if they appear.
            if (!SettingsHelper.amISuspended()) {
                binding.appBar.conversations.setVisibility(View.VISIBLE);
            }

            // A count of 0 or less hides the badge; for example, convCounter = 3 shows the badge
            // with the text 3 for a user who is not suspended.
            if (SettingsHelper.settings.countersModel.convCounter > 0) {

                if (!SettingsHelper.amISuspended()) {
                    binding.appBar.conversationsCounter.setVisibility(View.VISIBLE);
                }
                binding.appBar.conversationsCounter.setText("" + SettingsHelper.settings.countersModel.convCounter);
            } else {
                binding.appBar.conversationsCounter.setVisibility(View.GONE);
            }

        } else {
            binding.appBar.conversations.setVisibility(View.GONE);
            binding.appBar.conversationsCounter.setVisibility(View.GONE);
        }
    }

    /**
     * Works out the highest severity among unseen notifications for logged-in users with at least
     * one notification.
     */
    public void resetupNotificationsIndicator() {
        if (SettingsHelper.settings.loggedIn) {
            if (WebHelper.userNotifications.size() > 0) {
                // Rank goes success = 1, info = 2, warning = 3, danger = 4, and each check only
                // raises it. For example, unseen info and warning items give 3, while seen items
                // are skipped whatever their type.
                int _notificationIndex = 0;

                for (FirNotificationModel item : WebHelper.userNotifications) {
                    if (!item.wasSeenFromList) {
                        // equals is called on notificationType, so every unseen item must carry a
                        // non-null type.
                        if (item.notificationType.equals("success") && _notificationIndex < 1) {
                            _notificationIndex = 1;
                        }
                        if (item.notificationType.equals("info") && _notificationIndex < 2) {
                            _notificationIndex = 2;
                        }
                        if (item.notificationType.equals("warning") && _notificationIndex < 3) {
                            _notificationIndex = 3;
                        }
                        if (item.notificationType.equals("danger") && _notificationIndex < 4) {
                            _notificationIndex = 4;
                        }
                    }
                }

            }
        }
    }

    /**
     * Full reset used by pull-to-refresh and login: all three page counters go to 0, so each
     * following success clears its list first.
     */
    public void resetupBase() {
        pageForBoth = 0;
        pageForGirl = 0;
        pageForMen = 0;
        // The adapter is re-pointed at the list for the current login state and showGirls, and the
        // switch shows the label of the other sex, the one a tap would switch to.
        mUsersViewAdapter.setmListItems(SettingsHelper.settings.loggedIn ? WebHelper.userBoth : showGirls ? WebHelper.userGirls : WebHelper.userMen);
        binding.appBar.sexSwitch.setText(getString(showGirls ? R.string.men : R.string.girls));

        loadingData();
    }

    /**
     * Siren listener passed in checkCurrentAppVersion. None of its callbacks change this screen.
     */
    ISirenListener sirenListener = new ISirenListener() {
        @Override
        public void onShowUpdateDialog() {
        }

        @Override
        public void onLaunchGooglePlay() {
        }

        @Override
        public void onSkipVersion() {
        }

        @Override
        public void onDetectNewVersionWithoutAlert(String message) {
        }

        @Override
        public void onError(Exception e) {
        }

        @Override
        public void onCancel() {
        }
    };

    public void setupFloatingActionButton() {
    }

    /**
     * Wires the guest sex switch and the infinite-scroll listener on the users list.
     */
    public void setupListeners() {

        binding.appBar.sexSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle runs on the UI thread and only once the adapter exists.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mUsersViewAdapter != null) {
                            showGirls = !showGirls;
                            // Jumps back to the top, when the list has items, before swapping
                            // lists, so the newly shown list starts at its first item.
                            if (mUsersViewAdapter.getItemCount() > 0) {
                                mLinearLayoutManager.scrollToPosition(0);
                            }
                            mUsersViewAdapter.setmListItems(SettingsHelper.settings.loggedIn ? WebHelper.userBoth : showGirls ? WebHelper.userGirls : WebHelper.userMen);
                            binding.appBar.sexSwitch.setText(getString(showGirls ? R.string.men : R.string.girls));

                            // For a logged-in user the switch also flips the search model's sex
                            // between female and male and reloads userBoth from page 0. Any sex
                            // value other than female becomes female.
                            if (SettingsHelper.settings.loggedIn) {
                                pageForBoth = 0;
                                binding.searchView.getSearchModel().sex = binding.searchView.getSearchModel().sex == SexModel.female ? SexModel.male : SexModel.female;
                                loadingData();
                            }

                            // After the toggle, the list that is no longer displayed is reset to
                            // page 0 and reloaded. For example, switching to girls reloads userMen
                            // from its first page.
                            if (showGirls) {
                                pageForMen = 0;
                                loadMen();
                            } else {
                                pageForGirl = 0;
                                loadGirls();
                            }

                        }
                    }
                });
            }
        });

        // Infinite scroll: each scroll event recomputes how far the list is from its end and
        // requests the next page once the remaining items fall within the threshold.
        binding.usersRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates the vertical scroll offset dy across events.
                mOverallXScroll += dy;

                // Visible count comes from the recycler's attached children, total from the layout
                // manager, and first from the first visible adapter position.
                mVisibleItemCount = binding.usersRecyclerview.getChildCount();
                mTotalItemCount = mLinearLayoutManager.getItemCount();
                mFirstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

                if (mLoadingInProgress) {
                    if (mTotalItemCount > mPreviousTotal) {
                        mPreviousTotal = mTotalItemCount;
                    }
                }

                // Loads when (total - visible) <= (first + threshold). For example, total 20,
                // visible 5, first visible 12 and threshold 3 gives 15 <= 15, so the next page is
                // requested; with first visible 11, 15 > 14, so nothing happens.
                if (!mLoadingInProgress && (mTotalItemCount - mVisibleItemCount) <= (mFirstVisibleItem + mVisibleThreshold)) {
                    mLoadingInProgress = true;

                    // The loading flag is set even when mNoMoreResults is true, so no request is
                    // sent until something clears the flag.
                    if (!mNoMoreResults) {
                        Utils.showLoadingProgress(mContext, true);


                        loadingData();
                    }
                }
            }
        });

    }

    /**
     * Logged-in users load one page of userBoth filtered by the search model. Guests load the next
     * page of both the men and the girls lists at once.
     */
    public void loadingData() {
        if (SettingsHelper.settings.loggedIn) {

            mWebHelper.apiBrowseUsers(pageForBoth, binding.searchView.getSearchModel(), new WebHelper.ProcessResponse<List<UserModel>>() {
                @Override
                public void onSuccess(ApiResponseModel<List<UserModel>> data) {
                    binding.swipeRefreshLayout.setRefreshing(false);

                    // Page 0 means a fresh start, so userBoth is cleared before the new page is
                    // appended.
                    if (pageForBoth == 0) {
                        WebHelper.userBoth.clear();
                    }

                    // The page counter advances before the results are merged, so the next call
                    // requests the following page.
                    pageForBoth++;

                    // Results are merged without duplicates, so overlapping pages do not show the
                    // same user twice.
                    addWithNoDuplicates(WebHelper.userBoth, data.data);
                    mUsersViewAdapter.notifyDataSetChanged();

                    Utils.hideLoadingProgress(mContext);
                    mLoadingInProgress = false;

                    // The not-found placeholder shows exactly when userBoth is empty after the
                    // merge.
                    binding.notFoundPlaceholder.setVisibility(WebHelper.userBoth.size() > 0 ? View.GONE : View.VISIBLE);
                }

                // An error leaves pageForBoth and userBoth as they were and clears the loading
                // flag, so the next scroll or refresh retries the same page.
                @Override
                public void onError(ApiResponseModel<List<UserModel>> data) {
                    Utils.hideLoadingProgress(mContext);
                    mLoadingInProgress = false;

                    binding.swipeRefreshLayout.setRefreshing(false);

                }
            }, new TypeToken<ApiResponseModel<List<UserModel>>>() {
            }.getType());


        } else {

            // For guests both requests run in parallel, and whichever success or error comes first
            // clears mLoadingInProgress.
            loadMen();
            loadGirls();

        }
    }

    /**
     * Loads the next page of male users into the shared userMen list. It is used by guest loading
     * and by the sex switch, whatever the login state.
     */
    public void loadMen() {
        mWebHelper.apiBrowseUsers(SexModel.male, pageForMen, new WebHelper.ProcessResponse<List<UserModel>>() {
            @Override
            public void onSuccess(ApiResponseModel<List<UserModel>> data) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // Page 0 clears userMen first, and each success then advances pageForMen by one.
                if (pageForMen == 0) {
                    WebHelper.userMen.clear();
                }
                pageForMen++;

                addWithNoDuplicates(WebHelper.userMen, data.data);

                Utils.hideLoadingProgress(mContext);
                // The adapter is notified only while the men list is displayed, that is when
                // showGirls is false; otherwise the list is only filled for a later switch.
                if (!showGirls) {
                    mUsersViewAdapter.notifyDataSetChanged();
                }
                mLoadingInProgress = false;
            }

            @Override
            public void onError(ApiResponseModel<List<UserModel>> data) {
                binding.swipeRefreshLayout.setRefreshing(false);
                Utils.hideLoadingProgress(mContext);
                mLoadingInProgress = false;
            }
        }, new TypeToken<ApiResponseModel<List<UserModel>>>() {
        }.getType());
    }

    /**
     * Mirror of loadMen for female users: it fills WebHelper.userGirls using pageForGirl.
     */
    public void loadGirls() {
        mWebHelper.apiBrowseUsers(SexModel.female, pageForGirl, new WebHelper.ProcessResponse<List<UserModel>>() {
            @Override
            public void onSuccess(ApiResponseModel<List<UserModel>> data) {
                binding.swipeRefreshLayout.setRefreshing(false);
                if (pageForGirl == 0) {
                    WebHelper.userGirls.clear();
                }
                pageForGirl++;

                addWithNoDuplicates(WebHelper.userGirls, data.data);

                // Refreshes the adapter only while userGirls is the displayed list.
                if (showGirls) {
                    mUsersViewAdapter.notifyDataSetChanged();
                }
                Utils.hideLoadingProgress(mContext);
                mLoadingInProgress = false;
            }

            @Override
            public void onError(ApiResponseModel<List<UserModel>> data) {
                binding.swipeRefreshLayout.setRefreshing(false);
                Utils.hideLoadingProgress(mContext);
                mLoadingInProgress = false;
            }
        }, new TypeToken<ApiResponseModel<List<UserModel>>>() {
        }.getType());
    }

    /**
     * The drawer's menu adapter is looked up here, once the fragment is attached, so that
     * ResetupMenuEvent can rebuild the menu later.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // The cast and lookup run only when the layout contains the drawer fragment view;
        // otherwise mNavigationAdapter stays null.
        if (binding.getRoot().findViewById(R.id.navigation_dr_fragment) != null) {
            mNavigationAdapter =
                    ((NavigationDrawerFragment) getSupportFragmentManager()
                            .findFragmentById(
                                    R.id.navigation_dr_fragment)).getMenuAdapter();
        }
    }

    /**
     * Removes the Firestore snapshot listener and drops the reference before the activity is torn
     * down.
     */
    @Override
    protected void onDestroy() {
        if (userListener != null) {
            userListener.remove();
            userListener = null;
        }
        super.onDestroy();
    }

    //region navigation drawer
    @Override
    public void navigationClicked(final NavigationItem navigationItem) {

        // The drawer is closed on the UI thread, and any exception from closing it is ignored. A
        // null item only closes the drawer.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    binding.drawerLayout.closeDrawer(Gravity.LEFT);
                } catch (Exception e) { }
            }
        });

        if (navigationItem == null) {
            return;
        }

        // The base navigation handler runs 200 ms later, after the drawer has had time to start
        // closing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.super.navigationClicked(navigationItem);
            }
        }, 200);
    }
    //endregion

    // UserView adapter
    @Override
    public void userClicked(View view, int position, final UserModel dataSnapshot) {

        // The selected model is handed over through the static UserDetailActivity.userModel, and
        // its userId also goes into the intent extras under "userId".
        UserDetailActivity.userModel = dataSnapshot;
        Intent intent = new Intent(mContext, UserDetailActivity.class);
        Bundle args = new Bundle();
        args.putInt("userId", dataSnapshot.userId);
        intent.putExtras(args);
        mContext.startActivity(intent);
    }

    @Override
    public void sendMessageClicked(View view, int position, final UserModel snapshot) {
        // launch chat
        if (SettingsHelper.settings.loggedIn) {

            // Chat is open to verified users, and to anyone writing to the user with id 1.
            // Unverified users get a review-status dialog instead.
            if (SettingsHelper.amIVerified() || snapshot.userId == 1) {

                // men without VIP or level 1 have to pass the entry check first
                if (SettingsHelper.amIVip() || SettingsHelper.myLevel() == 1 || !SettingsHelper.amIMan() || snapshot.userId == 1) {
                    // Opens chat with the target user; conversationType and conversationModel are
                    // reset to null so a new conversation starts with that user.
                    ChatActivity.targetUser = snapshot.userId;
                    ChatActivity.conversationType = null;
                    ChatActivity.conversationModel = null;
                    Utils.startActivity(mContext, ChatActivity.class);

                    return;
                }

                // Otherwise the server decides: the first runnable opens the chat, and the second
                // shows an upgrade dialog.
                isAllowedToEnter(snapshot.userId, new Runnable() {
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

                        // Users who already shared via Facebook are offered only Membership.
                        // Others may share on Facebook to get more messages or go to Membership.
                        if (SettingsHelper.settings.wasSharedWithUserFacebook) {
                            MessagesHelper.showMessage(mContext, "You need Upgrade!", "Only VIP or Premium users can send messages", new ButtonModel[] {
                                    new ButtonModel("Cancel", R.drawable.rounded_background_button_grey, null),
                                    new ButtonModel("Membership", R.drawable.rounded_background_button, new Runnable() {
                                        @Override
                                        public void run() {
                                            performNavigationAction("Membership");
                                        }
                                    })
                            });
                        } else {
                            MessagesHelper.showMessage(mContext, "Upgrade or Share!", "Share to get more messages or purchase Membership to become Premium or VIP user", new ButtonModel[] {
                                    new ButtonModel("Share Facebook", R.drawable.rounded_background_button, new Runnable() {
                                        @Override
                                        public void run() {
                                            FacebookUtils.shareByUserFacebookAction(mContext);
                                        }
                                    }),
                                    new ButtonModel("Membership", R.drawable.rounded_background_button, new Runnable() {
                                        @Override
                                        public void run() {
                                            performNavigationAction("Membership");
                                        }
                                    })
                            });
                        }
                    }
                });

            } else {

                // Title and button text depend on review state. Under review and rejected gives
                // "You are rejected", under review only gives "You are under review", and
                // otherwise "Send message".
                MessagesHelper.showMessage(mContext, SettingsHelper.amIUnderReview() ? SettingsHelper.firebaseRejected() ? "You are rejected" : "You are under review" : "Send message", "You need to be approved to enter this chat!", new ButtonModel[] {
                        new ButtonModel(SettingsHelper.amIUnderReview() ? SettingsHelper.firebaseRejected() ? "Ok, I will resubmit!" : "Ok, I will wait!" : "Okay" , R.drawable.rounded_background_button, new Runnable() {
                            @Override
                            public void run() {
                                // Only a rejected user under review is sent to MyPhotosActivity by
                                // the button; for other states it just closes the dialog.
                                if (SettingsHelper.amIUnderReview()) {
                                    if (SettingsHelper.firebaseRejected()) {
                                        Utils.startActivity(mContext, MyPhotosActivity.class);
                                    }
                                }
                            }
                        })
                });
            }

        } else {

            // Guests get the same registration prompt as the search icon, with Register opening
            // LoginActivity in sign-up mode.
            MessagesHelper.showMessage(mContext, "Registration", "You need to register to use this part of the application", new ButtonModel[] {
                    new ButtonModel("Cancel", R.drawable.rounded_background_button_grey, null),
                    new ButtonModel("Register", R.drawable.rounded_background_button, new Runnable() {
                        @Override
                        public void run() {
                            LoginActivity.currentAction = CurrentActionModel.signup;
                            Utils.startActivity(mContext, LoginActivity.class);
                        }
                    })
            });
        }
    }
}
