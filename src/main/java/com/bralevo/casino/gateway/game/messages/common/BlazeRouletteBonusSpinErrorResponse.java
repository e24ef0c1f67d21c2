/*
 * Error response carrying a BlazeRouletteBonusSpinError payload under the
 * CasinoBlazeRouletteBonusSpinErrorResponse id, both handed to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.error.BlazeRouletteBonusSpinError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BlazeRouletteBonusSpinErrorResponse extends DataResponseMessage<BlazeRouletteBonusSpinError> {
	public static final long serialVersionUID = 2326331322819466270L;

	public static final int ID = MessagesEnumCasino.CasinoBlazeRouletteBonusSpinErrorResponse.getId();
	
	/**
	 * Produces a message with a null payload; the constructor below is the one that sets the
	 * error.
	 */
	public BlazeRouletteBonusSpinErrorResponse() {
		super(ID, null);
	}
	
	public BlazeRouletteBonusSpinErrorResponse(BlazeRouletteBonusSpinError response) {
		super(ID, response);
	}
}
