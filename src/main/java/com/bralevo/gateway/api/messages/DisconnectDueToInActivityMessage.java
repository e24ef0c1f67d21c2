/*
 * Response message with no payload, tagged with the DisconnectDueToInactivity id (15). Its
 * toString prefixes the parent's text with the class name.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.ResponseMessage;

public class DisconnectDueToInActivityMessage extends ResponseMessage {
    private static final long serialVersionUID = -2761475982780511341L;

    public static Integer ID = MessagesEnum.DisconnectDueToInactivity.getId();

    public DisconnectDueToInActivityMessage() {
        super(ID);
    }

    @Override
    public String toString() {
        return "DisconnectDueToInActivityMessage [" + super.toString() + "]";
    }

}
