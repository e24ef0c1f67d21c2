package com.bralevo.casino.common.types.game.requests.gamble;

/**
 * A GTS game request. Implemented by: DoubleHighCardRequest.
 */
public interface IDoubleHighCardRequest {

    Integer getBetAll();

    Double getRate();
}
