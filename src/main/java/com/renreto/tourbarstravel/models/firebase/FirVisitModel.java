/*
 * Holds one visit record: user id, name, picture and timestamp.
 */
package com.renreto.tourbarstravel.models.firebase;

public class FirVisitModel {

    public String idKey;
    public int userId;
    public String name;
    public String picture;
    public long timestamp;
}
