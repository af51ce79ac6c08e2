/*
 * Describes a button by its title, a background resource id and the Runnable to run, all stored as
 * given.
 */
package com.renreto.tourbarstravel.models;

public class ButtonModel {
    public String title;
    public int backgroundResource;
    public Runnable buttonAction;

    public ButtonModel(String title, int backgroundResource, Runnable buttonAction) {
        this.title = title;
        this.backgroundResource = backgroundResource;
        this.buttonAction = buttonAction;
    }
}
