/*
 * Shows the profile options menu as a list in a RecyclerView. onCreate builds a fixed list of
 * profile actions, adds the notifications entry only when the stored profile has a usable email or
 * phone number, and hands the list to MyProfileAdapter. Taps come back through itemClicked, which
 * forwards the tapped item's title to the shared navigation handler.
 */
package com.renreto.tourbarstravel.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.adapters.MyProfileAdapter;
import com.renreto.tourbarstravel.customControls.WrapContentLinearLayoutManager;
import com.renreto.tourbarstravel.databinding.ActivityMyProfileBinding;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.models.ProfileItemModel;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyProfileActivity extends BaseActivity implements MyProfileAdapter.ActionsListener
{
	ActivityMyProfileBinding binding;
	List<ProfileItemModel> items = new ArrayList<>();

	@Override protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_my_profile);

		Utils.setBarTitle(mContext, binding.appBar.getRoot(), "Profile options", new Runnable() {
			public void run ()
			{
				finish();
			}
		});

        items.add(new ProfileItemModel("Edit profile", R.drawable.settings_profile));
        items.add(new ProfileItemModel("Change password", R.drawable.settings_password));
        items.add(new ProfileItemModel("Change email", R.drawable.settings_mail));
        if ( (SettingsHelper.settings.tokenReg.userProfile.email != null && SettingsHelper.settings.tokenReg.userProfile.email.length() > 5) ||
				(SettingsHelper.settings.tokenReg.userProfile.phoneNumber != null && SettingsHelper.settings.tokenReg.userProfile.phoneNumber.length() > 5) )
		{
			items.add(new ProfileItemModel("Edit notifications", R.drawable.settings_notification));
		}

		mLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);
		binding.profileRecyclerview.setLayoutManager(mLinearLayoutManager);

		// The activity is passed as the listener both in the constructor and through
		// setActionsListener.
		mProfileAdapter = new MyProfileAdapter(items, this);
		binding.profileRecyclerview.setAdapter(mProfileAdapter);
		mProfileAdapter.setActionsListener(this);
	}

	private WrapContentLinearLayoutManager mLinearLayoutManager;
	private MyProfileAdapter mProfileAdapter;

	/**
	 * Only the item's title is passed on, so each row's title text is the key given to
	 * performNavigationAction.
	 */
	@Override public void itemClicked (View v, int position, ProfileItemModel item)
	{
		performNavigationAction(item.title);
	}
}
