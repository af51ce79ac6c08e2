/*
 * A GridView put into modal multiple-choice mode when it is built, with getOriginalAdapter as a
 * second name for getAdapter.
 */
package com.renreto.tourbarstravel.customControls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Grid of Facebook photos to pick from. GridCheckController checks items itself on click; in the
 * modal multiple-choice mode the grid keeps those checks, and a click does not toggle them a
 * second time (its action mode is refused by the controller, so it never starts).
 */
public class FacebookPagingGridView extends GridView {

    public FacebookPagingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after the superclass reads the XML attributes, so any choice mode set in the
        // layout is replaced.
        setChoiceMode(CHOICE_MODE_MULTIPLE_MODAL);
    }

    /**
     * The adapter given to setAdapter, i.e. the photo adapter.
     */
    public ListAdapter getOriginalAdapter() {
        return getAdapter();
    }
}
