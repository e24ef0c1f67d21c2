/*
 * Returns a player's deposit limits as separate current and waiting DepositLimitNew lists, a list
 * of allowed limit strings and the last increase-over-default date kept as text. The fields are
 * public and the accessors only pass references in and out, so any field never set stays null.
 * Correlation data is inherited from AbstractCorrelationIdInfo.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.DepositLimitNew;

import java.util.List;

/**
 * Response data transfer object for player deposit limits.
 *
 */
public class GetPlayerDepositLimitGalaxyNewInfo extends AbstractCorrelationIdInfo implements IInfo {
    public static final long serialVersionUID = 1L;

    /**
     * The current and waiting lists are independent; this class never moves entries between them
     * or compares them.
     */
    public List<DepositLimitNew> currentLimits;
    public List<DepositLimitNew> waitingLimits;
    public List<String> allowedLimits;
    /**
     * Stored as a String, so no date format is parsed or checked here, and producer and consumer
     * must agree on one.
     */
    public String lastIncreaseOverDefaultDate;

    public List<String> getAllowedLimits() {
        return allowedLimits;
    }

    public List<DepositLimitNew> getCurrentLimits() {
        return currentLimits;
    }

    public String getLastIncreaseOverDefaultDate() {
        return lastIncreaseOverDefaultDate;
    }

    public List<DepositLimitNew> getWaitingLimits() {
        return waitingLimits;
    }

    public void setAllowedLimits(List<String> allowedLimits) {
        this.allowedLimits = allowedLimits;
    }

    public void setCurrentLimits(List<DepositLimitNew> currentLimits) {
        this.currentLimits = currentLimits;
    }

    public void setLastIncreaseOverDefaultDate(String lastIncreaseOverDefaultDate) {
        this.lastIncreaseOverDefaultDate = lastIncreaseOverDefaultDate;
    }

    public void setWaitingLimits(List<DepositLimitNew> waitingLimits) {
        this.waitingLimits = waitingLimits;
    }

	@Override
	public String toString() {
		StringBuilder toStringBuilder = new StringBuilder();
		toStringBuilder.append("GetPlayerDepositLimitNewGalaxyInfo ");
		toStringBuilder.append("[");
		toStringBuilder.append("currentLimits=");
		toStringBuilder.append(currentLimits);
		toStringBuilder.append(", waitingLimits=");
		toStringBuilder.append(waitingLimits);
		toStringBuilder.append(", allowedLimits=");
		toStringBuilder.append(allowedLimits);
		toStringBuilder.append(", lastIncreaseOverDefaultDate=");
		toStringBuilder.append(lastIncreaseOverDefaultDate);
		toStringBuilder.append(", [");
		toStringBuilder.append(super.toString());
		toStringBuilder.append("]");
		toStringBuilder.append("]");
		return toStringBuilder.toString();
	}
    
}
