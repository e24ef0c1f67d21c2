/*
 * Asks for a session to be validated by an activation code. The code is the only field and is set
 * either by the one-argument constructor or by the setter.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;
import com.bralevo.ums.common.types.authentication.request.ISessionValidationByActivationCodeRequest;

public class SessionValidationByActivationCodeRequest extends AbstractUMSRequest
		implements
			ISessionValidationByActivationCodeRequest {

	/**
	 * Changing this value stops instances serialized under the current value from deserializing.
	 */
	private static final long serialVersionUID = 1L;
	
	public static final Integer ID = MessagesEnum.UMSSessionValidationByActivationCodeRequest.getId();
	
	private String activationCode;
	
	public SessionValidationByActivationCodeRequest(String activationCode) {
		super(ID);
		this.activationCode = activationCode;
	}
	
	/**
	 * Leaves activationCode null until setActivationCode is called.
	 */
	public SessionValidationByActivationCodeRequest() {
		super(ID);
	}
	
	@Override
	public String getActivationCode() {
		return activationCode;
	}
	
	public void setActivationCode(String activationCode) {
		this.activationCode = activationCode;
	}
}
