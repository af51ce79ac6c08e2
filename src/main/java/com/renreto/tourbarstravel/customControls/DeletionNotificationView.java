/*
 * Shows a popup centered in the activity's main container that offers to undelete the account. The
 * view is found again by a fixed tag. handleDeletionPopup replaces any existing instance, fades
 * the new one in and wires the undelete button, which runs the "Undelete account" action and then
 * calls hideDeletionPopup. Hiding only sets the view GONE after a fade-out and leaves it in the
 * container until the next handleDeletionPopup call removes it.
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
import com.renreto.tourbarstravel.databinding.ItemDeletionNotificationBinding;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.Timer;

public class DeletionNotificationView extends RelativeLayout {

    /**
     * Tag the static methods use to find the single popup instance in the main container.
     */
    private static final int DELETION_POPUP_VIEW_TAG = 478;
    private Context mContext;
    public ItemDeletionNotificationBinding binding;
    private LayoutInflater inflater;
    private boolean isHandling = false;
    private long time;
    Timer timer;

    public DeletionNotificationView(Context context) {
        super(context);
        mContext = context;
        setupNotificationsList();
    }

    public DeletionNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupNotificationsList();
    }

    public DeletionNotificationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setupNotificationsList();
    }

    public void setupNotificationsList() {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.item_deletion_notification, this, true);
    }

    /**
     * Casts the context to BaseActivity, so it only works with a context from that activity
     * family.
     */
    public static void processClick(Context context) {
        ((BaseActivity) context).performAction("Undelete account");
    }

    /**
     * Removes any earlier popup first, so repeated calls leave exactly one tagged popup in the
     * container.
     */
    public static void handleDeletionPopup(final Context context) {
        final RelativeLayout mainContainer = Utils.getMainContainerLayout(context);
        DeletionNotificationView listView = ((DeletionNotificationView) mainContainer.findViewWithTag(DELETION_POPUP_VIEW_TAG));
        if (listView != null) {
            mainContainer.removeView(listView);
        }

        listView = new DeletionNotificationView(context);
        listView.setTag(DELETION_POPUP_VIEW_TAG);
        mainContainer.addView(listView);
        // The params come from the container's default layout params, set by addView just above.
        RelativeLayout.LayoutParams lp = (LayoutParams) listView.getLayoutParams();
        // Centers the popup in the container and adds 10dp margins at the bottom, left and right.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp.bottomMargin = Utils.dpToPx(10);
        lp.leftMargin = Utils.dpToPx(10);
        lp.rightMargin = Utils.dpToPx(10);
        listView.setLayoutParams(lp);
        listView.setVisibility(VISIBLE);

        AnimationUtils.applyAnimation(context, listView.binding.getRoot(), R.anim.transparent_appear, 0);

        listView.binding.undeleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the undelete action before hiding the popup.
                processClick(mainContainer.getContext());
                hideDeletionPopup(context);
            }
        });
    }

    /**
     * Does nothing when no popup is attached. Otherwise the view is set GONE only after the
     * fade-out animation ends.
     */
    public static void hideDeletionPopup(final Context context) {
        final RelativeLayout mainContainer = Utils.getMainContainerLayout(context);
        final DeletionNotificationView listView = ((DeletionNotificationView) mainContainer.findViewWithTag(DELETION_POPUP_VIEW_TAG));

        if (listView != null) {
            AnimationUtils.applyAnimationWithRunnable(context, listView.binding.getRoot(), R.anim.transparent_disappear, 0, new Runnable() {
                @Override
                public void run() {
                    listView.setVisibility(GONE);
                }
            });
        }
    }
}
