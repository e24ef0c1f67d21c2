/*
 * Wraps a DoubleCheckError payload in a data response tagged with the casino DoubleCheck error ID.
 */
package com.bralevo.casino.gateway.game.messages.gamble;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.gamble.DoubleCheckError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DoubleCheckErrorResponse extends DataResponseMessage<DoubleCheckError> {

	/**
	 * Java serialization checks this number only against data written for this same class.
	 */
	public static final long serialVersionUID = 2991563162381348536L;

	public static final int ID = MessagesEnumCasino.CasinoDoubleCheckErrorResponse.getId();

	/**
	 * Starts with a null payload.
	 */
	public DoubleCheckErrorResponse() {
		super(ID, null);
	}

	public DoubleCheckErrorResponse(DoubleCheckError data) {
		super(ID, data);
	}

}
