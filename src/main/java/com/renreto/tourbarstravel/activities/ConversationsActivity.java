package com.renreto.tourbarstravel.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.firestore.QuerySnapshot;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.adapters.QueryObserverModel;
import com.renreto.tourbarstravel.databinding.ActivityConversationsBinding;
import com.renreto.tourbarstravel.events.CountersUpdatedEvent;
import com.renreto.tourbarstravel.fragments.ConversationsFragment;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.models.ConversationTypeModel;
import com.renreto.tourbarstravel.models.firebase.FirConversationModel;
import com.renreto.tourbarstravel.tab.SlidingTabLayoutRtl;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts four conversation tabs. Each tab's fragment is kept in a field so that snapshot callbacks
 * and refilterAll can reach it.
 */
public class ConversationsActivity extends BaseActivity {
    ActivityConversationsBinding binding;

    public Timer updateTimer;
    public ConversationsFragment conv1Fragment;
    public ConversationsFragment conv2Fragment;
    public ConversationsFragment conv3Fragment;
    public ConversationsFragment conv4Fragment;
    public ConversationsFragment conv5Fragment;
    private int currentTab = 0;
    public List<FirConversationModel> conversations = new ArrayList<>();

    public void removeAllObservers() {

        // Does nothing when no observer has been set.
        if (mQueryObserver != null) {
            mQueryObserver.removeObserver();
        }
    }

    @Override
    protected void onDestroy() {
        // Observers are removed before super.onDestroy so that no query callbacks reach an
        // activity that is being torn down.
        removeAllObservers();
        super.onDestroy();
    }

