/*
 * Returns an error for player limits, carrying PlayerLimitsError as data under the identifier of
 * the UMSPlayerLimitsErrorResponse entry in MessagesEnum.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.PlayerLimitsError;

public class PlayerLimitsInfoErrorResponse extends DataResponseMessage<PlayerLimitsError>{

	private static final long serialVersionUID = -5005572161635923033L;

	public static final Integer ID = MessagesEnum.UMSPlayerLimitsErrorResponse.getId();
	
	public PlayerLimitsInfoErrorResponse() {
		super(ID);
	}
	
	/**
	 * Attaches the error payload together with ID in a single parent call.
	 */
	public PlayerLimitsInfoErrorResponse(PlayerLimitsError data) {
		super(ID, data);
	}
	
}
