/*
 * A LinearLayoutManager that is unchanged except that its layout pass catches
 * IndexOutOfBoundsException; both constructors pass straight to the superclass.
 */
package com.renreto.tourbarstravel.customControls;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager for lists whose data is shared and changed (e.g. the WebHelper caches and the
 * Firebase observers) before the adapter is notified. A layout pass in between makes RecyclerView
 * throw "Inconsistency detected"; that pass is skipped, and the notify that follows lays the list
 * out again.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught; any other exception from the layout pass
            // still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
        }
    }
}
