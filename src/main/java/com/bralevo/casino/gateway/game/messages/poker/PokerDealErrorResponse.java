/*
 * Response message that carries a PokerDealError payload under the deal-error id taken from the
 * casino message enum. The no-argument constructor leaves that payload null.
 */
package com.bralevo.casino.gateway.game.messages.poker;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.poker.response.PokerDealError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class PokerDealErrorResponse extends DataResponseMessage<PokerDealError> {
	
	
	public static final long serialVersionUID = 3105812447884220672L;
	
	public static final int ID = MessagesEnumCasino.CasinoPokerDealErrorResponse.getId();
	
	public PokerDealErrorResponse() {
		super(ID, null);
	}
	
	/**
	 * Stores the given error as the payload under the fixed ID.
	 */
	public PokerDealErrorResponse(PokerDealError response) {
		super(ID, response);
	}

}
