/*
 * Defines a synchronous pong response with no payload, stamped with the ClientLigsPong enum id. It
 * answers LigsPingMessage.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.SynchronousResponseMessage;

public class LigsPongMessage extends SynchronousResponseMessage {

	private static final long serialVersionUID = 1652842819125307256L;

	public static Integer ID = MessagesEnum.ClientLigsPong.getId();

	/**
	 * Instantiates a new ligs pong message.
	 */
	public LigsPongMessage() {
		super(ID);
	}

	/**
	 * The log text appears under the label ServerPongMessage, not the class name.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ServerPongMessage [");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}
}
