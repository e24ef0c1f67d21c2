/*
 * Wraps a DoubleCollectError payload in a data response tagged with the casino DoubleCollect error
 * ID.
 */
package com.bralevo.casino.gateway.game.messages.gamble;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.gamble.DoubleCollectError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DoubleCollectErrorResponse extends DataResponseMessage<DoubleCollectError> {

	public static final long serialVersionUID = 5525149993660151195L;

	/**
	 * Stored as a primitive int here, unlike the Integer IDs in the ums messages; it is read once
	 * at class initialisation.
	 */
	public static final int ID = MessagesEnumCasino.CasinoDoubleCollectErrorResponse.getId();

	public DoubleCollectErrorResponse() {
		super(ID, null);
	}

	public DoubleCollectErrorResponse(DoubleCollectError data) {
		super(ID, data);
	}

}
