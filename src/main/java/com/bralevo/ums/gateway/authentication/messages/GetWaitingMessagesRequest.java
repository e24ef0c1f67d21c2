/*
 * Request for waiting messages, filtered by a list of message type names added to the fields of
 * AbstractUMSRequest; every instance carries the UMSGetWaitingMessagesRequest id.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;
import com.bralevo.ums.common.types.authentication.request.IGetWaitingMessages;

import java.util.List;

public class GetWaitingMessagesRequest extends AbstractUMSRequest implements IGetWaitingMessages {

	private static final long serialVersionUID = -4624392694076039568L;

	public static final Integer ID = MessagesEnum.UMSGetWaitingMessagesRequest.getId();

	/**
	 * Null when built with the no-argument constructor until setMessageTypes runs; the constructor
	 * and setter both keep the caller's list reference as given.
	 */
	private List<String> messageTypes;

	public GetWaitingMessagesRequest() {
		super(ID);
	}

	public GetWaitingMessagesRequest(List<String> messageTypes) {
		super(ID);
		this.messageTypes = messageTypes;
	}

	@Override
	public List<String> getMessageTypes() {
		return messageTypes;
	}

	public void setMessageTypes(List<String> messageTypes) {
		this.messageTypes = messageTypes;
	}

	@Override
	public String toString() {
		// Prints the list through its own toString, then appends the parent's toString output.
		return "GetWaitingMessagesRequest [messageTypes=" + messageTypes + ", " + super.toString() + "]";
	}
}
