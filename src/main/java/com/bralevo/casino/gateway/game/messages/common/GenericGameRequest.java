/*
 * Game request that carries one free-form string under the CasinoGenericGameRequest id; this class
 * imposes no structure on the string's content.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class GenericGameRequest extends AbstractGameRequest {
	public static final int ID = MessagesEnumCasino.CasinoGenericGameRequest.getId();

	public String genericMessage;
	
	public GenericGameRequest() {
		super(ID);
	}

	public String getGenericMessage() {
		return genericMessage;
	}

	public void setGenericMessage(String genericMessage) {
		this.genericMessage = genericMessage;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// Wraps the message in single quotes, so an unset field prints as 'null' and any
		// surrounding whitespace in the value stays visible.
		return "GenericGameRequest{" +
				"genericMessage='" + genericMessage + '\'' +
				'}';
	}
}
