/*
 * Wraps a SetPlayerSessionTimerInfo payload in a data response tagged with the
 * CASHIER_UMSSetPlayerSessionTimerResponse ID.
 */
package com.bralevo.casino.gateway.game.messages.common.ums;

import com.bralevo.casino.common.types.game.common.response.SetPlayerSessionTimerInfo;
import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class SetPlayerSessionTimerResponse extends DataResponseMessage<SetPlayerSessionTimerInfo> {

	/**
	 * Read once from MessagesEnum at class initialisation.
	 */
	public static final Integer ID = MessagesEnum.CASHIER_UMSSetPlayerSessionTimerResponse.getId();

	public SetPlayerSessionTimerResponse(SetPlayerSessionTimerInfo data) {
		super(ID, data);
	}

	/**
	 * Same message ID, but the payload starts as null.
	 */
	public SetPlayerSessionTimerResponse() {
		super(ID, null);
	}

}
