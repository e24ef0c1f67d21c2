/*
 * Roulette limits response: a limits name, an alternative GameLimitsInfo, and a map from bet
 * category to its LimitsData min/max pair.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.Map;

/**
 * No serialVersionUID is declared; this only silences the compiler warning about that.
 */
@SuppressWarnings("serial")
public class RouletteLimits implements IData {
	public String tableLimitsName;
	public GameLimitsInfo infoAlternative;
	/**
	 * May be null, or may lack a category, which get then returns as null; getLimits hands back
	 * this same map, so edits through it change this object.
	 */
	public Map<RouletteLimitTypesEnum, LimitsData> limits;
	
	public GameLimitsInfo getInfoAlternative() {
		return infoAlternative;
	}

	public Map<RouletteLimitTypesEnum, LimitsData> getLimits() {
		return limits;
	}

	public String getTableLimitsName() {
		return tableLimitsName;
	}

	public void setInfoAlternative(GameLimitsInfo infoAlternative) {
		this.infoAlternative = infoAlternative;
	}

	public void setLimits(Map<RouletteLimitTypesEnum, LimitsData> limits) {
		this.limits = limits;
	}

	public void setTableLimitsName(String tableLimitsName) {
		this.tableLimitsName = tableLimitsName;
	}
	
	@GwtIncompatible
	@Override
	public String toString() {
		return "RouletteLimits [tableLimitsName=" + tableLimitsName + ", infoAlternative=" + infoAlternative
				+ ", limits=" + limits + "]";
	}
}
