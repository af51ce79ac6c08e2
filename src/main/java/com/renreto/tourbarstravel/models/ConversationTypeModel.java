package com.renreto.tourbarstravel.models;

/**
 * Conversation folders coded as ints 0 to 4, which toInt returns and equalsName compares.
 */
public enum ConversationTypeModel {
    received(0),
    sent(1),
    favorites(2),
    trash(3),
    ignored(4);

    private final int name;

    ConversationTypeModel(int s) {
        name = s;
    }


    public boolean equalsName(int otherName) {
        return name == otherName;
    }


    public int toInt() {
        return name;
    }

}
