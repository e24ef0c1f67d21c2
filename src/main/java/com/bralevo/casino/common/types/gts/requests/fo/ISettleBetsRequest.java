package com.bralevo.casino.common.types.gts.requests.fo;

/**
 * A GTS game request. Implemented by: CommonFOFinishSpinRequest, CommonFOSettleBetsRequest.
 */
public interface ISettleBetsRequest {

    Long getDrawId();
}
