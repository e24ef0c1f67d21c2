package com.bralevo.casino.common.types.gts.requests.fo;

/**
 * A GTS game request. Implemented by: CommonFOFinishSpinRequest, CommonFOOpenGameRequest.
 */
public interface IOpenGameRequest {

    String getGameTitle();

    int getRealMode();

    Long getSsVer();
}
