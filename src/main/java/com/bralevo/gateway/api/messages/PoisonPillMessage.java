/*
 * Defines a response-type message with no payload. The constructor stamps it with the PoisonPill
 * enum id, and toString wraps the superclass text in the class name.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.ResponseMessage;

public class PoisonPillMessage extends ResponseMessage {

	private static final long serialVersionUID = -5118719976998549218L;
	public static Integer ID = MessagesEnum.PoisonPill.getId();

	public PoisonPillMessage() {
		super(ID);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PoisonPillMessage [");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}
}
