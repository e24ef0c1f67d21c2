package com.bralevo.casino.common.types.gts.requests;

/**
 * A GTS game request. Implemented by: CommonLoadResultsRequest, CommonStartSpinRequest.
 */
public interface ILoadResultsRequest {

    Long getDrawId();

    Integer getIndex();
}
