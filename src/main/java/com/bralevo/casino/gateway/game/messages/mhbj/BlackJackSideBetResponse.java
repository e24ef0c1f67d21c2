/*
 * Response message wrapping a BlackJackSideBetInfo payload under the id from
 * CasinoBlackJackSideBetResponse; the no-argument constructor passes a null payload.
 */
package com.bralevo.casino.gateway.game.messages.mhbj;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.mhbj.response.BlackJackSideBetInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BlackJackSideBetResponse extends DataResponseMessage<BlackJackSideBetInfo>{
	public static final int ID = MessagesEnumCasino.CasinoBlackJackSideBetResponse.getId();
	public BlackJackSideBetResponse(){
		super(ID, null);
	}

	public BlackJackSideBetResponse(BlackJackSideBetInfo data) {
		super(ID, data);
	}
}
