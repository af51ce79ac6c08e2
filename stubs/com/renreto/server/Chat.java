// Stand-in for the app's own server: conversations and messages of the REST chat, and chat info.
// Each of the two members has their own favourite, ignored, trash, read and erased state.
package com.renreto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

class Chat {

    static class Conversation {
        int idconv;
        int id1;                                   // the lower user id (side 0), id2 side 1
        int id2;
        final List<Message> messages = new ArrayList<>();
        final boolean[] favorite = new boolean[2];
        final boolean[] ignored = new boolean[2];
        final boolean[] trash = new boolean[2];
        final boolean[] read = {true, true};
        final int[] erased = new int[2];           // messages up to this id are gone for the side

        int side(User user) {
            return user.userId == id1 ? 0 : 1;
        }

        int other(User user) {
            return user.userId == id1 ? id2 : id1;
        }
    }

    static class Message {
        int id;
        int sender;
        int receiver;
        String text;
        List<String> images = new ArrayList<>();
        long time;
    }

    private final ApiServer server;
    private final List<Conversation> conversations = new ArrayList<>();
    private int nextConversationId = 1;
    private int nextMessageId = 1;

    Chat(ApiServer server) {
        this.server = server;
    }

    /**
     * list (type 0 received, 1 sent, 2 favourites, 3 trash, 4 ignored; query in the other's name;
     * pages of 20 from 1, latest first), or toggle ignore, trash, favorite, or delete (erase) idconv.
     */
    Object conversations(Call call) throws ApiServer.Fail {
        User me = call.me();
        String action = call.get("action");
        if (action.equals("list")) {
            int type = call.number("type");
            String query = call.get("query").trim().toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (int i = conversations.size() - 1; i >= 0; i--) {
                Conversation conversation = conversations.get(i);
                if (conversation.id1 != me.userId && conversation.id2 != me.userId) continue;
                int side = conversation.side(me);
                boolean[] wrote = writers(conversation, me);
                boolean fromMe = wrote[0], fromOther = wrote[1];
                boolean active = !conversation.ignored[side] && !conversation.trash[side];
                boolean listed = type == 0 ? active && fromOther : type == 1 ? active && fromMe
                        : type == 2 ? active && conversation.favorite[side] && (fromMe || fromOther)
                        : type == 3 ? !conversation.ignored[side] && conversation.trash[side] && (fromMe || fromOther)
                        : type == 4 && conversation.ignored[side] && (fromMe || fromOther);
                if (listed && server.users.get(conversation.other(me)).name.toLowerCase().contains(query))
                    found.add(view(conversation, me));
            }
            found.sort((a, b) -> Double.compare(b.get("utime").getAsDouble(), a.get("utime").getAsDouble()));
            return ApiServer.page(found, call.number("page"), 1);
        }
        Conversation conversation = conversation(call.number("idconv"), me);
        if (conversation == null) throw new ApiServer.Fail("Conversation not found", "idconv");
        int side = conversation.side(me);
        switch (action) {
            case "ignore":
                conversation.ignored[side] = !conversation.ignored[side];
                return null;
            case "trash":
                conversation.trash[side] = !conversation.trash[side];
                return null;
            case "favorite":
                conversation.favorite[side] = !conversation.favorite[side];
                return null;
            case "delete":
                List<Message> messages = conversation.messages;
                conversation.erased[side] = messages.isEmpty() ? 0 : messages.get(messages.size() - 1).id;
                conversation.trash[side] = false;
                conversation.favorite[side] = false;
                return null;
        }
        throw new ApiServer.Fail("Invalid action", "action");
    }

    /**
     * list: a page (20 from 1, 0 counting as 1; the latest page first, oldest message first in it)
     * of the conversation with targetId, which the viewer has then read; send: a message (text
     * and/or the image part attachmentFile), starting the conversation if there is none.
     */
    Object messages(Call call) throws ApiServer.Fail {
        User me = call.me();
        User target = call.user("targetId");
        if (target == me) throw new ApiServer.Fail("You cannot write to yourself", "targetId");
        Conversation conversation = conversation(call.number("conversationId"), me);
        if (conversation == null || conversation.other(me) != target.userId) conversation = between(me, target);
        if (call.get("action").equals("list")) {
            JsonObject data = new JsonObject();
            List<JsonObject> page = new ArrayList<>();
            if (conversation != null) {
                List<Message> messages = visible(conversation, conversation.side(me));
                int end = Math.max(0, messages.size() - (Math.max(1, call.number("page")) - 1) * ApiServer.PAGE_SIZE);
                for (Message message : messages.subList(Math.max(0, end - ApiServer.PAGE_SIZE), end))
                    page.add(json(message));
                conversation.read[conversation.side(me)] = true;
            }
            data.addProperty("conversationId", conversation == null ? 0 : conversation.idconv);
            data.add("messages", server.gson.toJsonTree(page));
            data.add("convData", conversation == null ? server.gson.toJsonTree(stranger(target)) : view(conversation, me));
            return data;
        }
        if (!call.get("action").equals("send")) throw new ApiServer.Fail("Invalid action", "action");
        Message message = new Message();
        message.text = call.get("message").trim();
        byte[] attachment = call.files.get("attachmentFile");
        if (attachment != null) {
            String url = server.photos.attach(me, attachment);
            if (url == null) throw new ApiServer.Fail("Only pictures can be attached", "attachmentFile");
            message.images.add(url);
        }
        if (message.text.isEmpty() && message.images.isEmpty()) throw new ApiServer.Fail("The message is empty", "message");
        if (conversation == null) {
            conversation = new Conversation();
            conversation.idconv = nextConversationId++;
            conversation.id1 = Math.min(me.userId, target.userId);
            conversation.id2 = Math.max(me.userId, target.userId);
            conversations.add(conversation);
        }
        message.id = nextMessageId++;
        message.sender = me.userId;
        message.receiver = target.userId;
        message.time = ApiServer.now();
        conversation.messages.add(message);
        int side = conversation.side(me);
        conversation.read[side] = true;
        conversation.read[1 - side] = false;
        conversation.trash[0] = conversation.trash[1] = false;
        JsonObject sent = new JsonObject();
        sent.add("messageSent", json(message));
        return sent;
    }

