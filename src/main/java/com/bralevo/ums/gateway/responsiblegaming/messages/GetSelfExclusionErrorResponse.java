/*
 * Returns an error for a self-exclusion lookup, carrying a GetSelfExclusionError as data under the
 * UMSGetSelfExclusionErrorResponse identifier.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetSelfExclusionError;

public class GetSelfExclusionErrorResponse extends DataResponseMessage<GetSelfExclusionError>{

	private static final long	serialVersionUID	= -8737115692313396888L;
	public static final int		ID	= MessagesEnum.UMSGetSelfExclusionErrorResponse.getId();


	public GetSelfExclusionErrorResponse() {
		super(ID);
	}

	/**
	 * Stores the error as the message data together with ID in one parent call.
	 */
	public GetSelfExclusionErrorResponse(GetSelfExclusionError response) {
		super(ID, response);
	}
	
}
