/*
 * Carries GetPlayerLimitsInfoInfo as the data payload of a response under the
 * UMSGetPlayerLimitsInfoResponse identifier.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerLimitsInfoInfo;

public class GetPlayerLimitsInfoResponse extends DataResponseMessage<GetPlayerLimitsInfoInfo> {

	private static final long	serialVersionUID	= 4325638122958242474L;
	public static final Integer	ID					= MessagesEnum.UMSGetPlayerLimitsInfoResponse.getId();

	/**
	 * Takes the payload directly, while the no-argument constructor below leaves it unset so it
	 * can be filled afterwards.
	 */
	public GetPlayerLimitsInfoResponse(GetPlayerLimitsInfoInfo entity) {
		super(ID, entity);
	}
	public GetPlayerLimitsInfoResponse() {
		super(ID);
	}

}
