/*
 * Response message whose payload is a PokerCollectError, tagged with the collect-error id from the
 * casino message enum. Either constructor works; the empty one leaves the payload null.
 */
package com.bralevo.casino.gateway.game.messages.poker;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.poker.response.PokerCollectError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class PokerCollectErrorResponse extends DataResponseMessage<PokerCollectError> {
	
	/**
	 * Resolved from the enum entry at class initialisation and passed to the base class by both
	 * constructors.
	 */
	public static final int ID = MessagesEnumCasino.CasinoPokerCollectErrorResponse.getId();
	
	public PokerCollectErrorResponse() {
		super(ID, null);
	}
	
	public PokerCollectErrorResponse(PokerCollectError response) {
		super(ID, response);
	}
	
}
