/*
 * Error reply for a waiting messages query, wrapping a GetWaitingMessagesError under the
 * UMSGetWaitingMessagesErrorResponse id; the payload is set at construction or later.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.GetWaitingMessagesError;

public class GetWaitingMessagesErrorResponse extends DataResponseMessage<GetWaitingMessagesError> {

	private static final long serialVersionUID = -8486545661851985606L;

	public static final int ID = MessagesEnum.UMSGetWaitingMessagesErrorResponse.getId();

	public GetWaitingMessagesErrorResponse() {
		super(ID);
	}

	public GetWaitingMessagesErrorResponse(GetWaitingMessagesError data) {
		super(ID, data);
	}
}
