/*
 * Success reply for a balance query, carrying GetBalanceInfo under the UMSGetBalanceResponse id;
 * pass the info or set it later.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.GetBalanceInfo;

public class GetBalanceResponse extends DataResponseMessage<GetBalanceInfo> {

	private static final long serialVersionUID = -6151196662343204364L;

	public static final int ID = MessagesEnum.UMSGetBalanceResponse.getId();

	public GetBalanceResponse(GetBalanceInfo data) {
		super(ID, data);
	}

	public GetBalanceResponse() {
		super(ID);
	}
}
