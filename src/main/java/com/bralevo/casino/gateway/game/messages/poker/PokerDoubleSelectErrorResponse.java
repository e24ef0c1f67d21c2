/*
 * Response message whose payload is a PokerDoubleSelectError, under the double-select error id
 * taken from the casino message enum. The no-argument constructor builds it with a null payload.
 */
package com.bralevo.casino.gateway.game.messages.poker;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.poker.response.PokerDoubleSelectError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class PokerDoubleSelectErrorResponse extends DataResponseMessage<PokerDoubleSelectError> {
	
	
	public static final long serialVersionUID = -4681687288852745226L;
	
	public static final int ID = MessagesEnumCasino.CasinoPokerDoubleSelectErrorResponse.getId();
	
	
	public PokerDoubleSelectErrorResponse() {
		super(ID, null);
	}
	
	/**
	 * Wraps the given error as the payload under the fixed ID.
	 */
	public PokerDoubleSelectErrorResponse(PokerDoubleSelectError response) {
		super(ID, response);
	}

}
