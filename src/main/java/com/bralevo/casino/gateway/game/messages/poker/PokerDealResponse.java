/*
 * Response message that carries a PokerDealInfo payload under the deal-response id from the casino
 * message enum. The empty constructor builds it with a null payload.
 */
package com.bralevo.casino.gateway.game.messages.poker;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.poker.response.PokerDealInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class PokerDealResponse extends DataResponseMessage<PokerDealInfo> {
	

	public static final long serialVersionUID = -8600748616729032880L;
	
	public static final int ID = MessagesEnumCasino.CasinoPokerDealResponse.getId();
	
	public PokerDealResponse() {
		super(ID, null);
	}
	public PokerDealResponse(PokerDealInfo response) {
		super(ID, response);
	}

}
