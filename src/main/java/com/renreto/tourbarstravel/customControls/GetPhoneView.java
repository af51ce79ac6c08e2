/*
 * Popup that asks the user for a phone number with a country dial code and saves it through the
 * API. handleGetPhoneView adds it to the main container only while the stored profile number is
 * empty, replacing any earlier popup by its tag. setupView wires the flag picker and the save and
 * skip buttons. A successful save or a skip stores settings, hides the popup with an animation and
 * posts a ForceSaveEvent, and hiding leaves the view in the container as GONE.
 */
package com.renreto.tourbarstravel.customControls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.google.gson.reflect.TypeToken;
import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.CountryPickerListener;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.databinding.GetPhoneViewBinding;
import com.renreto.tourbarstravel.events.ForceSaveEvent;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class GetPhoneView extends RelativeLayout {

    /**
     * Tag used to find the popup in the main container. The static methods box it, so
     * findViewWithTag's equals comparison matches.
     */
    private static final int GET_PHONE_POPUP_VIEW_TAG = 570;

    private Context mContext;
    private LayoutInflater inflater;
    public GetPhoneViewBinding binding;

    public GetPhoneView(Context context) {
        super(context);
        mContext = context;
        setupNotificationsList();
    }

    public GetPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupNotificationsList();
    }

    public GetPhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupNotificationsList();
    }

    /**
     * Inflates get_phone_view into this view and attaches it. Every constructor calls it.
     */
    public void setupNotificationsList() {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.get_phone_view, this, true);
    }

    /**
     * Validates before any network call. An empty field shows Phone number required, and up to six
     * characters shows Invalid number, so at least seven are needed. For example, 123456 is
     * rejected and 1234567 passes.
     */
    public void saveAction() {
        boolean isErrored = false;

        if (binding.phone.getText().length() == 0) {
            binding.phone.showError("Phone number required");
            isErrored = true;
        }
        else if (binding.phone.getText().length() <= 6) {
            binding.phone.showError("Invalid number");
            isErrored = true;
        }

        if (isErrored) {
            return;
        }

        // The keyboard is hidden only after validation passes, so after an error it stays open for
        // correction.
        Utils.hideSoftKeyboard(mContext);

        try {
            WebHelper webHelper = new WebHelper(mContext);
            // The API receives the number as entered, and the stored value joins it to the code.
            // Example: code "+1-684" and phone "1234567" send "+1684" and "1234567", and
            // store "+16841234567".
            webHelper.apiChangePhoneForce(binding.countryCode.getText().toString().replaceAll("-", ""), binding.phone.getText().toString(), new WebHelper.ProcessResponse<Object>() {
                @Override
                public void onSuccess(ApiResponseModel<Object> result) {
                    // On success, the stored number and saved settings are updated, then the popup
                    // is hidden and the event posted. Hiding is posted through runOnUiThread on
                    // the context, which must be a BaseActivity, so the view work runs on the main
                    // thread.
                    Utils.hideLoadingProgress(mContext);
                    SettingsHelper.settings.tokenReg.userProfile.phoneNumber = binding.countryCode.getText().toString().replaceAll("-", "") + binding.phone.getText();
                    SettingsHelper.saveSettings();
                    ((BaseActivity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideGetPhonePopup(mContext);
                        }
                    });
                    EventBus.getDefault().post(new ForceSaveEvent());
                }

                // Errors change nothing here, so the popup stays open with the number as entered.
                @Override
                public void onError(ApiResponseModel<Object> errorResult) {

                }
            }, new TypeToken<ApiResponseModel<Object>>() {}.getType());
        }
        catch (Exception e) {
        }
    }

    /**
     * Preselects the country whose code equals the saved location's country code and sets its flag
     * and dial code. The first match wins. If nothing matches, the fields are left unchanged. Any
     * exception, such as missing location info, is swallowed.
     */
    public void setDefaultCountry() {
        try {
            for (Country country: Country.getAllCountries()) {
                if (country.getCode().equals(SettingsHelper.settings.locationInfo.countryCode)) {
                    binding.flag.setImageResource(country.getFlag());
                    binding.countryCode.setText(country.getDialCode());
                    break;
                }
            }
        }
        catch (Exception e) {

        }
    }

    /**
     * Must run before the popup is shown. It configures the phone field, installs the click
     * handlers and presets the country.
     */
    public void setupView() {
        binding.phone.setupEditText(mContext, null, "Phone number", 3, 6);
        binding.flag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is shown through the activity's support fragment manager, so the
                // context must be a BaseActivity. A chosen country replaces the flag and dial code
                // and then closes the picker.
                final CountryPicker picker = CountryPicker.newInstance("Select Country");
                picker.setListener(new CountryPickerListener() {

                    @Override
                    public void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID) {
                        binding.flag.setImageResource(flagDrawableResID);
                        binding.countryCode.setText(dialCode);

                        picker.dismiss();
                    }
                });

                picker.show(((BaseActivity)mContext).getSupportFragmentManager(), "COUNTRY_PICKER");
            }
        });

        setDefaultCountry();

        binding.save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAction();
            }
        });

        binding.skip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping records phoneSkipped and saves settings before hiding, with no API
                // call.
                SettingsHelper.settings.phoneSkipped = true;
                SettingsHelper.saveSettings();
                hideGetPhonePopup(binding.skip.getContext());
                EventBus.getDefault().post(new ForceSaveEvent());
            }
        });
    }

    public static void handleGetPhoneView(Context context) {
        // A non-empty stored number means there is nothing to ask, so no popup is created.
        if (SettingsHelper.settings.tokenReg.userProfile.phoneNumber.length() > 0) {
            return;
        }

        RelativeLayout t = Utils.getMainContainerLayout(context);

        Integer GET_PHONE_POPUP_VIEW = GET_PHONE_POPUP_VIEW_TAG;

        // Any earlier popup carrying the tag is removed, so at most one exists.
        final GetPhoneView getPhoneView = t.findViewWithTag(GET_PHONE_POPUP_VIEW);
        if (getPhoneView != null) {
            t.removeView(getPhoneView);
        }
        final GetPhoneView newGetPhoneView = new GetPhoneView(context);
        newGetPhoneView.setTag(GET_PHONE_POPUP_VIEW);

        // setupView runs before the popup is added, so its handlers and default country are ready
        // when it appears.
        newGetPhoneView.setupView();
        t.addView(newGetPhoneView);
        newGetPhoneView.setVisibility(View.VISIBLE);

        AnimationUtils.applyAnimation(context, newGetPhoneView.binding.getRoot(), R.anim.transparent_appear, 0);
    }

    public static void hideGetPhonePopup(Context context) {
        RelativeLayout t = Utils.getMainContainerLayout(context);

        Integer GET_PHONE_POPUP_VIEW = GET_PHONE_POPUP_VIEW_TAG;

        final GetPhoneView getPhoneView = t.findViewWithTag(GET_PHONE_POPUP_VIEW);
        if (getPhoneView != null) {
            // The popup is set GONE when the disappear animation ends but stays in the container.
            // When no popup carries the tag, nothing happens.
            AnimationUtils.applyAnimationWithRunnable(context, getPhoneView.binding.getRoot(), R.anim.transparent_disappear, 0, new Runnable() {
                @Override
                public void run() {
                    getPhoneView.setVisibility(View.GONE);
                }
            });
        }
    }
}
