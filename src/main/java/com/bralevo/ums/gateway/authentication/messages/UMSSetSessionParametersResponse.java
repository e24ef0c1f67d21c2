/*
 * Response for a set-session-parameters call that carries only its UMSSetSessionParametersResponse
 * id; it has no payload constructor.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.UMSSetSessionParametersInfo;

public class UMSSetSessionParametersResponse extends DataResponseMessage<UMSSetSessionParametersInfo> {

    private static final long serialVersionUID = 4620028758833565207L;
    public static final int ID = MessagesEnum.UMSSetSessionParametersResponse.getId();

    public UMSSetSessionParametersResponse() {
        super(ID);
    }

    /**
     * Because the body is empty, calling setData leaves whatever payload the superclass holds
     * unchanged.
     */
    @Override
    public void setData(final UMSSetSessionParametersInfo data) {
        // data is not used
    }

}
