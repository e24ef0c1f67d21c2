/*
 * Marker info notification with no fields of its own. Its type carries the meaning, and toString
 * wraps the inherited text in the class name.
 */
package com.bralevo.casino.common.types.game.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class WaitClientStateInfo extends AbstractCasinoGameInfo
{

	@GwtIncompatible
	@Override
	public String toString()
	{
		return "WaitClientStateInfo [" + super.toString() + "]";
	}
}
