/*
 * Holds two separate PlayerProductLimit lists, currentLimits and waitingLimits, in one response
 * value. Both start as null and are set independently, so setting one never touches the other.
 * Getters hand back the stored lists, not copies.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.PlayerProductLimit;

import java.util.List;

public class GetPlayerProductLimitsInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 1L;

    /**
     * Public, so callers may assign it directly as well as through setCurrentLimits.
     */
    public List<PlayerProductLimit> currentLimits;

    public List<PlayerProductLimit> waitingLimits;

    public List<PlayerProductLimit> getCurrentLimits() {
        return currentLimits;
    }

    public List<PlayerProductLimit> getWaitingLimits() {
        return waitingLimits;
    }

    public void setCurrentLimits(List<PlayerProductLimit> currentLimits) {
        this.currentLimits = currentLimits;
    }

    public void setWaitingLimits(List<PlayerProductLimit> waitingLimits) {
        this.waitingLimits = waitingLimits;
    }

    public String toString() {
        // The text always lists current before waiting and ends with the superclass text in
        // brackets, whichever lists are null.
        return new StringBuilder()
        .append("GetPlayerProductLimitsInfo [")
        .append("currentLimits=").append(currentLimits)
        .append(", waitingLimits=").append(waitingLimits)
        .append(", [").append(super.toString()).append("]")
        .append("]").toString();
    }
}
