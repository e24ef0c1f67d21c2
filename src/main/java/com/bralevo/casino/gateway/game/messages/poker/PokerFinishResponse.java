/*
 * Response message that carries a PokerFinishInfo payload under the finish-response id from the
 * casino message enum. The no-argument constructor leaves that payload null.
 */
package com.bralevo.casino.gateway.game.messages.poker;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.poker.response.PokerFinishInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class PokerFinishResponse extends DataResponseMessage<PokerFinishInfo> {
	

	public static final long serialVersionUID = -5201619388594003665L;

	public static final int ID = MessagesEnumCasino.CasinoPokerFinishResponse.getId();
	
	public PokerFinishResponse() {
		super(ID, null);
	}
	
	public PokerFinishResponse(PokerFinishInfo response) {
		super(ID, response);
	}
}
