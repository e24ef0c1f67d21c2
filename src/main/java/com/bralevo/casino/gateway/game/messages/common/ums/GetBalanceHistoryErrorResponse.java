/*
 * Wraps a GetBalanceHistoryError payload in a data response tagged with the wallet balance-history
 * error ID from MessagesEnum.
 */
package com.bralevo.casino.gateway.game.messages.common.ums;

import com.bralevo.casino.common.types.game.common.error.GetBalanceHistoryError;
import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class GetBalanceHistoryErrorResponse extends DataResponseMessage<GetBalanceHistoryError> {

	public static final Integer ID = MessagesEnum.UMSGW_UMS_WALLET_GetBalanceHistoryErrorResponse.getId();

	public GetBalanceHistoryErrorResponse(GetBalanceHistoryError data) {
		super(ID, data);
	}

	/**
	 * Builds the same message ID with no payload, so the data stays null.
	 */
	public GetBalanceHistoryErrorResponse() {
		super(ID, null);
	}

}
