/*
 * Response that carries a SessionValidationByBirthdateInfo as its data, tagged with the birthdate
 * validation response id from MessagesEnum; the no-argument constructor passes only the id.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.SessionValidationByBirthdateInfo;

public class SessionValidationByBirthdateResponse
		extends
			DataResponseMessage<SessionValidationByBirthdateInfo> {

	private static final long serialVersionUID = 3035502029133257969L;

	public static final Integer ID = MessagesEnum.UMSSessionValidationByBirthdateResponse.getId();
	
    public SessionValidationByBirthdateResponse() {
        super(ID);
    }

    public SessionValidationByBirthdateResponse(SessionValidationByBirthdateInfo info) {
        super(ID, info);
    }

}
