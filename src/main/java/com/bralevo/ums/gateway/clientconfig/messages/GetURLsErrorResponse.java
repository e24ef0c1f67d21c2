/*
 * Wraps a GetURLsError payload in a response message whose id comes from the
 * UMSGetURLSErrorResponse enum entry, making it the error counterpart of GetURLsResponse.
 */
package com.bralevo.ums.gateway.clientconfig.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.clientconfig.GetURLsError;

public class GetURLsErrorResponse extends DataResponseMessage<GetURLsError> {

    private static final long serialVersionUID = -159668281057320249L;

    public static final int ID = MessagesEnum.UMSGetURLSErrorResponse.getId();

    public GetURLsErrorResponse() {
        super(ID);
    }

    public GetURLsErrorResponse(GetURLsError data) {
        super(ID, data);
    }

}
