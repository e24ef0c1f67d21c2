/*
 * Error reply for a balance query, wrapping a GetBalanceError under the UMSGetBalanceErrorResponse
 * id; pass the error at construction or leave it unset.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.GetBalanceError;

public class GetBalanceErrorResponse extends DataResponseMessage<GetBalanceError> {

	private static final long serialVersionUID = -6151196662343204364L;

	public static final int ID = MessagesEnum.UMSGetBalanceErrorResponse.getId();

	public GetBalanceErrorResponse(GetBalanceError data) {
		super(ID, data);
	}

	public GetBalanceErrorResponse() {
		super(ID);
	}
}
