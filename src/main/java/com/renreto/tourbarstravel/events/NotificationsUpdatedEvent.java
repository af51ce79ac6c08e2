/*
 * Carries a public int index that stays at -1 when the no-argument constructor is used.
 */
package com.renreto.tourbarstravel.events;

public class NotificationsUpdatedEvent {
    public int index = -1;

    public NotificationsUpdatedEvent(){
    }

    public NotificationsUpdatedEvent(int index){
        this.index = index;
    }
}
