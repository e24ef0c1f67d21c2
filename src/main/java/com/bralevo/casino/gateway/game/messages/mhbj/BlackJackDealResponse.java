/*
 * Response message wrapping a BlackJackDealInfo payload with the id of
 * CasinoBlackJackDealResponse.
 */
package com.bralevo.casino.gateway.game.messages.mhbj;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.mhbj.response.BlackJackDealInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BlackJackDealResponse extends DataResponseMessage<BlackJackDealInfo>{
	public static final long serialVersionUID = 909729166664238219L;

	public static final int ID = MessagesEnumCasino.CasinoBlackJackDealResponse.getId();

	/**
	 * Leaves the payload null; use the other constructor to attach deal data.
	 */
	public BlackJackDealResponse() {
		super(ID, null);
	}

	public BlackJackDealResponse(BlackJackDealInfo data) {
		super(ID, data);
	}
}
