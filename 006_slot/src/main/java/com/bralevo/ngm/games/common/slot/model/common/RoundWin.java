package com.bralevo.ngm.games.common.slot.model.common;

import java.util.List;

/**
 * One win of a round: on a line (lineNumber) or anywhere (scatter), its winning slots, the payout it
 * matched and the amount it pays. Wins are animated and framed unless told otherwise.
 */
public class RoundWin {

    public enum Type {LINE, SCATTER}

    private final Type type;
    private final int lineNumber;
    private final List<Slot> winningSlots;
    private final Payout payout;
    private double win;
    private boolean animated = true;
    private boolean framed = true;

    public RoundWin(Type type, int lineNumber, List<Slot> winningSlots, Payout payout, double win) {
        this.type = type;
        this.lineNumber = lineNumber;
        this.winningSlots = winningSlots;
        this.payout = payout;
        this.win = win;
    }

    public Type getType() {
        return type;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public List<Slot> getWinningSlots() {
        return winningSlots;
    }

    public Payout getPayout() {
        return payout;
    }

    public double getWin() {
        return win;
    }

    public void setWin(double win) {
        this.win = win;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public boolean isFramed() {
        return framed;
    }

    public void setFramed(boolean framed) {
        this.framed = framed;
    }
}
