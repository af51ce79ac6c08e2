/*
 * Lets the user turn email and SMS notifications on or off and save the choice to the server.
 * onCreate sets each switch from the stored profile flags and hides a switch when the profile has
 * no matching email or phone. On newer API levels it also tints the switches. processSend sends
 * both switch states through WebHelper and reports the outcome either with a delayed
 * NotificationMessageEvent or by re-enabling the send button.
 */
package com.renreto.tourbarstravel.activities;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.reflect.TypeToken;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ActivityNotificationSettingsBinding;
import com.renreto.tourbarstravel.events.NotificationMessageEvent;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class NotificationSettingsActivity extends BaseActivity
{
	ActivityNotificationSettingsBinding binding;

	@Override protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_settings);
		Utils.setBarTitle(mContext, binding.appBar.getRoot(), "Edit notifications", new Runnable() {
			public void run ()
			{
				finish();
			}
		});

		binding.sendButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick (View v)
			{
				processSend();
			}
		});

		if ( SettingsHelper.settings.tokenReg.userProfile.email != null && SettingsHelper.settings.tokenReg.userProfile.email.length() > 0 )
		{
			// The stored flag is an int, and only the value 1 counts as enabled.
			binding.emailNotifications.setChecked(SettingsHelper.settings.tokenReg.userProfile.email_not == 1);
		} else
		{
			binding.emailNotifications.setChecked(false);
			binding.emailNotifications.setVisibility(View.GONE);
		}
		if ( SettingsHelper.settings.tokenReg.userProfile.phoneNumber != null && SettingsHelper.settings.tokenReg.userProfile.phoneNumber.length() > 0 )
		{
			binding.smsNotifications.setChecked(SettingsHelper.settings.tokenReg.userProfile.phone_not == 1);
		} else
		{
			binding.smsNotifications.setChecked(false);
			binding.smsNotifications.setVisibility(View.GONE);
		}

		// ColorStateList uses the first matching state set, so disabled comes before checked and
		// the empty set at the end catches every other state. For example, a switch that is
		// disabled and checked is shown gray.
		ColorStateList on = new ColorStateList(new int[][]{
				new int[]{-android.R.attr.state_enabled},
				new int[]{android.R.attr.state_checked},
				new int[]{}
		},
		new int[]{
				Color.GRAY, // disabled
				getResources().getColor(R.color.primary_dark), // checked
				Color.GRAY  // unchecked
		});
		// This list matches the thumb list above except that checked uses the primary color. It is
		// applied to the tracks.
		ColorStateList off = new ColorStateList(new int[][]{
				new int[]{-android.R.attr.state_enabled},
				new int[]{android.R.attr.state_checked},
				new int[]{}
		},
		new int[]{
				Color.GRAY, // disabled
				getResources().getColor(R.color.primary), // checked
				Color.GRAY  // unchecked
		});

		// The tint setters are only called from API level 23 (M) onward; older devices keep the
		// default switch colors.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			binding.emailNotifications.setThumbTintList(on);
			binding.smsNotifications.setThumbTintList(on);
			binding.emailNotifications.setTrackTintList(off);
			binding.emailNotifications.setTrackTintMode(PorterDuff.Mode.OVERLAY);

			binding.smsNotifications.setTrackTintList(off);
			binding.smsNotifications.setTrackTintMode(PorterDuff.Mode.OVERLAY);
		}

	}

	/**
	 * The button is disabled for the whole request so a second tap cannot send twice. It is
	 * re-enabled only on error; after a success it stays disabled.
	 */
	public void processSend ()
	{
		binding.sendButton.setEnabled(false);
		Utils.showLoadingProgress(mContext);

		mWebHelper.apiSaveNotificationSettings(true, binding.emailNotifications.isChecked(), binding.smsNotifications.isChecked(),
				new WebHelper.ProcessResponse<Object>() {
					@Override public void onSuccess (final ApiResponseModel<Object> response)
					{
						Utils.hideLoadingProgress(mContext);
						// After the loading indicator is hidden, the confirmation event is posted
						// half a second later, and the post itself runs on the UI thread.
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							@Override public void run ()
							{
								runOnUiThread(new Runnable() {
									@Override public void run ()
									{
										EventBus.getDefault().post(new NotificationMessageEvent("Notification settings updated!"));
									} // run
								}); // runOnUiThread
							} // run
						}, 500);
					} // onSuccess

					// Only the button change is moved to the UI thread; the progress indicator is
					// hidden directly from the callback.
					@Override public void onError (final ApiResponseModel<Object> response)
					{
						runOnUiThread(new Runnable() {
							@Override public void run ()
							{
								binding.sendButton.setEnabled(true);
							}
						});
						Utils.hideLoadingProgress(mContext);
					} // onError
				},
				new TypeToken<ApiResponseModel<Object>>() {}.getType()
		                           );
	} // processSend
}
