/*
 * Extends GameLoginInfo with per-bet-type limits, keyed by BetTypeEnum and mapped to LimitsData.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.Map;

public class BaccaratGameLoginInfo extends GameLoginInfo {
	
    public Map<BetTypeEnum, LimitsData> limits;

    public Map<BetTypeEnum, LimitsData> getLimits() {
        return limits;
    }

    public void setLimits(Map<BetTypeEnum, LimitsData> limits) {
        this.limits = limits;
    }
    
    @Override
    @GwtIncompatible
    public String toString() {
        // Prints only the limits map; the fields inherited from GameLoginInfo are left out of this
        // text.
        return "BaccaratGameLoginInfo [limits=" + limits + "]";
    }
}
