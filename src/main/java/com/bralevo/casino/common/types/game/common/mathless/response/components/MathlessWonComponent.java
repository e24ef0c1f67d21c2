/*
 * Carries a list of win items together with a total win amount, both public fields with plain
 * accessors; nothing here checks that the total equals the sum of the items.
 */
package com.bralevo.casino.common.types.game.common.mathless.response.components;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.common.mathless.response.pojo.MathlessWinItem;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class MathlessWonComponent implements IData {

    /**
     * The setter stores the caller's list reference without copying it, so later changes to that
     * list show through this object.
     */
    public List<MathlessWinItem> wins;
    public Long totalWinAmount;

    public Long getTotalWinAmount() {
        return totalWinAmount;
    }

    public List<MathlessWinItem> getWins() {
        return wins;
    }

    public void setTotalWinAmount(Long totalWinAmount) {
        this.totalWinAmount = totalWinAmount;
    }

    public void setWins(List<MathlessWinItem> wins) {
        this.wins = wins;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // The printed label is Won, not the class name.
        return "Won{" +
                "wins=" + wins +
                ", totalWinAmount=" + totalWinAmount +
                '}';
    }

}
