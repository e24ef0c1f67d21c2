/*
 * Error notification for closing a single game instance. It passes a numeric code to the inherited
 * error type; for code 6 it also sets a readable message and adds a longer hint in toString.
 */
package com.bralevo.casino.common.types.game.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameError;

public class CloseSingleInstanceErrorInfo extends AbstractCasinoGameError
{
	public static Integer NO_DUPLICATE_SESSION_ERROR = 6;

	public CloseSingleInstanceErrorInfo()
	{
		super(0);
	}

	public CloseSingleInstanceErrorInfo(int errorCode)
	{
		super(errorCode);
		// errorCode is an int, so the Integer constant is unboxed and compared by value. Only code
		// 6 gets a message here; no other code sets one in this constructor.
		if (errorCode == NO_DUPLICATE_SESSION_ERROR)
		{
			this.setMessage("NO_DUPLICATE_SESSION_ERROR");
		}
	}

	@GwtIncompatible
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("CloseSingleInstanceErrorInfo [errorCode=");
		sb.append(errorCode);

		if (errorCode == NO_DUPLICATE_SESSION_ERROR)
		{
			sb.append(".  Maybe duplicate session is not opened in mobile client!");
		}

		return sb.append("]").toString();
	}
}
