/*
 * Returns forced loss limits as PlayerRgLimit entries together with
 * ForcedLossLimitAccumulationItemData entries, plus inherited correlation data. The two lists are
 * independent fields, and nothing here matches an accumulation to a limit. The accessors read or
 * assign references only.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.List;

/**
 * Response data transfer object for get player forced loss limits.
 *
 */
public class GetPlayerForcedLossLimitsInfo extends AbstractCorrelationIdInfo implements IInfo{
	
	public static final long serialVersionUID = 1L;
	
    public List<PlayerRgLimit> limits;
    public List<ForcedLossLimitAccumulationItemData> accumulations;
    
	public List<ForcedLossLimitAccumulationItemData> getAccumulations() {
		return accumulations;
	}

	public List<PlayerRgLimit> getLimits() {
		return limits;
	}

	public void setAccumulations(List<ForcedLossLimitAccumulationItemData> accumulations) {
		this.accumulations = accumulations;
	}

	public void setLimits(List<PlayerRgLimit> limits) {
		this.limits = limits;
	}
	
	@Override
	public String toString() {
		StringBuilder toStringBuilder = new StringBuilder();
		toStringBuilder.append("GetPlayerForcedLossLimitsInfo ");
		toStringBuilder.append("[");
		toStringBuilder.append("limits=");
		toStringBuilder.append(limits);
		toStringBuilder.append(", accumulations=");
		toStringBuilder.append(accumulations);
		toStringBuilder.append(", [");
		toStringBuilder.append(super.toString());
		toStringBuilder.append("]");
		toStringBuilder.append("]");
		return toStringBuilder.toString();
	}
	
}
