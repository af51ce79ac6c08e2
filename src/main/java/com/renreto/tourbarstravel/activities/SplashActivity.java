/*
 * Chains the start-up calls. onCreate fires the location check and the push-token request without
 * waiting for them, then asks for the info texts. Either answer calls relogin, and every path
 * through relogin ends in exactly one call to openNextScreen. The push token is stored whenever
 * Firebase returns it, possibly after this screen has finished.
 */
package com.renreto.tourbarstravel.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.reflect.TypeToken;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ActivitySplashBinding;
import com.renreto.tourbarstravel.events.CloseAllExceptSplashEvent;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.InfoModel;
import com.renreto.tourbarstravel.models.TokenRegModel;
import com.renreto.tourbarstravel.utils.Utils;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * The launcher, also opened by a tapped push. It does the start-up work: the location lookup, the
 * push registration, the info texts and, for a remembered user, a fresh login and the Firebase sign-in. Then it closes the
 * screens left from before, opens MainActivity (with the tutorial on top on the first run) and
 * finishes.
 */
public class SplashActivity extends BaseActivity {
    ActivitySplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

        // Fired without a callback, so nothing here waits for it.
        mWebHelper.apiCheckLocation();

        // The device's push registration, which MainActivity sends to the server.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String token) {
                SettingsHelper.settings.pushToken = token;
                SettingsHelper.saveSettings();
            }
        });

        // MainActivity's search view reads WebHelper.info.languages while it inflates, so the next
        // screen opens only once the texts have answered.
        mWebHelper.apiGetInfoTexts(new WebHelper.ProcessResponse<InfoModel>() {
            @Override
            public void onSuccess(ApiResponseModel<InfoModel> response) {
                WebHelper.info = response.data;
                relogin();
            }

            @Override
            public void onError(ApiResponseModel<InfoModel> response) {
                // Empty lists until the texts load; checkInfoModelForEmpty asks again when a page
                // needs them.
                if (WebHelper.info == null)
                    WebHelper.info = new InfoModel();
                relogin();
            }
        }, new TypeToken<ApiResponseModel<InfoModel>>(){}.getType());
    }

    /**
     * Logs a remembered user in again with the stored email or Facebook token, as baseApiRelogin
     * does, then signs in to Firebase, whose auth listener starts the per-user observers. A failed
     * login leaves the user logged out, like baseApiRelogin's "Logout", and the app opens as for a
     * guest.
     */
    private void relogin() {
        // A guest skips the login and opens the next screen at once.
        if (!SettingsHelper.settings.loggedIn) {
            openNextScreen();
            return;
        }

        // One callback serves both login kinds, since both answer with a TokenRegModel.
        WebHelper.ProcessResponse<TokenRegModel> callback = new WebHelper.ProcessResponse<TokenRegModel>() {
            @Override
            public void onSuccess(ApiResponseModel<TokenRegModel> response) {
                // The new token replaces the stored one and is saved before the Firebase sign-in
                // starts.
                SettingsHelper.settings.tokenReg = response.data;
                SettingsHelper.saveSettings();

                // The auth listeners are set up before signInFirebase so they are in place when
                // the sign-in completes. openNextScreen does not wait for that.
                mSignInHandler.initializeAuthListenersAndOtions();
                mSignInHandler.signInFirebase();
                openNextScreen();
            }

            @Override
            public void onError(ApiResponseModel<TokenRegModel> response) {
                SettingsHelper.settings.loggedIn = false;
                SettingsHelper.saveSettings();
                openNextScreen();
            }
        };
        Type type = new TypeToken<ApiResponseModel<TokenRegModel>>(){}.getType();

        // An empty stored email means the stored Facebook token is used to log in instead.
        if (SettingsHelper.settings.loginEmail.length() > 0) {
            mWebHelper.apiLogin(SettingsHelper.settings.loginEmail, SettingsHelper.settings.loginPassword, callback, type);
        } else {
            // Cleared before the Facebook call, whatever its outcome.
            SettingsHelper.settings.wasSharedWithUserFacebook = false;
            mWebHelper.apiRegisterWithFacebook(SettingsHelper.settings.facebookToken, 0, 0, 0, 0, callback, type);
        }
    }

    /**
     * MainActivity always lies at the bottom: the login screen that the tutorial opens returns to
     * it through goToMainPage.
     */
    private void openNextScreen() {
        // Posted before the new screens start, so only screens from before close. This screen
        // finishes itself below.
        EventBus.getDefault().post(new CloseAllExceptSplashEvent());

        if (SettingsHelper.settings.tutorialWasShowed) {
            Utils.startActivity(mContext, MainActivity.class);
        } else {
            // Marked and saved before the tutorial opens, so it appears at most once, even if the
            // user leaves it early.
            SettingsHelper.settings.tutorialWasShowed = true;
            SettingsHelper.saveSettings();
            Utils.startActivities(mContext, MainActivity.class, TutorialActivity.class);
        }
        // Finishing keeps the splash screen out of the back stack.
        finish();
    }
}
