/*
 * Holds a new-message entry: a user id, name, picture, text, timestamp and two seen flags.
 */
package com.renreto.tourbarstravel.models.firebase;

public class FirNewMessageModel {

    public String idKey;
    public int userId;
    public String name;
    public String picture;
    public Long timestamp;
    public String message;
    public boolean wasSeen;
    public boolean wasSeenFromList;

}
