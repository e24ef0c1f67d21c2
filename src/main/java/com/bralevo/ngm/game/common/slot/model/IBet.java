package com.bralevo.ngm.game.common.slot.model;

/**
 * A slot bet: coin size (in cents) times coins per line is the bet per line; times the played
 * lines it is the total bet.
 */
public interface IBet extends com.bralevo.utils.binding.Observable {

    int getCoinSize();

    int getCoinsPerLine();

    int getLines();

    /** Coin size × coins per line. */
    long getBetPerLine();

    /** Bet per line × lines. */
    long getTotalBet();
}
