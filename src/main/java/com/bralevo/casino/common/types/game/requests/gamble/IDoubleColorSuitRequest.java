package com.bralevo.casino.common.types.game.requests.gamble;

/**
 * A GTS game request. Implemented by: DoubleColorSuitRequest.
 */
public interface IDoubleColorSuitRequest {

    Integer getPick();

    Integer getRate();
}
