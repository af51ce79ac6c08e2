/*
 * Lets the signed-in user edit their profile. All reads and writes go to the shared profile in
 * SettingsHelper.settings.tokenReg.userProfile. onStart fills the picker option lists, builds the
 * language and looking-for adapters, then copies the stored profile into the views through
 * setDefaultValues. saveProcess runs from the save button or from a ForceSaveEvent: it copies the
 * views back into the shared profile, validates them, and only then sends the profile to the
 * server through mWebHelper.
 */
package com.renreto.tourbarstravel.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.reflect.TypeToken;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.adapters.LanguagesAdapter;
import com.renreto.tourbarstravel.adapters.LookingForAdapter;
import com.renreto.tourbarstravel.customControls.GetPhoneView;
import com.renreto.tourbarstravel.customControls.WrapContentLinearLayoutManager;
import com.renreto.tourbarstravel.databinding.ActivityEditProfileBinding;
import com.renreto.tourbarstravel.events.ForceSaveEvent;
import com.renreto.tourbarstravel.events.NotificationMessageEvent;
import com.renreto.tourbarstravel.helpers.MessagesHelper;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.UserModel;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity passes itself as the listener to both the languages adapter and the looking-for
 * adapter.
 */
public class EditProfileActivity extends BaseActivity implements LanguagesAdapter.ActionsListener, LookingForAdapter.ActionsListener {
    /**
     * Assigned in onCreate; every later method reads the views through it, so none may run before
     * onCreate.
     */
    ActivityEditProfileBinding binding;
    /**
     * Chooses the target height in animateLanguagesHeight, and is flipped on each tap of the
     * show-more control.
     */
    boolean isLanguagesExpanded = false;
    /**
     * Picker options are filled once in onStart and passed to the pickers as arrays.
     * setDefaultValues checks stored profile values against them with contains().
     */
    List<String> heightValues = new ArrayList<>();
    List<String> eyesValues = new ArrayList<>();
    List<String> bodyValues = new ArrayList<>();
    List<String> hairValues = new ArrayList<>();
    List<String> lookingForValues = new ArrayList<>();
    List<String> nationalities = new ArrayList<>();
    /**
     * Created in onStart only after the profile null check has passed, so saveProcess assumes
     * onStart has completed.
     */
    private LanguagesAdapter mLanguagesAdapter;
    private WrapContentLinearLayoutManager mLinearLayoutManager;
    private WrapContentLinearLayoutManager mLinearLayoutManager2;
    private LookingForAdapter mLookingForAdapter;

