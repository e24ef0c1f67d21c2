/*
 * Request message with no payload, tagged with the ServerPong id (16). Its toString wraps the
 * superclass text in the class name.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.RequestMessage;

public class ServerPongMessage extends RequestMessage {
    private static final long serialVersionUID = -2761475982780511341L;

    public static Integer ID = MessagesEnum.ServerPong.getId();

    public ServerPongMessage() {
        super(ID);
    }


    @Override
    public String toString() {
        return "ServerPongMessage [" + super.toString() + "]";
    }





}