    /** ChatInfoModel: isSeen when the viewer has a conversation with userId and has read it. */
    Object info(Call call) throws ApiServer.Fail {
        User me = call.me();
        Conversation conversation = between(me, call.user("userId"));
        JsonObject info = new JsonObject();
        info.addProperty("isSeen", conversation != null && conversation.read[conversation.side(me)]);
        return info;
    }

    private Conversation conversation(int idconv, User member) {
        for (Conversation conversation : conversations)
            if (conversation.idconv == idconv && (conversation.id1 == member.userId || conversation.id2 == member.userId))
                return conversation;
        return null;
    }

    private Conversation between(User a, User b) {
        for (Conversation conversation : conversations)
            if (conversation.id1 == Math.min(a.userId, b.userId) && conversation.id2 == Math.max(a.userId, b.userId))
                return conversation;
        return null;
    }

    private static List<Message> visible(Conversation conversation, int side) {
        List<Message> messages = new ArrayList<>();
        for (Message message : conversation.messages)
            if (message.id > conversation.erased[side]) messages.add(message);
        return messages;
    }

    // {the member wrote, the other wrote}, among the messages the member still has
    private static boolean[] writers(Conversation conversation, User me) {
        boolean[] wrote = new boolean[2];
        for (Message message : visible(conversation, conversation.side(me)))
            wrote[message.sender == me.userId ? 0 : 1] = true;
        return wrote;
    }

    // ConversationModel as the member me sees it; the last message's pictures are <img> tags in it.
    private JsonObject view(Conversation conversation, User me) {
        int side = conversation.side(me);
        User other = server.users.get(conversation.other(me));
        JsonObject json = stranger(other);
        List<Message> messages = visible(conversation, side);
        Message last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        StringBuilder text = new StringBuilder(last == null ? "" : last.text);
        if (last != null)
            for (String image : last.images)
                text.append(" <img src=\"").append(image).append("\" />");
        json.addProperty("idconv", conversation.idconv);
        json.addProperty("id1", conversation.id1);
        json.addProperty("id2", conversation.id2);
        json.addProperty("message", text.toString());
        json.addProperty("utime", last == null ? 0 : last.time);
        json.addProperty("time", last == null ? "" : format(last.time));
        json.addProperty("favorites", conversation.favorite[side] ? 1 : 0);
        json.addProperty("favorites1", conversation.favorite[0] ? 1 : 0);
        json.addProperty("favorites2", conversation.favorite[1] ? 1 : 0);
        json.addProperty("trash", conversation.trash[side] ? 1 : 0);
        json.addProperty("ignored", conversation.ignored[side] ? 1 : 0);
        json.addProperty("ignored1", conversation.ignored[0] ? 1 : 0);
        json.addProperty("ignored2", conversation.ignored[1] ? 1 : 0);
        json.addProperty("read", conversation.read[side]);
        json.addProperty("reply", last != null && last.sender == me.userId);
        json.addProperty("attach", last != null && !last.images.isEmpty());
        json.addProperty("sentmess", writers(conversation, me)[0] ? 1 : 0);
        return json;
    }

    // The other member's part of a ConversationModel (also the convData before any message).
    private JsonObject stranger(User other) {
        JsonObject json = new JsonObject();
        json.addProperty("id", other.userId);
        json.addProperty("name", other.name);
        json.addProperty("picture", other.picture);
        json.addProperty("sex", other.sex);
        json.addProperty("vip", other.vip);
        json.addProperty("hidden", other.hidden);
        json.addProperty("online", ApiServer.now() - other.lastOnline < 300);
        json.addProperty("message", "");
        return json;
    }

    // ChatMessageModel
    private static JsonObject json(Message message) {
        JsonObject json = new JsonObject();
        json.addProperty("id", "" + message.id);
        json.addProperty("timestamp", format(message.time));
        json.addProperty("sender", message.sender);
        json.addProperty("receiver", message.receiver);
        json.addProperty("message", message.text);
        json.addProperty("timeOrder", message.time);
        JsonArray images = new JsonArray();
        for (String image : message.images) images.add(image);
        json.add("images", images);
        return json;
    }

    private static String format(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(seconds * 1000));
    }
}
