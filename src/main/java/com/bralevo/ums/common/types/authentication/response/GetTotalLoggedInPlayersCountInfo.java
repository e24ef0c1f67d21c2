/*
 * Response payload reporting a player count with the time it was calculated, both public fields
 * with plain accessors, extending AbstractCorrelationIdInfo for the correlation id.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class GetTotalLoggedInPlayersCountInfo extends AbstractCorrelationIdInfo implements IInfo {
    public static final long serialVersionUID = 1L;
    /**
     * Kept as a String, so its format is whatever the producer writes; nothing here parses it.
     */
    public String calculationTime;
    /**
     * Boxed, so unset means null rather than zero.
     */
    public Integer playerCount;

    public String getCalculationTime() {
        return calculationTime;
    }

    public Integer getPlayerCount() {
        return playerCount;
    }

    public void setCalculationTime(String calculationTime) {
        this.calculationTime = calculationTime;
    }

    public void setPlayerCount(Integer playerCount) {
        this.playerCount = playerCount;
    }

    @Override
    public String toString() {
        return "GetTotalLoggedInPlayersCountInfo [calculationTime=" + calculationTime + ", playerCount=" + playerCount
                + ", [" + super.toString() + "]" + "]";
    }


}
