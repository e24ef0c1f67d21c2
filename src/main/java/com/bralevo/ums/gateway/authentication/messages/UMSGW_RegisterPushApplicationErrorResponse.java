/*
 * Wraps a RegisterPushApplicationError in a DataResponseMessage under the gateway's
 * push-registration error id, which the static ID reads from MessagesEnum at class load; the empty
 * constructor sets that id alone, and the other sets it together with the error.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.RegisterPushApplicationError;

/**
 * Failure of a push-application registration sent through the UMS gateway.
 */
public class UMSGW_RegisterPushApplicationErrorResponse extends DataResponseMessage<RegisterPushApplicationError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSRegisterPushApplicationErrorResponse.getId();

    public UMSGW_RegisterPushApplicationErrorResponse() {
        super(ID);
    }

    public UMSGW_RegisterPushApplicationErrorResponse(final RegisterPushApplicationError data) {
        super(ID, data);
    }
}
