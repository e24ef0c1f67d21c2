package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

/**
 * Min and max bet for one limit, as nullable Longs. The no-argument constructor leaves both null,
 * so a reader must allow for a missing bound.
 */
@SuppressWarnings("serial")
public class LimitsData implements IData {
	
	public Long minBet;
	public Long maxBet;
	
	public LimitsData() {
		
	}

	/**
	 * @return the maxBet
	 */
	public Long getMaxBet() {
		return maxBet;
	}

	/**
	 * @return the minBet
	 */
	public Long getMinBet() {
		return minBet;
	}

	/**
	 * @param maxBet the maxBet to set
	 */
	public void setMaxBet(Long maxBet) {
		this.maxBet = maxBet;
	}

	/**
	 * @param minBet the minBet to set
	 */
	public void setMinBet(Long minBet) {
		this.minBet = minBet;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		return "LimitsData [minBet=" + minBet + ", maxBet=" + maxBet + "]";
	}
	
	/**
	 * Takes the bounds in min, max order and does not check that min is at most max.
	 */
	public LimitsData(Long minBet, Long maxBet) {
		this.minBet = minBet;
		this.maxBet = maxBet;
	}
}
