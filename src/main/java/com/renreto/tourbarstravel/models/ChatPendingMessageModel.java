/*
 * Builds an outgoing chat message from text or from images. Both constructors first set defaults:
 * empty strings, receiver 0, an empty image list and the sender from SettingsHelper.myId, which is
 * 0 when logged out. They then overwrite these from the arguments, so a null id keeps the empty
 * string.
 */
package com.renreto.tourbarstravel.models;

import com.renreto.tourbarstravel.helpers.SettingsHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ChatPendingMessageModel {
    public String conversationId;
    public String targetId;
    public int sender;
    public int receiver;
    public String message;
    public String attributed;
    public Long utime;
    public List<String> images;

    /**
     * The text is stored as given, even null. A numeric targetId also sets the receiver: "42"
     * gives receiver 42, while "abc" keeps targetId "abc" and receiver 0 because the parse error
     * is ignored.
     */
    public ChatPendingMessageModel(String targetId, String conversationId, String message) {
        this.conversationId = "";
        this.targetId = "";
        this.sender = SettingsHelper.myId();
        this.receiver = 0;
        this.images = new ArrayList<>();
        this.message = "";
        this.attributed = "";
        this.utime = System.currentTimeMillis();

        if(conversationId != null)
            this.conversationId = conversationId;
        if(targetId != null)
        {
            this.targetId = targetId;
            try{receiver = Integer.parseInt(targetId);}catch(Exception e){}
        }
        this.message = message;
        this.attributed = "";

        // getTimeInMillis returns epoch milliseconds, which the GMT+1 zone does not shift, so
        // utime ends as the current time.
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+1"));
        this.utime = cal.getTimeInMillis();
    }

    /**
     * Here a targetId of "0" counts as no target and leaves receiver 0. The images are copied into
     * a new list, so the argument must be non-null.
     */
    public ChatPendingMessageModel(String targetId, String conversationId, List<String> images) {
        this.conversationId = "";
        this.targetId = "";
        this.sender = SettingsHelper.myId();
        this.receiver = 0;
        this.images = new ArrayList<>();
        this.message = "";
        this.attributed = "";
        this.utime = System.currentTimeMillis();

        if(conversationId != null)
            this.conversationId = conversationId;
        if(targetId != null && !targetId.equals("0"))
        {
            this.targetId = targetId;
            try{receiver = Integer.parseInt(targetId);}catch(Exception e){}
        }
        this.attributed = "";
        this.images.addAll(images);

        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+1"));
        this.utime = cal.getTimeInMillis();
    }



}
