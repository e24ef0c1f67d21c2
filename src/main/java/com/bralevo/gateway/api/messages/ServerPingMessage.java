/*
 * Response message with no payload, tagged with the ServerPing id (17). Its string form nests the
 * parent's toString inside the class name.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.ResponseMessage;

/**
 * Ping message sent from the server.
 */
public class ServerPingMessage extends ResponseMessage {

    private static final long serialVersionUID = -3974280810401579674L;

    public static Integer ID = MessagesEnum.ServerPing.getId();

    public ServerPingMessage() {
        super(ID);
    }

    @Override
    public String toString() {
        return "ServerPingMessage [" + super.toString() + "]";
    }
}
