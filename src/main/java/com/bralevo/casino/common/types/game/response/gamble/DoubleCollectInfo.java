/*
 * Adds no fields to AbstractCasinoGameInfo and is a distinct type only; its toString just wraps
 * the parent's text in a labelled bracket.
 */
package com.bralevo.casino.common.types.game.response.gamble;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class DoubleCollectInfo extends AbstractCasinoGameInfo {

	@Override
	@GwtIncompatible
	public String toString() {
		return new StringBuilder()
				.append("DoubleCollectInfo [").append(super.toString()).append("]")
				.toString();
	}
}
