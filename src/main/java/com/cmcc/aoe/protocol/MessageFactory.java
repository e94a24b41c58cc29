/*
 * Builds a message for any type code, always as an ExtendedMessage carrying the given label.
 */
package com.cmcc.aoe.protocol;

public final class MessageFactory {

    public static BaseMessage create(int type, String label) {
        BaseMessage message = new ExtendedMessage();
        message.type = type;
        ((ExtendedMessage) message).label = label;
        return message;
    }
}
