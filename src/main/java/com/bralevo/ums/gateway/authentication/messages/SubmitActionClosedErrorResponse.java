/*
 * Error response that carries a SubmitActionClosedError as its data, tagged with the
 * submit-action-closed error id from MessagesEnum; the no-argument constructor passes only the id.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.SubmitActionClosedError;

public class SubmitActionClosedErrorResponse extends DataResponseMessage<SubmitActionClosedError> {

    private static final long serialVersionUID = -3801188085702893217L;
    
    public static final int ID = MessagesEnum.UMSSubmitActionClosedErrorResponse.getId();

    public SubmitActionClosedErrorResponse() {
        super(ID);
    }

    public SubmitActionClosedErrorResponse(SubmitActionClosedError error) {
        super(ID, error);
    }
}
