/*
 * Adds a contribution rate and a contribution cap, both nullable Doubles, to the fields inherited
 * from AbstractCasinoGameInfo. Nothing here applies the cap to the rate or checks the range of
 * either value.
 */
package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class DragonRouletteConfig extends AbstractCasinoGameInfo {
    /**
     * A Double holds a floating point value, so sums or products built from it can carry rounding
     * error.
     */
    public Double contributionRate;
    public Double contributionCap;

    public Double getContributionCap() {
        return contributionCap;
    }

    public Double getContributionRate() {
        return contributionRate;
    }

    public void setContributionCap(Double contributionCap) {
        this.contributionCap = contributionCap;
    }

    public void setContributionRate(Double contributionRate) {
        this.contributionRate = contributionRate;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Prints only the two fields declared here and none of the inherited state.
        return "DragonRouletteConfig{" +
                       "contributionRate=" + contributionRate +
                       ", contributionCap=" + contributionCap +
                       '}';
    }
}
