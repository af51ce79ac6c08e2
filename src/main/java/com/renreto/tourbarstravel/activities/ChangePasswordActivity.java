/*
 * Validates a current password and a repeated new password, then sends all three to
 * apiChangePassword. On success the new password is stored in SettingsHelper.settings and saved.
 * baseApiRelogin then runs, and its callback signs out of Firebase and back in, hides the
 * progress, posts ResetupMenuEvent, and after 500 ms posts a success notification. Any server
 * error is shown under the current-password field and the button is re-enabled.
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
import com.renreto.tourbarstravel.databinding.ActivityChangePasswordBinding;
import com.renreto.tourbarstravel.events.NotificationMessageEvent;
import com.renreto.tourbarstravel.events.ResetupMenuEvent;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class ChangePasswordActivity extends BaseActivity {
    ActivityChangePasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);

        Utils.setBarTitle(mContext, binding.appBar.getRoot(), "Change password", new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        // All three fields use the same password input type and icon.
        binding.passwordCurrent.setupEditText(mContext, FontAwesome.Icon.faw_user_secret, "Current password", InputType.TYPE_TEXT_VARIATION_PASSWORD, 6);
        binding.passwordNew1.setupEditText(mContext, FontAwesome.Icon.faw_user_secret, "New password", InputType.TYPE_TEXT_VARIATION_PASSWORD, 6);
        binding.passwordNew2.setupEditText(mContext, FontAwesome.Icon.faw_user_secret, "Repeat new password", InputType.TYPE_TEXT_VARIATION_PASSWORD, 6);

        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processSend();
            }
        });
    }

    public void processSend()
    {
        // Every error is cleared first so each press shows only the problems of the current input.
        binding.passwordCurrent.hideError();
        binding.passwordNew1.hideError();
        binding.passwordNew2.hideError();

        boolean hasError = false;

        // New password length must be 4 to 36: length 3 fails as too short, 4 and 36 pass, 37
        // fails as too long.
        if(binding.passwordNew1.getText().length() == 0) {
            binding.passwordNew1.showError("New password required");
            hasError = true;
        }
        else if(binding.passwordNew1.getText().length() < 4) {
            binding.passwordNew1.showError("Min length must be 4 symbols");
            hasError = true;
        }
        else if(binding.passwordNew1.getText().length() > 36) {
            binding.passwordNew1.showError("Max length must be 36 symbols");
            hasError = true;
        }

        // This check is separate from the length checks, so a mismatch is flagged even when the
        // first field already has an error and several fields can show errors at once.
        if(!binding.passwordNew2.getText().equals(binding.passwordNew1.getText())) {
            binding.passwordNew2.showError("passwords should be equal");
            hasError = true;
        }

        // The current password only has to be non-empty; the server decides whether it is correct.
        if (binding.passwordCurrent.getText().length() == 0) {
            binding.passwordCurrent.showError("Your old password required!");
            hasError = true;
        }

        if (hasError) {
            return;
        }

        binding.sendButton.setEnabled(false);
        Utils.showLoadingProgress(mContext);

        // Both new-password fields are sent, even though they were already checked to be equal.
        mWebHelper.apiChangePassword(binding.passwordCurrent.getText(), binding.passwordNew1.getText(), binding.passwordNew2.getText(), new WebHelper.ProcessResponse<Object>() {
            @Override
            public void onSuccess(ApiResponseModel<Object> response) {
                // Settings are updated and saved before baseApiRelogin is called, so anything that
                // reads them afterwards sees the new password.
                SettingsHelper.settings.loginPassword = binding.passwordNew1.getText();
                SettingsHelper.saveSettings();

                baseApiRelogin(new Runnable() {
                    @Override
                    public void run() {
                        // Firebase is signed out first and then signed in again, in that order,
                        // inside the relogin callback.
                        mSignInHandler.signOutFirebase();
                        mSignInHandler.signInFirebase();
                        Utils.hideLoadingProgress(mContext);
                        // ResetupMenuEvent lets subscribers rebuild the menu after the relogin.
                        EventBus.getDefault().post(new ResetupMenuEvent());

                        // The success notification is posted on EventBus 500 ms after the relogin
                        // finishes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new NotificationMessageEvent("Password successfuly updated!"));

                                    }
                                });
                            }
                        }, 500);
                    }

                });
            }

            @Override
            public void onError(final ApiResponseModel<Object> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.sendButton.setEnabled(true);
                        // Every server error, whatever its cause, is shown under the
                        // current-password field.
                        binding.passwordCurrent.showError(response.error.errorDescription);
                    }
                });

                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
    }
}
