/*
 * Response message that carries a PokerDoubleInfo payload under the double-response id from the
 * casino message enum. The empty constructor builds it with a null payload.
 */
package com.bralevo.casino.gateway.game.messages.poker;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.poker.response.PokerDoubleInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class PokerDoubleResponse extends DataResponseMessage<PokerDoubleInfo> {
	
	public static final long serialVersionUID = 8917619785778261934L;

	public static final int ID = MessagesEnumCasino.CasinoPokerDoubleResponse.getId();
	
	public PokerDoubleResponse() {
		super(ID, null);
	}
	public PokerDoubleResponse(PokerDoubleInfo response) {
		super(ID, response);
	}

}
