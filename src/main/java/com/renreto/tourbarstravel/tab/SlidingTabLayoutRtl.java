/*
 * Builds one equal-width tab per page of a ViewPager's adapter and draws a coloured line under the
 * tab of the page being shown. setViewPager inflates the tabs and registers an inner listener on
 * the pager. That listener stores the scroll position and fraction, then redraws, and dispatchDraw
 * slides the line between the current tab and the next one from those two values. setCustomTabView
 * must come before setViewPager, because inflation reads its ids, and no line is drawn until a
 * colorizer is set. Every pager event is passed on to the optional outside listener after the
 * strip has handled it.
 */
package com.renreto.tourbarstravel.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A strip of equal-width tabs for a ViewPager, with an indicator line under the current tab that
 * follows the pager while it scrolls. The tab views are the direct children, in page order; they
 * are placed in the layout direction, so in a right-to-left locale page 0 is on the right.
 */
public class SlidingTabLayoutRtl extends LinearLayout {

    /**
     * Gives the line's colour from mSelectedPosition, the lower of the two pages during a scroll,
     * so the colour changes only when that position changes.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    /**
     * Read only in setViewPager; they stay 0 until setCustomTabView is called.
     */
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private int mTabViewIconViewId;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;
    private TabColorizer mTabColorizer;

    /**
     * The page that onPageScrolled last reported and the fraction, from 0 up to 1, of the way
     * towards the page after it; dispatchDraw reads both.
     */
    private int mSelectedPosition;
    private float mSelectionOffset;
    /**
     * The pager's last scroll state; onPageSelected moves the line itself only while this is idle.
     */
    private int mScrollState;
    private final int mIndicatorHeight;
    private final Paint mIndicatorPaint = new Paint();

    public SlidingTabLayoutRtl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // 3 dp in whole pixels, truncated by the cast: density 2.0 gives 6 px and density 1.5
        // gives 4.5, so 4 px.
        mIndicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
    }

    /**
     * Each tab is inflated from layoutResId; its title goes into textViewId. Pager adapters give no
     * icons, so iconViewId is hidden.
     */
    public void setCustomTabView(int layoutResId, int textViewId, int iconViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
        mTabViewIconViewId = iconViewId;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mTabColorizer = tabColorizer;
        invalidate();
    }

    /**
     * Receives the pager's page changes, after the strip has followed them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPagerPageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // Clears earlier tabs, so calling this again rebuilds the strip for the new pager.
        removeAllViews();
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new InternalViewPagerListener());
        // Read before the tabs are made so that the current page's tab starts out selected.
        mSelectedPosition = viewPager.getCurrentItem();

        PagerAdapter adapter = viewPager.getAdapter();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The pager must already have its adapter; with 0 pages no tabs are added and dispatchDraw
        // returns early.
        for (int i = 0; i < adapter.getCount(); i++) {
            // The parent is passed but the view is not attached, so the layout's own params are
            // replaced by the weighted ones when it is added below.
            View tabView = inflater.inflate(mTabViewLayoutId, this, false);
            ((TextView) tabView.findViewById(mTabViewTextViewId)).setText(adapter.getPageTitle(i));
            tabView.findViewById(mTabViewIconViewId).setVisibility(GONE);
            tabView.setSelected(i == mSelectedPosition);

            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click only moves the pager; the strip's position and selection then follow
                    // through the registered listener.
                    mViewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the strip's width equally among the tabs.
            addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the line is painted over the tabs.
        super.dispatchDraw(canvas);
        if (mTabColorizer == null || getChildCount() == 0)
            return;

        View selectedTab = getChildAt(mSelectedPosition);
        float left = selectedTab.getLeft();
        float right = selectedTab.getRight();
        // The line moves part of the way to the next tab's edges: with the current tab at 0–100,
        // the next at 100–200 and offset 0.25, the line spans 25–125; in right-to-left order the
        // next tab is at 200–300 against 300–400, giving 275–375. The bound check keeps the last
        // tab from reading past the end.
        if (mSelectionOffset > 0 && mSelectedPosition < getChildCount() - 1) {
            View nextTab = getChildAt(mSelectedPosition + 1);
            left += (nextTab.getLeft() - left) * mSelectionOffset;
            right += (nextTab.getRight() - right) * mSelectionOffset;
        }
        mIndicatorPaint.setColor(mTabColorizer.getIndicatorColor(mSelectedPosition));
        // A band mIndicatorHeight tall along the strip's bottom edge.
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mSelectedPosition = position;
            mSelectionOffset = positionOffset;
            invalidate();
            if (mViewPagerPageChangeListener != null)
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            // While the pager scrolls, onPageScrolled moves the indicator.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                mSelectedPosition = position;
                mSelectionOffset = 0;
                invalidate();
            }
            // Tab selection follows the chosen page at once, even while the line is still moving.
            for (int i = 0; i < getChildCount(); i++)
                getChildAt(i).setSelected(i == position);
            if (mViewPagerPageChangeListener != null)
                mViewPagerPageChangeListener.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Stored before forwarding so onPageSelected sees the state that is current.
            mScrollState = state;
            if (mViewPagerPageChangeListener != null)
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
