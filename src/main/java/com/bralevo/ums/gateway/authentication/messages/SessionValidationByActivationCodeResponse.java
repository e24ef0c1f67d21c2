/*
 * Response that carries a SessionValidationByActivationCodeInfo as its data, tagged with the
 * activation-code validation response id from MessagesEnum; the no-argument constructor passes
 * only the id.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.SessionValidationByActivationCodeInfo;

public class SessionValidationByActivationCodeResponse
		extends
			DataResponseMessage<SessionValidationByActivationCodeInfo> {
	
	private static final long serialVersionUID = 1L;
	
	public static final Integer ID = MessagesEnum.UMSSessionValidationByActivationCodeResponse.getId();

    public SessionValidationByActivationCodeResponse() {
        super(ID);
    }

    public SessionValidationByActivationCodeResponse(SessionValidationByActivationCodeInfo info) {
        super(ID, info);
    }

}
