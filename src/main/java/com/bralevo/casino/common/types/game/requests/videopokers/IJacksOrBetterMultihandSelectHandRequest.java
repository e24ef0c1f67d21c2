package com.bralevo.casino.common.types.game.requests.videopokers;

/**
 * A GTS game request. Implemented by: JacksOrBetterMultihandSelectHandRequest.
 */
public interface IJacksOrBetterMultihandSelectHandRequest {

    Integer getHandsCount();
}
