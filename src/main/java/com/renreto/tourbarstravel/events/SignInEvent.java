/*
 * Each constructor stores either a user model or an error string and sets the other to null. A
 * receiver tells success from failure by checking which getter returns null.
 */
package com.renreto.tourbarstravel.events;

import com.renreto.tourbarstravel.models.UserModel;

public class SignInEvent {
    private final String mError;
    private final UserModel mUserModel;

    public SignInEvent(UserModel userModel) {
        mError = null;
        mUserModel = userModel;
    }

    public SignInEvent(String error) {
        mUserModel = null;
        mError = error;
    }

    public UserModel getUserModel() {
        return mUserModel;
    }

    public String getError() {
        return mError;
    }

}
