/*
 * Error response message wrapping a BlackJackInputError payload under the id from
 * CasinoBlackJackInputErrorResponse; the id and the data are handed to DataResponseMessage
 * together.
 */
package com.bralevo.casino.gateway.game.messages.mhbj;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.mhbj.response.BlackJackInputError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BlackJackInputErrorResponse extends DataResponseMessage<BlackJackInputError>{
	public static final long serialVersionUID = -3159048347127632386L;
	public static final int ID = MessagesEnumCasino.CasinoBlackJackInputErrorResponse.getId();

	/**
	 * The payload is null with this constructor.
	 */
	public BlackJackInputErrorResponse() {
		super(ID, null);
	}

	public BlackJackInputErrorResponse(BlackJackInputError data) {
		super(ID, data);
	}
}
