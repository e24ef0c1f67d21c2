/*
 * Collect request with no fields of its own. It carries only the state AbstractGameRequest holds,
 * tagged with the collect request id and exposed through IPokerCollectRequest.
 */
package com.bralevo.casino.gateway.game.messages.poker;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.poker.requests.IPokerCollectRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class PokerCollectRequest extends AbstractGameRequest implements IPokerCollectRequest {
	
	public static final long serialVersionUID = 5251951494379751760L;
	
	public static final int ID = MessagesEnumCasino.CasinoPokerCollectRequest.getId();
	
	
	public PokerCollectRequest() {
		super(ID);
	}
	

	@Override
	@GwtIncompatible
	public String toString() {
		// The text only wraps the base class's output, because this class adds no state to print.
		return "PokerCollectRequest [" + super.toString() +"]";
	}
}
