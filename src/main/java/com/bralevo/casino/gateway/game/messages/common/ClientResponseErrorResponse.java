/*
 * Error response wrapping a ClientResponseError payload with the CasinoClientResponseErrorResponse
 * id, both given to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.error.ClientResponseError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class ClientResponseErrorResponse extends DataResponseMessage<ClientResponseError> {
	public static final long serialVersionUID = 664752892822852882L;
	public static final int ID = MessagesEnumCasino.CasinoClientResponseErrorResponse.getId();

	/**
	 * Builds the message with a null payload; the one-argument constructor attaches the error.
	 */
	public ClientResponseErrorResponse() {
		super(ID, null);
	}

	public ClientResponseErrorResponse(ClientResponseError response) {
		super(ID, response);
	}
}
