/*
 * Runs the sign-in screen, which switches between a login form and a registration form, checks
 * their fields locally and sends them through mWebHelper. On success it writes the returned token
 * and flags into SettingsHelper.settings, saves them, runs the SignInHandler sign-in calls, posts
 * EventBus events and opens the next screen. Facebook sign-in runs in stages: a button starts
 * LoginManager, and the result is forwarded from onActivityResult to
 * SignInHandler.callbackManager. A FacebookSigninEvent then asks the server whether the token can
 * register at once; if not, a gender and birth-date panel is shown and facebookSignIn(false)
 * retries. The static currentAction picks the form that setupCurrentState shows, and every failure
 * path clears loggedIn and re-enables the buttons.
 */
package com.renreto.tourbarstravel.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.database.SignInHandler;
import com.renreto.tourbarstravel.databinding.ActivityLoginBinding;
import com.renreto.tourbarstravel.events.FacebookSigninEvent;
import com.renreto.tourbarstravel.events.JustLoggedInEvent;
import com.renreto.tourbarstravel.events.ResetupMenuEvent;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.CurrentActionModel;
import com.renreto.tourbarstravel.models.SexModel;
import com.renreto.tourbarstravel.models.TokenRegModel;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.TimeUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses mContext, mWebHelper, mSignInHandler, baseResetupMenu and goToMainPage without declaring
 * them, so they come through BaseActivity.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Assigned once in onCreate, and every other method reaches its views through it, so none of
     * them may run before onCreate has set the content view.
     */
    ActivityLoginBinding binding;
    static final String Months[] = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    /**
     * Static, so the value set by the join-us or already-registered buttons outlives this instance
     * and decides which form the next LoginActivity opens with; only the login, signup and fblogin
     * cases are handled in setupCurrentState.
     */
    public static CurrentActionModel currentAction = CurrentActionModel.login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil inflates the layout, sets it as the content view and returns the
        // generated binding in one call.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // Runs before the listeners are attached, so the Facebook callback is ready before any
        // Facebook login button can be pressed.
        mSignInHandler.initFacebookCallback();

        binding.loginField.setupEditText(mContext, FontAwesome.Icon.faw_envelope, "Email", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, 6);
        binding.passwordField.setupEditText(mContext, FontAwesome.Icon.faw_user_secret, "Password", InputType.TYPE_TEXT_VARIATION_PASSWORD, 6);

        // The checkbox mirrors the saved flag, and processLogin writes the checkbox state back on
        // each successful login.
        binding.rememberMe.setChecked(SettingsHelper.settings.rememberMe);

        // processLogin saves the email and password on every successful login, but they are only
        // filled back in here when rememberMe is set.
        if (SettingsHelper.settings.rememberMe) {
            binding.loginField.getEditText().setText(SettingsHelper.settings.loginEmail);
            binding.passwordField.getEditText().setText(SettingsHelper.settings.loginPassword);
        }

        binding.registerNameField.setupEditText(mContext, FontAwesome.Icon.faw_user, "Name", InputType.TYPE_CLASS_TEXT, 6);
        binding.registerEmailField.setupEditText(mContext, FontAwesome.Icon.faw_envelope, "Email", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, 6);
        binding.registerPasswordField.setupEditText(mContext, FontAwesome.Icon.faw_user_secret, "Password", InputType.TYPE_TEXT_VARIATION_PASSWORD, 6);

        // Any non-empty picker result other than "Female" is later read as male, and an empty
        // result counts as no choice.
        binding.sexField.setupEditText(mContext, "Choose your gender", true, new String[]{"Male", "Female"});
        binding.dateOfBirthField.setupEditText(mContext, "Date of Birth", true, null);

        // This second gender and birth-date pair belongs to the Facebook age panel, and only
        // facebookSignIn reads it.
        binding.sexField2.setupEditText(mContext, "Choose your gender", true, new String[]{"Male", "Female"});
        binding.dateOfBirthField2.setupEditText(mContext, "Date of Birth", true, null);

        // Listeners are attached before setupCurrentState, because its fblogin case starts a
        // Facebook login straight away.
        setupListeners();
        setupCurrentState();

        // Print the hash of each signing certificate
        try {
            // Both exceptions are caught and ignored, so a failed lookup or digest only skips the
            // logging and onCreate goes on.
            PackageInfo info = getPackageManager().getPackageInfo("com.renreto.tourbarstravel", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new digest is made for each signature, so each logged value covers exactly one
                // certificate's bytes.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Logged at error level under the "KeyHash:" tag as Base64 text; Base64.DEFAULT
                // adds a trailing line break.
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

        // The confirm button on the Facebook age panel calls the checking overload, so the gender
        // and birth date picked there are validated first.
        binding.confirmFacebookAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                facebookSignIn();
            }
        });
    }

    /**
     * Hides both forms and shows the Facebook gender and birth-date panel, removing any loading
     * progress so the user can pick values. It is called when the registration check fails or when
     * facebookSignIn(false) finds invalid input.
     */
    public void confirmFacebookAge() {
        Utils.hideLoadingProgress(mContext);
        binding.loginContainer.setVisibility(View.GONE);
        binding.registerContainer.setVisibility(View.GONE);
        binding.spinnersContainerFB.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the Facebook login activity result on to the shared callback manager; without
        // this the SDK never sees the login outcome.
        SignInHandler.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Despite its name, this handles FacebookSigninEvent, the step after a Facebook login, by
     * asking the server whether the stored Facebook token can be registered without more input.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSetupMenuEvent(FacebookSigninEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sends the token saved in SettingsHelper.settings.facebookToken, so that value
                // must be set before this event arrives.
                mWebHelper.apiRegisterWithFacebookCheck(SettingsHelper.settings.facebookToken,
                        new WebHelper.ProcessResponse<TokenRegModel>() {
                            @Override
                            public void onSuccess(ApiResponseModel<TokenRegModel> response) {
                                // The check passed, so registration goes ahead with initialIgnore
                                // true, which skips the panel's validation.
                                facebookSignIn(true);
                                SettingsHelper.settings.phoneSkipped = false;
                            }

                            @Override
                            public void onError(ApiResponseModel<TokenRegModel> response) {
                                // The check failed, so the user is asked for gender and birth date
                                // before facebookSignIn(false) can retry.
                                confirmFacebookAge();
                            }
                        }, new TypeToken<ApiResponseModel<TokenRegModel>>() {
                        }.getType());
            }
        });
    }

    public void facebookSignIn() {
        facebookSignIn(false);
    }

    /**
     * Registers or signs in with the Facebook token. With initialIgnore false, it first checks the
     * panel's gender and birth date and returns to the panel when any check fails.
     */
    public void facebookSignIn(boolean initialIgnore) {
        SexModel sexModel = null;
        if (initialIgnore) {
            // No validation on this path: gender is fixed to male and the birth fields are sent as
            // they are, which is 0 for the day when nothing was picked.
            sexModel = SexModel.male;
        } else {
            // An empty picker result leaves sexModel null, which the next check reports as a
            // missing gender.
            if (!binding.sexField2.pickerResult.equals(""))
                sexModel = "Female".equals(binding.sexField2.pickerResult) ? SexModel.female : SexModel.male;

            boolean shouldNotSaveRegistration = false;
            if (sexModel == null) {
                binding.sexField2.showError("Please select gender!");
                shouldNotSaveRegistration = true;
            }

            // A day of 0 means no date was picked, so the age check is skipped.
            if (binding.dateOfBirthField2.dayOfMonth == 0) {
                binding.dateOfBirthField2.showError("Please select date of birth!");
                shouldNotSaveRegistration = true;
            } else {
                try {
                    // Accepted ages are 18 to 98 inclusive: an age of 17 fails the first check and
                    // 99 fails the second. An exception from getAge is reported as an invalid
                    // date.
                    int Age = TimeUtils.getAge(binding.dateOfBirthField2.year, binding.dateOfBirthField2.monthOfYear, binding.dateOfBirthField2.dayOfMonth);

                    if (Age < 18) {
                        binding.dateOfBirthField2.showError("You need to have over 18 years to register");
                        shouldNotSaveRegistration = true;
                    }

                    if (Age > 98) {
                        binding.dateOfBirthField2.showError("You need to have less then 99 years to register");
                        shouldNotSaveRegistration = true;
                    }
                } catch (Exception e) {
                    binding.dateOfBirthField2.showError("Please select correct date");
                    shouldNotSaveRegistration = true;
                }
            }

            // All checks run before this exit, so every invalid field shows its error at once
            // rather than one per attempt.
            if (shouldNotSaveRegistration) {
                confirmFacebookAge();
                return;
            }
        }

        final SexModel finalSexModel = sexModel;

        // Disabled while the request is in flight so the panel cannot submit twice; both onError
        // and the zero-birthday branch of onSuccess enable it again.
        binding.confirmFacebookAge.setEnabled(false);

        // The panel is hidden with an animation and the loading progress is shown until a response
        // arrives.
        AnimationUtils.applyAnimationWithFinalHide(mContext, binding.spinnersContainerFB, R.anim.notifications_disappear, 0);
         Utils.showLoadingProgress(mContext);

        // finalSexModel is always set at this point, because the only path that leaves it null
        // returns above.
        mWebHelper.apiRegisterWithFacebook(SettingsHelper.settings.facebookToken, finalSexModel.toInt(), binding.dateOfBirthField2.dayOfMonth, binding.dateOfBirthField2.monthOfYear, binding.dateOfBirthField2.year, new WebHelper.ProcessResponse<TokenRegModel>() {
            @Override
            public void onError(ApiResponseModel<TokenRegModel> model) {
                // A failure marks the user as logged out, saves that and posts ResetupMenuEvent so
                // the menu shows the logged-out state.
                SettingsHelper.settings.loggedIn = false;
                SettingsHelper.saveSettings();
                EventBus.getDefault().post(new ResetupMenuEvent());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The server's error text is shown on both login fields, even though the
                        // request came from the Facebook panel.
                        binding.loginField.showError(model.error.errorDescription);
                        binding.passwordField.showError(model.error.errorDescription);
                        binding.loginButton.setEnabled(true);

                        binding.confirmFacebookAge.setEnabled(true);
                        // The panel is animated back in so the user can correct the values and
                        // confirm again.
                        AnimationUtils.applyAnimationWithFinalShow(mContext, binding.spinnersContainerFB, R.anim.animation_appear_from_half, 0);
                    }
                });

               // Called outside the runnable, so it runs on the callback's own thread.
               Utils.hideLoadingProgress(mContext);
            }

            @Override
            public void onSuccess(ApiResponseModel<TokenRegModel> model) {
               Utils.hideLoadingProgress(mContext);

                // A zero birthday in the returned profile means the server still needs a birth
                // date, so the panel is shown again with an error and nothing is saved.
                if (model.data.userProfile.birthday == 0) {
                    binding.spinnersContainerFB.setVisibility(View.VISIBLE);
                    binding.confirmFacebookAge.setEnabled(true);
                    Utils.highlightError(binding.spinnersContainerFB, "Please select date of birth!");
                } else {
                    // The session is written as Facebook-based: login is set, remembered email and
                    // password are cleared and rememberMe is turned off, so the next login form
                    // starts empty.
                    SettingsHelper.settings.wasSharedWithUserFacebook = false;
                    SettingsHelper.settings.tokenReg = model.data;
                    SettingsHelper.settings.loggedIn = true;
                    SettingsHelper.settings.rememberMe = false;
                    SettingsHelper.settings.loginEmail = "";
                    SettingsHelper.settings.loginPassword = "";
                    SettingsHelper.settings.phoneSkipped = false;
                    SettingsHelper.saveSettings();
                    // Refreshes the menu now that loggedIn is saved as true.
                    baseResetupMenu();

                    // The same three SignInHandler calls, in the same order, follow every
                    // successful login or registration here.
                    mSignInHandler.initializeAuthListenersAndOtions();
                    mSignInHandler.signOutFirebase();
                    mSignInHandler.signInFirebase();

                    // A new Facebook account logs a completed-registration event and opens
                    // MyPhotosActivity. The flag is reset to 0 and saved so a later sign-in with
                    // the saved token is not counted as new again.
                    if (SettingsHelper.settings.tokenReg.isNewFacebookAccount == 1) {
                        SettingsHelper.settings.wasSharedWithFacebook = false;
                        SettingsHelper.settings.tokenReg.isNewFacebookAccount = 0;
                        SettingsHelper.saveSettings();

                        AppEventsLogger logger = AppEventsLogger.newLogger(LoginActivity.this);
                        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION);
                        logger.flush();

                        Utils.startActivity(mContext, MyPhotosActivity.class);
                    } else {
                        goToMainPage();
                    }

                    // Posted on both branches before this screen closes, so listeners learn of the
                    // login whichever screen opens next.
                    EventBus.getDefault().post(new JustLoggedInEvent());
                    finish();
                }
            }
        }, new TypeToken<ApiResponseModel<TokenRegModel>>() {
        }.getType());
    }

    public void setupListeners() {
        binding.registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processRegistration();
            }
        });

        // The bar's back action only closes this screen, leaving currentAction as it is.
        Utils.setBarTitle(mContext, binding.appBar.getRoot(), "", new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        binding.facebookLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out of the Facebook session first makes each press start a fresh login
                // and permission request, not reuse a previous one.
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(
                        (BaseActivity) mContext, Arrays.asList("public_profile", "email"));
            }
        });

        binding.facebookLogin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(
                        (BaseActivity) mContext, Arrays.asList("public_profile", "email"));
            }
        });

        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processLogin();
            }
        });

        // Switching forms only changes the static currentAction and replays setupCurrentState; the
        // field contents are kept.
        binding.joinUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentAction = CurrentActionModel.signup;
                setupCurrentState();
            }
        });

        binding.alreadyRegistered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentAction = CurrentActionModel.login;
                setupCurrentState();
            }
        });

        binding.forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Opens password recovery on top of this screen without closing it.
               Utils.startActivity(mContext, ForgotPasswordActivity.class);
            }
        });
    }

    /**
     * Validates the registration form and, if every field passes, sends it with
     * mWebHelper.apiRegister. On success it saves the new session and opens email activation.
     */
    public void processRegistration() {
        boolean shouldNotSaveRegistration = false;

        // Old errors are cleared first, so only the problems from this attempt are shown.
        binding.registerEmailField.hideError();
        binding.registerNameField.hideError();
        binding.registerPasswordField.hideError();
        binding.sexField.hideError();
        binding.dateOfBirthField.hideError();

        SexModel sexModel = null;
        // Any non-empty picker value other than "Female" counts as male, so only an empty value is
        // rejected.
        if (!binding.sexField.pickerResult.equals(""))
            sexModel = "Female".equals(binding.sexField.pickerResult) ? SexModel.female : SexModel.male;

        if (sexModel == null) {
            binding.sexField.showError("Please select gender!");
            shouldNotSaveRegistration = true;
        }

        if (binding.dateOfBirthField.dayOfMonth == 0) {
            binding.dateOfBirthField.showError("Please select date of birth!");
            shouldNotSaveRegistration = true;
        } else {
            try {
                // Same age rule as the Facebook panel: ages 18 to 98 pass, and an exception from
                // getAge marks the date invalid.
                int Age = TimeUtils.getAge(binding.dateOfBirthField.year, binding.dateOfBirthField.monthOfYear, binding.dateOfBirthField.dayOfMonth);

                if (Age < 18) {
                    binding.dateOfBirthField.showError("You need to have over 18 years to register");
                    shouldNotSaveRegistration = true;
                }

                if (Age > 98) {
                    binding.dateOfBirthField.showError("You need to have less then 99 years to register");
                    shouldNotSaveRegistration = true;
                }
            } catch (Exception e) {
                binding.dateOfBirthField.showError("Please select correct date");
                shouldNotSaveRegistration = true;
            }
        }

        // Names must have 3 to 25 characters with no digits and none of the listed symbols; the
        // length limits are checked on the raw text.
        if (binding.registerNameField.getText().length() == 0) {
            binding.registerNameField.showError("Name required");
            shouldNotSaveRegistration = true;
        } else {
            if (binding.registerNameField.getText().length() < 3) {
                binding.registerNameField.showError("Name is too short");
                shouldNotSaveRegistration = true;
            } else {
                // Each regex strips the matching characters. If the stripped text differs from the
                // original, the name held such characters: "Ann-Marie" loses its '-' and "Bob2"
                // loses its '2', so both are rejected.
                String noSpecialCharacters = binding.registerNameField.getText().replaceAll("(['^£$%&*()}{@#~?><,.|=_+¬-]+)","");
                String noNumbers = binding.registerNameField.getText().replaceAll("([0-9]+)","");

                if (!noSpecialCharacters.equals(binding.registerNameField.getText()) || !noNumbers.equals(binding.registerNameField.getText())) {
                    binding.registerNameField.showError("Invalid characters in name");
                    shouldNotSaveRegistration = true;
                } else if (binding.registerNameField.getText().length() > 25) {
                    binding.registerNameField.showError("Name is too long");
                    shouldNotSaveRegistration = true;
                }

            }
        }

        // Email must be non-empty and pass Utils.isEmailValid; the empty case gets its own
        // message.
        if (binding.registerEmailField.getText().length() == 0) {
            binding.registerEmailField.showError("Email required!");
            shouldNotSaveRegistration = true;
        } else {
            if (!Utils.isEmailValid(binding.registerEmailField.getText())) {
                binding.registerEmailField.showError("valid Email needed!");
                shouldNotSaveRegistration = true;
            }
        }

        // Passwords must have 4 to 36 characters: "abc" is too short and a 37-character string is
        // too long.
        if (binding.registerPasswordField.getText().length() == 0) {
            binding.registerPasswordField.showError("Password required");
            shouldNotSaveRegistration = true;
        } else {
            if (binding.registerPasswordField.getText().length() < 4) {
                binding.registerPasswordField.showError("Password is too short");
                shouldNotSaveRegistration = true;
            } else if (binding.registerPasswordField.getText().length() > 36) {
                binding.registerPasswordField.showError("Max length must be 36 symbols");
                shouldNotSaveRegistration = true;
            }
        }

        // Any failed check stops here, after every field has been checked and marked.
        if (shouldNotSaveRegistration)
            return;

        // loginButton is disabled here, and onError enables it again.
        binding.loginButton.setEnabled(false);
       Utils.showLoadingProgress(mContext);

        // The birth fields are copied into final locals before the asynchronous call.
        final int birthYear = binding.dateOfBirthField.year;
        final int birthMonth = binding.dateOfBirthField.monthOfYear;
        final int birthDay = binding.dateOfBirthField.dayOfMonth;

        final SexModel finalSexModel = sexModel;

        mWebHelper.apiRegister(
                binding.registerNameField.getText(),
                binding.registerEmailField.getText(),
                binding.registerPasswordField.getText(),
                finalSexModel, birthYear, birthMonth, birthDay, new WebHelper.ProcessResponse<TokenRegModel>() {
                    @Override
                    public void onError(final ApiResponseModel<TokenRegModel> model) {
                        SettingsHelper.settings.loggedIn = false;
                        SettingsHelper.saveSettings();
                        EventBus.getDefault().post(new ResetupMenuEvent());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The server's error text is matched by substring, and each known
                                // phrase is shown on its field; a message matching none of them
                                // shows no field error.
                                if (model.error.errorDescription.contains("Invalid email"))
                                    binding.registerEmailField.showError("Invalid email");

                                if (model.error.errorDescription.contains("Name is too long"))
                                    binding.registerNameField.showError("Name is too long");

                                if (model.error.errorDescription.contains("Invalid characters in name"))
                                    binding.registerNameField.showError("Invalid characters in name");

                                if (model.error.errorDescription.contains("Email already in use"))
                                    binding.registerEmailField.showError("Email already in use");

                                // An age rejection from the server is highlighted on the gender
                                // field.
                                if (model.error.errorDescription.contains("over 18"))
                                    Utils.highlightError(binding.sexField, "You need to have over 18 years to register");


                                binding.loginButton.setEnabled(true);
                            }
                        });

                       Utils.hideLoadingProgress(mContext);
                    }

                    @Override
                    public void onSuccess(ApiResponseModel<TokenRegModel> model) {
                        // A new email account is saved with rememberMe on and its email and
                        // password stored, so the login form is prefilled next time. activated
                        // starts false and facebookToken is cleared, so no Facebook session stays
                        // attached.
                        SettingsHelper.settings.tokenReg = model.data;
                        SettingsHelper.settings.wasSharedWithUserFacebook = false;
                        SettingsHelper.settings.loggedIn = true;
                        SettingsHelper.settings.rememberMe = true;
                        SettingsHelper.settings.facebookToken = "";
                        SettingsHelper.settings.loginEmail = binding.registerEmailField.getText();
                        SettingsHelper.settings.loginPassword = binding.registerPasswordField.getText();
                        SettingsHelper.settings.activated = false;
                        SettingsHelper.settings.wasSharedWithFacebook = false;
                        SettingsHelper.settings.phoneSkipped = false;
                        SettingsHelper.saveSettings();

                        // The completed-registration event is flushed at once, before this screen
                        // finishes.
                        AppEventsLogger logger = AppEventsLogger.newLogger(LoginActivity.this);
                        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION);
                        logger.flush();

                       Utils.hideLoadingProgress(mContext);
                        baseResetupMenu();

                        mSignInHandler.initializeAuthListenersAndOtions();
                        mSignInHandler.signOutFirebase();
                        mSignInHandler.signInFirebase();

                        // New email accounts go to the activation screen, not the main page.
                        Utils.startActivity(mContext, ActivateAccountWithEmailActivity.class);

                        EventBus.getDefault().post(new JustLoggedInEvent());
                        finish();
                    }
                }, new TypeToken<ApiResponseModel<TokenRegModel>>() {
        }.getType());
    }

    /**
     * Shows the form chosen by currentAction. In the login and signup cases the other container is
     * hidden only after its disappear animation ends, and the shown fields appear one after
     * another at growing delays.
     */
    public void setupCurrentState() {
        switch (currentAction) {
            case login:
                binding.loginContainer.setVisibility(View.VISIBLE);
                // The register container is set to GONE in the animation's end runnable, so it
                // stays visible while fading out.
                AnimationUtils.applyAnimationWithRunnable(mContext, binding.registerContainer, R.anim.animation_disappear, 0, new Runnable() {
                    @Override
                    public void run() {
                        binding.registerContainer.setVisibility(View.GONE);
                    }
                });
                // Delays rise by 50 ms per view, from 0 to 250, so the login fields appear in
                // top-to-bottom order.
                AnimationUtils.applyAnimation(mContext, binding.loginField, R.anim.animation_appear_from_nothing_tiny, 0);
                AnimationUtils.applyAnimation(mContext, binding.passwordField, R.anim.animation_appear_from_nothing_tiny, 50);
                AnimationUtils.applyAnimation(mContext, binding.rememberMe, R.anim.animation_appear_from_nothing_tiny, 100);
                AnimationUtils.applyAnimation(mContext, binding.loginButton, R.anim.animation_appear_from_nothing_tiny, 150);
                AnimationUtils.applyAnimation(mContext, binding.joinUsButton, R.anim.animation_appear_from_nothing_tiny, 200);
                AnimationUtils.applyAnimation(mContext, binding.forgotPassword, R.anim.animation_appear_from_nothing_tiny, 250);
                break;

            case signup:
                binding.registerContainer.setVisibility(View.VISIBLE);
                AnimationUtils.applyAnimationWithRunnable(mContext, binding.loginContainer, R.anim.animation_disappear, 0, new Runnable() {
                    @Override
                    public void run() {
                        binding.loginContainer.setVisibility(View.GONE);
                    }
                });
                AnimationUtils.applyAnimation(mContext, binding.registerNameField, R.anim.animation_appear_from_nothing_tiny, 100);
                AnimationUtils.applyAnimation(mContext, binding.registerEmailField, R.anim.animation_appear_from_nothing_tiny, 150);
                AnimationUtils.applyAnimation(mContext, binding.registerPasswordField, R.anim.animation_appear_from_nothing_tiny, 200);
                AnimationUtils.applyAnimation(mContext, binding.sexField, R.anim.animation_appear_from_nothing_tiny, 250);
                AnimationUtils.applyAnimation(mContext, binding.dateOfBirthField, R.anim.animation_appear_from_nothing_tiny, 300);
                AnimationUtils.applyAnimation(mContext, binding.registerButton, R.anim.animation_appear_from_nothing_tiny, 350);
                break;

            // fblogin shows no form; it shows the loading progress and starts a Facebook login at
            // once with the same permissions as the buttons.
            case fblogin:
               Utils.showLoadingProgress(mContext);
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(
                        (BaseActivity) mContext, Arrays.asList("public_profile", "email"));
                break;
        }
    }

    /**
     * Checks email and password locally, then sends them with mWebHelper.apiLogin. On success it
     * stores the session and opens the main page without finishing this activity.
     */
    public void processLogin() {
        binding.loginField.hideError();
        binding.passwordField.hideError();

        boolean shouldNotSaveLogin = false;

        // An empty email and an email that fails Utils.isEmailValid get different messages, and
        // the password check still runs after either.
        if (binding.loginField.getText().length() == 0) {
            binding.loginField.showError("Enter Email address!");
            shouldNotSaveLogin = true;
        } else {
            if (!Utils.isEmailValid(binding.loginField.getText())) {
                binding.loginField.showError("valid Email needed!");
                shouldNotSaveLogin = true;
            }
        }

        // Only an empty password is rejected here; length limits apply only to registration.
        if (binding.passwordField.getText().length() == 0) {
            binding.passwordField.showError("Please enter Password!");
            shouldNotSaveLogin = true;
        }

        if (shouldNotSaveLogin)
            return;

        // Disabled until the response arrives; onError enables it again, and the success path
        // leaves it disabled because it moves on to the main page.
        binding.loginButton.setEnabled(false);

      Utils.showLoadingProgress(mContext);

        mWebHelper.apiLogin(binding.loginField.getText(), binding.passwordField.getText(), new WebHelper.ProcessResponse<TokenRegModel>() {
            @Override
            public void onError(final ApiResponseModel<TokenRegModel> model) {
                SettingsHelper.settings.loggedIn = false;
                SettingsHelper.saveSettings();
                EventBus.getDefault().post(new ResetupMenuEvent());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The server's error text is shown on both fields, since a failed login
                        // does not say which one was wrong.
                        binding.loginField.showError(model.error.errorDescription);
                        binding.passwordField.showError(model.error.errorDescription);
                        binding.loginButton.setEnabled(true);
                    }
                });

               Utils.hideLoadingProgress(mContext);
            }

            @Override
            public void onSuccess(ApiResponseModel<TokenRegModel> model) {
                // Clearing facebookToken marks this as an email session. Email and password are
                // stored on every success, whatever the checkbox says.
                SettingsHelper.settings.tokenReg = model.data;
                SettingsHelper.settings.loggedIn = true;
                SettingsHelper.settings.facebookToken = "";
                SettingsHelper.settings.loginEmail = binding.loginField.getText();
                SettingsHelper.settings.loginPassword = binding.passwordField.getText();
                // Only this flag follows the checkbox, and onCreate reads it to decide whether to
                // prefill the stored credentials.
                SettingsHelper.settings.rememberMe = binding.rememberMe.isChecked();
                SettingsHelper.saveSettings();

                mSignInHandler.initializeAuthListenersAndOtions();
                mSignInHandler.signOutFirebase();
                mSignInHandler.signInFirebase();

                Utils.hideLoadingProgress(mContext);
                // Unlike the registration paths, this posts ResetupMenuEvent instead of calling
                // baseResetupMenu, and it does not call finish after opening the main page.
                EventBus.getDefault().post(new ResetupMenuEvent());
                EventBus.getDefault().post(new JustLoggedInEvent());
                goToMainPage();
            }
        }, new TypeToken<ApiResponseModel<TokenRegModel>>() {
        }.getType());
    }
}
