/*
 * Response message that wraps a BlackJackDealError payload together with the id from
 * CasinoBlackJackDealErrorResponse, passing both to the DataResponseMessage constructor.
 */
package com.bralevo.casino.gateway.game.messages.mhbj;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.mhbj.response.BlackJackDealError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BlackJackDealErrorResponse extends DataResponseMessage<BlackJackDealError>{
	public static final long serialVersionUID = -8486887921938053548L;
	public static final int ID = MessagesEnumCasino.CasinoBlackJackDealErrorResponse.getId();

	/**
	 * The payload stays null with this constructor.
	 */
	public BlackJackDealErrorResponse() {
		super(ID, null);
	}

	public BlackJackDealErrorResponse(BlackJackDealError data) {
		super(ID, data);
	}
}