    @Override
    public void userClicked(View userContainer, int position, UserModel user) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        // Tapping the app bar's back action closes the activity without saving.
        Utils.setBarTitle(mContext, binding.appBar.getRoot(), "Edit profile", () -> {
            finish();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs again each time the activity returns to the foreground. A non-empty list
        // shows that setup already ran, so the lists and listeners are not added a second time.
        if (lookingForValues.size() > 0) {
            return;
        }

        lookingForValues.add("Friends");
        lookingForValues.add("Adventure");
        lookingForValues.add("Soulmate");
        lookingForValues.add("Business");
        nationalities.add("Not Specified");
        // The first entry is always "Not Specified", followed by the nationalities held in
        // WebHelper.info.
        nationalities.addAll(WebHelper.info.nationalities);

        eyesValues.add("Not Specified");
        eyesValues.add("Brown");
        eyesValues.add("Blue");
        eyesValues.add("Green");
        eyesValues.add("Hazel");
        eyesValues.add("Gray");
        eyesValues.add("Amber");
        eyesValues.add("Other");

        hairValues.add("Not Specified");
        hairValues.add("Blond");
        hairValues.add("Black");
        hairValues.add("Red");
        hairValues.add("Auburn");
        hairValues.add("Other");

        bodyValues.add("Not Specified");
        bodyValues.add("Slim");
        bodyValues.add("Athletic");
        bodyValues.add("Average");
        bodyValues.add("Curvy");
        bodyValues.add("Heavy");

        heightValues.add("Not Specified");
        // Adds 150 through 199 cm, so the list holds 51 entries including "Not Specified".
        // saveProcess relies on the "<number> cm" format when it parses the height back out.
        for (int i = 150; i < 200; i++) {
            heightValues.add(i + " cm");
        }



        binding.nationality.setupEditText(mContext, "Nationality", true, nationalities.toArray(new String[nationalities.size()]));
        binding.eyes.setupEditText(mContext, "Eyes", true, eyesValues.toArray(new String[eyesValues.size()]));
        binding.hair.setupEditText(mContext, "Hair", true, hairValues.toArray(new String[hairValues.size()]));
        binding.bodyType.setupEditText(mContext, "Body type", true, bodyValues.toArray(new String[bodyValues.size()]));
        binding.height.setupEditText(mContext, "Height", true, heightValues.toArray(new String[heightValues.size()]));
        binding.location.setupEditText(mContext, true, FontAwesome.Icon.faw_location_arrow, "Location", 6);
        binding.aboutMe.setupEditText(mContext, FontAwesome.Icon.faw_info, "About me", 6, true);

        mLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        binding.languagesList.setLayoutManager(mLinearLayoutManager);

        // Closes the activity if there is no profile to edit. The code below dereferences
        // userProfile without further checks.
        if (SettingsHelper.settings.tokenReg.userProfile == null) {
            finish();
            return;
        }
        // Each adapter receives the profile's current lists, and the selections are read back with
        // getSelectedItems() when saving.
        mLanguagesAdapter = new LanguagesAdapter(SettingsHelper.settings.tokenReg.userProfile.languages, this);
        binding.languagesList.setAdapter(mLanguagesAdapter);



        mLinearLayoutManager2 = new WrapContentLinearLayoutManager(mContext);
        binding.lookingForList.setLayoutManager(mLinearLayoutManager2);

        mLookingForAdapter = new LookingForAdapter(SettingsHelper.settings.tokenReg.userProfile.lookingFor, this);
        binding.lookingForList.setAdapter(mLookingForAdapter);


        binding.showMoreLanguages.setOnClickListener(v -> {
            isLanguagesExpanded = !isLanguagesExpanded;
            binding.showMoreLanguages.setText(isLanguagesExpanded ? "Show less languages" : "Show more languages");
            animateLanguagesHeight();
        });

        binding.deleteButton.setVisibility(View.VISIBLE);
        binding.deleteButton.setOnClickListener(view -> {
            Utils.startActivity(mContext, DeleteAccountActivity.class);
        });


        // When amIMan() is true, the looking-for and want-to-visit controls are hidden.
        // saveProcess also skips the looking-for check in that case. displayPhone is hidden in
        // both branches.
        if (SettingsHelper.amIMan()) {
            binding.lookingForList.setVisibility(View.GONE);
            binding.lookingForInfo.setVisibility(View.GONE);
            binding.wantToVisit.setVisibility(View.GONE);
            binding.displayPhone.setVisibility(View.GONE);
        } else {
            binding.lookingForList.setVisibility(View.VISIBLE);
            binding.lookingForInfo.setVisibility(View.VISIBLE);
            binding.wantToVisit.setVisibility(View.VISIBLE);
            binding.displayPhone.setVisibility(View.GONE);

            // Want-to-visit is configured only in this branch. setDefaultValues and saveProcess
            // still read and write its values for every user.
            binding.wantToVisit.setupEditText(mContext, true, true, FontAwesome.Icon.faw_location_arrow, "Want to visit", 6);
        }

        binding.saveButton.setOnClickListener(view -> {
            saveProcess();
        });

        binding.backButtonTop.setOnClickListener(view -> {
            finish();
        });


        // Must come after the picker lists are filled, because it matches the stored values
        // against those lists.
        setDefaultValues();
        setupStepContainer();
    }

    /**
     * After a successful call, picks the confirmation text from the profile's hidden flag as it
     * reads at that moment. Errors are ignored.
     */
    public void hideAccount() {
        mWebHelper.apiHideToggleAccount(new WebHelper.ProcessResponse<Object>() {
                                                   @Override
                                                   public void onSuccess(ApiResponseModel<Object> response) {
                                                       if (SettingsHelper.settings.tokenReg.userProfile.isHidden()) {
                                                           MessagesHelper.showMessage(mContext, "Hide Profile", "Account is now hidden", null);
                                                       } else {
                                                           MessagesHelper.showMessage(mContext, "Unhide Profile", "Account is now visible", null);
                                                       }
                                                   }

                                                   @Override
                                                   public void onError(ApiResponseModel<Object> response) {

                                                   }
                                               }
                , new TypeToken<ApiResponseModel<Object>>() {
                }.getType());
    }


    /**
     * Sets the save label according to registration state, with rejection taking priority.
     * Languages set and not rejected gives "Save". Languages not set and not rejected gives "Save
     * & Finish registration". Any rejection gives "Save and Resubmit", because that check runs
     * last.
     */
    public void setupStepContainer() {
        if (SettingsHelper.isLanguagesSet() && !SettingsHelper.firebaseRejected()) {
            binding.saveButtonTitle.setText("Save");
        }
        if (SettingsHelper.isLanguagesSet() == false && SettingsHelper.firebaseRejected() == false) {
            binding.saveButtonTitle.setText("Save & Finish registration");
        }
        if (SettingsHelper.firebaseRejected()) {
            binding.saveButtonTitle.setText("Save and Resubmit");
        }

        // The registration step container is hidden only when languages and at least one image are
        // set and nothing is rejected.
        if (SettingsHelper.isLanguagesSet() && SettingsHelper.isAnyImageSet() && !SettingsHelper.firebaseRejected()) {
            binding.registerStepContainer.setVisibility(View.GONE);
        } else {
            binding.registerStepContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Copies the stored profile into the form. A picker shows the stored value only when it
     * appears in that picker's option list; otherwise it falls back to a fixed text.
     */
    public void setDefaultValues() {
        binding.location.blockOneSearch = true;
        binding.wantToVisit.blockOneSearch = true;

        // Height is stored as a number, so it is turned into the list format before matching. For
        // example, 172 becomes "172 cm", which is found in the list.
        binding.height.setResult(heightValues.contains(SettingsHelper.settings.tokenReg.userProfile.height + " cm") ? SettingsHelper.settings.tokenReg.userProfile.height + " cm" : "Not specified");
        binding.nationality.setResult(nationalities.contains(SettingsHelper.settings.tokenReg.userProfile.nationality) ? SettingsHelper.settings.tokenReg.userProfile.nationality : "Not specified");
        binding.eyes.setResult(eyesValues.contains(SettingsHelper.settings.tokenReg.userProfile.eyes) ? SettingsHelper.settings.tokenReg.userProfile.eyes : "Not specified");
        binding.bodyType.setResult(bodyValues.contains(SettingsHelper.settings.tokenReg.userProfile.bodyType) ? SettingsHelper.settings.tokenReg.userProfile.bodyType : "Not specified");
        binding.hair.setResult(hairValues.contains(SettingsHelper.settings.tokenReg.userProfile.hair) ? SettingsHelper.settings.tokenReg.userProfile.hair : "Not specified");
        binding.aboutMe.getEditText().setText(SettingsHelper.settings.tokenReg.userProfile.aboutMe);
        binding.wantToVisit.setResultList(SettingsHelper.settings.tokenReg.userProfile.wantToVisit);
        // The switch is on only when the stored flag equals exactly 1. saveProcess writes it back
        // as 1 or 0.
        binding.displayPhone.setChecked(SettingsHelper.settings.tokenReg.userProfile.displayPhone == 1);

        binding.location.getEditText().setText(SettingsHelper.settings.tokenReg.userProfile.location);

    }

    /**
     * The expanded height is one 30 dp row per two languages, rounded up. With 7 languages that is
     * 7/2 + 7%2 = 4 rows, or 120 dp. The collapsed height is always 90 dp. The resize starts from
     * the list's current width.
     */
    public void animateLanguagesHeight() {
        AnimationUtils.resizeAnimation(binding.languagesList, binding.languagesList.getWidth(), Utils.dpToPx(isLanguagesExpanded ? ((WebHelper.info.languages.size() / 2) + (WebHelper.info.languages.size() % 2)) * 30 : 90), 200);
    }


    /**
     * When a ForceSaveEvent is delivered on the main thread, it runs the same save path as the
     * save button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDisplayMessage(ForceSaveEvent event) {
        saveProcess();
    }

    /**
     * Reads the form into the shared profile, validates it, and sends it to the server. The
     * profile fields are written before validation, so a save that fails validation still leaves
     * them changed in memory.
     */
    public void saveProcess() {

        if (SettingsHelper.settings.loggedIn) {
            // A logged-in user with an empty phone number who has not skipped the phone step is
            // shown the phone prompt instead of saving. If showing the prompt throws, the save
            // continues.
            if (SettingsHelper.settings.tokenReg.userProfile.phoneNumber.length() == 0 && !SettingsHelper.settings.phoneSkipped) {
                try {
                    GetPhoneView.handleGetPhoneView(BaseActivity.currentTopActivity);
                    return;
                } catch (Exception e) {

                }
            }
        }

        SettingsHelper.settings.tokenReg.userProfile.aboutMe = binding.aboutMe.getText();
        SettingsHelper.settings.tokenReg.userProfile.displayPhone = binding.displayPhone.isChecked() ? 1 : 0;
        SettingsHelper.settings.tokenReg.userProfile.wantToVisit = binding.wantToVisit.getResultList();
        SettingsHelper.settings.tokenReg.userProfile.location = binding.location.getText();
        SettingsHelper.settings.tokenReg.userProfile.hair = binding.hair.pickerResult;
        SettingsHelper.settings.tokenReg.userProfile.nationality = binding.nationality.pickerResult;
        SettingsHelper.settings.tokenReg.userProfile.eyes = binding.eyes.pickerResult;
        SettingsHelper.settings.tokenReg.userProfile.bodyType = binding.bodyType.pickerResult;
        try {
            // "Not Specified" in any letter case gives 0. Any other value has a trailing " cm"
            // stripped and is parsed, so "172 cm" becomes 172. Any parse failure also stores 0.
            SettingsHelper.settings.tokenReg.userProfile.height = binding.height.pickerResult.toLowerCase().equals("not specified") ? 0 : Integer.parseInt(binding.height.pickerResult.replaceAll("\\scm$", ""));
        } catch (Exception e) {
            SettingsHelper.settings.tokenReg.userProfile.height = 0;
        }
        SettingsHelper.settings.tokenReg.userProfile.languages = mLanguagesAdapter.getSelectedItems();
        SettingsHelper.settings.tokenReg.userProfile.lookingFor = mLookingForAdapter.getSelectedItems();

        // An empty language selection is stored as the single entry "English".
        if (SettingsHelper.settings.tokenReg.userProfile.languages.size() == 0) {
            SettingsHelper.settings.tokenReg.userProfile.languages.add("English");
        }

        // Every check runs before returning, so all errors are shown together.
        boolean hasError = false;
        if (binding.location.getText().length() == 0) {
            hasError = true;
            binding.location.showError("Location required");
        }
        // Non-empty location text is accepted only when isSuggestionsExist is set on the location
        // view.
        if (binding.location.getText().length() > 0 && !binding.location.isSuggestionsExist) {
            hasError = true;
            binding.location.showError("Unknown location");
        }

        // Clears the earlier highlight first, so a corrected selection no longer shows as an
        // error.
        Utils.highlightErrorRemove(binding.lookingForContainer);
        if (mLookingForAdapter.getSelectedItems().size() == 0 && !SettingsHelper.amIMan()) {
            hasError = true;
            Utils.highlightError(binding.lookingForContainer, "Looking for at least one selection required");
        }


        if (hasError) {
            return;
        }


        // Stays disabled while the request is in flight, to block repeated submits. Both callbacks
        // turn it back on.
        binding.saveButton.setEnabled(false);
        Utils.showLoadingProgress(mContext);
        Utils.hideSoftKeyboard(mContext);
        mWebHelper.apiEditProfile(SettingsHelper.settings.tokenReg.userProfile, new WebHelper.ProcessResponse<UserModel>() {
            @Override
            public void onSuccess(ApiResponseModel<UserModel> response) {
                Utils.hideLoadingProgress(mContext);

                binding.saveButton.setEnabled(true);

                baseResetupMenu();


                // Sets the registration-completed flag and persists settings only on the first
                // successful save.
                if (SettingsHelper.settings.facebookComplletedRegistration == false) {
                    SettingsHelper.settings.facebookComplletedRegistration = true;
                    SettingsHelper.saveSettings();
                }

                // Posts the confirmation about 500 ms later through runOnUiThread, so it is
                // delivered on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new NotificationMessageEvent("Your profile successfully updated!"));
                            }
                        });
                    }
                }, 500);


            }

            @Override
            public void onError(ApiResponseModel<UserModel> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any server error is shown on the location field, whatever field the
                        // error concerns.
                        binding.location.showError(response.error.errorDescription);
                        binding.saveButton.setEnabled(true);
                    }
                });

                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<UserModel>>() {
        }.getType());


    }

}
