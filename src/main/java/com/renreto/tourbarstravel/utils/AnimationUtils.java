/*
 * Starts view animations in several ways: anim resources started with an offset, optionally with
 * an action when they end; a ValueAnimator that places a loading-ring seed on a circle; and a
 * custom Animation that changes a view's layout height frame by frame. The show and hide helpers
 * add visibility changes before or after the shared resource-loading path, and hiding runs through
 * applyAnimationWithRunnable.
 */
package com.renreto.tourbarstravel.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Starts view animations from anim resources. The delay is a start offset in ms: until it passes,
 * the view shows the animation's first frame.
 */
public class AnimationUtils {

    public static void applyAnimation(Context context, View view, int animRes, int delay) {
        // loadAnimation builds a new Animation on each call, so the offset set below applies to
        // this start only.
        Animation animation = android.view.animation.AnimationUtils.loadAnimation(context, animRes);
        animation.setStartOffset(delay);
        view.startAnimation(animation);
    }

    /**
     * Makes the view VISIBLE and animates it in.
     */
    public static void applyAnimationWithFinalShow(Context context, View view, int animRes, int delay) {
        // Made visible before the animation starts, so the view shows its first frame during the
        // delay and is not still hidden.
        view.setVisibility(View.VISIBLE);
        applyAnimation(context, view, animRes, delay);
    }

    /**
     * Animates the view, then sets it GONE.
     */
    public static void applyAnimationWithFinalHide(Context context, final View view, int animRes, int delay) {
        applyAnimationWithRunnable(context, view, animRes, delay, new Runnable() {
            @Override
            public void run() {
                // Runs from onAnimationEnd, so the view stays visible for the whole animation.
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Animates the view, then runs onEnd (on the main thread) if it is not null.
     */
    public static void applyAnimationWithRunnable(Context context, View view, int animRes, int delay, final Runnable onEnd) {
        Animation animation = android.view.animation.AnimationUtils.loadAnimation(context, animRes);
        animation.setStartOffset(delay);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (onEnd != null)
                    onEnd.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * Moves a seed of the loading ring from fromDistance to toDistance px away from its centre, in
     * the direction its rotation points (up for 0 degrees). width and height are the seed's size,
     * passed because the view is not measured yet. The rotation turns the seed around a pivot
     * that lies distance px below its centre, and the translation moves that pivot back onto the
     * centre, so the seed ends up on a circle of that radius.
     */
    public static void applyAnimationSeed(Context context, final View view, int fromDistance, int toDistance, final int width, final int height, int duration, int delay) {
        // ofInt gives whole-pixel distances for each frame.
        ValueAnimator animator = ValueAnimator.ofInt(fromDistance, toDistance);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int distance = (Integer) animation.getAnimatedValue();
                // For a 20×20 seed at distance 50, the pivot is (10, 60), 50 px below the centre,
                // and the view is moved up 50 px, which brings that pivot back to where the centre
                // was; the rotation the view already has then swings the seed around it on a
                // circle of radius 50.
                view.setPivotX(width / 2f);
                view.setPivotY(height / 2f + distance);
                view.setTranslationY(-distance);
            }
        });
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.start();
    }

    /**
     * Animates the view's height from its current height to targetHeight, at the given width.
     */
    public static void resizeAnimation(final View view, final int width, final int targetHeight, int duration) {
        // Read once at the start; a view that has not been laid out yet reports 0 here.
        final int startHeight = view.getHeight();
        // Written without a layout request; it takes effect with the first requestLayout in
        // applyTransformation.
        view.getLayoutParams().width = width;
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Linear in the interpolated time: from 100 to 300 at 0.5 gives 200, and the int
                // cast truncates fractions.
                view.getLayoutParams().height = startHeight + (int) ((targetHeight - startHeight) * interpolatedTime);
                // Layout params are not applied until a layout pass, so one is requested on every
                // frame.
                view.requestLayout();
            }
        };
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
}
