package com.bralevo.casino.common.types.game.poker.requests;

/**
 * A GTS game request. Implemented by: PokerDoubleSelectRequest.
 */
public interface IPokerDoubleSelectRequest {

    int getIndex();
}
