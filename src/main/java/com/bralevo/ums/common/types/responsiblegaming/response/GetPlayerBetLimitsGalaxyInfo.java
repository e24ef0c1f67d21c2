/*
 * Holds a list of PlayerRgLimit entries as a response, with correlation data inherited from
 * AbstractCorrelationIdInfo.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.List;

/**
 * Response data transfer object for player bet limits.
 *
 */
public class GetPlayerBetLimitsGalaxyInfo extends AbstractCorrelationIdInfo implements IInfo {
    /**
     * Stored and returned as the same reference, with no copy and no check; it is null until set.
     */
    public List<PlayerRgLimit> limits;

    public List<PlayerRgLimit> getLimits() {
        return limits;
    }

    public void setLimits(List<PlayerRgLimit> limits) {
        this.limits = limits;
    }

	@Override
	public String toString() {
		StringBuilder toStringBuilder = new StringBuilder();
		toStringBuilder.append("GetPlayerBetLimitsGalaxyInfo ");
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
