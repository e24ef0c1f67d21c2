/*
 * Wraps a GetTemporaryAuthenticationTokenError, the same payload type as the direct UMS error
 * response, in a DataResponseMessage under the gateway's own error id; the empty constructor sets
 * that id alone, and the other adds the error.
 */
package com.bralevo.ums.gateway.sso.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.sso.response.GetTemporaryAuthenticationTokenError;

/**
 * Failure to get a temporary authentication token.
 */
public class UMSGW_GetTemporaryAuthenticationTokenErrorResponse extends DataResponseMessage<GetTemporaryAuthenticationTokenError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSGetTemporaryAuthenticationTokenErrorResponse.getId();

    public UMSGW_GetTemporaryAuthenticationTokenErrorResponse() {
        super(ID);
    }

    public UMSGW_GetTemporaryAuthenticationTokenErrorResponse(final GetTemporaryAuthenticationTokenError data) {
        super(ID, data);
    }
}
