/*
 * Info notification carrying a nullable brokenGameCode next to the inherited game info. The public
 * field and its setter write the same value, and toString prints it before the parent's text.
 */
package com.bralevo.casino.common.types.game.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class KillGameWindowSessionInfo extends AbstractCasinoGameInfo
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
