/*
 * Wraps an AuthenticateError as a response message whose id is fixed to the
 * UMSAuthenticateErrorResponse entry of MessagesEnum; the no-argument constructor leaves the
 * payload to be set later, the other sets it at creation.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.AuthenticateError;

public class AuthenticateErrorResponse extends DataResponseMessage<AuthenticateError> {

    private static final long serialVersionUID = 6835380940003855781L;
    public static final int ID = MessagesEnum.UMSAuthenticateErrorResponse.getId();

	public AuthenticateErrorResponse () {
		super(ID);
	}
	
	public AuthenticateErrorResponse(AuthenticateError data) {
		super(ID, data);
	}

}
