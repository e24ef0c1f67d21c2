/*
 * Wraps a DoubleColorSuitInfo payload in a data response tagged with the casino DoubleColorSuit
 * response ID.
 */
package com.bralevo.casino.gateway.game.messages.gamble;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.gamble.DoubleColorSuitInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DoubleColorSuitResponse extends DataResponseMessage<DoubleColorSuitInfo> {

	public static final long serialVersionUID = 6686927568231921340L;

	public static final int ID = MessagesEnumCasino.CasinoDoubleColorSuitResponse.getId();

	/**
	 * Creates the message with its ID and a null payload.
	 */
	public DoubleColorSuitResponse() {
		super(ID, null);
	}

	public DoubleColorSuitResponse(DoubleColorSuitInfo data) {
		super(ID, data);
	}

}
