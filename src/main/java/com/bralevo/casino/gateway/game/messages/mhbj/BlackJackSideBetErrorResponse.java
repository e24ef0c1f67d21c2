/*
 * Error response wrapping a BlackJackSideBetError payload. Its id comes from the enum entry
 * CasinoBlackJackSideBetError, which is named without the Response suffix that the other ids
 * carry.
 */
package com.bralevo.casino.gateway.game.messages.mhbj;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.mhbj.response.BlackJackSideBetError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BlackJackSideBetErrorResponse extends DataResponseMessage<BlackJackSideBetError>{
	public static final long serialVersionUID = -7446557921938025147L;
	public static final int ID = MessagesEnumCasino.CasinoBlackJackSideBetError.getId();

	/**
	 * The payload is left null.
	 */
	public BlackJackSideBetErrorResponse() {
		super(ID, null);
	}

	public BlackJackSideBetErrorResponse(BlackJackSideBetError data) {
		super(ID, data);
	}
}
