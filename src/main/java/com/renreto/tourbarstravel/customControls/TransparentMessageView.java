/*
 * Shows a short text message centered over the activity's main container and hides it again after
 * five seconds. displayTransparentMessage removes any earlier tagged message after cancelling its
 * timer, adds a new instance, sets the text, fades it in and schedules a one-shot Timer task. That
 * task posts hideTransparentMessagePopup to the UI thread, which fades the view out and sets it
 * GONE without removing it.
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
import com.renreto.tourbarstravel.databinding.ItemTransparentMessageBinding;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class TransparentMessageView extends RelativeLayout {
    /**
     * The static methods use this tag to find the single message view in the main container.
     */
    private static final int TRANSPARENT_POPUP_VIEW_TAG = 494;

    private boolean isHandling = false;
    private Context mContext;
    private LayoutInflater inflater;

    public ItemTransparentMessageBinding binding;

    public TransparentMessageView(Context context) {
        super(context);
        mContext = context;
        setupNotificationsList();
    }

    public TransparentMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupNotificationsList();
    }

    public TransparentMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setupNotificationsList();
    }

    public void setupNotificationsList() {
        if (inflater == null) inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.item_transparent_message, this, true);
    }

    private long time;

    /**
     * Assigned in displayTransparentMessage right after the view is added; it drives the delayed
     * hide.
     */
    Timer timer;

    /**
     * Sets the text and applies the binding at once; a failure is ignored and leaves the previous
     * text.
     */
    public void setupTransparentNotification(String message) {
        try {
            binding.transparentMessage.setText(message);
            binding.executePendingBindings();
        }
        catch (Exception ex) {
        }
    }

    public static void displayTransparentMessage(Context context, String message) {
        final RelativeLayout layout = Utils.getMainContainerLayout(context);
        TransparentMessageView listView = (TransparentMessageView) layout.findViewWithTag(TRANSPARENT_POPUP_VIEW_TAG);

        final TransparentMessageView list;

        if (listView != null) {
            // Cancelling the old message's timer before removing it stops its pending hide from
            // firing against the new message.
            listView.timer.cancel();
            layout.removeView(listView);
        }

        list = new TransparentMessageView(context);
        list.setTag(TRANSPARENT_POPUP_VIEW_TAG);
        layout.addView(list);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) list.getLayoutParams();
        params.addRule(CENTER_IN_PARENT);

        params.bottomMargin = Utils.dpToPx(30);

        list.setLayoutParams(params);
        // Kept hidden while the text is set, then shown and faded in.
        list.setVisibility(View.GONE);

        list.setupTransparentNotification(message);

        list.setVisibility(View.VISIBLE);
        AnimationUtils.applyAnimation(context, list.binding.getRoot(),
                R.anim.transparent_appear, 0);


        // A single run after 5000 ms on the timer's own thread: the hide is posted to the UI
        // thread, and the tagged view's timer is then cancelled so its thread ends.
        list.timer = new Timer();
        TimerTask doAsyncTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    ((BaseActivity) layout.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideTransparentMessagePopup(layout.getContext());
                        }
                    });
                }
                catch (Exception ex) {
                }
                TransparentMessageView list = (TransparentMessageView) layout.findViewWithTag(TRANSPARENT_POPUP_VIEW_TAG);
                list.timer.cancel();
            }
        };
        list.timer.schedule(doAsyncTask, 5000);
    }

    /**
     * Fades the message out and sets it GONE in the animation's completion runnable; the view
     * remains in the container until the next displayTransparentMessage removes it.
     */
    public static void hideTransparentMessagePopup(Context context) {
        final TransparentMessageView listView = (TransparentMessageView) Utils.getMainContainerLayout(context).findViewWithTag(TRANSPARENT_POPUP_VIEW_TAG);

        if (listView != null) {
            AnimationUtils.applyAnimationWithRunnable(context, listView.binding.getRoot(), R.anim.transparent_disappear, 0, new Runnable() {
                @Override
                public void run() {
                    listView.setVisibility(View.GONE);
                }
            });
        }
    }
}
