/*
 * Returns a list of AutomaticWithdrawLimitEntry items as a response, with inherited correlation
 * data. The list reference is stored and returned exactly as given, so a null or empty list passes
 * through unchanged.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.List;

public class GetPlayerAutomaticWithdrawLimitsInfo extends AbstractCorrelationIdInfo implements IInfo{
	
	/**
	 * A fixed, non-default version id; if instances are written with Java serialization, changing
	 * it stops older serialized forms from being read.
	 */
	public static final long serialVersionUID = -4800879744672725159L;
	
	public List<AutomaticWithdrawLimitEntry> limits;

	public List<AutomaticWithdrawLimitEntry> getLimits() {
		return limits;
	}

	public void setLimits(List<AutomaticWithdrawLimitEntry> limits) {
		this.limits = limits;
	}

	@Override
	public String toString() {
		StringBuilder toStringBuilder = new StringBuilder();
		toStringBuilder.append("GetPlayerAutomaticWithdrawLimitsInfo ");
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
