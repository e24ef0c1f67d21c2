/*
 * Marks a game request with the casino DoubleCollect request ID and the IDoubleCollectRequest
 * type, adding no fields of its own.
 */
package com.bralevo.casino.gateway.game.messages.gamble;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.gamble.IDoubleCollectRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class DoubleCollectRequest extends AbstractGameRequest implements IDoubleCollectRequest {

	public static final long serialVersionUID = 5544847055732919934L;

	public static final int ID = MessagesEnumCasino.CasinoDoubleCollectRequest.getId();

	public DoubleCollectRequest() {
		super(ID);
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// Returns fixed text with empty brackets and leaves out the parent's toString, so no
		// inherited state is shown.
		return "DoubleCollectRequest []";
	}

}
