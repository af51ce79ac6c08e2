/*
 * Shows three tabs of photo requests (pending, accepted and the user's own) in a ViewPager with a
 * sliding tab strip. The starting tab can be picked through the "order" extra, and the title bar
 * shows the request counter whenever it is above zero. The inner pager adapter creates one
 * PhotoRequestsFragment per tab from a matching WebHelper list and records it in the fragments
 * list. unpdateAdapters then uses that list to refresh every live tab, and CountersUpdatedEvent
 * keeps the title count current.
 */
package com.renreto.tourbarstravel.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ActivityPhotoRequestsBinding;
import com.renreto.tourbarstravel.events.CountersUpdatedEvent;
import com.renreto.tourbarstravel.fragments.PhotoRequestsFragment;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.tab.SlidingTabLayoutRtl;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoRequestsActivity extends BaseActivity
{
	/**
	 * Index of the tab to open first; it is 0 unless the launching intent supplies "order".
	 */
	private int currentTab = 0;
	ActivityPhotoRequestsBinding binding;
	/**
	 * Holds one slot per tab position (0 to 2), filled by the pager adapter. A slot stays null
	 * until its page has been created.
	 */
	private List<PhotoRequestsFragment> fragments = new ArrayList<>();

	@Override protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_requests);


		Bundle extras = getIntent().getExtras();
		if ( extras != null && !extras.isEmpty() )
		{
			if ( extras.containsKey("order") )
			{
				currentTab = extras.getInt("order");
			}
		}
		setupTabs();
		// With reqCounter at 3, the title reads "Photo requests (3)"; at 0 or below, the count is
		// left out.
		Utils.setBarTitle(mContext, binding.appBar.getRoot(),
				SettingsHelper.settings.countersModel.reqCounter > 0 ? "Photo requests (" + (SettingsHelper.settings.countersModel.reqCounter) + ")" : "Photo requests",
				new Runnable() {
					public void run ()
					{
						finish();
					}
				});

		// Three empty slots are added so that fragments.set(position, ...) in the adapter has an
		// index to write to. set on an index that does not exist throws.
		fragments.add(null);
		fragments.add(null);
		fragments.add(null);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleSetupMenuEvent (CountersUpdatedEvent event)
	{
		runOnUiThread(new Runnable() {
			@Override public void run ()
			{
				binding.appBar.toolbarTitle.setText(
						SettingsHelper.settings.countersModel.reqCounter > 0 ? "Photo requests (" + (SettingsHelper.settings.countersModel.reqCounter) + ")"
								: "Photo requests");
			} // run
		});
	} // handleSetupMenuEvent


	/**
	 * Calls notifyDataSetChanged on each tab whose fragment and adapter both exist, so a null slot
	 * or a fragment with no adapter is skipped.
	 */
	public void unpdateAdapters ()
	{
		for ( PhotoRequestsFragment fr : fragments )
		{
			if ( fr != null && fr.getAdapter() != null )
			{
				fr.getAdapter().notifyDataSetChanged();
			}
		}

	}


	/**
	 * Runs its setup only while the pager has no adapter, so calling it again does not build a
	 * second adapter or attach duplicate listeners.
	 */
	public void setupTabs ()
	{
		if ( binding.detailsPager.getAdapter() == null )
		{
			DetailsTabsAdaptor detailsTabsAdaptor = new DetailsTabsAdaptor(getSupportFragmentManager());
			binding.detailsPager.setAdapter(detailsTabsAdaptor);
			binding.detailsTabs.setCustomTabView(R.layout.custom_view_tab_layout, R.id.text1, R.id.icon);
			binding.detailsTabs.setViewPager(binding.detailsPager);
			binding.detailsTabs.setBackgroundResource(R.color.layout_background_light_grey);
			binding.detailsTabs.setCustomTabColorizer(
					new SlidingTabLayoutRtl.TabColorizer() {
						public int getIndicatorColor (int position)
						{
							return getResources().getColor(R.color.layout_background_light_grey);
						}
					}
			                                         );
			binding.detailsTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override public void onPageScrollStateChanged (int state) { }

				@Override public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels)
				{

				}

				@Override public void onPageSelected (int position)
				{
					// Marks the child at the selected index of the tab strip as selected and
					// clears every other child.
					for ( int i = 0; i < binding.detailsTabs.getChildCount(); i++ )
					{
						View view = binding.detailsTabs.getChildAt(i);
						view.setSelected(i == position ? true : false);
					}
				}
			});
			// Applies the tab chosen in onCreate, after the adapter and tab strip are connected.
			binding.detailsPager.setCurrentItem(currentTab);
		}
	}


	/**
	 * Supplies the three request tabs. Titles come from tabsTitlesPrepare, and getItem picks the
	 * request list that each position shows.
	 */
	public class DetailsTabsAdaptor extends FragmentStatePagerAdapter
	{
		String[] tabsTitlesPrepare = new String[]{
				"Pending requests", "Accepted requests", "Your requests",
		};
		List<String> tabsTitles = new ArrayList<>();
		List<Integer> tabsIconsInactive = new ArrayList<>();
		List<Integer> tabsIconsActive = new ArrayList<>();
		/**
		 * Incremented once per added title, so it ends at 3 and is the page count reported to the
		 * pager.
		 */
		int tabsCount = 0;

		boolean featuresExist = false;
		boolean specificationsExist = false;
		boolean downloadsExist = false;

		public DetailsTabsAdaptor (FragmentManager fm)
		{
			super(fm);

			tabsTitles.add(tabsTitlesPrepare[0]);
			tabsCount++;

			tabsTitles.add(tabsTitlesPrepare[1]);
			tabsCount++;

			tabsTitles.add(tabsTitlesPrepare[2]);
			tabsCount++;


		}

		public CharSequence getPageTitle (int position)
		{
			return tabsTitles.get(position);
		}

		public int getPageIconResourseActive (int position)
		{
			return tabsIconsActive.get(position);
		}

		public int getPageIconResourseInactive (int position)
		{
			return tabsIconsInactive.get(position);
		}

		/**
		 * Each call builds a new fragment fed with the WebHelper list for that tab and stores it
		 * in the matching slot. A position outside 0 to 2 returns null.
		 */
		public Fragment getItem (int position)
		{
			PhotoRequestsFragment requestFragment = null;

			switch ( position )
			{
				case 0:
					requestFragment = new PhotoRequestsFragment();
					requestFragment.setRequests(WebHelper.userPhotoPendingAllows);
					requestFragment.requestTitle = tabsTitlesPrepare[0];
					fragments.set(0, requestFragment);
					return requestFragment;
				case 1:
					requestFragment = new PhotoRequestsFragment();
					requestFragment.setRequests(WebHelper.userPhotoAllows);
					requestFragment.requestTitle = tabsTitlesPrepare[1];
					fragments.set(1, requestFragment);
					return requestFragment;
				case 2:
					requestFragment = new PhotoRequestsFragment();
					requestFragment.setRequests(WebHelper.userPhotoRequests);
					requestFragment.requestTitle = tabsTitlesPrepare[2];
					fragments.set(2, requestFragment);
					return requestFragment;
			}
			return null;
		}

		/**
		 * FragmentStatePagerAdapter may return a fragment restored from saved state without
		 * calling getItem. Recording it here keeps the slot pointing at the fragment that is
		 * really on screen.
		 */
		@Override public Object instantiateItem (ViewGroup container, int position)
		{
			Object item = super.instantiateItem(container, position);
			if ( item instanceof PhotoRequestsFragment )
			{
				fragments.set(position, (PhotoRequestsFragment) item);
			}
			return item;
		}

		public int getCount ()
		{
			return tabsCount;
		}
	}
}
