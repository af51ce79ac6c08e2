/*
 * Shows at most one unseen notification at a time as a card at the bottom of the main container,
 * found by a fixed tag. handleNotificationPopup replaces any earlier card and picks the first
 * WebHelper.userNotifications entry with neither wasSeen nor wasSeenFromList set. It styles that
 * entry through setupNotification, marks it seen both through the Firebase handler and locally,
 * and may start a one-shot Timer. hideNotificationsPopup animates the card away and then calls
 * handleNotificationPopup again on the UI thread, so closing a card or letting it time out moves
 * on to the next unseen entry until none remain. isHandling records whether the current card holds
 * a notification, and isHandlingNotification reads it.
 */
package com.renreto.tourbarstravel.customControls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.adapters.NotificationsListAdapter;
import com.renreto.tourbarstravel.databinding.ItemNotificationBinding;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.firebase.FirNotificationModel;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.TimeUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class NotificationsPopupView extends RelativeLayout implements NotificationsListAdapter.ActionsListener {

    /**
     * Tag of a separate registration popup; this class only reads it to decide how far above the
     * bottom to place the card.
     */
    private static final int REGISTRATION_POPUP_VIEW_TAG = 495;
    private static final int NOTIFICATIONS_POPUP_VIEW_TAG = 497;

    public ItemNotificationBinding binding;
    private LayoutInflater inflater;

    private Context mContext;

    /**
     * Set true when handleNotificationPopup finds an entry to show, and false when it finds none.
     */
    private boolean isHandling = false;


    public NotificationsPopupView(Context context) {
        super(context);
        mContext = context;
        setupNotificationsList();
    }

    public NotificationsPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupNotificationsList();
    }

    public NotificationsPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupNotificationsList();
    }

    public void setupNotificationsList() {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        // Inflates one notification item layout, attached to this view as its child.
        binding = DataBindingUtil.inflate(inflater, R.layout.item_notification, this, true);
    }

    /**
     * Each of the four type strings selects a background, text colour and icon. wasSeen picks the
     * plain colour over the highlight one, and handleNotificationPopup sets wasSeen only after
     * this call, so a popup shows the highlight colour. An unknown type keeps the layout defaults
     * but still sets time and text. Any exception skips the remaining steps.
     */
    public void setupNotification(FirNotificationModel notificationModel) {
        try {
            switch (notificationModel.notificationType) {
                case "info":
                    binding.notificationBack.setBackgroundResource(notificationModel.wasSeen ? R.color.notificationInfo : R.color.notificationInfoHighlight);
                    binding.notificationText.setTextColor(binding.notificationBack.getResources().getColor(R.color.notificationInfoText));
                    binding.notificationImage.setImageResource(R.drawable.info);
                    break;
                case "success":
                    binding.notificationBack.setBackgroundResource(notificationModel.wasSeen ? R.color.notificationSuccess : R.color.notificationSuccessHighlight);
                    binding.notificationText.setTextColor(binding.notificationBack.getResources().getColor(R.color.notificationSuccessText));
                    binding.notificationImage.setImageResource(R.drawable.success);
                    break;
                case "warning":
                    binding.notificationBack.setBackgroundResource(notificationModel.wasSeen ? R.color.notificationWarning : R.color.notificationWarningHighlight);
                    binding.notificationText.setTextColor(binding.notificationBack.getResources().getColor(R.color.notificationWarningText));
                    binding.notificationImage.setImageResource(R.drawable.warning);
                    break;
                case "danger":
                    binding.notificationBack.setBackgroundResource(notificationModel.wasSeen ? R.color.notificationDanger : R.color.notificationDangerHighlight);
                    binding.notificationText.setTextColor(binding.notificationBack.getResources().getColor(R.color.notificationDangerText));
                    binding.notificationImage.setImageResource(R.drawable.danger);
                    break;
                default:
                    break;
            }
            // The stored time is converted to milliseconds with a long multiply, for example 90
            // becomes 90000, and the long factor keeps large values from overflowing int
            // arithmetic.
            binding.notificationTime.setText(TimeUtils.timeAgo(notificationModel.time * 1000L));
            binding.notificationText.setText(notificationModel.notificationText);


            binding.notificationClose.setImageDrawable(new IconicsDrawable(binding.notificationBack.getContext(), FontAwesome.Icon.faw_times)
                    .paddingDp(5)
                    .color(binding.notificationBack.getContext().getResources().getColor(R.color.primary_text)));
            // Applies the pending binding changes at once instead of waiting for the next frame.
            binding.executePendingBindings();
        } catch (Exception ex) {
            // ignored
        }
    }

    /**
     * One-shot timer of the card on screen; it is cancelled when the card is replaced or when
     * hideNotificationsPopupStop runs.
     */
    Timer timer;


    /**
     * Returns false when there is no container or no tagged card.
     */
    public static boolean isHandlingNotification(Context context) {
        final RelativeLayout mainCont = Utils.getMainContainerLayout(context);
        if (mainCont != null) {
            NotificationsPopupView listView = (NotificationsPopupView) mainCont.findViewWithTag(NOTIFICATIONS_POPUP_VIEW_TAG);
            if (listView != null) {
                return listView.isHandling;
            }
        }
        return false;
    }

    /**
     * The old card's timer is cancelled before removal; otherwise its pending hide would later
     * find the new card by tag and dismiss it early.
     */
    public static void handleNotificationPopup(Context context) {
        final RelativeLayout mainCont = Utils.getMainContainerLayout(context);
        NotificationsPopupView listView = (NotificationsPopupView) mainCont.findViewWithTag(NOTIFICATIONS_POPUP_VIEW_TAG);
        if (listView != null) {
            if (listView.timer != null)
                listView.timer.cancel();
            mainCont.removeView(listView);
        }
        final NotificationsPopupView newView = new NotificationsPopupView(context);
        newView.setTag(NOTIFICATIONS_POPUP_VIEW_TAG);

        mainCont.addView(newView);

        // addView gives the child RelativeLayout.LayoutParams, which makes this cast and the rule
        // work.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) newView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        //apply margin dp
        boolean isRegViewShown = false;
        View regView = mainCont.findViewWithTag(REGISTRATION_POPUP_VIEW_TAG);
        if (regView != null && regView.getVisibility() == View.VISIBLE)
            isRegViewShown = true;
        // The bottom margin is 100 dp when the registration popup is visible or firebaseRejected
        // is true, and 20 dp otherwise. A verified user always gets 20 dp, even when the
        // registration popup is shown.
        layoutParams.bottomMargin = Utils.dpToPx((isRegViewShown || SettingsHelper.firebaseRejected()) ? 100 : 20);
        if(SettingsHelper.amIVerified()) {
            layoutParams.bottomMargin = Utils.dpToPx(20);
        }
        layoutParams.leftMargin = Utils.dpToPx(10);
        layoutParams.rightMargin = Utils.dpToPx(10);
        newView.setLayoutParams(layoutParams);

        //show the first notification that has not been seen yet

        newView.setVisibility(GONE);
        // The card starts GONE, so if no unseen entry is found an empty card stays hidden.
        for (int i = 0; i < WebHelper.userNotifications.size(); i++) {
            final FirNotificationModel notification = WebHelper.userNotifications.get(i);
            // Entries already seen in the card or in the list are skipped; the first one left is
            // shown.
            if (!notification.wasSeen && !notification.wasSeenFromList) {
                final Timer timer;
                newView.isHandling = true;
                newView.setupNotification(notification);
                newView.setVisibility(VISIBLE);
                AnimationUtils.applyAnimation(context, newView.binding.getRoot(), R.anim.animation_appear_from_half, 0);
                ((BaseActivity) mainCont.getContext()).getFirebaseHandler().markNotificationsSeen(notification);
                // The local flag is set right after the Firebase call, so the next run of this
                // loop skips this entry without relying on that handler.
                notification.wasSeen = true;
                if (notification.sound != null  && notification.sound.length() > 0)
                    ((BaseActivity)mainCont.getContext()).soundHelper.playSound(notification.sound);
                // The whole card becomes tappable only when the entry carries a non-empty action.
                if (notification.onClick != null && notification.onClick.length() > 0) {
                    newView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((BaseActivity) mainCont.getContext()).performAction(notification.onClick);
                        }
                    });
                }

                // Only disposable entries get the close button. Its tap goes through
                // hideNotificationsPopup, which also brings up the next unseen entry.
                if (notification.isDisposable) {
                    newView.binding.notificationClose.setVisibility(VISIBLE);
                    newView.binding.notificationClose.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        try {
                                hideNotificationsPopup(mainCont.getContext());
                            } catch (Exception ex){} //ignore

                        }
                    });
                } else {
                    newView.binding.notificationClose.setVisibility(GONE);
                }

                // The timer value is in seconds, so 8 schedules the hide 8000 ms later. TimerTask
                // runs on the Timer's own thread, which is why the hide is posted with
                // runOnUiThread, and cancelling inside the task ends that thread after this single
                // run.
                if (notification.timer > 0) {
                    timer = new Timer();
                    newView.timer = timer;

                    // hide the popup once, after notification.timer seconds
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                ((BaseActivity) mainCont.getContext()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideNotificationsPopup(mainCont.getContext());
                                    }
                                });
                            } catch (Exception ex) {
                            }
                            timer.cancel();
                        }
                    }, notification.timer * 1000L);

                }
                // Returning here limits each call to one notification.
                return;
            }

        }
        // Reached only when no unseen entry exists; the card stays GONE.
        newView.isHandling = false;
    }

    /**
     * Cancels the timer and plays the disappear animation without a completion runnable, so unlike
     * hideNotificationsPopup it neither sets GONE nor moves on to the next notification.
     */
    public static void hideNotificationsPopupStop(Context context) {
        final RelativeLayout mainCont = Utils.getMainContainerLayout(context);

        NotificationsPopupView listView = (NotificationsPopupView) mainCont.findViewWithTag(NOTIFICATIONS_POPUP_VIEW_TAG);
        if (listView != null) {
            if (listView.timer != null)
                listView.timer.cancel();
            AnimationUtils.applyAnimation(context, listView.binding.getRoot(), R.anim.notifications_disappear, 0);
        }
    }

    /**
     * The context must be a BaseActivity for the chained call to run.
     */
    public static void hideNotificationsPopup(Context context) {
        final RelativeLayout mainCont = Utils.getMainContainerLayout(context);

        final NotificationsPopupView listView = (NotificationsPopupView) mainCont.findViewWithTag(NOTIFICATIONS_POPUP_VIEW_TAG);
        if (listView != null) {
            AnimationUtils.applyAnimationWithRunnable(context, listView.binding.getRoot(), R.anim.notifications_disappear, 0,
                    new Runnable() {
                        @Override
                        public void run() {
                            // The card is hidden only once the animation's runnable runs, and the
                            // next notification is shown after that.
                            listView.setVisibility(GONE);

                            try {
                                if (context != null)
                                    ((BaseActivity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Because the card just shown was marked wasSeen, this
                                            // call picks the next unseen entry or leaves the card
                                            // hidden.
                                            handleNotificationPopup(context);
                                        }
                                    });
                            } catch (Exception ex) {
                            }
                        }
                    });
        }
    }

    /**
     * mContext must be a BaseActivity; the position is not used.
     */
    @Override
    public void closeClicked(View view, final int position, FirNotificationModel notification) {
        ((BaseActivity) mContext).getFirebaseHandler().deleteNotification(notification);
    }

    @Override
    public void notificationClicked(View view, int position, FirNotificationModel notification) {
        // A tap does nothing unless the entry has a non-empty onClick.
        if (notification.onClick != null && notification.onClick.length() > 0)
            ((BaseActivity) view.getContext()).performAction(notification.onClick);
    }
}
