package com.bralevo.ngm.games.common.slot.model.common;

import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.model.IRoundWin;

import java.util.ArrayList;
import java.util.List;

/**
 * A spin's outcome read from the engine right after it was settled: the display's reel stops and
 * the win range of the total win for the current bet.
 */
public class SpinResult implements ISpinResult {

    private final List<Integer> reelStops;
    private final List<RoundWin> roundWins;
    private long totalWin;
    private final int winRange;

    public SpinResult(SlotEngine slotEngine, long totalWin, List<? extends IRoundWin> roundWins) {
        this.reelStops = new ArrayList<>(slotEngine.getDisplay().getReelStops());
        this.roundWins = new ArrayList<>();
        // core 2's wins are its RoundWins
        for (IRoundWin win : roundWins) {
            this.roundWins.add((RoundWin) win);
        }
        this.totalWin = totalWin;
        this.winRange = slotEngine.getWinRange(totalWin);
    }

    @Override
    public List<Integer> getReelStops() {
        return reelStops;
    }

    @Override
    public List<RoundWin> getRoundWins() {
        return roundWins;
    }

    /** The total win with what was won beside the round (a jackpot). */
    public void setTotalWin(long totalWin) {
        this.totalWin = totalWin;
    }

    @Override
    public long getTotalWin() {
        return totalWin;
    }

    @Override
    public int getWinRange() {
        return winRange;
    }

    @Override
    public String toString() {
        return "SpinResult[stops=" + reelStops + ", win=" + totalWin + ", range=" + winRange + ", wins=" + roundWins.size() + "]";
    }
}
