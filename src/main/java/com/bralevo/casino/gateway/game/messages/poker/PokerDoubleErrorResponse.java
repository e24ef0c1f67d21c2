/*
 * Response message whose payload is a PokerDoubleError, tagged with the double-error id from the
 * casino message enum. The no-argument constructor leaves the payload null.
 */
package com.bralevo.casino.gateway.game.messages.poker;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.poker.response.PokerDoubleError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class PokerDoubleErrorResponse extends DataResponseMessage<PokerDoubleError> {

	
	public static final long serialVersionUID = 3072041763971977140L;
	
	public static final int ID = MessagesEnumCasino.CasinoPokerDoubleErrorResponse.getId();
	
	public PokerDoubleErrorResponse() {
		super(ID, null);
	}
	
	/**
	 * Wraps the given error under the fixed ID.
	 */
	public PokerDoubleErrorResponse(PokerDoubleError response) {
		super(ID, response);
	}
}
