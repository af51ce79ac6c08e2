/*
 * Animates expanding and collapsing groups of an ExpandableListView. The list's *WithAnimation
 * methods mark a group in the adapter's mAnimating map, then expand it or refresh the list. For a
 * marked group the adapter reports one child and builds a single AnimatingRow holding fresh copies
 * of every real child row, driven by a ValueAnimator from 0 to 1 or from 1 to 0. When the animator
 * ends, the mark and row are dropped, a collapsing group is really collapsed, and a refresh brings
 * the real rows back. setAdapter links list and adapter to each other.
 */
package com.renreto.tourbarstravel.customControls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose groups can open and close with their children sliding in or out.
 * While a group animates, its adapter shows one stand-in row holding all real child rows, and
 * the row's height grows from 0 to their full height (or shrinks back).
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final int ANIMATION_DURATION = 300;

    private AnimatedExpandableListAdapter mAdapter;

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof AnimatedExpandableListAdapter) {
            // Only an AnimatedExpandableListAdapter is stored and linked back; the *WithAnimation
            // methods use mAdapter, and the adapter needs the link to collapse a group when its
            // collapse animation ends.
            mAdapter = (AnimatedExpandableListAdapter) adapter;
            mAdapter.mListView = this;
        }
    }

    /**
     * Expands the group, animated when its first child row is on screen.
     */
    public boolean expandGroupWithAnimation(int groupPos) {
        int groupFlatPos = getFlatListPosition(getPackedPositionForGroup(groupPos));
        if (groupFlatPos != -1 && groupFlatPos < getLastVisiblePosition())
            mAdapter.startAnimation(groupPos, true);
        // The mark is set before expandGroup, so the refresh that expanding causes already sees
        // one animating child; the result is expandGroup's, animated or not.
        return expandGroup(groupPos);
    }

    /**
     * Collapses the group, animated when its first child row is on screen; the group is collapsed
     * when the animation ends.
     */
    public boolean collapseGroupWithAnimation(int groupPos) {
        int childFlatPos = getFlatListPosition(getPackedPositionForChild(groupPos, 0));
        // When the first child row has no flat position or lies outside the visible range, the
        // group collapses at once, without animation.
        if (childFlatPos == -1 || childFlatPos < getFirstVisiblePosition() || childFlatPos > getLastVisiblePosition())
            return collapseGroup(groupPos);
        mAdapter.startAnimation(groupPos, false);
        // The group is still expanded here; the refresh only swaps its children for the animating
        // row, so the value returned is true while it animates.
        mAdapter.notifyDataSetChanged();
        return isGroupExpanded(groupPos);
    }

    /**
     * Adapters of an AnimatedExpandableListView give their child rows through getRealChildView and
     * getRealChildrenCount.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        private static final int CHILD_TYPE_REAL = 0;
        private static final int CHILD_TYPE_ANIMATING = 1;

        private AnimatedExpandableListView mListView;
        // Animating groups: true while expanding, false while collapsing.
        private final SparseBooleanArray mAnimating = new SparseBooleanArray();
        /**
         * Holds the row built for each animating group, so later getChildView calls during the
         * same animation return it and no second animator starts.
         */
        private final SparseArray<AnimatingRow> mRows = new SparseArray<>();

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        private void startAnimation(int groupPosition, boolean expanding) {
            mAnimating.put(groupPosition, expanding);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            // An animating group always reports exactly one child, the AnimatingRow, whatever its
            // real count.
            return mAnimating.indexOfKey(groupPosition) >= 0 ? 1 : getRealChildrenCount(groupPosition);
        }

        @Override
        public int getChildTypeCount() {
            // Two view types keep the list from offering an AnimatingRow as convertView to
            // getRealChildView, or a real row to the animating branch.
            return 2;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            return mAnimating.indexOfKey(groupPosition) >= 0 ? CHILD_TYPE_ANIMATING : CHILD_TYPE_REAL;
        }

        @Override
        public final View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (mAnimating.indexOfKey(groupPosition) < 0)
                return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);

            // Repeat calls while the animation runs return the row already built.
            AnimatingRow row = mRows.get(groupPosition);
            if (row != null)
                return row;

            final boolean expanding = mAnimating.get(groupPosition);
            final AnimatingRow newRow = new AnimatingRow(parent.getContext());
            int count = getRealChildrenCount(groupPosition);
            // Children are built with a null convertView, so they are new views owned by the row;
            // isLastChild is true only for the last one.
            for (int i = 0; i < count; i++)
                newRow.addView(getRealChildView(groupPosition, i, i == count - 1, null, parent));
            // The starting fraction equals the animator's first value, so the first layout is at
            // zero height when expanding and at full height when collapsing.
            newRow.mFraction = expanding ? 0 : 1;
            mRows.put(groupPosition, newRow);

            ValueAnimator animator = ValueAnimator.ofFloat(expanding ? 0 : 1, expanding ? 1 : 0);
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    newRow.mFraction = (Float) animation.getAnimatedValue();
                    // Each frame sets the fraction and requests layout, so onMeasure recomputes
                    // the row's height.
                    newRow.requestLayout();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Cleanup runs before notifyDataSetChanged, so the refresh sees the group as
                    // not animating and asks for its real children again; a collapse hides them
                    // with collapseGroup first.
                    mAnimating.delete(groupPosition);
                    mRows.remove(groupPosition);
                    if (!expanding)
                        mListView.collapseGroup(groupPosition);
                    notifyDataSetChanged();
                }
            });
            animator.start();
            return newRow;
        }
    }

    /**
     * Stacks the child rows at their natural heights and shows the top mFraction of them.
     */
    private static class AnimatingRow extends ViewGroup {
        float mFraction;

        AnimatingRow(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The row takes its full width from the spec and ignores the height the list offers.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int total = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = child.getLayoutParams();
                // Measuring each child with an unspecified height gives its full natural height;
                // the width follows the row's width spec.
                child.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width), getChildMeasureSpec(unspecified, 0, lp.height));
                total += child.getMeasuredHeight();
            }
            // Example: children of 40, 40 and 50 px give a total of 130; at fraction 0.5 the row
            // is 65 px tall, and the cast drops any part of a pixel.
            setMeasuredDimension(width, (int) (total * mFraction));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int top = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Children keep their full heights and stack from the top; whatever lies below the
                // row's measured height falls outside its bounds.
                child.layout(0, top, r - l, top + child.getMeasuredHeight());
                top += child.getMeasuredHeight();
            }
        }
    }
}
