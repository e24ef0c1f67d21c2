/*
 * Holds three lists of Long values for roulette betting limits: limitType, limitMin and limitMax.
 * When its field is null, each getter creates an empty ArrayList, stores it and returns it. Later
 * calls return that same list, so callers can add to it directly. A setter replaces the list, even
 * with null, and the next getter call turns null back into an empty list.
 */
package com.bralevo.casino.common.types.game.ro.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

import java.util.ArrayList;
import java.util.List;

public class RouletteBettingTypesInfo extends AbstractCasinoGameInfo {

	public List<Long> limitType;
	public List<Long> limitMin;
	public List<Long> limitMax;

	public RouletteBettingTypesInfo() {
		super();
	}

	public List<Long> getLimitMax() {
		if (limitMax == null) {
			limitMax = new ArrayList<Long>();
		}
		return limitMax;
	}

	public List<Long> getLimitMin() {
		if (limitMin == null) {
			limitMin = new ArrayList<Long>();
		}
		return limitMin;
	}

	public List<Long> getLimitType() {
		if (limitType == null) {
			limitType = new ArrayList<Long>();
		}
		return limitType;
	}

	public void setLimitMax(List<Long> limitMax) {
		this.limitMax = limitMax;
	}

	public void setLimitMin(List<Long> limitMin) {
		this.limitMin = limitMin;
	}

	public void setLimitType(List<Long> limitType) {
		this.limitType = limitType;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// toString reads the fields directly rather than through the getters, so an unset list
		// prints as null and printing never creates a list.
		StringBuilder builder = new StringBuilder();
		builder.append("RouletteBettingTypesInfo {");
		builder.append("limitType=" + limitType + ", ");
		builder.append("limitMin=" + limitMin + ", ");
		builder.append("limitMax=" + limitMax + ", ");
		builder.append(super.toString());
		builder.append("}");
		return builder.toString();
	}

}