    private QueryObserverModel mQueryObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_conversations);


        // The optional "order" extra picks the tab shown first. Without it the first tab
        // (Received) is shown.
        Bundle extras = getIntent().getExtras();
        if (extras != null && !extras.isEmpty()) {

            if (extras.containsKey("order")) {
                currentTab = extras.getInt("order");
            }
        }


        setupTabs();

        Utils.setBarTitle(mContext, binding.appBar.getRoot(), "Conversations", new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        // The count is shown only when it is positive. For example, 3 gives "3 unread", and 0
        // gives "Conversations".
        binding.appBar.toolbarTitle.setText(SettingsHelper.settings.countersModel.convCounter > 0 ? (SettingsHelper.settings.countersModel.convCounter + " unread") : "Conversations");





        // Sends each snapshot to the fragment for that tab type. Favorites updates are ignored. A
        // tab whose fragment has not been created yet skips the update.
        conversationsDelegate = new ConversationsDelegate() {

            @Override
            public void conversationsFavoritesUpdated(QuerySnapshot querySnapshot) {

            }

            @Override
            public void conversationsReceivedUpdated(QuerySnapshot querySnapshot) {
                if (conv1Fragment != null)
                    conv1Fragment.filterConversations(querySnapshot);
            }

            @Override
            public void conversationsSentUpdated(QuerySnapshot querySnapshot) {
                if (conv2Fragment != null)
                    conv2Fragment.filterConversations(querySnapshot);
            }

            @Override
            public void conversationsTrashUpdated(QuerySnapshot querySnapshot) {
                if (conv4Fragment != null)
                    conv4Fragment.filterConversations(querySnapshot);
            }

            @Override
            public void conversationsIgnoredUpdated(QuerySnapshot querySnapshot) {
                if (conv5Fragment != null)
                    conv5Fragment.filterConversations(querySnapshot);
            }
        };

    }

    /**
     * Calls every fragment that exists with a null snapshot. Tabs the adapter has not created yet
     * are skipped.
     */
    public void refilterAll() {
        if (conv1Fragment != null)
            conv1Fragment.filterConversations(null);
        if (conv2Fragment != null)
            conv2Fragment.filterConversations(null);
        if (conv3Fragment != null)
            conv3Fragment.filterConversations(null);
        if (conv4Fragment != null)
            conv4Fragment.filterConversations(null);
        if (conv5Fragment != null)
            conv5Fragment.filterConversations(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSetupMenuEvent(CountersUpdatedEvent event) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses a different format from the title set in onCreate. For example, 2
                        // gives "Conversations (2)", and 0 or less gives "Conversations".
                        binding.appBar.toolbarTitle.setText(SettingsHelper.settings.countersModel.convCounter > 0 ? ("Conversations (" + SettingsHelper.settings.countersModel.convCounter + ")") : "Conversations");

                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refilters every time the screen comes back to the foreground.
        refilterAll();
    }

    /**
     * This guard means a second call leaves the existing adapter and tab strip untouched.
     */
    public void setupTabs() {
        if (binding.detailsPager.getAdapter() != null)
            return;


        DetailsTabsAdaptor tabsAdaptor = new DetailsTabsAdaptor(getSupportFragmentManager());
        binding.detailsPager.setAdapter(tabsAdaptor);


        binding.detailsTabs.setCustomTabView(R.layout.custom_view_tab_layout, R.id.text1, R.id.icon);
        binding.detailsTabs.setViewPager(binding.detailsPager);
        binding.detailsTabs.setBackgroundResource(R.color.layout_background_light_grey);
        binding.detailsTabs.setCustomTabColorizer(new SlidingTabLayoutRtl.TabColorizer() {
            public int getIndicatorColor(int position) {
                // The indicator has the same color as the strip background set above.
                return ConversationsActivity.this.getResources().getColor(R.color.layout_background_light_grey);
            }
        });


        binding.detailsTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Only the child at the selected position is marked selected, so tab views can style
            // themselves by selection state.
            public void onPageSelected(int position) {

                for (int i = 0; i < binding.detailsTabs.getChildCount(); i++) {
                    binding.detailsTabs.getChildAt(i).setSelected(i == position);

                }


            }
        });

        // Set after the adapter is attached. ViewPager clamps the index to 0..3, so an
        // out-of-range "order" value lands on the first or last tab.
        binding.detailsPager.setCurrentItem(currentTab);
    }


    /**
     * FragmentStatePagerAdapter may drop pages that scroll out of view and later call getItem
     * again. Each call replaces the matching field with the new instance.
     */
    public class DetailsTabsAdaptor extends FragmentStatePagerAdapter {
        /**
         * The order must match the getItem positions: 0 received, 1 sent, 2 trash, 3 ignored.
         */
        String[] tabsTitlesPrepare = new String[]{"Received", "Sent", "Trash", "Ignored"};
        List<String> tabsTitles = new ArrayList<>();
        List<Integer> tabsIconsInactive = new ArrayList<>();
        List<Integer> tabsIconsActive = new ArrayList<>();
        int tabsCount = 0;

        boolean featuresExist = false;
        boolean specificationsExist = false;
        boolean downloadsExist = false;

        public DetailsTabsAdaptor(FragmentManager manager) {
            super(manager);


            tabsTitles.add(tabsTitlesPrepare[0]);
            tabsCount++;
            tabsTitles.add(tabsTitlesPrepare[1]);
            tabsCount++;
            tabsTitles.add(tabsTitlesPrepare[2]);
            tabsCount++;
            tabsTitles.add(tabsTitlesPrepare[3]);
            tabsCount++;




        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabsTitles.get(position);
        }


        public int getPageIconResourseActive(int position) {
            return tabsIconsActive.get(position);
        }

        public int getPageIconResourseInactive(int position) {
            return tabsIconsInactive.get(position);
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {

                case 0:
                    conv1Fragment = new ConversationsFragment();
                    conv1Fragment.conversationType = ConversationTypeModel.received;
                    return conv1Fragment;

                case 1:
                    conv2Fragment = new ConversationsFragment();
                    conv2Fragment.conversationType = ConversationTypeModel.sent;
                    return conv2Fragment;

                // Position 2 is stored in conv4Fragment because that is the field
                // conversationsTrashUpdated targets. conv3Fragment is not assigned here.
                case 2:
                    conv4Fragment = new ConversationsFragment();
                    conv4Fragment.conversationType = ConversationTypeModel.trash;
                    return conv4Fragment;

                // Position 3 is stored in conv5Fragment, which conversationsIgnoredUpdated
                // targets.
                case 3:
                    conv5Fragment = new ConversationsFragment();
                    conv5Fragment.conversationType = ConversationTypeModel.ignored;
                    return conv5Fragment;

                // Not reached while getCount returns 4. The fragment built here is not stored in
                // any field, so it gets no snapshot updates.
                default:
                    ConversationsFragment fragment = new ConversationsFragment();
                    fragment.conversationType = ConversationTypeModel.received;
                    return fragment;


            }


        }


        @Override
        public int getCount() {
            // Equals the four titles added in the constructor.
            return tabsCount;
        }


    }


}
