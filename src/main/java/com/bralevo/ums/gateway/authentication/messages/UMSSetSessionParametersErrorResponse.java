/*
 * Error response for a set-session-parameters call, wrapping a UMSSetSessionParametersError under
 * the UMSSetSessionParametersErrorResponse id, held as a primitive int; the one-argument
 * constructor attaches the error, the other sends only the id.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.UMSSetSessionParametersError;

public class UMSSetSessionParametersErrorResponse extends DataResponseMessage<UMSSetSessionParametersError> {

    private static final long serialVersionUID = -1419943626277817381L;
    public static final int ID = MessagesEnum.UMSSetSessionParametersErrorResponse.getId();

    public UMSSetSessionParametersErrorResponse() {
        super(ID);
    }

    public UMSSetSessionParametersErrorResponse(final UMSSetSessionParametersError data) {
        super(ID, data);
    }

}
