/*
 * Synchronous request message with no payload, tagged with the ClientPing id. Its toString wraps
 * the parent's text in the class name.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;

/**
 * Message from client that pings the server.
 */
public class ClientPingMessage extends SynchronousRequestMessage {

    private static final long serialVersionUID = -2761475982780511341L;
    public static Integer ID = MessagesEnum.ClientPing.getId();

    /**
     * Every instance carries ID, which is 19 from MessagesEnum.
     */
    public ClientPingMessage() {
        super(ID);
    }

    @Override
    public String toString() {
        return "ClientPingMessage [" + super.toString() + "]";
    }


}
