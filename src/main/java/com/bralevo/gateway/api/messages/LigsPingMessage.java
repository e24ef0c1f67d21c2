/*
 * Defines a synchronous ping request with no payload, stamped with the ClientLigsPing enum id. It
 * is the request side of the LigsPongMessage pair.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;

public class LigsPingMessage extends SynchronousRequestMessage {

	private static final long serialVersionUID = -442836755593959377L;

	public static Integer ID = MessagesEnum.ClientLigsPing.getId();

	/**
	 * Instantiates a new ligs ping message.
	 */
	public LigsPingMessage() {
		super(ID);
	}

	/**
	 * The log text uses the label ClientLigsPingMessage rather than the class name.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ClientLigsPingMessage [");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}
}
