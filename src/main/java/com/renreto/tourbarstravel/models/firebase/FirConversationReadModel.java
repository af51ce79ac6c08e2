/*
 * Pairs a reader's user id with a conversation key, both passed to the constructor.
 */
package com.renreto.tourbarstravel.models.firebase;

public class FirConversationReadModel {

    public int readUserId = 0;
    public String readConversation = "";

    public FirConversationReadModel(int readUserId, String readConversation) {
        this.readUserId = readUserId;
        this.readConversation = readConversation;
    }
}
