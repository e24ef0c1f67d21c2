/*
 * Success reply for authentication, carrying AuthenticateInfo under the UMSAuthenticateResponse
 * id; build it empty to fill the payload later, or pass the info to set it at once.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.AuthenticateInfo;

public class AuthenticateResponse extends DataResponseMessage<AuthenticateInfo> {

	private static final long serialVersionUID = 6991314499013934377L;

	public static final Integer ID = MessagesEnum.UMSAuthenticateResponse.getId();

	public AuthenticateResponse() {
		super(ID);
	}
	
	public AuthenticateResponse(AuthenticateInfo data) {
		super(ID, data);
	}

}
