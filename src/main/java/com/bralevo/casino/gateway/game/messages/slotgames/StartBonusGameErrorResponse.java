/*
 * Wraps a StartBonusGameError payload in a response tagged with the casino start-bonus-game error
 * ID. The no-argument constructor leaves the data null.
 */
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.StartBonusGameError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class StartBonusGameErrorResponse extends DataResponseMessage<StartBonusGameError> {

	public static final long serialVersionUID = -3927604729334468356L;
	/**
	 * Resolved once from the enum when the class loads.
	 */
	public final static int ID = MessagesEnumCasino.CasinoStartBonusGameErrorResponse.getId();

	public StartBonusGameErrorResponse() {
		super(ID, null);
	}

	public StartBonusGameErrorResponse(StartBonusGameError data) {
		super(ID, data);
	}

}
