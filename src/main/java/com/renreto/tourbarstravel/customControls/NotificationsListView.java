/*
 * Shows the shared WebHelper.userNotifications list as an overlay inside the main container
 * layout, and finds it again by a fixed integer tag. displayNotifications removes any earlier
 * overlay, adds a new one and calls updateItems, which refreshes the adapter and switches between
 * the list and the empty placeholder. hideNotifications hides the overlay with animations but
 * leaves it attached, so getAdaptor, updateItems and updateNotifItems still find it. Each instance
 * builds its RecyclerView and adapter in setupNotificationsList, which every constructor calls.
 * Adapter callbacks send close taps to the activity's Firebase handler for deletion and item taps
 * to the activity's performAction.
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
import com.renreto.tourbarstravel.adapters.NotificationsListAdapter;
import com.renreto.tourbarstravel.databinding.NotificationsViewBinding;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.firebase.FirNotificationModel;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.Utils;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class NotificationsListView extends RelativeLayout implements NotificationsListAdapter.ActionsListener {

    /**
     * Every static method looks up the overlay by this tag; setTag boxes it to an Integer, and
     * findViewWithTag matches by equals, so 498 finds the view tagged here. displayNotifications
     * removes an existing match before adding, which keeps one tagged overlay in the container.
     */
    private static final int NOTIFICATIONS_VIEW_TAG = 498;

    /**
     * Public so the static helpers and outside callers can reach the inflated child views of a
     * looked-up instance.
     */
    public NotificationsViewBinding binding;
    private LayoutInflater inflater;

    private Context mContext;
    WrapContentLinearLayoutManager mLinearLayoutManager;


    public NotificationsListView(Context context) {
        super(context);
        mContext = context;
        setupNotificationsList();
    }

    public NotificationsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupNotificationsList();
    }

    public NotificationsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupNotificationsList();
    }

    /**
     * Returns the adapter that setupNotificationsList creates, which every constructor runs first.
     */
    public NotificationsListAdapter getAdapter() {
        return mNotificationsViewAdapter;
    }

    NotificationsListAdapter mNotificationsViewAdapter;

    /**
     * Inflating with attachToRoot true adds the layout as a child of this view, so calling this
     * again would add a second copy and replace binding and adapter.
     */
    public void setupNotificationsList() {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.notifications_view, this, true);

        mLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        binding.notificationsRecyclerview.setLayoutManager(mLinearLayoutManager);
        // The adapter is built once from WebHelper.userNotifications; later changes to that list
        // reach the screen through the notifyDataSetChanged call in updateItems, not by rebuilding
        // the adapter.
        mNotificationsViewAdapter = new NotificationsListAdapter(WebHelper.userNotifications, this);
        binding.notificationsRecyclerview.setAdapter(mNotificationsViewAdapter);
        mNotificationsViewAdapter.setActionsListener(this);

        OverScrollDecoratorHelper.setUpOverScroll(binding.notificationsRecyclerview, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    /**
     * updateItems runs only after addView, because it looks the overlay up by tag in the
     * container. Any exception in the animation block is dropped, and the new view stays attached.
     */
    public static void displayNotifications(Context context) {
        final RelativeLayout mainCont = Utils.getMainContainerLayout(context);

        NotificationsListView listView = (NotificationsListView) mainCont.findViewWithTag(NOTIFICATIONS_VIEW_TAG);
        if (listView != null)
            mainCont.removeView(listView);

        final NotificationsListView newView = new NotificationsListView(context);
        newView.setTag(NOTIFICATIONS_VIEW_TAG);
        mainCont.addView(newView);

        try {
            newView.setAlpha(1);
            newView.binding.notificationsRecyclerview.setVisibility(VISIBLE);
            updateItems(context);
            AnimationUtils.applyAnimation(context, newView.binding.notificationsRecyclerview, R.anim.animation_appear_from_half, 0);
            AnimationUtils.applyAnimationWithFinalShow(context, newView.binding.backViewTransparent, R.anim.animation_fade_out_fast, 0);
            // Children appear one after another, each 50 ms after the last: index 0 starts at 50
            // ms and index 2 at 150 ms.
            for (int i = 0; i < newView.binding.notificationsRecyclerview.getChildCount(); i++) {
                View child = newView.binding.notificationsRecyclerview.getChildAt(i);
                AnimationUtils.applyAnimation(context, child, R.anim.animation_appear_from_half, (i + 1) * 50);
            }
        } catch (Exception ex) {
            // ignored
        }
    }

    /**
     * The tap-to-close listener is cleared first so it cannot fire again while the hide animations
     * run. The overlay keeps its tag and stays in the container.
     */
    public static void hideNotifications(Context context) {
        final RelativeLayout mainCont = Utils.getMainContainerLayout(context);

        NotificationsListView listView = (NotificationsListView) mainCont.findViewWithTag(NOTIFICATIONS_VIEW_TAG);
        if (listView != null) {
            listView.binding.getRoot().setOnClickListener(null);
            listView.binding.getRoot().setVisibility(GONE);
            AnimationUtils.applyAnimationWithFinalHide(context, listView.binding.backViewTransparent, R.anim.animation_fade_in_fast, 0);
            AnimationUtils.applyAnimationWithFinalHide(context, listView.binding.notificationsRecyclerview, R.anim.notifications_disappear, 0);
            AnimationUtils.applyAnimationWithFinalHide(context, listView.binding.notFoundPlaceholder, R.anim.notifications_disappear, 0);
        }
    }

    /**
     * Returns null when no tagged overlay is in the container.
     */
    public static NotificationsListAdapter getAdaptor(Context context) {
        final RelativeLayout mainCont = Utils.getMainContainerLayout(context);

        NotificationsListView listView = (NotificationsListView) mainCont.findViewWithTag(NOTIFICATIONS_VIEW_TAG);
        if (listView != null) {
            return listView.getAdapter();
        }
        return null;
    }

    /**
     * With an empty list the placeholder is shown and the list hidden. Only if the transparent
     * backdrop is visible does a tap on the root clear MainActivity.notificationsShowed and hide
     * the overlay, so that path needs a MainActivity context. With 3 items the placeholder is
     * GONE, the list VISIBLE and the root listener cleared.
     */
    public static void updateItems(Context context) {
        final RelativeLayout mainCont = Utils.getMainContainerLayout(context);

        NotificationsListView listView = (NotificationsListView) mainCont.findViewWithTag(NOTIFICATIONS_VIEW_TAG);
        if (listView != null) {
            listView.getAdapter().notifyDataSetChanged();
            if (listView.binding != null && listView.binding.notFoundPlaceholder != null) {
                listView.binding.notFoundPlaceholder.setVisibility(WebHelper.userNotifications.size() > 0 ? GONE : VISIBLE);
                if (WebHelper.userNotifications.size() == 0) {
                    listView.binding.notificationsRecyclerview.setVisibility(GONE);
                    if(listView.binding.backViewTransparent.getVisibility() == VISIBLE)
                        listView.binding.getRoot().setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((MainActivity)context).notificationsShowed = false;
                                NotificationsListView.hideNotifications(context);
                            }
                        });
                } else {
                    listView.binding.notificationsRecyclerview.setVisibility(VISIBLE);
                    listView.binding.getRoot().setOnClickListener(null);
                }
            }
        }
    }

    /**
     * Works like updateItems but skips notifyDataSetChanged, so it changes visibility and tap
     * handling without asking the adapter to rebind.
     */
    public static void updateNotifItems(Context context) {
        final RelativeLayout mainCont = Utils.getMainContainerLayout(context);

        NotificationsListView listView = (NotificationsListView) mainCont.findViewWithTag(NOTIFICATIONS_VIEW_TAG);
        if (listView != null) {
            if (listView.binding != null && listView.binding.notFoundPlaceholder != null) {
                listView.binding.notFoundPlaceholder.setVisibility(WebHelper.userNotifications.size() > 0 ? GONE : VISIBLE);
                if (WebHelper.userNotifications.size() == 0) {
                    listView.binding.notificationsRecyclerview.setVisibility(GONE);
                    if(listView.binding.backViewTransparent.getVisibility() == VISIBLE)
                        listView.binding.getRoot().setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((MainActivity)context).notificationsShowed = false;
                                NotificationsListView.hideNotifications(context);
                            }
                        });
                } else {
                    listView.binding.notificationsRecyclerview.setVisibility(VISIBLE);
                    listView.binding.getRoot().setOnClickListener(null);
                }
            }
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
        // Entries with a null or empty onClick do nothing when tapped; the action runs through the
        // tapped view's own context.
        if (notification.onClick != null && notification.onClick.length() > 0)
            ((BaseActivity) view.getContext()).performAction(notification.onClick);
    }
}
