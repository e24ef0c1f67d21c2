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
    private double multiplier;

    public RoundWin(Payline payline, List<Slot> winningSlots, IPayout payout, long win) {
        this.payline = payline;
        this.winningSlots = winningSlots;
        this.payout = payout;
        this.win = win;
    }

    /** A win with its multiplier (a special win gathered from other wins has none). */
    public RoundWin(Payline payline, long win, List<Slot> winningSlots, IPayout payout, double multiplier) {
        this(payline, winningSlots, payout, win);
        this.multiplier = multiplier;
    }

    public double getMultiplier() {
        return multiplier;
    }

    /** The payline's number, or -1 for a win on no line (scatter, ways). */
    public int getLineNumber() {
        return payline != null ? payline.getId() : -1;
    }

    /** Its symbols play their win animation. */
    public boolean isAnimated() {
        return true;
    }

    /** Its symbols are framed while it is shown. */
    public boolean isFramed() {
        return true;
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
