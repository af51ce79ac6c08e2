/*
 * Runs the SMS activation as a two-state screen driven by codeWasSend. While it is false,
 * processSend validates the phone number and asks the server to text a code. Once a send succeeds,
 * processSend validates and submits the code instead. The country picker and setDefaultCountry
 * fill the flag and dial code that go with the number. Server callbacks change views through
 * runOnUiThread, and every error path re-enables the send button.
 */
package com.renreto.tourbarstravel.activities;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.reflect.TypeToken;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.CountryPickerListener;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ActivityActivateAccountWithPhoneBinding;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.List;

/**
 * Activates the account by SMS in two steps, like ChangePhoneNumberActivity: send the number with
 * a country dial code, then the code received. The account observer reports the activation, and
 * BaseActivity then moves on to the photos.
 */
public class ActivateAccountWithPhoneActivity extends BaseActivity {
    ActivityActivateAccountWithPhoneBinding binding;

    /**
     * Set in the send callback and never cleared. After one successful send, every later tap
     * submits a code, and the number cannot be changed on this screen.
     */
    boolean codeWasSend = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_activate_account_with_phone);

        Utils.setBarTitle(mContext, binding.appBar.getRoot(), "Activate account", new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        binding.phone.setupEditText(mContext, null, "Phone number", InputType.TYPE_CLASS_PHONE, 6);
        binding.code.setupEditText(mContext, FontAwesome.Icon.faw_user_secret, "Code", InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_VARIATION_NORMAL, 6);

        // The code field appears once a code has been sent.
        binding.code.setVisibility(View.GONE);

        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processSend();
            }
        });

        binding.countryContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker dialog is made on each tap. The chosen dial code replaces the text
                // in countryCode, which processSend sends, and the dialog dismisses itself after a
                // selection.
                final CountryPicker picker = CountryPicker.newInstance("Select Country");
                picker.setListener(new CountryPickerListener() {
                    @Override
                    public void onSelectCountry(String name, String code, String dialCode,
                                                int flagDrawableResID) {
                        binding.flag.setImageResource(flagDrawableResID);
                        binding.countryCode.setText(dialCode);
                        picker.dismiss();
                    }
                });
                picker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
            }
        });

        setDefaultCountry();

        // The email screen sends its own code when it opens.
        binding.toEmailActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startActivity(mContext, ActivateAccountWithEmailActivity.class);
                finish();
            }
        });
    }

    /**
     * Presets the flag and dial code from the country in locationInfo; without it the layout
     * defaults stay.
     */
    public void setDefaultCountry()
    {
        try {
            // Stops at the first country whose code equals the stored country code. If none
            // matches, the layout's flag and dial code stay.
            List<Country> countryList = Country.getAllCountries();

            for (Country country : countryList) {
                if (country.getCode().equals(SettingsHelper.settings.locationInfo.countryCode)) {
                    binding.flag.setImageResource(country.getFlag());
                    binding.countryCode.setText(country.getDialCode());
                    break;
                }
            }
        }
        catch (Exception ex){
            // missing location info leaves the picker at its default
        }
    }

    public void processSend()
    {
        binding.phone.hideError();
        binding.code.hideError();

        boolean hasError = false;

        // Only the field for the current step is checked, so the number is not validated again
        // once the code step has begun.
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
            if (binding.phone.getText().length() == 0) {
                binding.phone.showError("Phone number required");
                hasError = true;
            }
            else if (binding.phone.getText().length() <= 6) {
                binding.phone.showError("Invalid number");
                hasError = true;
            }
        }

        // Returning before the button is disabled lets the user correct the input and tap again.
        if (hasError) {
            return;
        }

        // Disabled for the duration of the call. Every callback below enables it again, except a
        // successful activation.
        binding.sendButton.setEnabled(false);
        Utils.showLoadingProgress(mContext);
        Utils.hideSoftKeyboard(mContext);

        if(!codeWasSend)
        {
            // Dashes are stripped from the dial code, so "+1-684" is sent as "+1684".
            mWebHelper.apiSendActivationCode("phone", binding.countryCode.getText().toString().replaceAll("-", ""), binding.phone.getText(), new WebHelper.ProcessResponse<Object>() {
                @Override
                public void onSuccess(ApiResponseModel<Object> response) {
                    // Set before the UI runnable is posted, so by the time the button is enabled
                    // again, the next tap already takes the code branch.
                    codeWasSend = true;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The number is locked once a code is sent to it.
                            binding.phone.setEnabled(false);
                            binding.countryContainer.setEnabled(false);
                            binding.code.setVisibility(View.VISIBLE);
                            // The same button now submits the code, so its label changes.
                            binding.sendButtonTitle.setText("Activate");
                            binding.sendButton.setEnabled(true);
                        }
                    });

                    Utils.hideLoadingProgress(mContext);
                }

                @Override
                public void onError(final ApiResponseModel<Object> response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A send error is shown on the phone field, since the number is what
                            // the user can correct.
                            binding.phone.showError(response.error.errorDescription);
                            binding.sendButton.setEnabled(true);
                        }
                    });

                    Utils.hideLoadingProgress(mContext);
                }
            }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
        }
        else
        {
            // After a success the button stays disabled, while the account observer finishes the
            // flow.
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
}
