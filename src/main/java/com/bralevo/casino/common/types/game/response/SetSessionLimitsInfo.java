/*
 * Game-info response with no fields of its own; toString wraps the base class's text.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

public class SetSessionLimitsInfo extends AbstractCasinoGameInfo {
	
	@GwtIncompatible
	@Override
	public String toString() {		
		return "SetSessionLimitsInfo[" + super.toString() + "]";
	}
}
