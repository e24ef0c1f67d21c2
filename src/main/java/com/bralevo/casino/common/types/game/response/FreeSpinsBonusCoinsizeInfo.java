package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

/**
 * Reports the coin sizes of a Free Spins Bonus
 */
public class FreeSpinsBonusCoinsizeInfo extends AbstractCasinoGameInfo{
    /**
     * Coin sizes are kept as strings, not numbers. The list is null until set and is printed by
     * its own toString.
     */
    public List<String> fsbCoinsize;

    /**
     * @return the fsbCoinsize
     */
    public List<String> getFsbCoinsize() {
        return fsbCoinsize;
    }

    /**
     * @param fsbCoinsize the fsbCoinsize to set
     */
    public void setFsbCoinsize(List<String> fsbCoinsize) {
        this.fsbCoinsize = fsbCoinsize;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return new StringBuilder(
                "FreeSpinsBonusCoinsizeInfo [fsbCoinsize=").append(
                fsbCoinsize).append(", ")
                .append(super.toString()).append("]").toString();
    }
}
