/*
 * Holds one string that cannot be reassigned and is read through its getter; a null argument is
 * stored as null.
 */
package com.renreto.tourbarstravel.events;

public class NotificationMessageEvent {
    private final String mMessage;

    public NotificationMessageEvent(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

}
