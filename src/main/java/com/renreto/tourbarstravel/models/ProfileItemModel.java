/*
 * Pairs a display title with an int icon identifier for one profile item.
 */
package com.renreto.tourbarstravel.models;

public class ProfileItemModel {
    public String title;
    public int icon;

    public ProfileItemModel(String title, int icon){
        this.title = title;
        this.icon = icon;
    }
}
