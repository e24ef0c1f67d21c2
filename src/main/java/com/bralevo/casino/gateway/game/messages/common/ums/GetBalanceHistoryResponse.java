/*
 * Wraps a GetBalanceHistoryInfo payload in the success response for the wallet balance-history
 * query, under its own MessagesEnum ID.
 */
package com.bralevo.casino.gateway.game.messages.common.ums;

import com.bralevo.casino.common.types.game.common.response.GetBalanceHistoryInfo;
import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class GetBalanceHistoryResponse extends DataResponseMessage<GetBalanceHistoryInfo> {

	public static final Integer ID = MessagesEnum.UMSGW_UMS_WALLET_GetBalanceHistoryResponse.getId();

	public GetBalanceHistoryResponse(GetBalanceHistoryInfo data) {
		super(ID, data);
	}

	/**
	 * The no-argument form leaves the payload null.
	 */
	public GetBalanceHistoryResponse() {
		super(ID, null);
	}

}
