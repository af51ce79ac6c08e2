/*
 * Groups a conversation id, its messages and its conversation data; a new instance has an empty
 * message list and an empty ConversationModel, so neither starts null.
 */
package com.renreto.tourbarstravel.models;

import java.util.ArrayList;
import java.util.List;

public class ChatMessagesTargetModel {
    public double conversationId;
    public List<ChatMessageModel> messages;
    public ConversationModel convData;

    public ChatMessagesTargetModel() {
        messages = new ArrayList<>();
        convData = new ConversationModel();
    }
}
