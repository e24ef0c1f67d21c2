package com.bralevo.casino.common.types.gts.requests;

/**
 * A GTS game request. Implemented by: CommonPlaceBetsRequest, CommonStartSpinRequest.
 */
public interface IPlaceBetsRequest {

    String getNumLines();

    Double getStake();

    String getWinlines();
}
