/*
 * Wraps a GetPlayerLimitsInfoInfo payload in a data response tagged with the
 * CASHIER_UMSGetPlayerLimitsInfoResponse ID.
 */
package com.bralevo.casino.gateway.game.messages.common.ums;

import com.bralevo.casino.common.types.game.common.response.GetPlayerLimitsInfoInfo;
import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class GetPlayerLimitsInfoResponse extends DataResponseMessage<GetPlayerLimitsInfoInfo> {

	public static final Integer ID = MessagesEnum.CASHIER_UMSGetPlayerLimitsInfoResponse.getId();

	public GetPlayerLimitsInfoResponse(GetPlayerLimitsInfoInfo data) {
		super(ID, data);
	}

	/**
	 * Creates the message with the same ID but a null payload.
	 */
	public GetPlayerLimitsInfoResponse() {
		super(ID, null);
	}

}
