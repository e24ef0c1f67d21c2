/*
 * Error reply for a bonus pick, carrying a SupermanRoulettePickBonusError payload inside a data
 * response tagged with its casino enum identifier.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.error.SupermanRoulettePickBonusError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class SupermanRoulettePickBonusErrorResponse extends DataResponseMessage<SupermanRoulettePickBonusError> {

	/**
	 * Fixed serial version so that Java serialization accepts stored instances across compatible
	 * class changes.
	 */
	public static final long serialVersionUID = 5522251321531991427L;
	public static final int ID = MessagesEnumCasino.CasinoSupermanRoulettePickBonusErrorResponse.getId();

	/**
	 * Null payload here; the overload below wraps the given error object instead.
	 */
	public SupermanRoulettePickBonusErrorResponse() {
		super(ID, null);
	}
	
	public SupermanRoulettePickBonusErrorResponse(SupermanRoulettePickBonusError data) {
		super(ID, data);
	}
}
