/*
 * Returns an error for a self-exclusion request, carrying SelfExclusionError as data under the
 * UMSSelfExclusionErrorResponse identifier.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.SelfExclusionError;

public class SelfExclusionErrorResponse extends DataResponseMessage<SelfExclusionError> {

	private static final long	serialVersionUID	= -528076482079429151L;
	public static final int		ID	= MessagesEnum.UMSSelfExclusionErrorResponse.getId();


	public SelfExclusionErrorResponse() {
		super(ID);
	}

	/**
	 * Passes the error object to the parent as the message data alongside ID.
	 */
	public SelfExclusionErrorResponse(SelfExclusionError response) {
		super(ID, response);
	}
	
	
}
