/*
 * Asks the user to rate the app, at most once every 24 hours until they do. handleRateUsView
 * checks the saved settings, replaces any earlier tagged view and calls setupView. setupView
 * stores the display time and wires the two buttons. Rate marks the app rated, hides the view,
 * counts a statistic and opens the store listing; remind-later counts a statistic and only hides
 * the view.
 */
package com.renreto.tourbarstravel.customControls;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.databinding.RateUsViewBinding;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.Timer;

public class RateUsView extends RelativeLayout {

    private static final int RATE_US_POPUP_VIEW_TAG = 569;

    public RateUsViewBinding binding;
    private LayoutInflater inflater;

    private Context mContext;

    private boolean isHandling = false;


    public RateUsView(Context context) {
        super(context);
        mContext = context;
        setupNotificationsList();
    }

    public RateUsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupNotificationsList();
    }

    public RateUsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupNotificationsList();
    }

    public void setupNotificationsList() {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.rate_us_view, this, true);
    }


    Timer timer;
    private long time;

    /**
     * Opens the store page for this app's package through a market URI. Any exception, such as no
     * activity that can handle the URI, is dropped.
     */
    public void rateUsAction() {
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + RenretoApplication.getInstance().getApplicationContext ().getPackageName())));
        } catch (Exception ex) {

        }
    }

    /**
     * The display time is saved as soon as the view is built, so the 24-hour wait counts from
     * showing the prompt, not from a button tap. The greeting needs tokenReg.userProfile to be
     * set.
     */
    public void setupView() {
        //load tokenReg user name
        binding.shareText.setText(SettingsHelper.settings.tokenReg.userProfile.name + ", if you like our application," +
                "\nPlease Rate Us!");

        SettingsHelper.settings.rateUsLastTimeDisplayed = System.currentTimeMillis();
        SettingsHelper.saveSettings();

        binding.rateUs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // wasRated is saved before hiding, and handleRateUsView checks it, so the prompt
                // is never offered again.
                SettingsHelper.settings.wasRated = true;
                SettingsHelper.saveSettings();
                hideRateUsPopup(mContext);
                ((BaseActivity)mContext).mFirebaseAndFirestoreHandler.statisticRateUsPlusOne();
                rateUsAction();
            }
        });

        binding.remindLater.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)mContext).mFirebaseAndFirestoreHandler.statisticRateUsRemindLaterPlusOne();
                hideRateUsPopup(mContext);
            }
        });
    }

    public static void handleRateUsView(Context context) {
        // 1000 * 60 * 60 * 24 is 86,400,000 ms, which fits in int before it is added to the long
        // timestamp; a prompt shown at time t becomes eligible again at t + 86,400,000.
        if (SettingsHelper.settings.wasRated == false && SettingsHelper.settings.rateUsLastTimeDisplayed + 1000 * 60 * 60 * 24 <= System.currentTimeMillis()) {
            final RelativeLayout mainCont = Utils.getMainContainerLayout(context);

            RateUsView listView = (RateUsView) mainCont.findViewWithTag(RATE_US_POPUP_VIEW_TAG);
            if (listView != null)
                mainCont.removeView(listView);
            final RateUsView newView = new RateUsView(context);
            newView.setTag(RATE_US_POPUP_VIEW_TAG);
            // setupView runs before addView, so the timestamp is saved and the buttons are wired
            // before the view appears.
            newView.setupView();

            mainCont.addView(newView);
            newView.setVisibility(VISIBLE);
            AnimationUtils.applyAnimation(context, newView.binding.getRoot(), R.anim.transparent_appear, 0);
        }
    }

    /**
     * The view only goes GONE after the animation and stays in the container; the next
     * handleRateUsView finds it by tag and removes it.
     */
    public static void hideRateUsPopup(Context context) {
        final RelativeLayout mainCont = Utils.getMainContainerLayout(context);

        final RateUsView listView = (RateUsView) mainCont.findViewWithTag(RATE_US_POPUP_VIEW_TAG);
        if (listView != null) {
            AnimationUtils.applyAnimationWithRunnable(context, listView.binding.getRoot(), R.anim.transparent_disappear, 0,
                    new Runnable() {
                        @Override
                        public void run() {
                            listView.setVisibility(GONE);
                        }
                    });
        }
    }
}
