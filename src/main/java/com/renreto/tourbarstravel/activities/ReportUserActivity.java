/*
 * Lets the user report another user with a free-text message. The target's id and name come from
 * the intent extras; the name is shown on screen and the id is sent with the message through
 * WebHelper. On success a dialog thanks the user and its button closes the activity; on error the
 * server's description appears under the message field and sending is allowed again.
 */
package com.renreto.tourbarstravel.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.reflect.TypeToken;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ActivityReportUserBinding;
import com.renreto.tourbarstravel.helpers.MessagesHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ButtonModel;
import com.renreto.tourbarstravel.utils.Utils;

public class ReportUserActivity extends BaseActivity
{
	ActivityReportUserBinding binding;

	private String userName;
	/**
	 * Remains 0 if the intent has no "userId" extra.
	 */
	private int userId;

	@Override protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_report_user);


		Bundle extras = getIntent().getExtras();
		// The extras are read only when the bundle is not empty; a missing key leaves the field at
		// its default.
		if ( !extras.isEmpty() )
		{
			if ( extras.containsKey("userId") )
			{
				userId = extras.getInt("userId");
			}
			if ( extras.containsKey("userName") )
			{
				userName = extras.getString("userName");
			}
		}


		binding.userName.setText(userName);

		binding.message.setupEditText(mContext, FontAwesome.Icon.faw_file, "Message", 6, true);

		Utils.setBarTitle(mContext, binding.appBar.getRoot(), "Report user", new Runnable() {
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

	}

	public void processSend ()
	{
		binding.message.hideError();
		boolean gotErrors = false;

		// The message is the only input checked; an empty message stops the send before any
		// request is made.
		if ( binding.message.getText().length() == 0 )
		{
			gotErrors = true;
			binding.message.showError("Message required");
		}
		if ( gotErrors )
		{
			return;
		}

		binding.sendButton.setEnabled(false);
		Utils.showLoadingProgress(mContext);


		// The numeric id is sent as its decimal string, for example 42 becomes "42".
		mWebHelper.apiReportUser(userId + "", binding.message.getText(), new WebHelper.ProcessResponse<Object>() {
			@Override public void onSuccess (final ApiResponseModel<Object> response)
			{
				Utils.hideLoadingProgress(mContext);

				runOnUiThread(new Runnable() {
					@Override public void run ()
					{
						// Closing the activity is left to the dialog's Okay button, so the screen
						// stays open until the user taps it.
						MessagesHelper.showMessage(mContext, "Success",
								"Thank you for your attention! We have received your report and will review it soon. If we find the reported profile to be in " +
								"violation of our Terms and Conditions, Privacy Policy or any other rules, we will take action accordingly.",
								new ButtonModel[]{
										new ButtonModel("Okay", R.drawable.rounded_background_button, new Runnable() {
											public void run ()
											{
												finish();
											}
										})
								});
					} // run
				}); // runOnUiThread
			} // onSuccess

			@Override public void onError (final ApiResponseModel<Object> response)
			{
				runOnUiThread(new Runnable() {
					@Override public void run ()
					{
						// The button is re-enabled together with the error so the user can edit
						// the message and send again.
						binding.message.showError(response.error.errorDescription);
						binding.sendButton.setEnabled(true);
					}
				});
				Utils.hideLoadingProgress(mContext);
			} // onError
		}, new TypeToken<ApiResponseModel<Object>>() {}.getType());


	} // processSend
}
