/*
 * Response message that carries a PokerDoubleSelectInfo payload under the double-select response
 * id from the casino message enum. The empty constructor builds it with a null payload.
 */
package com.bralevo.casino.gateway.game.messages.poker;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.poker.response.PokerDoubleSelectInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class PokerDoubleSelectResponse extends DataResponseMessage<PokerDoubleSelectInfo> {
	

	public static final long serialVersionUID = -3161130572672460158L;

	public static final int ID = MessagesEnumCasino.CasinoPokerDoubleSelectResponse.getId();
	
	public PokerDoubleSelectResponse() {
		super(ID, null);
	}
	
	public PokerDoubleSelectResponse(PokerDoubleSelectInfo info) {
		super(ID, info);
	}
}
