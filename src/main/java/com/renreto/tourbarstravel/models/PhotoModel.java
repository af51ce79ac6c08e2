/*
 * One photo with an id, a URL, and private and profile flags, all set as given by the constructor.
 */
package com.renreto.tourbarstravel.models;

public class PhotoModel {

    public String photoUrl;
    public String id;
    public boolean isPrivate;
    public boolean isProfile;

    public PhotoModel(String id, String photoUrl, boolean isPrivate, boolean isProfile) {
        this.isPrivate = isPrivate;
        this.isProfile = isProfile;
        this.id = id;
        this.photoUrl = photoUrl;
    }
}
