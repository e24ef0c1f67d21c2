/*
 * Wraps a PickBonusError payload in a response message tagged with the casino pick-bonus error ID.
 * The no-argument constructor builds one with null data, and the other carries the given error.
 */
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.PickBonusError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class PickBonusErrorResponse extends DataResponseMessage<PickBonusError> {

	public static final long serialVersionUID = -3360699955993470424L;
	/**
	 * Read once from the message enum when the class loads, so every instance shares the same ID.
	 */
	public final static int ID = MessagesEnumCasino.CasinoPickBonusErrorResponse.getId();

	public PickBonusErrorResponse() {
		super(ID, null);
	}

	public PickBonusErrorResponse(PickBonusError data) {
		super(ID, data);
	}

}
