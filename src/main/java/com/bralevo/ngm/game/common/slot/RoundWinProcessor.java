package com.bralevo.ngm.game.common.slot;

import com.bralevo.utils.concurrent.Handler;

/**
 * Adds up the wins of a round (a base spin with its free spins and re-spins) and caps them at the
 * maximum win when one is set: the win that would pass it is cut to what is left.
 */
public class RoundWinProcessor {

    private final long maxWin;
    private long roundWin;
    private boolean maxWinReached;

    /** maxWin 0 or less: no cap. */
    public RoundWinProcessor(long maxWin) {
        this.maxWin = maxWin;
    }

    public void clearWin() {
        roundWin = 0;
        maxWinReached = false;
    }

    /** Adds the win to the round; returns what of it is paid. */
    public long addWin(long win) {
        if (maxWin > 0 && roundWin + win >= maxWin) {
            win = Math.max(0, maxWin - roundWin);
            maxWinReached = true;
        }
        roundWin += win;
        return win;
    }

    public long getRoundWin() {
        return roundWin;
    }

    public boolean isMaxWinReached() {
        return maxWinReached;
    }

    /** Tells the handler whether the round reached the maximum win. */
    public void processMaxWin(Handler<Boolean> handler) {
        handler.handle(maxWinReached);
    }
}
