package com.renreto.tourbarstravel.navigationDrawer;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class for nav drawer item.
 */
public class NavigationItem {

    public String title;
    public Drawable iconId;
    public int counter = 0;
    /**
     * Starts empty and never null, so the adapter can call size() on it; an item without children
     * acts as a clickable leaf.
     */
    public List<NavigationItem> childItems = new ArrayList<>();

    /**
     * @param icon    {@link Drawable}
     * @param title   {@link String}
     * @param counter {@link Integer}
     */
    public NavigationItem(Drawable icon, String title, int counter) {
        super();
        this.iconId = icon;
        this.title = title;
        this.counter = counter;
    }

    /**
     * @param icon  {@link Drawable}
     * @param title {@link String}
     */
    public NavigationItem(Drawable icon, String title) {
        super();
        this.iconId = icon;
        this.title = title;
        // Without a count the badge stays hidden, since the adapter shows it only for values above
        // zero.
        this.counter = 0;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Attaching NavigationItem child.
     *
     * @param child {@link NavigationItem}
     */
    public void addChild(NavigationItem child) {
        this.childItems.add(child);
    }
}
