/*
 * Shows five conversation lists (received, sent, favorites, trash, ignored) as pages of a
 * ViewPager under a sliding tab strip, and opens on the tab index passed in the "order" extra.
 * onCreate reads that index, builds the pager once through setupTabs, and puts the counter from
 * SettingsHelper in the toolbar title. The pager adapter keeps the conv1Fragment to conv5Fragment
 * fields pointing at the live fragment for each page, and the rest of the activity reaches the
 * fragments only through those fields. onResume calls baseApiPreloadConversations for every type
 * with page 1, each with a callback that refreshes the matching fragment's adapter. A
 * CountersUpdatedEvent refreshes the title and reloads every fragment.
 */
package com.renreto.tourbarstravel.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ActivityConversationsBinding;
import com.renreto.tourbarstravel.events.CountersUpdatedEvent;
import com.renreto.tourbarstravel.fragments.ConversationsFragmentDeprecated;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ConversationTypeModel;
import com.renreto.tourbarstravel.tab.SlidingTabLayoutRtl;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationsActivityDeprecated  extends BaseActivity {

    ActivityConversationsBinding binding;

    /**
     * Index of the page shown first: 0 (Received) by default, or the "order" extra; setupTabs
     * hands it to setCurrentItem unchanged.
     */
    private int currentTab = 0;


    /**
     * These hold the latest fragment that getItem made for each tab. They stay null until the
     * pager asks for that page, and a later getItem or instantiateItem call replaces the reference.
     */
    public ConversationsFragmentDeprecated conv1Fragment;
    public ConversationsFragmentDeprecated conv2Fragment;
    public ConversationsFragmentDeprecated conv3Fragment;
    public ConversationsFragmentDeprecated conv4Fragment;
    public ConversationsFragmentDeprecated conv5Fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_conversations);

        // Extras are checked for null and for emptiness before "order" is read, so a plain launch
        // keeps tab 0.
        if (getIntent().getExtras() != null && !getIntent().getExtras().isEmpty()) {
            Bundle extras = getIntent().getExtras();


            if (extras.containsKey("order")) {
                currentTab = extras.getInt("order");
            }
        }


        // Runs before the title is set; setupTabs builds the adapter only when the pager has none,
        // so calling it again does nothing.
        setupTabs();

        Utils.setBarTitle(mContext, binding.appBar.getRoot(), "Conversations", new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        // For example, convCounter 3 gives "Conversations (3)", and 0 or less gives plain
        // "Conversations"; handleSetupMenuEvent builds the title with the same expression, so both
        // places must change together.
        binding.appBar.toolbarTitle.setText(SettingsHelper.settings.countersModel.convCounter > 0 ? "Conversations (" + SettingsHelper.settings.countersModel.convCounter + ")" : "Conversations");

    }

    /**
     * Refreshes the list adapter of every tab fragment except the caller's, compared by reference;
     * pages the pager has not created yet are null and are skipped.
     */
    public void updateFragmentsAdapters(ConversationsFragmentDeprecated activeFragment) {
        if (conv1Fragment != activeFragment && conv1Fragment != null)
            conv1Fragment.getAdapter().notifyDataSetChanged();
        if (conv2Fragment != activeFragment && conv2Fragment != null)
            conv2Fragment.getAdapter().notifyDataSetChanged();
        if (conv3Fragment != activeFragment && conv3Fragment != null)
            conv3Fragment.getAdapter().notifyDataSetChanged();
        if (conv4Fragment != activeFragment && conv4Fragment != null)
            conv4Fragment.getAdapter().notifyDataSetChanged();
        if (conv5Fragment != activeFragment && conv5Fragment != null)
            conv5Fragment.getAdapter().notifyDataSetChanged();
    }

    public void reloadConversations() {
        // only reload while the conversations screen is on top
        if (BaseActivity.currentTopActivity instanceof ConversationsActivityDeprecated) {
            // Any exception from a fragment's reload is swallowed, so the fragments after the
            // failing one are not reloaded and nothing is reported.
            try {

                if (conv1Fragment != null) conv1Fragment.reloadConversations();
                if (conv2Fragment != null) conv2Fragment.reloadConversations();
                if (conv3Fragment != null) conv3Fragment.reloadConversations();
                if (conv4Fragment != null) conv4Fragment.reloadConversations();
                if (conv5Fragment != null) conv5Fragment.reloadConversations();

            } catch (Exception ex) {

            }
        }
    }


    /**
     * EventBus delivers this on the main thread, where runOnUiThread runs its action at once, so
     * both nested Runnables run inline before the handler returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSetupMenuEvent(CountersUpdatedEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        binding.appBar.toolbarTitle.setText(SettingsHelper.settings.countersModel.convCounter > 0 ? "Conversations (" + SettingsHelper.settings.countersModel.convCounter + ")" : "Conversations");
                        reloadConversations();

                    }
                });

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();


        // Each call passes an empty first argument, one conversation type and page 1, and its
        // callback refreshes only that type's fragment; the fragment and its adapter are both
        // null-checked because the page may not exist yet.
        baseApiPreloadConversations("", ConversationTypeModel.received, 1, new Runnable() {
            @Override
            public void run() {
                if (conv1Fragment != null && conv1Fragment.getAdapter() != null)
                    conv1Fragment.getAdapter().notifyDataSetChanged();
            }
        });
        baseApiPreloadConversations("", ConversationTypeModel.sent, 1, new Runnable() {
            @Override
            public void run() {
                if (conv2Fragment != null && conv2Fragment.getAdapter() != null)
                    conv2Fragment.getAdapter().notifyDataSetChanged();
            }
        });
        baseApiPreloadConversations("", ConversationTypeModel.favorites, 1, new Runnable() {
            @Override
            public void run() {
                if (conv3Fragment != null && conv3Fragment.getAdapter() != null)
                    conv3Fragment.getAdapter().notifyDataSetChanged();
            }
        });
        baseApiPreloadConversations("", ConversationTypeModel.trash, 1, new Runnable() {
            @Override
            public void run() {
                if (conv4Fragment != null && conv4Fragment.getAdapter() != null)
                    conv4Fragment.getAdapter().notifyDataSetChanged();
            }
        });
        baseApiPreloadConversations("", ConversationTypeModel.ignored, 1, new Runnable() {
            @Override
            public void run() {
                if (conv5Fragment != null && conv5Fragment.getAdapter() != null)
                    conv5Fragment.getAdapter().notifyDataSetChanged();
            }
        });
    }

    public void setupTabs() {



        // The guard makes setupTabs idempotent, so the tab strip is not wired to the pager twice.
        if (binding.detailsPager.getAdapter() == null) {
            DetailsTabsAdaptor adapter = new DetailsTabsAdaptor(getSupportFragmentManager());
            binding.detailsPager.setAdapter(adapter);
            binding.detailsTabs.setCustomTabView(R.layout.custom_view_tab_layout, R.id.text1, R.id.icon);


            binding.detailsTabs.setViewPager(binding.detailsPager);

            binding.detailsTabs.setBackgroundResource(R.color.layout_background_light_grey);
            // The indicator colour is the same resource as the strip background for every
            // position, so the indicator does not stand out from the strip.
            binding.detailsTabs.setCustomTabColorizer(new SlidingTabLayoutRtl.TabColorizer() {

                @Override
                public int getIndicatorColor(int position) {
                    return ConversationsActivityDeprecated.this.getResources().getColor(R.color.layout_background_light_grey);
                }
            });



            // The listener is registered on the tab strip, not on the pager, and only
            // onPageSelected does any work.
            binding.detailsTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // mark only the selected tab as selected

                    for (int i = 0; i < binding.detailsTabs.getChildCount(); i++) {
                        binding.detailsTabs.getChildAt(i).setSelected(i==position? true: false);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Runs after the adapter is attached, so the pager opens on the tab requested by
            // "order".
            binding.detailsPager.setCurrentItem(currentTab);
        }

    }

    /**
     * Serves the five pages in a fixed order; getItem creates a fragment for a position, gives it
     * WebHelper's list and the type for that tab, and stores it in the matching activity field.
     */
    public class DetailsTabsAdaptor extends FragmentStatePagerAdapter {
        String tabsTitlesPrepare[] = {"Received", "Sent", "Favorites", "Trash", "Ignored"};

        List<String> tabsTitles = new ArrayList<String>();
        List<Integer> tabsIconsInactive = new ArrayList<Integer>();
        List<Integer> tabsIconsActive = new ArrayList<Integer>();

        int tabsCount = 0;
        boolean featuresExist = false;
        boolean specificationsExist = false;
        boolean downloadsExist = false;

        /**
         * Adds the five titles in order, which leaves tabsCount at 5; this order must match the
         * position cases in getItem and instantiateItem.
         */
        public DetailsTabsAdaptor(FragmentManager fm) {
            super(fm);

            tabsTitles.add(tabsTitlesPrepare[0]);
            tabsCount ++;
            tabsTitles.add(tabsTitlesPrepare[1]);
            tabsCount ++;
            tabsTitles.add(tabsTitlesPrepare[2]);
            tabsCount ++;
            tabsTitles.add(tabsTitlesPrepare[3]);
            tabsCount ++;
            tabsTitles.add(tabsTitlesPrepare[4]);
            tabsCount ++;

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside 0 to 4 throws IndexOutOfBoundsException from List.get.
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

                    conv1Fragment = new ConversationsFragmentDeprecated();
                    conv1Fragment.setConversations(WebHelper.conversationsReceived);
                    conv1Fragment.conversationType = ConversationTypeModel.received;

                    return conv1Fragment;
                case 1:
                    conv2Fragment = new ConversationsFragmentDeprecated();
                    conv2Fragment.setConversations(WebHelper.conversationsSent);
                    conv2Fragment.conversationType = ConversationTypeModel.sent;

                    return conv2Fragment;
                case 2:
                    conv3Fragment = new ConversationsFragmentDeprecated();
                    conv3Fragment.setConversations(WebHelper.conversationsFavorites);
                    conv3Fragment.conversationType = ConversationTypeModel.favorites;

                    return conv3Fragment;
                case 3:
                    conv4Fragment = new ConversationsFragmentDeprecated();
                    conv4Fragment.setConversations(WebHelper.conversationsTrash);
                    conv4Fragment.conversationType = ConversationTypeModel.trash;

                    return conv4Fragment;
                case 4:
                    conv5Fragment = new ConversationsFragmentDeprecated();
                    conv5Fragment.setConversations(WebHelper.conversationsIgnored);
                    conv5Fragment.conversationType = ConversationTypeModel.ignored;

                    return conv5Fragment;
                // Not reached while getCount returns 5; the fragment returned here has no list or
                // type set.
                default:
                    return new ConversationsFragmentDeprecated();
            }
        }

        /**
         * Fragments restored from saved state skip getItem, so their fields are set here.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the fragment the manager already holds for this position, or one it builds
            // through getItem.
            Object item = super.instantiateItem(container, position);
            // Re-points the activity field at the fragment the pager actually shows; for a new
            // fragment this is the same reference getItem already stored.
            if (item instanceof ConversationsFragmentDeprecated) {
                ConversationsFragmentDeprecated fragment = (ConversationsFragmentDeprecated) item;
                switch (position) {
                    case 0:
                        conv1Fragment = fragment;
                        break;
                    case 1:
                        conv2Fragment = fragment;
                        break;
                    case 2:
                        conv3Fragment = fragment;
                        break;
                    case 3:
                        conv4Fragment = fragment;
                        break;
                    case 4:
                        conv5Fragment = fragment;
                        break;
                }
            }
            return item;
        }

        @Override
        public int getCount() {
            // Always 5 in the shown code, since only the constructor increments tabsCount.
            return tabsCount;
        }
    }

}
