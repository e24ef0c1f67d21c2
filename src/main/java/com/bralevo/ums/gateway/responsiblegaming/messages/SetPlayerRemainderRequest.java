/*
 * Carries three on/off flags as a request message, named for game-limit reminders on login, during
 * a session, and recurring during a session. Both constructors pass the same ID to RequestMessage.
 * Unlike the limit requests, the fields are primitive booleans, so they can never be null, and the
 * no-argument constructor leaves each one false. The getters use the get prefix rather than is,
 * matching the methods they override.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.request.ISetPlayerRemainderRequest;

public class SetPlayerRemainderRequest extends RequestMessage implements ISetPlayerRemainderRequest {

	/**
	 * Java serialization version; the same number appears in several other request classes here,
	 * which Java allows because it is checked per class.
	 */
	private static final long serialVersionUID = 52775637571601539L;

	public static final Integer ID = MessagesEnum.UMSSetPlayerRemainderRequest.getId();
	
	private boolean remindGameLimitsOnLogin;
	private boolean remindGameLimitsDuringSession;
	private boolean remindGameLimitsDuringSessionRecur;

	public SetPlayerRemainderRequest() {
		super(ID);
	}
	
	/**
	 * Argument order is login, during session, recurring; all three are booleans, so a swapped
	 * order still compiles.
	 */
	public SetPlayerRemainderRequest(boolean remindGameLimitsOnLogin, boolean remindGameLimitsDuringSession, boolean remindGameLimitsDuringSessionRecur) {
		super(ID);
		this.remindGameLimitsOnLogin=remindGameLimitsOnLogin;
		this.remindGameLimitsDuringSession =remindGameLimitsDuringSession;
		this.remindGameLimitsDuringSessionRecur=remindGameLimitsDuringSessionRecur;
		
	}

	@Override
	public String getType() {
		return "setreminder";
	}

	@Override
	public boolean getRemindGameLimitsOnLogin() {
		return this.remindGameLimitsOnLogin;
	}

	@Override
	public boolean getRemindGameLimitsDuringSession() {
		return this.remindGameLimitsDuringSession;
	}
	
	@Override
	public boolean getRemindGameLimitsDuringSessionRecur() {
		return this.remindGameLimitsDuringSessionRecur;
	}

	public void setRemindGameLimitsOnLogin(boolean remindGameLimitsOnLogin) {
		this.remindGameLimitsOnLogin = remindGameLimitsOnLogin;
	}

	public void setRemindGameLimitsDuringSession(
			boolean remindGameLimitsDuringSession) {
		this.remindGameLimitsDuringSession = remindGameLimitsDuringSession;
	}

	public void setRemindGameLimitsDuringSessionRecur(
			boolean remindGameLimitsDuringSessionRecur) {
		this.remindGameLimitsDuringSessionRecur = remindGameLimitsDuringSessionRecur;
	}

	@Override
	public String toString() {
		return "SetPlayerRemainderRequest [remindGameLimitsOnLogin="
				+ remindGameLimitsOnLogin + ", remindGameLimitsDuringSession="
				+ remindGameLimitsDuringSession
				+ ", remindGameLimitsDuringSessionRecur="
				+ remindGameLimitsDuringSessionRecur + ", " + super.toString()
				+ "]";
	}

	
}
