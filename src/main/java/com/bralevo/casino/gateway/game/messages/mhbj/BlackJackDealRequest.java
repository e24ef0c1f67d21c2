/*
 * Deal request message that carries no fields of its own. It only fixes the message id from
 * CasinoBlackJackDealRequest and relies on AbstractGameRequest for everything else.
 */
package com.bralevo.casino.gateway.game.messages.mhbj;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.mhbj.requests.IBlackJackDealRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class BlackJackDealRequest extends AbstractGameRequest implements IBlackJackDealRequest{

	public static final long serialVersionUID = 5251951494379751760L;

	public static final int ID = MessagesEnumCasino.CasinoBlackJackDealRequest.getId();

	public BlackJackDealRequest() {
		super(ID);
	}
	
	@Override
	@GwtIncompatible
	public String toString() {
		// The output is just the class name wrapped around the base request's string.
		return "BlackJackDealRequest" + " [" + super.toString() + "]";
	}

}
