package com.bralevo.ngm.games.common.slot.model.common;

/**
 * A paytable entry: symbolCount symbols of symbolId pay value.
 */
public class Payout {

    private final int symbolId;
    private final int symbolCount;
    private final double value;

    public Payout(int symbolId, int symbolCount, double value) {
        this.symbolId = symbolId;
        this.symbolCount = symbolCount;
        this.value = value;
    }

    public int getSymbolId() {
        return symbolId;
    }

    public int getSymbolCount() {
        return symbolCount;
    }

    public double getValue() {
        return value;
    }
}
