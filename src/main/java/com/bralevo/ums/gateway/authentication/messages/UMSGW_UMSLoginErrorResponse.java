/*
 * Wraps a UMSLoginError in a DataResponseMessage under the gateway's login error id; the
 * no-argument constructor fixes the id, and the one-argument constructor fixes it and stores the
 * error as data.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.UMSLoginError;

/**
 * Failed login through the UMS gateway.
 */
public class UMSGW_UMSLoginErrorResponse extends DataResponseMessage<UMSLoginError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSLoginErrorResponse.getId();

    public UMSGW_UMSLoginErrorResponse() {
        super(ID);
    }

    public UMSGW_UMSLoginErrorResponse(final UMSLoginError data) {
        super(ID, data);
    }
}
