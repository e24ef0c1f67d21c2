/*
 * Error response that wraps a BaccSetSqueezeCommandError payload with the
 * CasinoBaccSetSqueezeCommandErrorResponse id, passing both to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.error.BaccSetSqueezeCommandError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BaccSetSqueezeCommandErrorResponse extends DataResponseMessage<BaccSetSqueezeCommandError> {
	public static final long serialVersionUID = 2326551327319466270L;

	public static final int ID = MessagesEnumCasino.CasinoBaccSetSqueezeCommandErrorResponse.getId();
	
	/**
	 * Creates the message with a null payload; only the other constructor attaches an error
	 * object.
	 */
	public BaccSetSqueezeCommandErrorResponse() {
		super(ID, null);
	}
	
	public BaccSetSqueezeCommandErrorResponse(BaccSetSqueezeCommandError response) {
		super(ID, response);
	}
}
