/*
 * Wraps a BlackJackBetError payload in a response message tagged with the id from
 * CasinoBlackJackBetErrorResponse, passing both the id and the data to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages.mhbj;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.mhbj.response.BlackJackBetError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BlackJackBetErrorResponse extends DataResponseMessage<BlackJackBetError>{
	public static final long serialVersionUID = -8486887921938053549L;
	public static final int ID = MessagesEnumCasino.CasinoBlackJackBetErrorResponse.getId();
	public BlackJackBetErrorResponse(){
		// Passes null as the payload, so the message carries only its id.
		super(ID, null);
	}

	public BlackJackBetErrorResponse(BlackJackBetError data) {
		super(ID, data);
	}
}
