package com.bralevo.casino.common.types.game.ro.requests;

/**
 * A GTS game request. Implemented by: RouletteWriteClientParamRequest.
 */
public interface IRouletteWriteClientParamRequest {

    String getKey();

    String getStatistics();

    String getValues();
}
