/*
 * Response message pairing a BlackJackBetInfo payload with the id taken from
 * CasinoBlackJackBetResponse; the no-argument constructor passes a null payload.
 */
package com.bralevo.casino.gateway.game.messages.mhbj;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.mhbj.response.BlackJackBetInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BlackJackBetResponse extends DataResponseMessage<BlackJackBetInfo>{
	public static final int ID = MessagesEnumCasino.CasinoBlackJackBetResponse.getId();
	public BlackJackBetResponse(){
		super(ID, null);
	}

	public BlackJackBetResponse(BlackJackBetInfo data) {
		super(ID, data);
	}
}
