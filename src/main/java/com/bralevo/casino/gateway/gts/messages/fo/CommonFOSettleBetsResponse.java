/*
 * Settle-bets success response: a DataResponseMessage whose data is a
 * CommonPojoFOSettleBetsResponse and whose ID is the settle-bets response entry of
 * MessagesEnumCasino.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.response.fo.CommonPojoFOSettleBetsResponse;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonFOSettleBetsResponse   extends DataResponseMessage<CommonPojoFOSettleBetsResponse> {
	public static final long serialVersionUID = -7167606150715948566L;
	public static final int ID = MessagesEnumCasino.CasinoGtsSettleBetsCommonFOResponse.getId();

	/**
	 * Sets the ID and leaves the payload null.
	 */
	public CommonFOSettleBetsResponse() {
		super(ID, null);
	}

	public CommonFOSettleBetsResponse(CommonPojoFOSettleBetsResponse settleBetsResponse) {
		super(ID, settleBetsResponse);
	}
}
