package com.bralevo.casino.common.types.game.requests.gamble;

/**
 * A GTS game request. Implemented by: DoubleHighCardPickRequest.
 */
public interface IDoubleHighCardPickRequest {

    Integer getPick();
}
