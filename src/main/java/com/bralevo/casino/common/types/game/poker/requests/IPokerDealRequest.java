package com.bralevo.casino.common.types.game.poker.requests;

/**
 * A GTS game request. Implemented by: PokerDealRequest.
 */
public interface IPokerDealRequest {

    long getBet();

    int getNumCoins();
}
