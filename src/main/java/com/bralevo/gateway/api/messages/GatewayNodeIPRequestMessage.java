/*
 * Defines a synchronous request message with no payload of its own. The constructor passes up the
 * GatewayNodeIPRequestMessage enum id, and toString wraps the superclass text in the class name.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;

public class GatewayNodeIPRequestMessage extends SynchronousRequestMessage {

	private static final long serialVersionUID = 2195800156003894682L;
	public static Integer ID = MessagesEnum.GatewayNodeIPRequestMessage.getId();

	public GatewayNodeIPRequestMessage() {
		super(ID);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("GatewayNodeIPRequestMessage [");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}
}
