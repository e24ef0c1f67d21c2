/*
 * Error reply for ending a window session, wrapping an EndWindowSessionError under the
 * UMSEndWindowSessionErrorResponse id; the payload is set at construction or left unset for later.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.EndWindowSessionError;

public class EndWindowSessionErrorResponse extends DataResponseMessage<EndWindowSessionError> {

    private static final long serialVersionUID = -3757182169437985002L;

    public static final int ID = MessagesEnum.UMSEndWindowSessionErrorResponse.getId();

    public EndWindowSessionErrorResponse() {
        super(ID);
    }

    public EndWindowSessionErrorResponse(EndWindowSessionError data) {
        super(ID, data);
    }

}
