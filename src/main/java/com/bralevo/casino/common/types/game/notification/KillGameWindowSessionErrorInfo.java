/*
 * Error notification for killing a game window session. It only forwards an error code to the
 * inherited error type, uses 0 when built with no argument, and prints that code in toString.
 */
package com.bralevo.casino.common.types.game.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameError;

public class KillGameWindowSessionErrorInfo extends AbstractCasinoGameError
{
	public KillGameWindowSessionErrorInfo()
	{
		super(0);
	}

	public KillGameWindowSessionErrorInfo(int errorCode)
	{
		super(errorCode);
	}

	@GwtIncompatible
	@Override
	public String toString()
	{
		return "CloseSingleInstanceErrorInfo [errorCode=" + errorCode + "]";
	}
}
