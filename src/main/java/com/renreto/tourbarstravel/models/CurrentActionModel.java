/*
 * Names the three actions login, signup and fblogin, with no extra data.
 */
package com.renreto.tourbarstravel.models;

public enum CurrentActionModel{
    login,
    signup,
    fblogin
}
