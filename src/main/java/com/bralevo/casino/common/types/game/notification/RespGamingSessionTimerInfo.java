/*
 * Response bean for a gaming session timer, holding a limit in minutes and a current value in
 * milliseconds. It implements IInfo directly rather than extending the casino game info base.
 */
package com.bralevo.casino.common.types.game.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

public class RespGamingSessionTimerInfo implements IInfo
{

	/**
	 * Starts at 0, not null. Its unit differs from currentValueMilliSeconds: a 30 minute limit
	 * equals 30 × 60 × 1000 = 1,800,000 ms, so convert before comparing the two.
	 */
	public Long sessionTimerLimitMinutes = 0L;
	public Long currentValueMilliSeconds;

	public Long getCurrentValueMilliSeconds()
	{
		return currentValueMilliSeconds;
	}

	public Long getSessionTimerLimitMinutes()
	{
		return sessionTimerLimitMinutes;
	}

	public void setCurrentValueMilliSeconds(Long currentValueMilliSeconds)
	{
		this.currentValueMilliSeconds = currentValueMilliSeconds;
	}

	public void setSessionTimerLimitMinutes(Long sessionTimerLimitMinutes)
	{
		this.sessionTimerLimitMinutes = sessionTimerLimitMinutes;
	}

	@GwtIncompatible
	@Override
	public String toString()
	{
		return "RespGamingSessionTimerInfo [sessionTimerLimitMinutes="
			+ sessionTimerLimitMinutes + ", currentValueMilliSeconds="
			+ currentValueMilliSeconds + "]";
	}
}
