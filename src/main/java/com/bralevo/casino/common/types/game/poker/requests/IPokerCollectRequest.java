package com.bralevo.casino.common.types.game.poker.requests;

/**
 * A GTS game request. Implemented by: PokerCollectRequest.
 */
public interface IPokerCollectRequest {
}
