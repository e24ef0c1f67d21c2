/*
 * Carries SetPlayerAutomaticWithdrawInfo as the data of a response under the
 * UMSSetPlayerAutomaticWithdrawResponse identifier.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.SetPlayerAutomaticWithdrawInfo;

public class SetPlayerAutomaticWithdrawResponse extends DataResponseMessage<SetPlayerAutomaticWithdrawInfo> {

	private static final long	serialVersionUID	= 52775637571601539L;
	public static final Integer	ID					= MessagesEnum.UMSSetPlayerAutomaticWithdrawResponse.getId();

	public SetPlayerAutomaticWithdrawResponse() {
		super(ID);
	}

	/**
	 * Builds the response with its payload attached, while the no-argument constructor leaves the
	 * data for later.
	 */
	public SetPlayerAutomaticWithdrawResponse(SetPlayerAutomaticWithdrawInfo data) {
		super(ID, data);
	}

}
