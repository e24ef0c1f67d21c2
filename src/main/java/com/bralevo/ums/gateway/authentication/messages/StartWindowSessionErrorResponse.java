/*
 * Error response that carries a StartWindowSessionError as its data, tagged with the
 * start-window-session error id from MessagesEnum; the no-argument constructor passes only the id.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.StartWindowSessionError;

public class StartWindowSessionErrorResponse extends DataResponseMessage<StartWindowSessionError> {

    private static final long serialVersionUID = -4898231875954044976L;
    
    public static final int ID = MessagesEnum.UMSStartWindowSessionErrorResponse.getId();

    public StartWindowSessionErrorResponse() {
        super(ID);
    }

    public StartWindowSessionErrorResponse(StartWindowSessionError error) {
        super(ID, error);
    }
}
