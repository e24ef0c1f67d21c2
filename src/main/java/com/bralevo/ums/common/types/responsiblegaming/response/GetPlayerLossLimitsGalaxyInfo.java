/*
 * Carries a list of PlayerRgLimit entries as a response value. The list is public and starts as
 * null. The getter returns the stored list itself, so a caller that changes the returned list
 * changes this object's list.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.List;

public class GetPlayerLossLimitsGalaxyInfo extends AbstractCorrelationIdInfo implements IInfo {

    public List<PlayerRgLimit> limits;
    
    public List<PlayerRgLimit> getLimits() {
        return limits;
    }
    
    public void setLimits(List<PlayerRgLimit> limits) {
        this.limits = limits;
    }
    
    public String toString(){
        // The limits come first, then the superclass text nested in its own brackets.
        return new StringBuilder()
        .append("GetPlayerBetLimitsGalaxyInfo [")
        .append("limits=").append(limits)
        .append(", [").append(super.toString()).append("]")
        .append("]").toString();
    }
}
