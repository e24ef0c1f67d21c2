/*
 * Defines a synchronous request message with no payload of its own. The constructor passes up the
 * GatewayVersionRequestMessage enum id, and toString wraps the superclass text in the class name.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;

public class GatewayVersionRequestMessage extends SynchronousRequestMessage {

	private static final long serialVersionUID = -4930549409645710659L;

	public static Integer ID = MessagesEnum.GatewayVersionRequestMessage.getId();

	public GatewayVersionRequestMessage() {
		super(ID);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("GatewayVersionRequestMessage [");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}



}
