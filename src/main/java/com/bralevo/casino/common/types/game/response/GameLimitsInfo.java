package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

/**
 * Bet limits of a table game: the table minimum and maximum, the minimum and maximum bet on one
 * position, and the alternative limit sets the player may choose from instead (null or empty when
 * the table has only this one).
 */
public class GameLimitsInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public Long minBet;

    public Long maxBet;

    public Long minPosBet;

    public Long maxPosBet;

    public List<GameLimitsInfo> altLimits;

    public Long getMinBet() {
        return minBet;
    }

    public void setMinBet(Long minBet) {
        this.minBet = minBet;
    }

    public Long getMaxBet() {
        return maxBet;
    }

    public void setMaxBet(Long maxBet) {
        this.maxBet = maxBet;
    }

    public Long getMinPosBet() {
        return minPosBet;
    }

    public void setMinPosBet(Long minPosBet) {
        this.minPosBet = minPosBet;
    }

    public Long getMaxPosBet() {
        return maxPosBet;
    }

    public void setMaxPosBet(Long maxPosBet) {
        this.maxPosBet = maxPosBet;
    }

    public List<GameLimitsInfo> getAltLimits() {
        return altLimits;
    }

    public void setAltLimits(List<GameLimitsInfo> altLimits) {
        this.altLimits = altLimits;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "GameLimitsInfo [minBet=" + minBet + ", maxBet=" + maxBet + ", minPosBet=" + minPosBet
                + ", maxPosBet=" + maxPosBet + ", altLimits=" + altLimits + ", " + super.toString() + "]";
    }
}
