/*
 * Runs a four-step password recovery wizard: find accounts for an email, choose email or SMS
 * delivery, check the code that was sent, then set a new password and log straight in. Each step's
 * button calls a loadStepN method, which checks the inputs where the step has any, disables the
 * button, shows the spinner and calls a WebHelper endpoint. A successful call leads to
 * navigateToStepN, which sets `state` and animates the next container in while fading the current
 * one out. The app-bar back action and onBackPressed both read `state` and step back through the
 * backToStepN methods. selectedRestore is chosen in step 1, and steps 2–4 send its tokenPassword
 * to the server.
 */
package com.renreto.tourbarstravel.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.reflect.TypeToken;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.adapters.ForgotPasswordAdapter;
import com.renreto.tourbarstravel.customControls.WrapContentLinearLayoutManager;
import com.renreto.tourbarstravel.databinding.ActivityForgotPasswordBinding;
import com.renreto.tourbarstravel.events.JustLoggedInEvent;
import com.renreto.tourbarstravel.events.NotificationMessageEvent;
import com.renreto.tourbarstravel.events.ResetupMenuEvent;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.RestorePasswordStep1Model;
import com.renreto.tourbarstravel.models.TokenRegModel;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ForgotPasswordAdapter.ActionsListener so the account list can report the chosen row
 * through userClicked.
 */
