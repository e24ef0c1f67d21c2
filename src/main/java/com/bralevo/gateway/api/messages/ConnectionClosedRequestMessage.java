/*
 * Defines a connection-close request message. It has no payload: the constructor stamps it with
 * the CloseConnectionRequest enum id, and toString wraps the superclass text in the class name.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.RequestMessage;

public class ConnectionClosedRequestMessage extends RequestMessage {

	private static final long serialVersionUID = -5118719976998549218L;

	public static Integer ID = MessagesEnum.CloseConnectionRequest.getId();

	public ConnectionClosedRequestMessage() {
		super(ID);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ConnectionClosedRequestMessage [");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}
}
