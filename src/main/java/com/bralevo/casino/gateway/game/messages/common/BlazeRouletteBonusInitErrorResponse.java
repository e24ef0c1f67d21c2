/*
 * Error response carrying a BlazeRouletteBonusInitError payload under the
 * CasinoBlazeRouletteBonusInitErrorResponse id, both handed to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.error.BlazeRouletteBonusInitError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BlazeRouletteBonusInitErrorResponse extends DataResponseMessage<BlazeRouletteBonusInitError> {
	public static final long serialVersionUID = 2326551322819466270L;

	public static final int ID = MessagesEnumCasino.CasinoBlazeRouletteBonusInitErrorResponse.getId();
	
	/**
	 * Produces a message whose payload is null; the error object is attached only through the
	 * other constructor.
	 */
	public BlazeRouletteBonusInitErrorResponse() {
		super(ID, null);
	}
	
	public BlazeRouletteBonusInitErrorResponse(BlazeRouletteBonusInitError response) {
		super(ID, response);
	}
}
