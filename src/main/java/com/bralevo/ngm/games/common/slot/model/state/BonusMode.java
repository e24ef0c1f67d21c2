package com.bralevo.ngm.games.common.slot.model.state;

import com.bralevo.ngm.games.common.core.model.state.GameMode;

/**
 * A bonus game won in a round, with the total it pays.
 */
public class BonusMode extends GameMode {

    private long totalWin;

    public BonusMode(long totalWin) {
        this.totalWin = totalWin;
    }

    public long getTotalWin() {
        return totalWin;
    }

    public void setTotalWin(long totalWin) {
        this.totalWin = totalWin;
    }
}
