/*
 * Wraps a GetTemporaryAuthenticationTokenError in a DataResponseMessage tagged with the id UMS
 * uses for this error, a MessagesEnum entry different from the one the gateway's form uses; the
 * error data is the message's only content.
 */
package com.bralevo.ums.gateway.sso.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.sso.response.GetTemporaryAuthenticationTokenError;

/**
 * Error answer UMS gives directly to a temporary authentication token request (the gateway's form
 * is UMSGW_GetTemporaryAuthenticationTokenErrorResponse).
 */
public class GetTemporaryAuthenticationTokenErrorResponse extends DataResponseMessage<GetTemporaryAuthenticationTokenError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGetTemporaryAuthenticationTokenError.getId();

    public GetTemporaryAuthenticationTokenErrorResponse() {
        // Passes an explicit null as the data, whereas the gateway messages call the one-argument
        // base constructor.
        super(ID, null);
    }

    public GetTemporaryAuthenticationTokenErrorResponse(GetTemporaryAuthenticationTokenError error) {
        super(ID, error);
    }
}
