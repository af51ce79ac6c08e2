/*
 * Shows and hides a maintenance notice laid over the app's main container. handleMaintancePopup
 * finds any earlier notice by a fixed integer tag, removes it, and adds a fresh instance that
 * fades in. hideMaintancePopup finds the same tag and fades the notice out, then sets it GONE. The
 * hidden view stays attached until the next handleMaintancePopup call removes it.
 */
package com.renreto.tourbarstravel.customControls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ItemMaintanceNotificationBinding;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.Timer;

public class MaintanceNotificationView extends RelativeLayout
{
	/**
	 * Tag value that both static methods use to find the notice; findViewWithTag compares with
	 * equals, so the boxed Integer 236 matches.
	 */
	private static final int MAINTANCE_POPUP_VIEW_TAG = 236;
	private long time;
	Timer timer;
	private boolean isHandling = false;
	private LayoutInflater inflater;
	private Context mContext;
	public ItemMaintanceNotificationBinding binding;

	public MaintanceNotificationView(Context context)
	{
		super(context);
		this.mContext = context;
		setupNotificationsList();
	}

	public MaintanceNotificationView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.mContext = context;
		setupNotificationsList();
	}

	public MaintanceNotificationView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.mContext = context;
		setupNotificationsList();
	}

	/**
	 * Each constructor calls this method, so every instance inflates its own copy of the layout.
	 */
	public void setupNotificationsList()
	{
		if (inflater == null)
		{
			inflater = LayoutInflater.from(getContext());
		}
		// Attaches the layout to this view (attachToRoot true), so binding.getRoot() is the
		// animated content inside this container.
		binding = DataBindingUtil.inflate(inflater, R.layout.item_maintance_notification, this, true);

	}

	public static void handleMaintancePopup (Context mContext)
	{
		// Both static methods need a context whose main container Utils can resolve; the popup
		// lives only in that layout.
		RelativeLayout layout = Utils.getMainContainerLayout(mContext);
		MaintanceNotificationView listView = layout.findViewWithTag(MAINTANCE_POPUP_VIEW_TAG);
		if (listView != null)
		{
			layout.removeView(listView);
		}
		listView = new MaintanceNotificationView(mContext);
		listView.setTag(MAINTANCE_POPUP_VIEW_TAG);
		layout.addView(listView);
		listView.setVisibility(View.VISIBLE);
		// The fade-in runs on the inflated content, not on this wrapper, so the wrapper is already
		// VISIBLE while the content animates.
		AnimationUtils.applyAnimation(mContext, listView.binding.getRoot(), R.anim.transparent_appear, 0);

	}

	public static void hideMaintancePopup (Context context)
	{
		RelativeLayout mainContainerLayout = Utils.getMainContainerLayout(context);
		final MaintanceNotificationView listView = mainContainerLayout.findViewWithTag(MAINTANCE_POPUP_VIEW_TAG);
		if (listView != null)
		{

			// The Runnable runs after the fade, so the view stays visible for the whole disappear
			// animation before it becomes GONE.
			AnimationUtils.applyAnimationWithRunnable(context, listView.binding.getRoot(), R.anim.transparent_disappear, 0, new Runnable()
			{
				@Override
				public void run()
				{
					listView.setVisibility(View.GONE);
				}
			});

		}
	}

}
