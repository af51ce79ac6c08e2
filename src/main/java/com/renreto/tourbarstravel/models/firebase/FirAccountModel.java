/*
 * Holds an account's key and five status flags, each false until set.
 */
package com.renreto.tourbarstravel.models.firebase;

public class FirAccountModel {
    public String idKey;
    public boolean activated = false;
    public boolean approved = false;
    public boolean suspended = false;
    public boolean sessionExpired = false;
    public boolean rejected = false;
}
