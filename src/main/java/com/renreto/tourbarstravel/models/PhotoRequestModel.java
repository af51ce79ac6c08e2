/*
 * Photo request record with sender and receiver ids and seen, time and status values; userData
 * starts as an empty UserModel.
 */
package com.renreto.tourbarstravel.models;

public class PhotoRequestModel {
    public int id;
    public int idsender;
    public int idreceiver;
    public double seenRec;
    public double timestamp;
    public double STATUS;
    public UserModel userData;

    public PhotoRequestModel() {
        userData = new UserModel();
    }
}
