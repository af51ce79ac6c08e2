/*
 * Carries one mutable public string, set by the constructor, which may be null.
 */
package com.renreto.tourbarstravel.events;

public class ActionEvent {
    public String action;

    public ActionEvent(String action) {
        this.action = action;
    }
}
