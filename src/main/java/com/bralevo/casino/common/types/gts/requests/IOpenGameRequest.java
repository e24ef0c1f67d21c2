package com.bralevo.casino.common.types.gts.requests;

/**
 * A GTS game request. Implemented by: CommonFinishSpinRequest, CommonInitGameRequest, CommonOpenGameRequest.
 */
public interface IOpenGameRequest {

    String getGameTitle();

    int getRealMode();
}
