package com.renreto.tourbarstravel.models;

/**
 * Conversation folders coded as ints 0 to 4, which toInt returns and equalsCode compares.
 */
public enum ConversationTypeModel {
    received(0),
    sent(1),
    favorites(2),
    trash(3),
    ignored(4);

    private final int code;

    ConversationTypeModel(int code) {
        this.code = code;
    }


    public boolean equalsCode(int otherCode) {
        return code == otherCode;
    }


    public int toInt() {
        return code;
    }

}
