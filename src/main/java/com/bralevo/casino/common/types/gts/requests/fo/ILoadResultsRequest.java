package com.bralevo.casino.common.types.gts.requests.fo;

/**
 * A GTS game request. Implemented by: CommonFOLoadResultsRequest, CommonFOStartSpinRequest.
 */
public interface ILoadResultsRequest {

    Long getDrawId();
}
