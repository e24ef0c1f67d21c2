/*
 * Error response wrapping a ClientStateError payload with the CasinoClientStateErrorResponse id,
 * both given to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.error.ClientStateError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class ClientStateErrorResponse extends DataResponseMessage<ClientStateError> {
	public static final long serialVersionUID = 5648555330128628062L;

	public static final int ID = MessagesEnumCasino.CasinoClientStateErrorResponse.getId();
	
	/**
	 * Creates the message with no payload, since null is passed to the superclass.
	 */
	public ClientStateErrorResponse() {
		super(ID, null);
	}
	
	public ClientStateErrorResponse(ClientStateError response) {
		super(ID, response);
	}
}
