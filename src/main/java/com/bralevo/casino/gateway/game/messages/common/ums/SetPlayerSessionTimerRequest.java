/*
 * Carries a player's session timer settings: a duration, an action and an activation period, all
 * nullable and unvalidated here. The fields are public and mirrored by getters and setters, and
 * getType reports a fixed type string.
 */
package com.bralevo.casino.gateway.game.messages.common.ums;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class SetPlayerSessionTimerRequest extends RequestMessage
{
	/**
	 * Boxed Integer, so null means not set; no range is checked anywhere in this class.
	 */
	public Integer sessionDuration;
	public String sessionDurationAction;
	public String sessionActivationPeriod;

	public static final Integer ID = MessagesEnum.CASHIER_UMSSetPlayerSessionTimerRequest.getId();

	public SetPlayerSessionTimerRequest()
	{
		super(ID);
	}

	public String getType()
	{
		// Constant for every instance and independent of the field values.
		return "sessiontimer";
	}

	public String getSessionActivationPeriod()
	{
		return sessionActivationPeriod;
	}

	public Integer getSessionDuration()
	{
		return sessionDuration;
	}

	public String getSessionDurationAction()
	{
		return sessionDurationAction;
	}

	public void setSessionActivationPeriod(String sessionActivationPeriod)
	{
		this.sessionActivationPeriod = sessionActivationPeriod;
	}

	public void setSessionDuration(Integer sessionDuration)
	{
		this.sessionDuration = sessionDuration;
	}

	public void setSessionDurationAction(String sessionDurationAction)
	{
		this.sessionDurationAction = sessionDurationAction;
	}

	@Override
	@GwtIncompatible
	public String toString()
	{
		// Puts the parent's toString at the end, after the three timer fields.
		return "SetPlayerSessionTimerRequest [sessionDuration=" + sessionDuration + ", sessionDurationAction=" + sessionDurationAction + ", sessionActivationPeriod="
				+ sessionActivationPeriod + ", " + super.toString() + "]";
	}

}
