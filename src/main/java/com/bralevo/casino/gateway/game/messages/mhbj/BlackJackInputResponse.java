/*
 * Response message wrapping a BlackJackInputInfo payload with the id from
 * CasinoBlackJackInputResponse, passed together to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages.mhbj;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.mhbj.response.BlackJackInputInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BlackJackInputResponse extends DataResponseMessage<BlackJackInputInfo>{
	
	public static final long serialVersionUID = -6134113377999408912L;

	public static final int ID = MessagesEnumCasino.CasinoBlackJackInputResponse.getId();

	/**
	 * Constructs the message with its id and a null payload.
	 */
	public BlackJackInputResponse() {
		super(ID, null);
	}

	public BlackJackInputResponse(BlackJackInputInfo data) {
		super(ID, data);
	}
}
