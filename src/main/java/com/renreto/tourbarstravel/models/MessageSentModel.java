/*
 * Wraps one sent ChatMessageModel, created empty so a new instance never holds null.
 */
package com.renreto.tourbarstravel.models;

public class MessageSentModel {
    public ChatMessageModel messageSent;

    public MessageSentModel() {
        messageSent = new ChatMessageModel();
    }
}
