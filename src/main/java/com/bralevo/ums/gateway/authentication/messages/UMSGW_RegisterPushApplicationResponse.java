/*
 * Holds a RegisterPushApplicationInfo as the data of a DataResponseMessage tagged with the
 * gateway's push-registration answer id; the empty constructor passes only that id to the base
 * class, and the one-argument form passes the info as well.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.RegisterPushApplicationInfo;

/**
 * Answer of the UMS gateway to a push-application registration.
 */
public class UMSGW_RegisterPushApplicationResponse extends DataResponseMessage<RegisterPushApplicationInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSRegisterPushApplicationResponse.getId();

    public UMSGW_RegisterPushApplicationResponse() {
        super(ID);
    }

    public UMSGW_RegisterPushApplicationResponse(final RegisterPushApplicationInfo data) {
        super(ID, data);
    }
}
