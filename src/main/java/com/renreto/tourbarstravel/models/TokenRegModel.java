/*
 * Holds a user id and tokens from login or registration; the constructor presets userProfile to an
 * empty UserModel.
 */
package com.renreto.tourbarstravel.models;

public class TokenRegModel {
    public int userId;
    public String token;
    public String firebaseToken;
    public int isNewFacebookAccount;


    public UserModel userProfile;

    public TokenRegModel(){
        userProfile = new UserModel();
    }
}
