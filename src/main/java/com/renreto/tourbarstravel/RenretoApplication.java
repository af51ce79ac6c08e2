/*
 * Sets up process-wide state at start-up: it loads the settings, fills Constants, creates the
 * sign-in handler, registers the connectivity receiver and counts started activities. The static
 * getters read fields that onCreate fills, so they return null, or fail, before it has run.
 */
package com.renreto.tourbarstravel;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.renreto.tourbarstravel.broadcast.NetworkChangeReceiver;
import com.renreto.tourbarstravel.database.SignInHandler;
import com.renreto.tourbarstravel.helpers.SettingsHelper;

import java.util.ArrayList;

/**
 * The application object. Static code (ApiUrls, SettingsHelper, the Firebase handler) reaches the
 * context through getInstance, so onCreate sets the instance before anything else runs.
 */
public class RenretoApplication extends Application {

    private static RenretoApplication instance;
    private static SignInHandler mSigninHandler;
    /**
     * Incremented on every activity start and decremented on every stop. When one activity opens
     * another, the new one starts before the old one stops, so the count stays above zero during
     * the switch.
     */
    private int startedActivities = 0;

    public static RenretoApplication getInstance() {
        return instance;
    }

    /**
     * The one sign-in handler. BaseActivity reads it in a field initialiser, so it is made here,
     * before any activity exists.
     */
    public static SignInHandler getmSigninHandler() {
        return mSigninHandler;
    }

    /**
     * True while at least one activity is started (visible).
     */
    public static boolean applicationInForeground() {
        // Must not be called before onCreate, while instance is still null.
        return instance.startedActivities > 0;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();

        // Loaded before any code below reads the settings.
        SettingsHelper.initSettings();
        // The push handler adds to these lists; SettingsModel leaves them null.
        if (SettingsHelper.settings.cameWithNotificationId == null)
            SettingsHelper.settings.cameWithNotificationId = new ArrayList<>();
        if (SettingsHelper.settings.cameWithChatMessageId == null)
            SettingsHelper.settings.cameWithChatMessageId = new ArrayList<>();

        // This first use of Constants runs its static initialiser, which builds the version URL
        // through getInstance. It must therefore stay after instance is set.
        Constants.TYPE_FACE_FONT_IDEALIST = Typeface.createFromAsset(getAssets(), "fonts/Idealist.ttf");
        Constants.TYPE_FACE_FONT_IDEALIST_LIGHT = Typeface.createFromAsset(getAssets(), "fonts/Idealist-Light.ttf");
        Constants.screenWidth = getResources().getDisplayMetrics().widthPixels;

        mSigninHandler = new SignInHandler();

        // Since API 24 a receiver in the manifest gets no CONNECTIVITY_CHANGE, so the no-internet
        // popup's receiver is registered here, for the life of the process.
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // The lifecycle callbacks run on the main thread, so the counter is changed from one
        // thread only.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
