/*
 * Declares no fields of its own, so all of its content comes from AbstractCasinoGameInfo. Its
 * toString wraps the superclass text in braces under this class name.
 */
package com.bralevo.casino.common.types.game.ro.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class RouletteWriteClientParamInfo extends AbstractCasinoGameInfo {

	public RouletteWriteClientParamInfo() {
		super();
	}

	@Override
	@GwtIncompatible
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RouletteWriteClientParamInfo {");
		builder.append(", ");
		builder.append(super.toString());
		builder.append("}");
		return builder.toString();
	}

}
