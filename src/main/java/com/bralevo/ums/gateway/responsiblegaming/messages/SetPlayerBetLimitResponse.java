/*
 * Carries SetPlayerBetLimitInfo as the data of a response under the UMSSetPlayerBetLimitResponse
 * identifier.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.SetPlayerBetLimitInfo;

public class SetPlayerBetLimitResponse extends DataResponseMessage<SetPlayerBetLimitInfo> {

	private static final long	serialVersionUID	= 7982218720995819885L;
	public static final Integer	ID					= MessagesEnum.UMSSetPlayerBetLimitResponse.getId();

	/**
	 * Attaches the result payload at construction, while the no-argument form below leaves it
	 * unset.
	 */
	public SetPlayerBetLimitResponse(SetPlayerBetLimitInfo data) {
		super(ID, data);
	}
	public SetPlayerBetLimitResponse() {
		super(ID);
	}
}
