/*
 * Shows one tagged banner at the bottom of the activity's main container, describing the account's
 * registration state as read from SettingsHelper. handleRegistrationPopup replaces any earlier
 * banner with a fresh instance, positions it, and calls setupRegisterNotification. That method
 * hides the inner root, then shows it again with either a primary-colored step message or a yellow
 * review or rejection message. In the review case, a one-second Timer refreshes the countdown text
 * on the UI thread toward the field time, which updateTimer can overwrite from outside.
 * hideRegistrationPopup and onDetachedFromWindow both cancel that timer.
 */
package com.renreto.tourbarstravel.customControls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.databinding.ItemRegistrationNotificationBinding;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.TimeUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class RegistrationStatePopupView extends RelativeLayout {
    /**
     * The static methods use this tag to find the single banner in the main container with
     * findViewWithTag.
     */
    private static final int REGISTRATION_POPUP_VIEW_TAG = 495;

    private boolean isHandling = false;
    /**
     * Click handlers, the countdown task and the share listener all cast this context to
     * BaseActivity to call performAction or runOnUiThread.
     */
    private Context mContext;
    private LayoutInflater inflater;

    public ItemRegistrationNotificationBinding binding;

    public RegistrationStatePopupView(Context context) {
        super(context);
        mContext = context;
        setupNotificationsList();
    }

    public RegistrationStatePopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupNotificationsList();
    }

    public RegistrationStatePopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setupNotificationsList();
    }

    /**
     * Inflates the layout with attachToRoot set to true, so the inflated content becomes a child
     * of this view and binding.getRoot() is that child, not this view.
     */
    public void setupNotificationsList() {
        if (inflater == null) inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.item_registration_notification, this, true);
    }

    /**
     * Countdown target in epoch milliseconds. The timer task reads it on every tick, so a value
     * set later through updateTimer appears on the next refresh.
     */
    private long time;

    /**
     * Package-private so the static hideRegistrationPopup can cancel it. It stays null unless the
     * under-review branch has run.
     */
    Timer timer;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the repeating countdown once the view leaves the window, so no more text updates
        // are posted for it.
        if (timer != null) timer.cancel();
    }

    /**
     * The root and the share container both start hidden, so if neither condition below holds, the
     * banner content stays invisible. The two conditions are checked independently; when both are
     * true, the second block runs last and its colors and texts win. Any exception is swallowed,
     * leaving whatever had been applied up to that point.
     */
    public void setupRegisterNotification() {
        try {
            binding.getRoot().setVisibility(View.GONE);
            binding.shareContainer.setVisibility(View.GONE);

            // The ternary picks the first matching step: step1 gives the activation prompt,
            // otherwise step2 gives the photo prompt, otherwise the profile prompt.
            if (SettingsHelper.isStep1() || SettingsHelper.isStep2() || SettingsHelper.isStep3()) {
                binding.getRoot().setVisibility(View.VISIBLE);
                binding.registrationBack.setBackgroundResource(R.color.primary);
                binding.registrationMessage1.setText(
                        SettingsHelper.isStep1() ? "Activate your Account!" : SettingsHelper.isStep2() ? "Upload your photos" : "Complete your profile");
                binding.registrationMessage1.setVisibility(View.VISIBLE);
                binding.registrationMessage2.setVisibility(View.GONE);
                binding.registrationMessageAdditional1.setVisibility(View.GONE);
                binding.registrationMessageAdditional2.setVisibility(View.GONE);
            }

            // The account is active, has languages and at least one image, but is not verified;
            // the rejection flag below decides between the rejected and the under-review message.
            if (!SettingsHelper.amIVerified() &&
                    SettingsHelper.amIActive() &&
                    SettingsHelper.isLanguagesSet() &&
                    SettingsHelper.isAnyImageSet()) {
                binding.getRoot().setVisibility(View.VISIBLE);
                binding.registrationBack.setBackgroundResource(R.color.yellow);

                binding.registrationMessageAdditional1.setTextColor(mContext.getResources().getColor(R.color.male_color));
                binding.registrationMessageAdditional2.setTextColor(mContext.getResources().getColor(R.color.male_color));
                binding.registrationMessage1.setTextColor(mContext.getResources().getColor(R.color.primary_text));
                binding.registrationMessage2.setTextColor(mContext.getResources().getColor(R.color.primary_text));

                binding.registrationMessage1.setVisibility(View.VISIBLE);
                binding.registrationMessage2.setVisibility(View.VISIBLE);

                // On rejection, both extra "here" links are shown, each wired to its own
                // BaseActivity action next to the matching message line.
                if (SettingsHelper.firebaseRejected()) {
                    binding.registrationMessageAdditional1.setVisibility(View.VISIBLE);
                    binding.registrationMessageAdditional2.setVisibility(View.VISIBLE);

                    binding.registrationMessage1.setText("Account rejected. Check reasons");
                    binding.registrationMessage2.setText("Resubmit profile info");
                    binding.registrationMessageAdditional1.setText("here");
                    binding.registrationMessageAdditional1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((BaseActivity) mContext).performAction("conversation_1");
                        }
                    });

                    binding.registrationMessageAdditional2.setText("here");
                    binding.registrationMessageAdditional2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((BaseActivity) mContext).performAction("My Pictures");
                        }
                    });
                }
                else {
                    binding.getRoot().setVisibility(View.VISIBLE);

                    binding.registrationMessage1.setText("Your account is under review!");
                    binding.registrationMessage2.setText("");
                    // The listener is attached only while sharing has not yet been recorded. A tap
                    // performs the share action, stores wasSharedWithFacebook and saves settings,
                    // so the listener is not attached on later calls, then animates the container
                    // away.
                    if (!SettingsHelper.settings.wasSharedWithFacebook) {
                        binding.shareContainer.setVisibility(View.GONE);
                        binding.shareContainer.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((BaseActivity) mContext).performAction("Share with Facebook");
                                SettingsHelper.settings.wasSharedWithFacebook = true;
                                SettingsHelper.saveSettings();
                                AnimationUtils.applyAnimationWithFinalHide(mContext, binding.shareContainer,
                                        R.anim.animation_disappear, 0);
                            }
                        });
                    }
                    // A stored review time of zero means none is known, and the countdown falls
                    // back to now plus 24 hours, i.e. 24 × 60 × 60 × 1000 = 86,400,000 ms.
                    time = SettingsHelper.settings.tokenReg.userProfile.reviewTime;
                    if (time == 0) {
                        time = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
                    }
                    timer = new Timer();
                    // TimerTask.run executes on the Timer's background thread, so the text change
                    // is posted to the UI thread with runOnUiThread.
                    TimerTask doAsyncTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Any failure here, such as a context that is not a BaseActivity, is
                            // ignored for that tick.
                            try {
                                ((BaseActivity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reads the field time at each tick rather than a captured
                                        // copy, so updateTimer's new value shows on the next
                                        // second.
                                        binding.registrationMessage2.setText(TimeUtils.timeRemaining(time));
                                    }
                                });
                            }
                            catch (Exception ex) {
                            }
                        }
                    };
                    // The first tick comes after 1000 ms, then one every 1000 ms, until the timer
                    // is cancelled.
                    timer.schedule(doAsyncTask, 1000, 1000);

                    binding.registrationMessageAdditional1.setVisibility(View.GONE);
                    binding.registrationMessageAdditional2.setVisibility(View.GONE);
                }
            }

            // Applies any pending data-binding changes now rather than on the next frame.
            binding.executePendingBindings();
        }
        catch (Exception ex) {
        }
    }

    /**
     * Routes a banner tap by step: step1 opens activation, step2 or step3 opens registration
     * completion, and any other state, including review or rejection, does nothing.
     */
    public static void processClick(Context context) {
        if (SettingsHelper.isStep1()) {
            ((BaseActivity) context).performAction("Activate account");
        }
        else if (SettingsHelper.isStep2() ||
                SettingsHelper.isStep3()) {
            ((BaseActivity) context).performAction("Complete registration");
        }
    }

    /**
     * Changes only the countdown target of the banner currently in the container; the next tick
     * redraws the text. A zero time or a missing banner is ignored.
     */
    public static void updateTimer(Context context, long time) {
        RegistrationStatePopupView list = Utils.getMainContainerLayout(context).findViewWithTag(REGISTRATION_POPUP_VIEW_TAG);

        if (list == null || time == 0) return;

        list.time = time;
    }

    /**
     * Any existing banner is removed first, so at most one tagged instance sits in the container.
     * The new one is added before its layout params are read, because addView is what supplies
     * default RelativeLayout params.
     */
    public static void handleRegistrationPopup(Context context) {
        final RelativeLayout layout = Utils.getMainContainerLayout(context);
        RegistrationStatePopupView listView = (RegistrationStatePopupView) layout.findViewWithTag(REGISTRATION_POPUP_VIEW_TAG);

        if (listView != null) layout.removeView(listView);

        listView = new RegistrationStatePopupView(context);
        listView.setTag(REGISTRATION_POPUP_VIEW_TAG);

        layout.addView(listView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listView.getLayoutParams();
        // Pins the banner to the bottom edge, with 10 dp margins at the bottom, left and right.
        params.addRule(ALIGN_PARENT_BOTTOM);

        params.bottomMargin = Utils.dpToPx(10);
        params.leftMargin = Utils.dpToPx(10);
        params.rightMargin = Utils.dpToPx(10);

        listView.setLayoutParams(params);
        // The outer view is shown after setup regardless of state; setupRegisterNotification
        // controls only the inner root, so the outer view can be visible while its content stays
        // GONE.
        listView.setVisibility(View.GONE);

        listView.setupRegisterNotification();

        listView.setVisibility(View.VISIBLE);
        AnimationUtils.applyAnimation(context, listView.binding.getRoot(),
                R.anim.animation_appear_from_half, 0);

        // A tap on the outer view defers to processClick, which decides by the current
        // registration step at click time.
        listView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                processClick(layout.getContext());
            }
        });
    }

    /**
     * Animates the inner root out, then hides the outer view and cancels the countdown in the
     * completion runnable. The view stays in the container until the next handleRegistrationPopup
     * removes it.
     */
    public static void hideRegistrationPopup(Context context) {
        final RegistrationStatePopupView listView = (RegistrationStatePopupView) Utils.getMainContainerLayout(context).findViewWithTag(REGISTRATION_POPUP_VIEW_TAG);

        if (listView != null) {
            AnimationUtils.applyAnimationWithRunnable(context, listView.binding.getRoot(), R.anim.notifications_disappear, 0, new Runnable() {
                @Override
                public void run() {
                    listView.setVisibility(GONE);
                    if (listView.timer != null) listView.timer.cancel();
                }
            });
        }
    }
}
