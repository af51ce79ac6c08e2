/*
 * Message record that FirConversationModel builds from Firestore documents with toObject, then
 * reads for its text and images.
 */
package com.renreto.tourbarstravel.models.firebase;

import java.util.List;

public class FirChatMessageNewModel {

    public long mysqlId;
    public int sender;
    public String message = "";
    public int receiver = 0;
    public int conversationId;
    public boolean isDeleted = false;
    public long utime;
    public boolean isImageMessage = false;
    public List<String> images;
}
