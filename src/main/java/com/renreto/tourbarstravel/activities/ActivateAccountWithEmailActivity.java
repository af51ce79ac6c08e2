/*
 * Lets the user enter the emailed activation code. onCreate asks the server to send the code at
 * once and shows any send error on the code field. processSend then checks the code's length and
 * submits it. Both server calls answer through callbacks, which post their view changes with
 * runOnUiThread.
 */
package com.renreto.tourbarstravel.activities;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.reflect.TypeToken;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ActivityActivateAccountWithEmailBinding;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.utils.Utils;

/**
 * Activates the account with a code sent to its email address when the screen opens. The account
 * observer reports the activation (AccountStatusUpdatedEvent), and BaseActivity then moves on to
 * the photos, so this screen only sends and verifies.
 */
public class ActivateAccountWithEmailActivity extends BaseActivity {
    ActivityActivateAccountWithEmailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_activate_account_with_email);

        Utils.setBarTitle(mContext, binding.appBar.getRoot(), "Activate account", new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        // The field takes digits only.
        binding.code.setupEditText(mContext, FontAwesome.Icon.faw_user_secret, "Code", InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_VARIATION_NORMAL, 6);

        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processSend();
            }
        });

        // Only one activation screen is open at a time, so a single one reacts to the activation.
        binding.toPhoneActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startActivity(mContext, ActivateAccountWithPhoneActivity.class);
                finish();
            }
        });

        // A code is requested on every onCreate, so each recreation of the screen sends another
        // one. The two empty arguments take the place of the dial code and number that the phone
        // channel sends.
        mWebHelper.apiSendActivationCode("email", "", "", new WebHelper.ProcessResponse<Object>() {
            @Override
            public void onSuccess(ApiResponseModel<Object> response) {
            }

            @Override
            public void onError(final ApiResponseModel<Object> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.code.showError(response.error.errorDescription);
                    }
                });
            }
        }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
    }

    public void processSend()
    {
        binding.code.hideError();

        // Any earlier error is cleared first. Codes of five or more characters go to the server:
        // "1234" is too short, and "12345" is sent.
        if (binding.code.getText().length() == 0) {
            binding.code.showError("Code required");
            return;
        } else if (binding.code.getText().length() <= 4) {
            binding.code.showError("Code is too short");
            return;
        }

        // The button stays disabled after a success, while the account observer finishes the flow.
        binding.sendButton.setEnabled(false);
        Utils.showLoadingProgress(mContext);
        Utils.hideSoftKeyboard(mContext);

        // Both callbacks hide the progress. Only an error re-enables the button, so the code
        // cannot be submitted again while a call is pending or after it succeeds.
        mWebHelper.apiActivateAccount(binding.code.getText(), new WebHelper.ProcessResponse<Object>() {
            @Override
            public void onSuccess(ApiResponseModel<Object> response) {
                Utils.hideLoadingProgress(mContext);
            }

            @Override
            public void onError(final ApiResponseModel<Object> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.code.showError(response.error.errorDescription);
                        binding.sendButton.setEnabled(true);
                    }
                });

                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
    }
}
