/*
 * Returns a player's limits history as a list of LimitHistoryEntryData entries, with inherited
 * correlation data. The list is stored and returned as the same reference, so its order is
 * whatever the setter received.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.List;

/**
 * Response data transfer object for player limits history.
 *
 */
public class GetPlayerLimitsHistoryInfo extends AbstractCorrelationIdInfo implements IInfo{
	
	public static final long serialVersionUID = -5911990855783836270L;
	
	public List<LimitHistoryEntryData> limits;

	public List<LimitHistoryEntryData> getLimits() {
		return limits;
	}

	public void setLimits(List<LimitHistoryEntryData> limits) {
		this.limits = limits;
	}
	
	@Override
	public String toString() {
		StringBuilder toStringBuilder = new StringBuilder();
		toStringBuilder.append("GetPlayerLimitsHistoryInfo ");
		toStringBuilder.append("[");
		toStringBuilder.append("limits=");
		toStringBuilder.append(limits);
		toStringBuilder.append(", [");
		toStringBuilder.append(super.toString());
		toStringBuilder.append("]");
		toStringBuilder.append("]");
		return toStringBuilder.toString();
	}
	
}
