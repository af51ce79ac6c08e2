/*
 * Carries no data, so a receiver can tell it apart only by its class.
 */
package com.renreto.tourbarstravel.events;

public class ForceSaveEvent {
    public ForceSaveEvent() {}
}
