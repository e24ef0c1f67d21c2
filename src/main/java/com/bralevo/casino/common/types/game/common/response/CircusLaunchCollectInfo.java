/*
 * Response bean for a collect step that holds the last multiplier and the win amount, added to the
 * fields of AbstractCasinoGameInfo.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class CircusLaunchCollectInfo extends AbstractCasinoGameInfo {

    /**
     * A Double, so fractional multipliers such as 1.75 fit; null means not set.
     */
    public Double lastMultiplier;

    public Long win;

    public CircusLaunchCollectInfo() {
    }

    public Double getLastMultiplier() {
        return lastMultiplier;
    }

    public Long getWin() {
        return win;
    }

    public void setLastMultiplier(Double lastMultiplier) {
        this.lastMultiplier = lastMultiplier;
    }

    public void setWin(Long win) {
        this.win = win;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Each value is wrapped in single quotes and the superclass text is appended, e.g.
        // lastMultiplier='2.5', win='250', followed by super.toString().
        return "CircusLaunchCollectInfo{" +
                "lastMultiplier='" + lastMultiplier + '\'' +
                ", win='" + win + '\'' +
                ", " + super.toString() +
                '}';
    }
}
