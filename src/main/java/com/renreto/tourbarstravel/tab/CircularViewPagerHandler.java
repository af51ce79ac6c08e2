/*
 * Drives the tutorial ViewPager's caption and end wrapping. On each page selection it records the
 * position, fades out centerText, sets the slide text for that position, and fades it back in.
 * When scrolling comes to rest at the first or last page, it jumps to the opposite end. A jump
 * happens only if the previous scroll state was not settling, so the order in which the state is
 * stored matters.
 */
package com.renreto.tourbarstravel.tab;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.databinding.ActivityTutorialBinding;
import com.renreto.tourbarstravel.utils.AnimationUtils;

/**
 * {@link ViewPager} listener handler which is responsible for making layout interaction
 * with ViewPager item changes.
 */
public class CircularViewPagerHandler implements ViewPager.OnPageChangeListener {

    /**
     * Holds the previously reported scroll state; isScrollStateSettling reads it before
     * onPageScrollStateChanged overwrites it.
     */
    private int mScrollState;
    private ViewPager mViewPager;
    public int currentPosition;
    private Context mContext;
    private ActivityTutorialBinding binding;

    private Runnable mOnChangbeRunnable;

    /**
     * @param viewPager {@link ViewPager}
     * @param context   {@link Context}
     * @param binding   {@link ActivityTutorialBinding}
     */
    public CircularViewPagerHandler(ViewPager viewPager, Context context, ActivityTutorialBinding binding) {
        this.mViewPager = viewPager;
        this.binding = binding;
        this.mContext = context;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // handleScrollState must run before mScrollState is updated, so that it sees the previous
        // state rather than IDLE itself.
        handleScrollState(state);
        mScrollState = state;
    }

    /**
     * Handling scroll for viewpager item position.
     *
     * @param state new scroll state of the pager
     */
    private void handleScrollState(final int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            setNextItemIfNeeded();
        }
    }

    /**
     * Setting next item of viewpager when it stops scrolling.
     */
    private void setNextItemIfNeeded() {
        if (!isScrollStateSettling()) {
            handleSetNextItem();
        }
    }

    /**
     * Helper method.
     *
     * @return {@link Boolean}
     */
    private boolean isScrollStateSettling() {
        return mScrollState == ViewPager.SCROLL_STATE_SETTLING;
    }

    /**
     * Helper method for making next item actual after user stops scrolling.
     */
    private void handleSetNextItem() {
        // With 3 pages, lastPosition is 2: page 0 jumps to 2, page 2 jumps to 0, and page 1 stays.
        final int lastPosition = mViewPager.getAdapter().getCount() - 1;
        if (currentPosition == 0) {
            mViewPager.setCurrentItem(lastPosition, true);
        } else if (currentPosition == lastPosition) {
            mViewPager.setCurrentItem(0, true);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        // Stored so that handleSetNextItem can later decide whether to wrap.
        currentPosition = position;

        if (mOnChangbeRunnable != null) {
            mOnChangbeRunnable.run();
        }

        // The text is swapped inside the disappear animation's runnable; positions above 2 keep
        // the previous text.
        AnimationUtils.applyAnimationWithRunnable(mContext, binding.centerText, R.anim.animation_disappear, 0, new Runnable() {
            @Override
            public void run() {
                switch (position) {
                    case 0:
                        binding.centerText.setText(mContext.getString(R.string.slide1text));
                        break;
                    case 1:
                        binding.centerText.setText(mContext.getString(R.string.slide2text));
                        break;
                    case 2:
                        binding.centerText.setText(mContext.getString(R.string.slide3text));
                        break;
                }

                ((BaseActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AnimationUtils.applyAnimation(mContext, binding.centerText, R.anim.animation_appear_from_half, 0);
                    }
                });
            }
        });
    }
}
