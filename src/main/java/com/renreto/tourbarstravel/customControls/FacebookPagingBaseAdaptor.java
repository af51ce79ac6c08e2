/*
 * Keeps the adapter's items in one list that subclasses read and extend; the no-argument
 * constructor starts from an empty ArrayList.
 */
package com.renreto.tourbarstravel.customControls;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the paging grid's adapters: holds the items loaded so far, page after page.
 */
public abstract class FacebookPagingBaseAdaptor<T> extends BaseAdapter {

    protected List<T> mItemList;

    public FacebookPagingBaseAdaptor() {
        this(new ArrayList<T>());
    }

    public FacebookPagingBaseAdaptor(List<T> items) {
        // The given list is stored, not copied, so later changes by its owner show up here.
        mItemList = items;
    }
}
