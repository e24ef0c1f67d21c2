/*
 * Pairs the gateway's logout error id with a LogoutError payload in a DataResponseMessage; both
 * constructors fix the id from MessagesEnum through the static ID, and only the one-argument
 * constructor supplies the payload.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.LogoutError;

/**
 * Failure of a logout request sent through the UMS gateway.
 */
public class UMSGW_LogoutErrorResponse extends DataResponseMessage<LogoutError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSLogoutErrorResponse.getId();

    public UMSGW_LogoutErrorResponse() {
        super(ID);
    }

    public UMSGW_LogoutErrorResponse(final LogoutError data) {
        super(ID, data);
    }
}
