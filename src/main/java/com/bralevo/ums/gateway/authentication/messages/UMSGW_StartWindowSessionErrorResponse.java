/*
 * Wraps a StartWindowSessionError in a DataResponseMessage tagged with the gateway's
 * window-session error id; the empty constructor sets only that id, while the other sets it
 * together with the error it is given.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.StartWindowSessionError;

/**
 * Failure of a start-window-session request.
 */
public class UMSGW_StartWindowSessionErrorResponse extends DataResponseMessage<StartWindowSessionError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSStartWindowSessionErrorResponse.getId();

    public UMSGW_StartWindowSessionErrorResponse() {
        super(ID);
    }

    public UMSGW_StartWindowSessionErrorResponse(final StartWindowSessionError data) {
        super(ID, data);
    }
}
