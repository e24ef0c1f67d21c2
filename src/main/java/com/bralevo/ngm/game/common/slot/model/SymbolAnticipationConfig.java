package com.bralevo.ngm.game.common.slot.model;

import java.util.List;

/**
 * When the reels anticipate a symbol: winCount of it on the reels listed (0-based), or along a
 * payline from the left when payline is set.
 */
public class SymbolAnticipationConfig {

    private final int symbolId;
    private final List<Integer> reels;
    private final int winCount;
    private final boolean payline;

    public SymbolAnticipationConfig(int symbolId, List<Integer> reels, int winCount, boolean payline) {
        this.symbolId = symbolId;
        this.reels = reels;
        this.winCount = winCount;
        this.payline = payline;
    }

    public int getSymbolId() {
        return symbolId;
    }

    public List<Integer> getReels() {
        return reels;
    }

    public int getWinCount() {
        return winCount;
    }

    public boolean isPayline() {
        return payline;
    }
}
