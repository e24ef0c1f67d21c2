/*
 * Requests player limit information; it declares no fields, so only the message ID and inherited
 * state travel with it.
 */
package com.bralevo.casino.gateway.game.messages.common.ums;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class GetPlayerLimitsInfoRequest extends RequestMessage
{
	public static final Integer ID = MessagesEnum.CASHIER_UMSGetPlayerLimitsInfoRequest.getId();

	public GetPlayerLimitsInfoRequest()
	{
		super(ID);
	}

	/**
	 * Always returns null, whereas SetPlayerSessionTimerRequest returns a fixed type string.
	 */
	public String getType() {
		return null;
	}

	@Override
	public String toString()
	{
		return "GetPlayerLimitsInfoRequest [" + super.toString() + "]";
	}

}
