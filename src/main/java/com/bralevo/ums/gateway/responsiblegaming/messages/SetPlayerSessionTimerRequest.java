/*
 * Carries a session-timer setting as a request message: a duration, an action string and an
 * activation-period string. Both constructors pass the same ID to RequestMessage, and getType
 * always returns the literal sessiontimer. The getters return the stored values as they are, with
 * no unit conversion or validation.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.request.ISetPlayerSessionTimerRequest;

public class SetPlayerSessionTimerRequest extends RequestMessage implements ISetPlayerSessionTimerRequest {

	private static final long serialVersionUID = 52775637571601539L;

	public static final Integer ID = MessagesEnum.UMSSetPlayerSessionTimerRequest.getId();

	/**
	 * Integer wrapper, so the duration may be null; no unit is applied or checked here.
	 */
	private Integer sessionDuration;
	private String sessionDurationAction;
	private String sessionActivationPeriod;

	public SetPlayerSessionTimerRequest() {
		super(ID);
	}

	/**
	 * Takes the values in field order; the two Strings sit next to each other, so passing them
	 * swapped still compiles.
	 */
	public SetPlayerSessionTimerRequest(Integer sessionDuration, String sessionDurationAction, String sessionActivationPeriod) {
		super(ID);
		this.sessionDuration = sessionDuration;
		this.sessionDurationAction = sessionDurationAction;
		this.sessionActivationPeriod = sessionActivationPeriod;
	}

	@Override
	public String getType() {
		return "sessiontimer";
	}

	@Override
	public Integer getSessionDuration() {
		return this.sessionDuration;
	}

	@Override
	public String getSessionDurationAction() {
		return this.sessionDurationAction;
	}

	@Override
	public String getSessionActivationPeriod() {
		return this.sessionActivationPeriod;
	}

	public void setSessionDuration(Integer sessionDuration) {
		this.sessionDuration = sessionDuration;
	}

	public void setSessionDurationAction(String sessionDurationAction) {
		this.sessionDurationAction = sessionDurationAction;
	}

	public void setSessionActivationPeriod(String sessionActivationPeriod) {
		this.sessionActivationPeriod = sessionActivationPeriod;
	}

	/**
	 * Same layout as the other requests, on one line: the fields, then the superclass text.
	 */
	@Override
	public String toString() {
		return "SetPlayerSessionTimerRequest [sessionDuration=" + sessionDuration + ", sessionDurationAction=" + sessionDurationAction + ", sessionActivationPeriod=" + sessionActivationPeriod + ", " + super.toString() + "]";
	}

	
}
