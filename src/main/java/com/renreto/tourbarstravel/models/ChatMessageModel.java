/*
 * One chat message with sender, receiver, text, timestamps and images; the constructor sets only
 * receiver, to 0.
 */
package com.renreto.tourbarstravel.models;

import java.util.List;

public class ChatMessageModel {
    public String id;
    public String timestamp;
    public int sender;
    public int receiver;
    public String message;
    public String attributed;
    public long timeOrder;
    public List<String> images;

    public ChatMessageModel()
    {
        receiver = 0;
    }
}
