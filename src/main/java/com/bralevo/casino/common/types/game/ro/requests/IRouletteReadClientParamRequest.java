package com.bralevo.casino.common.types.game.ro.requests;

/**
 * A GTS game request. Implemented by: RouletteReadClientParamRequest.
 */
public interface IRouletteReadClientParamRequest {

    String getKey();
}
