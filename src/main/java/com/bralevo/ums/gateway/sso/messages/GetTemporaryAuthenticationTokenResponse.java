/*
 * Carries a GetTemporaryAuthenticationTokenInfo as the data of a DataResponseMessage under the id
 * UMS itself uses for this answer, a MessagesEnum entry separate from the gateway's.
 */
package com.bralevo.ums.gateway.sso.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.sso.response.GetTemporaryAuthenticationTokenInfo;

/**
 * The temporary authentication token UMS answers directly (the gateway's form is
 * UMSGW_GetTemporaryAuthenticationTokenResponse).
 */
public class GetTemporaryAuthenticationTokenResponse extends DataResponseMessage<GetTemporaryAuthenticationTokenInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGetTemporaryAuthenticationTokenResponse.getId();

    public GetTemporaryAuthenticationTokenResponse() {
        // Hands an explicit null to the two-argument base constructor, so the message starts with
        // no token data.
        super(ID, null);
    }

    public GetTemporaryAuthenticationTokenResponse(GetTemporaryAuthenticationTokenInfo data) {
        super(ID, data);
    }
}
