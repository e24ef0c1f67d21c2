/*
 * Info notification that adds a nullable brokenGameCode to the inherited casino game info.
 * toString prints the code first, then the parent's text.
 */
package com.bralevo.casino.common.types.game.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class CloseSingleInstanceInfo extends AbstractCasinoGameInfo
{
	public Long brokenGameCode;

	public Long getBrokenGameCode()
	{
		return brokenGameCode;
	}

	public void setBrokenGameCode(Long brokenGameCode)
	{
		this.brokenGameCode = brokenGameCode;
	}

	@GwtIncompatible
	@Override
	public String toString()
	{
		return "CloseSingleInsatnceInfo [brokenGameCode=" + brokenGameCode + ", " + super.toString() + "]";
	}
}
