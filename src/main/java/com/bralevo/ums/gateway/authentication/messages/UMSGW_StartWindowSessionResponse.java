/*
 * Holds a StartWindowSessionInfo as the data of a DataResponseMessage carrying the gateway's
 * window-session answer id; whichever constructor is used, the id is the static ID, and the info
 * is set only by the one-argument form.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.StartWindowSessionInfo;

/**
 * Answer of the UMS gateway to a start-window-session request.
 */
public class UMSGW_StartWindowSessionResponse extends DataResponseMessage<StartWindowSessionInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSStartWindowSessionResponse.getId();

    public UMSGW_StartWindowSessionResponse() {
        super(ID);
    }

    public UMSGW_StartWindowSessionResponse(final StartWindowSessionInfo data) {
        super(ID, data);
    }
}
