/*
 * Wraps a DoubleHighCardPickError payload in a data response tagged with the casino
 * DoubleHighCardPick error ID.
 */
package com.bralevo.casino.gateway.game.messages.gamble;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.gamble.DoubleHighCardPickError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DoubleHighCardPickErrorResponse extends DataResponseMessage<DoubleHighCardPickError> {

	public static final long serialVersionUID = -8247610787800910084L;

	public static final int ID = MessagesEnumCasino.CasinoDoubleHighCardPickErrorResponse.getId();

	/**
	 * The no-argument form leaves the payload null; the other constructor takes the
	 * DoubleHighCardPickError.
	 */
	public DoubleHighCardPickErrorResponse() {
		super(ID, null);
	}

	public DoubleHighCardPickErrorResponse(DoubleHighCardPickError data) {
		super(ID, data);
	}

}
