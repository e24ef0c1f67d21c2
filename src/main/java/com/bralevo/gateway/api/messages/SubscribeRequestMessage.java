/*
 * Request message with no fields of its own, tagged with the SubscribeRequest id (31) through its
 * single constructor.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.RequestMessage;

public class SubscribeRequestMessage extends RequestMessage {
    private static final long serialVersionUID = 7004370569930418611L;
	public static Integer ID = MessagesEnum.SubscribeRequest.getId();


    public SubscribeRequestMessage() {
        super(ID);
    }

}
