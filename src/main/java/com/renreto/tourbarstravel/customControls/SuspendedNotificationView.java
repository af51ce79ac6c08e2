/*
 * Builds an overlay for a suspended account inside the activity's main container, with a logout
 * button. handleSuspendPopup replaces or creates the single tagged view, adds it, and starts its
 * one-second timer through setupSuspended. It fades the overlay in only when no earlier one
 * existed, and in MainActivity it hides three app-bar controls. The logout button performs the
 * "Logout" action and then calls hideSuspendPopup. That method cancels the timer, shows two of
 * those controls again and fades the overlay out.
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
import com.renreto.tourbarstravel.activities.MainActivity;
import com.renreto.tourbarstravel.databinding.ItemSuspendedNotificationBinding;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class SuspendedNotificationView extends RelativeLayout {
    /**
     * The static methods use this tag to find the single overlay in the main container.
     */
    private static final int SUSPENDED_POPUP_VIEW_TAG = 477;

    private boolean isHandling = false;
    private Context mContext;
    private LayoutInflater inflater;

    public ItemSuspendedNotificationBinding binding;

    public SuspendedNotificationView(Context context) {
        super(context);
        mContext = context;
        setupNotificationsList();
    }

    public SuspendedNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupNotificationsList();
    }

    public SuspendedNotificationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setupNotificationsList();
    }

    public void setupNotificationsList() {
        if (inflater == null) inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.item_suspended_notification, this, true);
    }

    private long time;

    /**
     * Assigned by setupSuspended; hideSuspendPopup cancels it directly, so setupSuspended must
     * have run on the tagged view before it is hidden.
     */
    Timer timer;

    /**
     * Sets the end time from SettingsHelper.getSuspendTime, falling back to now plus 86,400,000 ms
     * (24 hours) when that returns zero. It then creates a Timer whose task runs after 1000 ms and
     * every 1000 ms after that.
     */
    public void setupSuspended() {
        time = SettingsHelper.getSuspendTime();
        if (time == 0) {
            time = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
        }
        timer = new Timer();
        TimerTask doAsyncTask = new TimerTask() {
            @Override
            public void run() {
            }
        };
        timer.schedule(doAsyncTask, 1000, 1000);
    }

    public static void handleSuspendPopup(Context context) {
        final RelativeLayout layout = Utils.getMainContainerLayout(context);
        SuspendedNotificationView listView = (SuspendedNotificationView) layout.findViewWithTag(SUSPENDED_POPUP_VIEW_TAG);

        // A replacement for an existing overlay keeps the default VISIBLE state, so the fade-in
        // below is skipped; a first overlay starts GONE and is animated in.
        if (listView != null) {
            layout.removeView(listView);
            listView = new SuspendedNotificationView(context);
            listView.setTag(SUSPENDED_POPUP_VIEW_TAG);
        }
        else {
            listView = new SuspendedNotificationView(context);
            listView.setTag(SUSPENDED_POPUP_VIEW_TAG);
            listView.setVisibility(View.GONE);
        }

        // Added and set up before the visibility check, so the timer exists by the time the logout
        // button can call hideSuspendPopup.
        layout.addView(listView);
        listView.setupSuspended();

        if (listView.getVisibility() == View.GONE) {
            listView.setVisibility(View.VISIBLE);
            AnimationUtils.applyAnimation(context, listView.binding.getRoot(), R.anim.animation_fade_out, 0);
        }


        // While the overlay is up, this hides the conversations, search and sexSwitch app-bar
        // items; hideSuspendPopup shows only the first two again.
        if (context instanceof MainActivity) {
            ((MainActivity) context).getBinding().appBar.conversations.setVisibility(View.GONE);
            ((MainActivity) context).getBinding().appBar.search.setVisibility(View.GONE);
            ((MainActivity) context).getBinding().appBar.sexSwitch.setVisibility(View.GONE);
        }

        // The logout action is performed first, then the overlay is hidden through the static
        // lookup.
        listView.binding.notificationLogoutButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).performAction("Logout");
                hideSuspendPopup(context);
            }
        });
    }

    /**
     * Cancels the timer and restores app-bar items in MainActivity, then fades the overlay and
     * sets it GONE when the animation ends. The view itself stays in the container.
     */
    public static void hideSuspendPopup(Context context) {
        final SuspendedNotificationView listView = (SuspendedNotificationView) Utils.getMainContainerLayout(context).findViewWithTag(SUSPENDED_POPUP_VIEW_TAG);

        if (listView != null) {
            listView.timer.cancel();

            if (context instanceof MainActivity) {
                ((MainActivity) context).getBinding().appBar.conversations.setVisibility(View.VISIBLE);
                ((MainActivity) context).getBinding().appBar.search.setVisibility(View.VISIBLE);
            }

            AnimationUtils.applyAnimationWithRunnable(context, listView.binding.getRoot(), R.anim.transparent_disappear, 0, new Runnable() {
                @Override
                public void run() {
                    listView.setVisibility(GONE);
                }
            });

        }
    }
}
