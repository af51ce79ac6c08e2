/*
 * Lets the user add or change the account email in two stages, with processSend switching between
 * them on codeWasSend. In the first stage the typed address is validated, then apiResetEmail is
 * called and, only if it succeeds, apiNewEmail with that address. Success sets codeWasSend and
 * reveals the code field. In the second stage the code is validated and sent with apiCodeNewEmail,
 * and a success notification goes out on EventBus. isEmailWasSetBefore comes from the stored
 * profile email and decides both whether the current address is shown and which success message is
 * posted.
 */
package com.renreto.tourbarstravel.activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.reflect.TypeToken;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ActivityChangeEmailBinding;
import com.renreto.tourbarstravel.events.NotificationMessageEvent;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class ChangeEmailActivity extends BaseActivity {
    ActivityChangeEmailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout and sets it as content; every later binding access depends on this
        // running first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_email);

        // The bar's back action just finishes the activity, discarding any stage in progress.
        Utils.setBarTitle(mContext, binding.appBar.getRoot(), "Change email", new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        binding.email.setupEditText(mContext, FontAwesome.Icon.faw_inbox, "Email", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, 6);
        binding.code.setupEditText(mContext, FontAwesome.Icon.faw_user_secret, "Code", InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_VARIATION_NORMAL, 6);

        // The code field stays hidden until apiNewEmail succeeds; the first-stage success callback
        // makes it visible.
        binding.code.setVisibility(View.GONE);

        binding.currentEmail.setText(SettingsHelper.settings.tokenReg.userProfile.email);

        // A null or zero-length stored email counts as not set, so the screen is treated as adding
        // an email rather than changing one.
        isEmailWasSetBefore = SettingsHelper.settings.tokenReg.userProfile.email != null &&
                SettingsHelper.settings.tokenReg.userProfile.email.length() > 0;

        // With no previous email there is nothing to show, so the label and the current-address
        // view are removed.
        if(!isEmailWasSetBefore)
        {
            binding.infoText1.setVisibility(View.GONE);
            binding.currentEmail.setVisibility(View.GONE);
        }

        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processSend();
            }
        });
    }

    /**
     * False until apiNewEmail succeeds, after which every press validates and submits the code
     * instead of the email; nothing shown sets it back to false.
     */
    boolean codeWasSend = false;
    boolean isEmailWasSetBefore = false;

    public void processSend()
    {
        binding.email.hideError();

        boolean hasError = false;

        // Only the active stage's field is validated; a code passes at 5 or more characters, so
        // "1234" (length 4) is rejected as too short and "12345" passes.
        if(codeWasSend)
        {
            if (binding.code.getText().length() == 0) {
                binding.code.showError("Code required");
                hasError = true;
            } else if (binding.code.getText().length() <= 4) {
                binding.code.showError("Code is too short");
                hasError = true;
            }
        }
        else {
            if (binding.email.getText().length() == 0) {
                binding.email.showError("Email required");
                hasError = true;
            }
            else if (!Utils.isEmailValid(binding.email.getText())) {

                binding.email.showError("Invalid email");
                hasError = true;
            }
        }

        // On any validation error the method returns before the button is disabled or a request is
        // made.
        if (hasError) {
            return;
        }

        // The button stays disabled while a request is in flight so repeated presses cannot send
        // duplicates; every success and error path re-enables it.
        binding.sendButton.setEnabled(false);
        Utils.showLoadingProgress(mContext);
        Utils.hideSoftKeyboard(mContext);

        if(!codeWasSend)
        {
            // The reset call must succeed before the new address is submitted; if it fails,
            // apiNewEmail is never called.
            mWebHelper.apiResetEmail(new WebHelper.ProcessResponse<Object>() {
                @Override
                public void onSuccess(ApiResponseModel<Object> response) {
                    mWebHelper.apiNewEmail(binding.email.getText(), new WebHelper.ProcessResponse<Object>() {
                        @Override
                        public void onSuccess(ApiResponseModel<Object> response) {
                            // Set before the UI update so the next press goes to the code stage
                            // even if the posted runnable has not run yet.
                            codeWasSend = true;

                            // UI changes are posted with runOnUiThread so they run on the main
                            // thread whatever thread the callback arrives on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    binding.sendButton.setEnabled(true);
                                    binding.email.setEnabled(true);
                                    binding.code.setVisibility(View.VISIBLE);
                                }
                            });

                            Utils.hideLoadingProgress(mContext);
                        }

                        @Override
                        public void onError(final ApiResponseModel<Object> response) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A server message containing "Email already in use" is
                                    // replaced by a fixed text; any other description is shown as
                                    // received.
                                    if(response.error.errorDescription.contains("Email already in use"))
                                        binding.email.showError("Email already in use!");
                                    else
                                        binding.email.showError(response.error.errorDescription);
                                    binding.sendButton.setEnabled(true);
                                    Utils.hideLoadingProgress(mContext);
                                }
                            });
                        }
                    }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
                }

                @Override
                public void onError(final ApiResponseModel<Object> response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed reset is reported under the email field and the flag stays
                            // false, so the next press repeats the first stage.
                            binding.email.showError(response.error.errorDescription);
                            binding.sendButton.setEnabled(true);
                            Utils.hideLoadingProgress(mContext);
                        }
                    });
                }
            }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
        }
        else
        {
            mWebHelper.apiCodeNewEmail(binding.code.getText(), new WebHelper.ProcessResponse<Object>() {
                @Override
                public void onSuccess(ApiResponseModel<Object> response) {
                    codeWasSend = true;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The email field is locked once the code is accepted, so the
                            // confirmed address can no longer be edited.
                            binding.email.setEnabled(false);

                            binding.sendButton.setEnabled(true);

                            // The notification is posted 500 ms later; its text says changed or
                            // added depending on whether an email existed when the screen opened.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventBus.getDefault().post(new NotificationMessageEvent(isEmailWasSetBefore ? "Email number was successfully changed!" : "Email number was successfully added!"));

                                        }
                                    });
                                }
                            }, 500);
                        }
                    });

                    Utils.hideLoadingProgress(mContext);
                }

                @Override
                public void onError(final ApiResponseModel<Object> response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A rejected code is shown under the code field; codeWasSend stays
                            // true, so the next press resubmits a code.
                            binding.code.showError(response.error.errorDescription);
                            binding.sendButton.setEnabled(true);
                        }
                    });

                    Utils.hideLoadingProgress(mContext);
                }
            }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
        }
    }
}
