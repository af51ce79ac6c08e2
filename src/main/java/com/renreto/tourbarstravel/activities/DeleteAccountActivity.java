/*
 * Sends a request to delete the user's account, with a reason the user must enter. onCreate sets
 * up the reason field and the toolbar, and wires the send button to processSend. processSend
 * rejects empty text, disables the button, shows a progress indicator and calls
 * mWebHelper.apiDeleteAccount. On success the user sees a confirmation dialog whose Okay button
 * goes to the main page. On error the server's description appears under the field; both paths
 * hide the progress and enable the button again.
 */
package com.renreto.tourbarstravel.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.reflect.TypeToken;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ActivityDeleteAccountBinding;
import com.renreto.tourbarstravel.helpers.MessagesHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ButtonModel;
import com.renreto.tourbarstravel.utils.Utils;

public class DeleteAccountActivity extends BaseActivity {

    ActivityDeleteAccountBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_delete_account);


        binding.message.setupEditText(mContext, FontAwesome.Icon.faw_file, "Reason for deleting your account", 6, true);


        Utils.setBarTitle(mContext, binding.appBar.getRoot(), "Delete Account", new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processSend();
            }
        });
    }

    public void processSend() {

        boolean isInvalid = false;

        // Clears the previous error first, so an old message does not stay after the user fixes
        // the input.
        binding.message.hideError();


        // This length check is the only validation, so text made only of spaces is accepted.
        if (binding.message.getText().length() == 0) {
            binding.message.showError("Message required");
            isInvalid = true;
        }

        if (isInvalid)
            return;

        // The button stays disabled until a response arrives, which blocks duplicate delete
        // requests while one is in flight.
        binding.sendButton.setEnabled(false);
        Utils.showLoadingProgress(mContext);


        // The TypeToken gives the response parser the generic type ApiResponseModel<Object>, which
        // Java erases at runtime.
        mWebHelper.apiDeleteAccount(binding.message.getText(), new WebHelper.ProcessResponse<Object>() {
            @Override
            public void onSuccess(ApiResponseModel<Object> response) {

                Utils.hideLoadingProgress(mContext);

                // The dialog is shown through runOnUiThread, which runs it at once when already on
                // the main thread and posts it otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        MessagesHelper.showMessage(mContext, "Success", "We have received your delete request and we will approve it as soon as possible." +
                                   "Usually within 48 hours.\nIf you believe that you might have deleted your account by mistake, you can contact us anytime you want.", new ButtonModel[]{new ButtonModel("Okay", R.drawable.rounded_background_button, new Runnable() {
                            @Override
                            public void run() {
                                goToMainPage();
                            }
                        })});
                    }
                });

                // Runs outside runOnUiThread, unlike the matching line in onError.
                binding.sendButton.setEnabled(true);

            }

            @Override
            public void onError(ApiResponseModel<Object> response) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        // The server's errorDescription appears in the reason field's error slot,
                        // where the "Message required" error also appears.
                        binding.message.showError(response.error.errorDescription);

                        binding.sendButton.setEnabled(true);
                    }
                });
                Utils.hideLoadingProgress(mContext);
            }

        }, new TypeToken<ApiResponseModel<Object>>() {
        }.getType());
    }
}
