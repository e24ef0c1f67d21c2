/*
 * Holds a LogoutResponseInfo as the data of a DataResponseMessage carrying the gateway's logout
 * answer id; whichever constructor is used, the id comes from the static ID field, and the data
 * comes only from the one-argument form.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.LogoutResponseInfo;

/**
 * Answer of the UMS gateway to a logout request.
 */
public class UMSGW_LogoutResponse extends DataResponseMessage<LogoutResponseInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSLogoutResponse.getId();

    public UMSGW_LogoutResponse() {
        super(ID);
    }

    public UMSGW_LogoutResponse(final LogoutResponseInfo data) {
        super(ID, data);
    }
}
