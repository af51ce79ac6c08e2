/*
 * Lets the user add or change the account phone number in two stages, with processSend switching
 * between them on codeWasSend. The country code comes from a CountryPicker dialog or from
 * setDefaultCountry, which matches the stored location country code. The first stage sends that
 * code (hyphens removed) and the typed number to apiChangePhone. On success it locks the number,
 * sets codeWasSend and shows infoText3 and the code field. The second stage sends only the code
 * through the one-argument apiChangePhone and posts a changed or added notification, chosen by
 * isPhoneWasSetBefore from the stored profile.
 */
package com.renreto.tourbarstravel.activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.reflect.TypeToken;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.CountryPickerListener;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ActivityChangePhoneNumberBinding;
import com.renreto.tourbarstravel.events.NotificationMessageEvent;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangePhoneNumberActivity extends BaseActivity {
    ActivityChangePhoneNumberBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_phone_number);

        Utils.setBarTitle(mContext, binding.appBar.getRoot(), "Change phone number", new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        // The phone field is set up without an icon, since the flag button sits beside it.
        binding.phone.setupEditText(mContext, null, "Phone number", InputType.TYPE_CLASS_PHONE  , 6);
        binding.code.setupEditText(mContext, FontAwesome.Icon.faw_user_secret, "Code", InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_VARIATION_NORMAL, 6);

        // The extra info text and the code field stay hidden until the first stage succeeds.
        binding.infoText3.setVisibility(View.GONE);
        binding.code.setVisibility(View.GONE);

        binding.currentPhoneNumber.setText(SettingsHelper.settings.tokenReg.userProfile.phoneNumber);

        // A null or zero-length stored number counts as not set, which selects the "added" success
        // message and hides the current-number views below.
        isPhoneWasSetBefore = SettingsHelper.settings.tokenReg.userProfile.phoneNumber != null &&
                SettingsHelper.settings.tokenReg.userProfile.phoneNumber.length() > 0;

        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processSend();
            }
        });

        // Choosing a country replaces the flag and the dial code text; that text is what the first
        // stage sends, so the selection overrides the default set below.
        binding.flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Preselects the country from stored location info; the user can still change it with the
        // flag button.
        setDefaultCountry();

        if(!isPhoneWasSetBefore)
        {
            binding.infoText1.setVisibility(View.GONE);
            binding.currentPhoneNumber.setVisibility(View.GONE);
        }
    }

    boolean codeWasSend = false;
    boolean isPhoneWasSetBefore = false;

    /**
     * Scans the full country list for the first country whose code equals the stored location
     * country code, then sets its flag and dial code and stops; with no match, both views stay as
     * the layout left them.
     */
    public void setDefaultCountry()
    {
        try {
            List<Country> countryList = Country.getAllCountries();

            for (Country country : countryList) {
                // equals is an exact, case-sensitive comparison, so the stored code must use the
                // same form as Country.getCode().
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

        boolean hasError = false;

        // In the code stage a code passes at 5 or more characters, as with the email screen:
        // "1234" fails, "12345" passes.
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
            // Only the length of the number is checked: up to 6 characters is rejected, so
            // "123456" fails and "1234567" passes.
            if (binding.phone.getText().length() == 0) {
                binding.phone.showError("Phone number required");
                hasError = true;
            }
            else if (binding.phone.getText().length() <= 6) {

                binding.phone.showError("Invalid number");
                hasError = true;
            }
        }

        if (hasError) {
            return;
        }

        binding.sendButton.setEnabled(false);
        Utils.showLoadingProgress(mContext);
        Utils.hideSoftKeyboard(mContext);


        // The stage is chosen by codeWasSend, which is set only by a successful first-stage call.
        if(!codeWasSend)
        {
            // Hyphens are stripped from the dial code before sending, so a dial code shown as
            // "+1-684" is sent as "+1684".
            mWebHelper.apiChangePhone(binding.countryCode.getText().toString().replaceAll("-", ""), binding.phone.getText(), new WebHelper.ProcessResponse<Object>() {
                @Override
                public void onSuccess(ApiResponseModel<Object> response) {
                    codeWasSend = true;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The number field is locked once the code is sent, so the code is
                            // entered for the number the server received.
                            binding.phone.setEnabled(false);

                            binding.sendButton.setEnabled(true);

                            binding.infoText3.setVisibility(View.VISIBLE);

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
                            // A first-stage error is shown under the number field; codeWasSend
                            // stays false, so the next press resends the number.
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
            // The one-argument overload sends only the code; the number and country code were sent
            // in the first stage.
            mWebHelper.apiChangePhone(binding.code.getText(), new WebHelper.ProcessResponse<Object>() {
                @Override
                public void onSuccess(ApiResponseModel<Object> response) {
                    codeWasSend = true;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.phone.setEnabled(false);
                            binding.sendButton.setEnabled(true);

                            // The notification is posted after 500 ms; its text depends on whether
                            // a number existed when the screen opened.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventBus.getDefault().post(new NotificationMessageEvent(isPhoneWasSetBefore ? "Phone number was successfully changed!" : "Phone number was successfully added!"));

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
                            // A rejected code is shown under the code field and the screen stays
                            // in the code stage for another attempt.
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