public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordAdapter.ActionsListener{

    private ForgotPasswordAdapter mUsersViewAdapter;
    /**
     * Accounts returned by the step-1 lookup; the adapter shows this same list, so every change to
     * it is followed by notifyDataSetChanged.
     */
    private List<RestorePasswordStep1Model> users = new ArrayList<>();
    private WrapContentLinearLayoutManager mLinearLayoutManager;
    /**
     * Account chosen in step 1, either the only lookup result or the row the user tapped; its
     * email and phone fill the step-2 and step-3 texts, and its tokenPassword is sent with each
     * later request.
     */
    private RestorePasswordStep1Model selectedRestore;
    ActivityForgotPasswordBinding binding;
    /**
     * Current wizard step, from 1 to 4; only the navigateToStepN and backToStepN methods change
     * it, and both back handlers switch on it.
     */
    private int state = 1;
    private boolean isEmailSent = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);

        binding.emailOrPhone.setupEditText(mContext, FontAwesome.Icon.faw_connectdevelop, "Email", 6);
        binding.code.setupEditText(mContext, FontAwesome.Icon.faw_code, "Code", 2, 6);
        binding.password.setupEditText(mContext, FontAwesome.Icon.faw_user_secret, "New password", 128, 6);
        binding.passwordRepeat.setupEditText(mContext, FontAwesome.Icon.faw_user_secret, "Repeat new password", 128, 6);

        // The app-bar back action mirrors onBackPressed: it steps back one step, and closes the
        // screen with finish() only on step 1.
        Utils.setBarTitle(mContext, binding.appBar.getRoot(), "Recover password", new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case 1:
                        finish();
                    break;
                    case 2:
                        backToStep1();
                    break;
                    case 3:
                        backToStep2();
                    break;
                    case 4:
                        backToStep3();
                    break;
                }
            }
        });

        mLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        binding.usersRecyclerview.setLayoutManager(mLinearLayoutManager);
        mUsersViewAdapter = new ForgotPasswordAdapter(users, this);
        binding.usersRecyclerview.setAdapter(mUsersViewAdapter);
        mUsersViewAdapter.setActionsListener(this);

        // The account prompt and list stay hidden until a lookup returns anything other than
        // exactly one account.
        binding.pleaseSelectAccountText.setVisibility(View.GONE);
        binding.usersRecyclerview.setVisibility(View.GONE);

        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideSoftKeyboard(mContext);
                loadStep1();
            }
        });

        binding.recoveryMethodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadStep2();
            }
        });

        // Only the step-1 container starts visible; the others are revealed by the navigateToStepN
        // methods.
        binding.emailOrPhoneContainer.setVisibility(View.VISIBLE);
        binding.recoveryMethodContainer.setVisibility(View.GONE);
        binding.codeContainer.setVisibility(View.GONE);
        binding.newPasswordContainer.setVisibility(View.GONE);

        // Makes the two delivery options act as a pair by clearing the other one; loadStep2 sends
        // "sms" whenever emailMethod is not checked.
        binding.emailMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.smsMethod.setChecked(false);
            }
        });

        binding.smsMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.emailMethod.setChecked(false);
            }
        });

        binding.codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadStep3();
            }
        });

        binding.passwordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadStep4();
            }
        });
    }

    /**
     * Step 1: requires a non-empty email, then asks the server for matching accounts; a single
     * match goes straight to step 2, and several matches are listed for the user to choose from.
     */
    public void loadStep1() {
        //Validation
        boolean hasErrors = false;
        binding.emailOrPhone.hideError();
        if (binding.emailOrPhone.getText().length() == 0) {
            hasErrors = true;
            binding.emailOrPhone.showError("Email required");
        }

        if(hasErrors)
            return;

        binding.sendButton.setEnabled(false);
        Utils.showLoadingProgress(mContext);

        Utils.hideSoftKeyboard(mContext);
        // The list is emptied before the request so that accounts from an earlier lookup are not
        // shown while the new one is running.
        users.clear();
        mUsersViewAdapter.notifyDataSetChanged();
        this.mWebHelper.apiForgotPassword(binding.emailOrPhone.getText(),
        new WebHelper.ProcessResponse<List<RestorePasswordStep1Model>>() {
            @Override
            public void onSuccess(ApiResponseModel<List<RestorePasswordStep1Model>> responseObject) {
                binding.sendButton.setEnabled(true);

                // Cleared again inside the callback so the response replaces, rather than adds to,
                // whatever the list holds at that moment.
                users.clear();

                binding.pleaseSelectAccountText.setVisibility(View.GONE);

                users.addAll(responseObject.data);
                // The no-records text appears only for an empty result, for example when the email
                // matches no account.
                binding.noRecordsText.setVisibility(users.size() == 0 ? View.VISIBLE : View.GONE);

                // Exactly one match skips the choice: it becomes selectedRestore and step 2 opens.
                // With 0 matches, the prompt and the empty list are shown along with the
                // no-records text. With 3 matches, the list is shown and the user picks one
                // through userClicked.
                if(users.size() == 1) {
                    binding.pleaseSelectAccountText.setVisibility(View.GONE);
                    binding.usersRecyclerview.setVisibility(View.GONE);

                    selectedRestore = users.get(0);
                    navigateToStep2();
                } else {
                    // The visibility changes and the adapter refresh are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.pleaseSelectAccountText.setVisibility(View.VISIBLE);
                            binding.usersRecyclerview.setVisibility(View.VISIBLE);
                            mUsersViewAdapter.notifyDataSetChanged();
                        }
                    });
                }

                // The spinner is hidden after either branch, so a single-match lookup keeps it
                // until navigateToStep2 has started its animations.
                Utils.hideLoadingProgress(mContext);
            }
            @Override
            public void onError(ApiResponseModel<List<RestorePasswordStep1Model>> responseObject) {
                binding.pleaseSelectAccountText.setVisibility(View.GONE);
                binding.sendButton.setEnabled(true);
                binding.noRecordsText.setVisibility(View.VISIBLE);
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<List<RestorePasswordStep1Model>>>() {

        }.getType());
    }

    /**
     * Step 2: asks the server to send a code by the chosen method for selectedRestore's
     * tokenPassword, and opens step 3 on success. Nothing is sent while selectedRestore is null.
     */
    public void loadStep2() {
        binding.recoveryMethodButton.setEnabled(false);
        Utils.showLoadingProgress(mContext);

        Utils.hideSoftKeyboard(mContext);
        if(selectedRestore != null) {
            // The account's emailFull is saved as loginEmail because loadStep4 uses it to log in
            // after the reset. It is saved before the request, whether or not the request
            // succeeds.
            if(selectedRestore.email != null) {
                SettingsHelper.settings.loginEmail = selectedRestore.emailFull;
                SettingsHelper.saveSettings();
            }

            // The method string is "email" when emailMethod is checked and "sms" otherwise.
            this.mWebHelper.apiForgotPassword2((binding.emailMethod.isChecked()? "email":"sms"), selectedRestore.tokenPassword, new WebHelper.ProcessResponse<RestorePasswordStep1Model>() {
                @Override
                public void onSuccess(ApiResponseModel<RestorePasswordStep1Model> responseObject) {
                    binding.recoveryMethodButton.setEnabled(true);

                    navigateToStep3();

                    Utils.hideLoadingProgress(mContext);
                }
                @Override
                public void onError(ApiResponseModel<RestorePasswordStep1Model> responseObject) {
                    binding.recoveryMethodButton.setEnabled(true);
                    Utils.hideLoadingProgress(mContext);
                }
            }, new TypeToken<ApiResponseModel<RestorePasswordStep1Model>>() {

            }.getType());
        }
    }

    /**
     * Step 3: the code must be non-empty and at least 5 characters long, which matches the "5
     * numbers long" text shown in step 3. For example, "1234" gets "code too short" and no request
     * is made.
     */
    public void loadStep3() {
        //Validation
        Utils.hideSoftKeyboard(mContext);
        boolean hasErrors = false;
        if (binding.code.getText().length() == 0) {
            hasErrors = true;
            binding.code.showError("code required");
        } else if (binding.code.getText().length() < 5) {
            hasErrors = true;
            binding.code.showError("code too short");
        }

        if(hasErrors)
            return;

        binding.codeButton.setEnabled(false);
        Utils.showLoadingProgress(mContext);

        // The server checks the code against the same tokenPassword; a rejection shows the
        // server's errorDescription under the code field, and the user stays on step 3.
        this.mWebHelper.apiForgotPassword3(binding.code.getText(),
                selectedRestore.tokenPassword, new WebHelper.ProcessResponse<RestorePasswordStep1Model>() {
                    @Override
                    public void onSuccess(ApiResponseModel<RestorePasswordStep1Model> responseObject) {
                        binding.codeButton.setEnabled(true);
                        navigateToStep4();

                        Utils.hideLoadingProgress(mContext);
                    }
                    @Override
                    public void onError(ApiResponseModel<RestorePasswordStep1Model> responseObject) {
                        binding.codeButton.setEnabled(true);
                        binding.code.showError(responseObject.error.errorDescription);
                        Utils.hideLoadingProgress(mContext);
                    }
                }, new TypeToken<ApiResponseModel<RestorePasswordStep1Model>>() {

        }.getType());
    }


    /**
     * Step 4: the password must be 4 to 36 characters long and the repeat must match it. Both
     * checks run before returning, so "abc" with the repeat "abd" shows both errors at once.
     */
    public void loadStep4() {
        //Validation
        Utils.hideSoftKeyboard(mContext);
        boolean hasErrors = false;
        if(binding.password.getText().length() < 4) {
            hasErrors = true;
            binding.password.showError("Min length must be 4 symbols");
        } else  if(binding.password.getText().length() > 36) {
            hasErrors = true;
            binding.password.showError("Max length must be 36 symbols");
        }

        if(!binding.passwordRepeat.getText().equals(binding.password.getText())) {
            hasErrors = true;
            binding.passwordRepeat.showError("passwords should be equal");
        }

        if(hasErrors)
            return;

        binding.passwordButton.setEnabled(false);
        Utils.showLoadingProgress(mContext);

        // The password and its repeat are both sent together with the token. On success the app
        // logs in with loginEmail, which was saved in loadStep2, and the new password.
        this.mWebHelper.apiForgotPassword4(binding.password.getText(), binding.passwordRepeat.getText(),
                selectedRestore.tokenPassword, new WebHelper.ProcessResponse<RestorePasswordStep1Model>() {
                    @Override
                    public void onSuccess(ApiResponseModel<RestorePasswordStep1Model> responseObject) {
                        binding.passwordButton.setEnabled(true);
                        // The spinner is hidden here and shown again nowhere before apiLogin; its
                        // callbacks hide it once more.
                        Utils.hideLoadingProgress(mContext);
                        //New password sent. Log in inmediately

                        mWebHelper.apiLogin(SettingsHelper.settings.loginEmail, binding.password.getText(), new WebHelper.ProcessResponse<TokenRegModel>() {
                            @Override
                            public void onSuccess(ApiResponseModel<TokenRegModel> responseObject) {
                                //Success
                                SettingsHelper.settings.tokenReg = responseObject.data;
                                // On a successful login the session is stored: the token, the
                                // logged-in flag, an emptied facebookToken, rememberMe, and the
                                // new password as loginPassword, all saved together.
                                SettingsHelper.settings.loggedIn = true;
                                SettingsHelper.settings.facebookToken = "";
                                SettingsHelper.settings.rememberMe = true;
                                SettingsHelper.settings.loginPassword = binding.password.getText();
                                SettingsHelper.saveSettings();

                                // The sign-in handler is set up again and its Firebase session is
                                // restarted by signing out and then in, so that session follows
                                // the new login.
                                mSignInHandler.initializeAuthListenersAndOtions();

                                mSignInHandler.signOutFirebase();
                                mSignInHandler.signInFirebase();

                                Utils.hideLoadingProgress(mContext);

                                // These events let other subscribers rebuild the menu and react to
                                // the fresh login.
                                EventBus.getDefault().post(new ResetupMenuEvent());
                                EventBus.getDefault().post(new JustLoggedInEvent());

                                // The success notice is posted 500 ms later, after goToMainPage
                                // has already been called below.
                                Handler mHandler = new Handler();
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                EventBus.getDefault().post(new NotificationMessageEvent("Password successfully changed!"));
                                            }
                                        });
                                    }
                                }, 500);
                                goToMainPage();
                            }

                            @Override
                            public void onError(ApiResponseModel<TokenRegModel> responseObject) {
                                // If the login fails, only the spinner is hidden; the reset has
                                // already succeeded, and the user stays on step 4.
                                Utils.hideLoadingProgress(mContext);
                            }
                        }, new TypeToken<ApiResponseModel<TokenRegModel>>() {

                        }.getType());
                    }
                    @Override
                    public void onError(ApiResponseModel<RestorePasswordStep1Model> responseObject) {
                        // A failed reset re-enables the button and leaves both password fields as
                        // they are, so the user can try again.
                        binding.passwordButton.setEnabled(true);
                        Utils.hideLoadingProgress(mContext);
                    }
                }, new TypeToken<ApiResponseModel<RestorePasswordStep1Model>>() {

                }.getType());
    }

    /**
     * Shows the delivery options for selectedRestore: an option appears only if its contact is
     * non-empty. For example, with an email and a phone, both options appear and email stays
     * checked; with only a phone, the email option is hidden and unchecked and SMS is checked.
     */
    public void navigateToStep2() {
        state = 2;
        binding.recoveryMethodContainer.setVisibility(View.VISIBLE);

        AnimationUtils.applyAnimationWithRunnable(mContext, binding.emailOrPhoneContainer, R.anim.animation_disappear, 0, new Runnable() {
            @Override
            public void run() {
                binding.emailOrPhoneContainer.setVisibility(View.GONE);
            }
        });
        AnimationUtils.applyAnimation(mContext, binding.infoText3, R.anim.animation_appear_from_nothing_tiny, 0);

        // A non-empty email shows the email option with the masked address and checks it by
        // default.
        if(selectedRestore.email != null && selectedRestore.email.length() > 0) {
            binding.emailMethod.setVisibility(View.VISIBLE);
            binding.emailMethod.setText("Email me a link to reset my password\n" + selectedRestore.email);
            AnimationUtils.applyAnimation(mContext, binding.emailMethod, R.anim.animation_appear_from_nothing_tiny, 50);
            binding.emailMethod.setChecked(true);
        } else {
            binding.emailMethod.setVisibility(View.GONE);
            binding.emailMethod.setChecked(false);
        }

        if(selectedRestore.phone != null && selectedRestore.phone.length() > 0) {
            // When both contacts exist, email is the default, so the SMS option is not checked
            // here.
            if(selectedRestore.email != null && selectedRestore.email.length() > 0) {
                //Leave it selected by default
            }
            else
                binding.smsMethod.setChecked(true);

            binding.smsMethod.setVisibility(View.VISIBLE);
            binding.smsMethod.setText("Text me a code to reset my password\n" + selectedRestore.phone);
            AnimationUtils.applyAnimation(mContext, binding.smsMethod, R.anim.animation_appear_from_nothing_tiny, 100);
        } else {
            binding.smsMethod.setVisibility(View.GONE);
        }

        AnimationUtils.applyAnimation(mContext, binding.recoveryMethodButton, R.anim.animation_appear_from_nothing_tiny, 150);
    }

    /**
     * Step 3: clears any earlier code, fades out the method container and sets the instructions
     * for the chosen channel, using the same emailMethod check that loadStep2 used to pick the
     * method.
     */
    public void navigateToStep3() {
        state = 3;
        binding.code.getEditText().setText("");
        binding.codeContainer.setVisibility(View.VISIBLE);

        AnimationUtils.applyAnimationWithRunnable(mContext, binding.recoveryMethodContainer, R.anim.animation_disappear, 0, new Runnable() {
            @Override
            public void run() {
                binding.recoveryMethodContainer.setVisibility(View.GONE);
            }
        });

        if(binding.emailMethod.isChecked()) {
            binding.infoText4.setText("Please check your email for a message with your code. Your code is 5 numbers long.");
            binding.infoText5.setText("We sent your code to email " + selectedRestore.email);
        } else {
            binding.infoText4.setText("Please check your phone for a message with your code. Your code is 5 numbers long.");
            binding.infoText5.setText("We sent your code to phone " + selectedRestore.phone);
        }
        AnimationUtils.applyAnimation(mContext, binding.infoText3, R.anim.animation_appear_from_nothing_tiny, 0);
        AnimationUtils.applyAnimation(mContext, binding.emailMethod, R.anim.animation_appear_from_nothing_tiny, 50);
        AnimationUtils.applyAnimation(mContext, binding.smsMethod, R.anim.animation_appear_from_nothing_tiny, 100);
        AnimationUtils.applyAnimation(mContext, binding.recoveryMethodButton, R.anim.animation_appear_from_nothing_tiny, 150);
    }

    /**
     * Step 4: reveals the new-password fields and fades out the code container.
     */
    public void navigateToStep4() {
        state = 4;
        binding.newPasswordContainer.setVisibility(View.VISIBLE);
        AnimationUtils.applyAnimationWithRunnable(mContext, binding.codeContainer, R.anim.animation_disappear, 0, new Runnable() {
            @Override
            public void run() {
                binding.codeContainer.setVisibility(View.GONE);
            }
        });
        AnimationUtils.applyAnimation(mContext, binding.infoText6, R.anim.animation_appear_from_nothing_tiny, 0);
        AnimationUtils.applyAnimation(mContext, binding.password, R.anim.animation_appear_from_nothing_tiny, 50);
        AnimationUtils.applyAnimation(mContext, binding.passwordRepeat, R.anim.animation_appear_from_nothing_tiny, 100);
        AnimationUtils.applyAnimation(mContext, binding.passwordButton, R.anim.animation_appear_from_nothing_tiny, 150);
    }

    /**
     * Steps back to step 1, where a new email can be looked up; the account list keeps its last
     * contents.
     */
    public void backToStep1() {
        state = 1;
        binding.emailOrPhoneContainer.setVisibility(View.VISIBLE);
        AnimationUtils.applyAnimationWithRunnable(mContext, binding.recoveryMethodContainer, R.anim.animation_disappear, 0, new Runnable() {
            @Override
            public void run() {
                binding.recoveryMethodContainer.setVisibility(View.GONE);
            }
        });

        AnimationUtils.applyAnimation(mContext, binding.infoText1, R.anim.animation_appear_from_nothing_tiny, 0);
        AnimationUtils.applyAnimation(mContext, binding.infoText2, R.anim.animation_appear_from_nothing_tiny, 50);
        AnimationUtils.applyAnimation(mContext, binding.emailOrPhone, R.anim.animation_appear_from_nothing_tiny, 100);
        AnimationUtils.applyAnimation(mContext, binding.sendButton, R.anim.animation_appear_from_nothing_tiny, 150);
    }

    /**
     * Steps back to step 2 so a different delivery method can be chosen; the choices made earlier
     * are kept.
     */
    public void backToStep2() {
        state = 2;
        binding.recoveryMethodContainer.setVisibility(View.VISIBLE);

        AnimationUtils.applyAnimationWithRunnable(mContext, binding.codeContainer, R.anim.animation_disappear, 0, new Runnable() {
            @Override
            public void run() {
                binding.codeContainer.setVisibility(View.GONE);
            }
        });

        AnimationUtils.applyAnimation(mContext, binding.infoText3, R.anim.animation_appear_from_nothing_tiny, 0);
        AnimationUtils.applyAnimation(mContext, binding.emailMethod, R.anim.animation_appear_from_nothing_tiny, 50);
        AnimationUtils.applyAnimation(mContext, binding.smsMethod, R.anim.animation_appear_from_nothing_tiny, 100);
        AnimationUtils.applyAnimation(mContext, binding.recoveryMethodButton, R.anim.animation_appear_from_nothing_tiny, 150);
    }

    /**
     * Steps back to step 3; the code already typed is kept, because only navigateToStep3 clears
     * it.
     */
    public void backToStep3() {
        state = 3;
        binding.codeContainer.setVisibility(View.VISIBLE);

        AnimationUtils.applyAnimationWithRunnable(mContext, binding.newPasswordContainer, R.anim.animation_disappear, 0, new Runnable() {
            @Override
            public void run() {
                binding.newPasswordContainer.setVisibility(View.GONE);
            }
        });

        AnimationUtils.applyAnimation(mContext, binding.infoText4, R.anim.animation_appear_from_nothing_tiny, 0);
        AnimationUtils.applyAnimation(mContext, binding.infoText5, R.anim.animation_appear_from_nothing_tiny, 50);
        AnimationUtils.applyAnimation(mContext, binding.code, R.anim.animation_appear_from_nothing_tiny, 100);
        AnimationUtils.applyAnimation(mContext, binding.codeButton, R.anim.animation_appear_from_nothing_tiny, 150);
    }

    /**
     * The hardware back button moves back one wizard step and leaves the activity only from step
     * 1.
     */
    @Override
    public void onBackPressed() {
        switch (state) {
            case 1:
                super.onBackPressed();
            break;
            case 2:
                backToStep1();
            break;
            case 3:
                backToStep2();
            break;
            case 4:
                backToStep3();
            break;
        }
    }

    /**
     * A tapped row becomes the account used for the rest of the flow, and step 2 opens.
     */
    @Override
    public void userClicked(View view, int position, RestorePasswordStep1Model restoreModel) {
        selectedRestore = restoreModel;
        navigateToStep2();
    }
}
