/*
 * Shows a stack of short transient notifications in a RecyclerView over the activity's main
 * container, backed by the static list WebHelper.userNotificationsShort. displayShortNotification
 * finds or creates the single tagged view, inserts the new model at position 0 and starts a 500 ms
 * Timer. Each tick drops the last entry once it is older than 4500 ms; when the list becomes
 * empty, the timer stops and the recycler fades out. Each list mutation in this class is paired
 * with the matching adapter notify call, because the adapter reads the same static list. Taps on
 * entries with an image open UserListActivity.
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
import com.renreto.tourbarstravel.activities.ConversationsActivityDeprecated;
import com.renreto.tourbarstravel.activities.PhotoRequestsActivity;
import com.renreto.tourbarstravel.activities.UserListActivity;
import com.renreto.tourbarstravel.adapters.NotificationsShortListAdapter;
import com.renreto.tourbarstravel.databinding.NotificationsShortViewBinding;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ShortMesageModel;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ShortNotificationsListView extends RelativeLayout implements NotificationsShortListAdapter.ActionsListener {
    /**
     * The static methods use this tag to find the single instance in the main container.
     */
    private static final int SHORT_NOTIFICATIONS_VIEW_TAG = 533;

    private WrapContentLinearLayoutManager mLinearLayoutManager;
    private NotificationsShortListAdapter mNotificationsViewAdapter;

    private Context mContext;
    private LayoutInflater inflater;

    public NotificationsShortViewBinding binding;

    public ShortNotificationsListView(Context context) {
        super(context);
        mContext = context;
        setupNotificationsList();
    }

    public ShortNotificationsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupNotificationsList();
    }

    public ShortNotificationsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setupNotificationsList();
    }

    public NotificationsShortListAdapter getAdapter() {
        return mNotificationsViewAdapter;
    }

    /**
     * The adapter is built directly on the static WebHelper.userNotificationsShort, so any
     * instance shows the same entries. Registering this view as actions listener routes taps to
     * shortNotificationClicked.
     */
    public void setupNotificationsList() {
        if (inflater == null) inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.notifications_short_view, this, true);

        mLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);

        binding.notificationsRecyclerview.setLayoutManager(mLinearLayoutManager);

        mNotificationsViewAdapter = new NotificationsShortListAdapter(WebHelper.userNotificationsShort, this);
        binding.notificationsRecyclerview.setAdapter(mNotificationsViewAdapter);
        mNotificationsViewAdapter.setActionsListener(this);
        // Adds vertical overscroll bounce to the recycler view.
        OverScrollDecoratorHelper.setUpOverScroll(binding.notificationsRecyclerview,
                OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    public static void displayShortNotification(Context context, ShortMesageModel model) {
        // Returns early when nothing is queued and nothing new has arrived.
        if (WebHelper.userNotificationsShort.size() == 0 && model == null) {
            return;
        }

        RelativeLayout layout = Utils.getMainContainerLayout(context);

        // Without a main container in this context, there is nowhere to attach the view.
        if (layout == null) return;

        ShortNotificationsListView list = layout.findViewWithTag(SHORT_NOTIFICATIONS_VIEW_TAG);

        // A new view is created when none exists, or when a model arrives while the shared list is
        // empty. In the second case, the old view's timer is cancelled and the old view removed
        // first, so only one tagged instance remains.
        if (list == null || (WebHelper.userNotificationsShort.size() == 0 && model != null)) {
            if (list != null) {
                if (list.timer != null) {
                    list.timer.cancel();
                }
                layout.removeView(list);
            }

            list = new ShortNotificationsListView(context);
            list.setTag(SHORT_NOTIFICATIONS_VIEW_TAG);

            layout.addView(list);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) list.getLayoutParams();

        // In these two activities the list is pushed 50 dp down from the top; elsewhere the
        // default params stay.
        if (context instanceof ConversationsActivityDeprecated ||
                context instanceof PhotoRequestsActivity) {
            params.setMargins(0, Utils.dpToPx(50), 0, 0);
            list.setLayoutParams(params);
        }

        // When the list is empty before the insert below, the recycler is made visible and faded
        // in; when entries already exist, its visibility is left alone.
        if (WebHelper.userNotificationsShort.size() == 0) {
            list.binding.notificationsRecyclerview.setVisibility(View.VISIBLE);
            AnimationUtils.applyAnimation(context, list.binding.notificationsRecyclerview, R.anim.transparent_appear, 0);
        }

        try {
            if (model != null) {
                // The newest entry goes to the front and removeOutdatedNotifications drops from
                // the back, so entries leave in arrival order.
                WebHelper.userNotificationsShort.add(0, model);
                list.getAdapter().notifyItemInserted(0);

                // Only entries with a non-empty image play a sound; the same test decides in
                // shortNotificationClicked whether a tap opens the user list.
                if (model.image != null && model.image.length() > 0) {
                    ((BaseActivity) layout.getContext()).soundHelper.playSound("visitors.mp3");
                }
            }

            for (int i = 0; i < list.binding.notificationsRecyclerview.getChildCount(); i++) {
            }
            // startTimer does nothing while a timer object already exists, so repeated
            // notifications on one instance share one timer.
            list.startTimer();
        }
        catch (Exception ex) {

        }
    }

    /**
     * Removes at most one entry per call: the last one, if its time plus 4500 is before the
     * current time in ms. Example: an entry stamped 10,000 survives at 14,500 (14,500 < 14,500 is
     * false) and is removed at 14,501. Returns true when the shared list is empty afterwards,
     * including when it was already empty.
     */
    public boolean removeOutdatedNotifications() {
        long currentTime = System.currentTimeMillis();
        if (WebHelper.userNotificationsShort.size() > 0 && (WebHelper.userNotificationsShort.get(WebHelper.userNotificationsShort.size() - 1).time + 4500 < currentTime)) {
            int removeIndex = WebHelper.userNotificationsShort.size() - 1;
            WebHelper.userNotificationsShort.remove(removeIndex);
            mNotificationsViewAdapter.notifyItemRemoved(removeIndex);
        }

        return (WebHelper.userNotificationsShort.size() == 0);
    }

    /**
     * Null until startTimer runs. After cancel the field keeps the cancelled Timer, so startTimer
     * does nothing more on this instance; displayShortNotification builds a new view when a model
     * arrives with the list empty.
     */
    private Timer timer;

    public void startTimer() {
        if (timer == null) {
            timer = new Timer();

            // Runs on the timer's background thread and posts the check to the UI thread, because
            // the adapter and views are changed there.
            TimerTask doAsynchronousTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        ((BaseActivity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (removeOutdatedNotifications()) {
                                        timer.cancel();
                                        hideNotifications(mContext);
                                    }
                                }
                                catch (Exception ex) {
                                }
                            }
                        });
                    }
                    catch (Exception ex) {
                    }
                }
            };
            // First tick after 500 ms, then every 500 ms. Since each tick removes at most one
            // entry, n expired entries need up to n ticks to clear.
            timer.schedule(doAsynchronousTask, 500, 500);
        }
    }

    /**
     * Stops the timer and removes the view at once, with no animation; the static notification
     * list itself is not cleared. removeViewInLayout skips the layout request that removeView
     * would make.
     */
    public static void hideNotificationsGlobal(Context context) {
        final RelativeLayout layout = Utils.getMainContainerLayout(context);

        if (layout == null) return;

        final ShortNotificationsListView list = (ShortNotificationsListView) layout.findViewWithTag(SHORT_NOTIFICATIONS_VIEW_TAG);

        if (list != null) {
            try {
                if (list.timer != null) {
                    list.timer.cancel();
                }

                list.removeAllViews();
                layout.removeViewInLayout(list);
            }
            catch (Exception ex) {
            }
        }
    }

    /**
     * Only fades out and hides the recycler view; the tagged view stays in the container. The
     * lookup goes through the context argument, not this instance.
     */
    public void hideNotifications(Context context) {
        final RelativeLayout layout = Utils.getMainContainerLayout(context);

        final ShortNotificationsListView list = (ShortNotificationsListView) layout.findViewWithTag(SHORT_NOTIFICATIONS_VIEW_TAG);

        if (list != null) {
            AnimationUtils.applyAnimationWithFinalHide(context, list.binding.notificationsRecyclerview, R.anim.transparent_disappear, 0);
        }
    }

    /**
     * Returns the adapter of the tagged view in the main container, or null when none is attached.
     */
    public static NotificationsShortListAdapter getAdaptor(Context context) {
        final RelativeLayout layout = Utils.getMainContainerLayout(context);
        final ShortNotificationsListView list = (ShortNotificationsListView) layout.findViewWithTag(SHORT_NOTIFICATIONS_VIEW_TAG);

        if (list != null) {
            return list.getAdapter();
        }

        return null;
    }

    /**
     * Only entries with a non-empty image react. The tap sets UserListActivity.isBrowseFavorites
     * to false before starting that activity.
     */
    @Override
    public void shortNotificationClicked(View v, int position, ShortMesageModel model) {
        if (model != null &&
                (model.image != null &&
                        model.image.length() > 0)) {
            UserListActivity.isBrowseFavorites = false;
            Utils.startActivity(mContext, UserListActivity.class);
        }
    }
}
