/*
 * Wraps a temporary authentication token payload in a data response message under a fixed message
 * id; the no-argument constructor builds the message with that id alone, and the other also passes
 * the payload to the parent.
 */
package com.bralevo.ums.gateway.sso.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.sso.response.GetTemporaryAuthenticationTokenInfo;

/**
 * A temporary authentication token from the UMS gateway.
 */
public class UMSGW_GetTemporaryAuthenticationTokenResponse extends DataResponseMessage<GetTemporaryAuthenticationTokenInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * Read from the shared message enum once, when the class loads, so every instance of this
     * response carries the same id.
     */
    public static final Integer ID = MessagesEnum.UMSGW_UMSGetTemporaryAuthenticationTokenResponse.getId();

    public UMSGW_GetTemporaryAuthenticationTokenResponse() {
        super(ID);
    }

    public UMSGW_GetTemporaryAuthenticationTokenResponse(final GetTemporaryAuthenticationTokenInfo data) {
        super(ID, data);
    }
}
