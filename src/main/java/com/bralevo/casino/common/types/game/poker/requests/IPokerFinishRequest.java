package com.bralevo.casino.common.types.game.poker.requests;

import java.util.List;

/**
 * A GTS game request. Implemented by: PokerFinishRequest.
 */
public interface IPokerFinishRequest {

    List<Integer> getCardHolds();
}
