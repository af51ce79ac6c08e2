/*
 * Shows and hides a centred "no internet" notice inside the app's main container.
 * handleNoInternetPopup removes any notice found by its fixed integer tag and adds a new one. The
 * new notice is centred with 10 dp side and bottom margins, then fades in. hideNoInternetPopup
 * fades the tagged notice out and sets it GONE but leaves it attached until the next handle call
 * replaces it.
 */
package com.renreto.tourbarstravel.customControls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ItemNoInternetBinding;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.Timer;

public class NoInternetNotificationView extends RelativeLayout
{
	/**
	 * Lookup tag shared by both static methods; it is matched by equals against the boxed Integer.
	 */
	private static final int NO_INTERNET_POPUP_VIEW_TAG = 458;
	private long time;
	Timer timer;
	private boolean isHandling = false;
	private LayoutInflater inflater;
	private Context mContext;
	public ItemNoInternetBinding binding;

	public NoInternetNotificationView(Context context)
	{
		super(context);
		this.mContext = context;
		setupNotificationsList();
	}

	public NoInternetNotificationView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.mContext = context;
		setupNotificationsList();
	}

	public NoInternetNotificationView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.mContext = context;
		setupNotificationsList();
	}

	public void setupNotificationsList()
	{
		if (inflater == null)
		{
			inflater = LayoutInflater.from(getContext());
		}
		// Attaches the inflated layout to this view, so binding.getRoot() is the content that gets
		// animated.
		binding = DataBindingUtil.inflate(inflater, R.layout.item_no_internet, this, true);

	}

	public static void handleNoInternetPopup (Context context)
	{
		RelativeLayout layout = Utils.getMainContainerLayout(context);
		NoInternetNotificationView listView = layout.findViewWithTag(NO_INTERNET_POPUP_VIEW_TAG);
		// Removing the earlier instance first means repeated calls keep a single notice instead of
		// stacking copies.
		if (listView != null)
		{
			layout.removeView(listView);
		}
		listView = new NoInternetNotificationView (context);
		listView.setTag(NO_INTERNET_POPUP_VIEW_TAG);
		layout.addView(listView);
		// The cast works because the container is a RelativeLayout, which generates
		// RelativeLayout.LayoutParams during addView; the params must be read after adding.
		RelativeLayout.LayoutParams params2 = (LayoutParams) listView.getLayoutParams();
		params2.addRule(CENTER_IN_PARENT);
		// Utils.dpToPx converts density-independent pixels, so the 10 dp margins scale with screen
		// density.
		params2.bottomMargin = Utils.dpToPx(10);
		params2.leftMargin = Utils.dpToPx(10);
		params2.rightMargin = Utils.dpToPx(10);
		// Reassigning the params applies the new rule and margins.
		listView.setLayoutParams(params2);
		listView.setVisibility(View.VISIBLE);
		AnimationUtils.applyAnimation(context, listView.binding.getRoot(), R.anim.transparent_appear, 0);

	}

	public static void hideNoInternetPopup (Context context)
	{
		RelativeLayout layout = Utils.getMainContainerLayout(context);
		final NoInternetNotificationView listView = layout.findViewWithTag(NO_INTERNET_POPUP_VIEW_TAG);
		if (listView != null)
		{

			// GONE is set only in the completion Runnable, so the notice stays visible for the
			// whole fade-out.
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
