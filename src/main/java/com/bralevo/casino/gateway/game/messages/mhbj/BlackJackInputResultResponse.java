/*
 * Response message carrying a BlackJackInputResultInfo payload, tagged with the id from
 * CasinoBlackJackInputResultResponse. It is a separate message type from BlackJackInputResponse,
 * with its own id and payload class.
 */
package com.bralevo.casino.gateway.game.messages.mhbj;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.mhbj.response.BlackJackInputResultInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BlackJackInputResultResponse extends DataResponseMessage<BlackJackInputResultInfo>{
	
	public static final long serialVersionUID = -6134113334199408912L;

	public static final int ID = MessagesEnumCasino.CasinoBlackJackInputResultResponse.getId();

	/**
	 * No payload: the data is null.
	 */
	public BlackJackInputResultResponse() {
		super(ID, null);
	}

	public BlackJackInputResultResponse(BlackJackInputResultInfo data) {
		super(ID, data);
	}
}
