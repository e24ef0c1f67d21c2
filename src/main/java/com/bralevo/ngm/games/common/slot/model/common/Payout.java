package com.bralevo.ngm.games.common.slot.model.common;

import com.bralevo.ngm.game.common.slot.engine.math.payout.IPayout;

/**
 * A paytable entry: symbolCount symbols of symbolId pay multiplier times the bet per line (or the
 * total bet, for TOTAL_BET payouts such as scatters).
 */
public class Payout implements IPayout {

    private final int symbolId;
    private final int symbolCount;
    private final Type type;
    private final long multiplier;

    public Payout(int symbolId, int symbolCount, Type type, long multiplier) {
        this.symbolId = symbolId;
        this.symbolCount = symbolCount;
        this.type = type;
        this.multiplier = multiplier;
    }

    public int getSymbolId() {
        return symbolId;
    }

    public int getSymbolCount() {
        return symbolCount;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public long getMultiplier() {
        return multiplier;
    }
}
