/*
 * Error response wrapping a JsonPlusOneCommandError payload with the
 * CasinoJsonPlusOneCommandErrorResponse id, both given to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.error.JsonPlusOneCommandError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class JsonPlusOneCommandErrorResponse extends DataResponseMessage<JsonPlusOneCommandError> {
	public static final long serialVersionUID = 2326551327312466270L;

	public static final int ID = MessagesEnumCasino.CasinoJsonPlusOneCommandErrorResponse.getId();
	
	/**
	 * Builds the message with a null payload; only the one-argument constructor attaches an error
	 * object.
	 */
	public JsonPlusOneCommandErrorResponse() {
		super(ID, null);
	}
	
	public JsonPlusOneCommandErrorResponse(JsonPlusOneCommandError response) {
		super(ID, response);
	}
}
