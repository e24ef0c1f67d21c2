package com.bralevo.ngm.games.common.slot.model.common;

import com.bralevo.ngm.game.common.slot.engine.math.payout.IPayout;
import com.bralevo.ngm.game.common.slot.model.IRoundWin;
import com.bralevo.ngm.game.common.slot.model.Payline;

import java.util.List;

/**
 * One win of a round: on a payline (null for a scatter), its winning slots, the payout it matched
 * and the amount it pays, set when the round is settled.
 */
public class RoundWin implements IRoundWin {

    private final Payline payline;
    private final List<Slot> winningSlots;
    private final IPayout payout;
    private long win;

    public RoundWin(Payline payline, List<Slot> winningSlots, IPayout payout, long win) {
        this.payline = payline;
        this.winningSlots = winningSlots;
        this.payout = payout;
        this.win = win;
    }

    @Override
    public Payline getPayline() {
        return payline;
    }

    @Override
    public List<Slot> getWinningSlots() {
        return winningSlots;
    }

    @Override
    public IPayout getPayout() {
        return payout;
    }

    @Override
    public long getWin() {
        return win;
    }

    @Override
    public void setWin(long win) {
        this.win = win;
    }

    @Override
    public String toString() {
        return "RoundWin[line=" + (payline != null ? payline.getId() : "-") + ", slots=" + winningSlots + ", win=" + win + "]";
    }
}
