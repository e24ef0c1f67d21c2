package com.bralevo.ngm.game.common.slot.engine.math.payout;

/**
 * A paytable entry: how many times the bet a win pays. LINE_BET wins multiply the bet per line,
 * TOTAL_BET wins (scatters) the total bet.
 */
public interface IPayout {

    enum Type {LINE_BET, TOTAL_BET}

    Type getType();

    long getMultiplier();

    int getSymbolId();

    int getSymbolCount();
}
