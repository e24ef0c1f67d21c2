/*
 * Response message whose payload is a PokerFinishError, tagged with the finish-error id from the
 * casino message enum. The no-argument constructor builds it with a null payload.
 */
package com.bralevo.casino.gateway.game.messages.poker;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.poker.response.PokerFinishError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class PokerFinishErrorResponse extends DataResponseMessage<PokerFinishError> {
	
	
	public static final long serialVersionUID = -6999301056875436657L;
	
	public static final int ID = MessagesEnumCasino.CasinoPokerFinishErrorResponse.getId();
	
	public PokerFinishErrorResponse() {
		super(ID, null);
	}
	
	/**
	 * Wraps the given error under the fixed ID.
	 */
	public PokerFinishErrorResponse(PokerFinishError response) {
		super(ID, response);
	}
}
