/*
 * Wraps a DoubleColorSuitError payload in a data response tagged with the casino DoubleColorSuit
 * error ID.
 */
package com.bralevo.casino.gateway.game.messages.gamble;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.gamble.DoubleColorSuitError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DoubleColorSuitErrorResponse extends DataResponseMessage<DoubleColorSuitError> {

	/**
	 * DoubleHighCardErrorResponse uses the same number; Java serialization compares it only within
	 * one class, so the match has no effect.
	 */
	public static final long serialVersionUID = -58281255923323264L;

	public static final int ID = MessagesEnumCasino.CasinoDoubleColorSuitErrorResponse.getId();

	public DoubleColorSuitErrorResponse() {
		super(ID, null);
	}

	public DoubleColorSuitErrorResponse(DoubleColorSuitError data) {
		super(ID, data);
	}

}
