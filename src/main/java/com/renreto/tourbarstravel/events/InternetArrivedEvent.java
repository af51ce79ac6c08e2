/*
 * Carries one mutable public int, set by the constructor, with no range checked.
 */
package com.renreto.tourbarstravel.events;

public class InternetArrivedEvent {
    public int internetType;

    public InternetArrivedEvent(int internetType) {
        this.internetType = internetType;
    }
}
