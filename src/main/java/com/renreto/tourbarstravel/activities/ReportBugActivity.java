/*
 * Collects a bug report (name, email and message), checks it on the device and sends it to the
 * server through WebHelper. For logged-in users the name and email fields are hidden but filled
 * from the stored profile, so the same checks and request still apply to them. On success a
 * thank-you NotificationMessageEvent is posted after a short delay; on failure the server's error
 * text appears under the email field and the send button works again.
 */
package com.renreto.tourbarstravel.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.reflect.TypeToken;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ActivityReportBugBinding;
import com.renreto.tourbarstravel.events.NotificationMessageEvent;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ContactUsModel;
import com.renreto.tourbarstravel.models.ContactUsTicketModel;
import com.renreto.tourbarstravel.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class ReportBugActivity extends BaseActivity
{
	ActivityReportBugBinding binding;

	@Override protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_report_bug);

		binding.name.setupEditText(mContext, FontAwesome.Icon.faw_user, "Name", 6);
		binding.email.setupEditText(mContext, FontAwesome.Icon.faw_envelope, "Email", 32, 6);
		binding.message.setupEditText(mContext, FontAwesome.Icon.faw_file, "Message", 6, true);

		Utils.setBarTitle(mContext, binding.appBar.getRoot(), "Report Bug", new Runnable() {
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

		// The hidden fields still take the profile values because processSend reads and checks
		// them the same way for every user.
		if ( SettingsHelper.settings.loggedIn )
		{
			binding.name.setVisibility(View.GONE);
			binding.email.setVisibility(View.GONE);
			binding.name.getEditText().setText(SettingsHelper.settings.tokenReg.userProfile.name);
			binding.email.getEditText().setText(SettingsHelper.settings.tokenReg.userProfile.email);
		}
	}

	/**
	 * Every error is cleared first, then all three fields are checked without stopping at the
	 * first failure, so every problem shows at once. Nothing is sent if any check fails.
	 */
	public void processSend ()
	{
		binding.email.hideError();
		binding.name.hideError();
		binding.message.hideError();
		boolean gotErrors = false;
		// An empty email gets "Email required"; only a non-empty email goes on to the format
		// check.
		if ( binding.email.getText().length() == 0 )
		{
			gotErrors = true;
			binding.email.showError("Email required");
		} else
		{
			if ( !Utils.isEmailValid(binding.email.getText()) )
			{
				gotErrors = true;
				binding.email.showError("valid Email needed!");
			}
		}
		if ( binding.name.getText().length() == 0 )
		{
			gotErrors = true;
			binding.name.showError("Name required");
		}
		if ( binding.message.getText().length() == 0 )
		{
			gotErrors = true;
			binding.message.showError("Message required");
		}
		if ( gotErrors )
		{
			return;
		}

		// The button stays disabled from here until an error arrives; after a success it is never
		// re-enabled.
		binding.sendButton.setEnabled(false);
		Utils.showLoadingProgress(mContext);
		ContactUsModel model = new ContactUsModel();
		model.email = binding.email.getText();
		model.name = binding.name.getText();
		model.message = binding.message.getText();


		mWebHelper.apiReportBug(model, new WebHelper.ProcessResponse<ContactUsTicketModel>() {
			@Override public void onSuccess (final ApiResponseModel<ContactUsTicketModel> response)
			{
				Utils.hideLoadingProgress(mContext);

				Handler handler = new Handler();
				// The thank-you event is posted 500 ms after the progress indicator is hidden, and
				// the post itself runs on the UI thread.
				handler.postDelayed(new Runnable() {
					@Override public void run ()
					{
						runOnUiThread(new Runnable() {
							@Override public void run ()
							{
								EventBus.getDefault().post(new NotificationMessageEvent("Thank you! Your bug report will help us improve our application."));
							} // run
						}); // runOnUiThread
					} // run
				}, 500);
			} // onSuccess

			@Override public void onError (final ApiResponseModel<ContactUsTicketModel> response)
			{
				runOnUiThread(new Runnable() {
					@Override public void run ()
					{
						// Every server error is shown under the email field, whatever caused it.
						binding.email.showError(response.error.errorDescription);
						binding.sendButton.setEnabled(true);
					}
				});
				Utils.hideLoadingProgress(mContext);
			} // onError
		}, new TypeToken<ApiResponseModel<ContactUsTicketModel>>() {}.getType());
	} // processSend
}
