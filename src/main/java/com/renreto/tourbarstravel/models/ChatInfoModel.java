/*
 * Holds one seen flag, which a new instance sets to true.
 */
package com.renreto.tourbarstravel.models;

public class ChatInfoModel {
    public boolean isSeen;

    public ChatInfoModel() {
        isSeen = true;
    }
}
