/*
 * A gateway response with no payload of its own; it hands its message ID from MessagesEnum to the
 * superclass constructor.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.ResponseMessage;

/**
 * Tells the client that the gateway takes no more connections.
 */
public class NoMoreConnectionsNotification extends ResponseMessage {
    private static final long serialVersionUID = 1L;

    /**
     * A resolver reads this static "ID" field by reflection and needs it to hold an Integer.
     */
    public static Integer ID = MessagesEnum.NoMoreConnectionsNotification.getId();

    public NoMoreConnectionsNotification() {
        super(ID);
    }

    @Override
    public String toString() {
        return "NoMoreConnectionsNotification [" + super.toString() + "]";
    }
}
