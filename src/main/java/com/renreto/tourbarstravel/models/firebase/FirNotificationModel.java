/*
 * Holds one notification: text, type, sound, onClick string, two time values and flags; each
 * starts disposable and unseen.
 */
package com.renreto.tourbarstravel.models.firebase;

public class FirNotificationModel {

    public String idKey;
    public String notificationText;
    public String notificationType;
    public String sound;
    public String onClick;
    public long time;
    public long timer;
    public int height = 0;
    public boolean isDisposable = true;
    public boolean wasSeen = false;
    public boolean wasSeenFromList = false;
}
