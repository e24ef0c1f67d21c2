package com.bralevo.casino.common.types.game.poker.requests;

/**
 * A GTS game request. Implemented by: PokerDoubleRequest.
 */
public interface IPokerDoubleRequest {

    double getAmount();
}
