/*
 * Holds a chat message's text, a name and a timestamp, all strings.
 */
package com.renreto.tourbarstravel.models.firebase;

public class FirChatMessageModel {

    public String timestamp;
    public String message;
    public String name;
}
