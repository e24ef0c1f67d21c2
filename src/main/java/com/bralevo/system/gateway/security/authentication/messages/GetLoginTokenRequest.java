/*
 * Fieldless request message bound to the SystemGetLoginTokenRequest id.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.api.security.authentication.requests.IGetLoginTokenRequest;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class GetLoginTokenRequest extends RequestMessage implements IGetLoginTokenRequest {

    /**
     * Read from MessagesEnum by a method call, so it is set at class initialization rather than
     * being a compile-time constant.
     */
    public static final int ID = MessagesEnum.SystemGetLoginTokenRequest.getId();

    public GetLoginTokenRequest() {
        super(ID);
    }

    @Override
    public String toString() {
        return "GetLoginTokenRequest [" + super.toString() + "]";
    }
}
