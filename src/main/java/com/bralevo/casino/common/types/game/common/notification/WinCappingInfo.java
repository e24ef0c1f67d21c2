/*
 * Carries three caps as nullable Longs, a general maximum win, a bonus maximum win and a jackpot
 * maximum win, on top of the inherited AbstractCasinoGameInfo fields. Nothing here applies the
 * caps or orders them, so no relation among the three is enforced.
 */
package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class WinCappingInfo extends AbstractCasinoGameInfo {

    public Long maxWin;
    public Long bonusMaxWin;
    public Long jpMaxWin;

    public Long getBonusMaxWin() {
        return bonusMaxWin;
    }

    public Long getJpMaxWin() {
        return jpMaxWin;
    }

    public Long getMaxWin() {
        return maxWin;
    }

    public void setBonusMaxWin(Long bonusMaxWin) {
        this.bonusMaxWin = bonusMaxWin;
    }

    public void setJpMaxWin(Long jpMaxWin) {
        this.jpMaxWin = jpMaxWin;
    }

    public void setMaxWin(Long maxWin) {
        this.maxWin = maxWin;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Prints all three caps but none of the inherited fields.
        return "WinCappingInfo{" +
                "maxWin=" + maxWin +
                ", bonusMaxWin=" + bonusMaxWin +
                ", jpMaxWin=" + jpMaxWin +
                '}';
    }

}
