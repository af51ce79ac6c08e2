/*
 * Builds a spinner of nine small seed images stacked at the centre of this layout, each turned a
 * further step around the circle and given a staggered seed animation, then spins the whole layout
 * with a continuous rotation. initAnimationBase rebuilds everything from every constructor;
 * stopAnimationBase plays a disappear animation on the seeds in turn and runs a callback once the
 * last one is gone.
 */
package com.renreto.tourbarstravel.customControls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.CustomProgressLayoutBinding;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FacebookLoadingLayout extends RelativeLayout {

    private Context mContext;
    private int mSeedsCount = 9;
    private List<ImageView> mSeedImageList;
    public CustomProgressLayoutBinding customProgressLayoutBinding;

    public FacebookLoadingLayout(Context context) {
        super(context);
        mContext = context;
        initAnimationBase();
    }

    public FacebookLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAnimationBase();
    }

    public FacebookLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAnimationBase();
    }

    public void initAnimationBase() {
        // Clearing old children and replacing the list lets this run again without stacking a
        // second set of seeds, and keeps list indices matched to the new views.
        this.removeAllViews();
        this.setVisibility(VISIBLE);
        mSeedImageList = new ArrayList<>();
        for (int i = 1; i <= mSeedsCount; i++) {
            final ImageView imageView = new ImageView(mContext);
            LayoutParams layoutParams = new LayoutParams(Utils.dpToPx(10), Utils.dpToPx(10));
            layoutParams.addRule(CENTER_IN_PARENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.seed));
            this.addView(imageView);

            mSeedImageList.add(imageView);
            // The last argument grows with i, from 100 for the first seed to 900 for the ninth, so
            // the seeds start one after another.
            AnimationUtils.applyAnimationSeed(mContext, imageView, 0, Utils.dpToPx(40), Utils.dpToPx(10), Utils.dpToPx(10), 500, i * 100);
            // The guard avoids integer division by zero; with 9 seeds the step is 360 / 9 = 40, so
            // seed 1 sits at 40 degrees and seed 9 at 360, closing the circle.
            if (mSeedsCount != 0)
                imageView.setRotation((360 / mSeedsCount) * i);

        }
        AnimationUtils.applyAnimationWithFinalShow(mContext, FacebookLoadingLayout.this, R.anim.animation_continuous_rotaion, 0);
    }

    public void stopAnimationBase(final Runnable afterDisappearRun) {

        // The list is read at i - 1, so this relies on initAnimationBase having filled mSeedsCount
        // entries; the delay i * 50 - 100 is -50 for the first seed and 350 for the ninth.
        for (int i = 1; i <= mSeedsCount; i++) {
            // Only the last seed carries the callback, so afterDisappearRun fires once, after that
            // seed's animation ends and it is set to GONE.
            if (i == mSeedsCount) {
                if (mSeedImageList.get(i - 1).getVisibility() == VISIBLE) {
                    final int finalI = i;
                    AnimationUtils.applyAnimationWithRunnable(mContext, mSeedImageList.get(i - 1), R.anim.animation_disappear, i * 50 - 100, new Runnable() {
                        @Override
                        public void run() {
                            mSeedImageList.get(finalI - 1).setVisibility(GONE);
                            if (afterDisappearRun != null)
                                afterDisappearRun.run();
                        }
                    });
                } else {
                    // If the last seed is already hidden, the callback runs at once; earlier seeds
                    // were handled in previous iterations.
                    if (afterDisappearRun != null)
                        afterDisappearRun.run();
                    return;
                }
            } else {
                if (mSeedImageList.get(i - 1).getVisibility() == VISIBLE) {
                    AnimationUtils.applyAnimationWithFinalHide(mContext, mSeedImageList.get(i - 1), R.anim.animation_disappear, i * 50 - 100);
                }
            }
        }
    }
}
