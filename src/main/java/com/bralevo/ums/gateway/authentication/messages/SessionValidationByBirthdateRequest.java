/*
 * Asks for a session to be validated by a birthdate, held as a plain string that this class stores
 * without any format check.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;
import com.bralevo.ums.common.types.authentication.request.ISessionValidationByBirthdateRequest;

public class SessionValidationByBirthdateRequest extends AbstractUMSRequest
		implements
			ISessionValidationByBirthdateRequest {

	private static final long serialVersionUID = 1L;
	
	public static final Integer ID = MessagesEnum.UMSSessionValidationByBirthdateRequest.getId();
	
	private String birthdate;
	
	public SessionValidationByBirthdateRequest(String birthdate) {
		super(ID);
		this.birthdate = birthdate;
	}
	
	public SessionValidationByBirthdateRequest() {
		super(ID);
	}
	
	@Override
	public String getBirthdate() {
		return birthdate;
	}
	
	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	@Override
	public String toString() {
		// Prints only the birthdate and none of the parent's fields, unlike the requests here that
		// append super.toString().
		return "SessionValidationByBirthdateRequest [birthdate=" + birthdate + "]";
	}
}
