/*
 * Defines a response-type event notification message whose only content is the EventNotification
 * enum id.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.ResponseMessage;

public class EventNotificationMessage extends ResponseMessage {

	private static final long serialVersionUID = -7487242315991017041L;

	public static Integer ID = MessagesEnum.EventNotification.getId();

	public EventNotificationMessage() {
		super(ID);
	}
}
