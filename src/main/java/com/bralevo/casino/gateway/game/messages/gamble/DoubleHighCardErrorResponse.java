/*
 * Wraps a DoubleHighCardError payload in a data response tagged with the casino DoubleHighCard
 * error ID.
 */
package com.bralevo.casino.gateway.game.messages.gamble;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.gamble.DoubleHighCardError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DoubleHighCardErrorResponse extends DataResponseMessage<DoubleHighCardError> {

	/**
	 * DoubleColorSuitErrorResponse uses the same number; the serialization check is per class, so
	 * the two do not clash.
	 */
	public static final long serialVersionUID = -58281255923323264L;

	public static final int ID = MessagesEnumCasino.CasinoDoubleHighCardErrorResponse.getId();

	public DoubleHighCardErrorResponse() {
		super(ID, null);
	}

	public DoubleHighCardErrorResponse(DoubleHighCardError data) {
		super(ID, data);
	}

}
