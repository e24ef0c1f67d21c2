package com.bralevo.casino.common.types.gts.requests;

/**
 * A GTS game request. Implemented by: CommonConfigRequest.
 */
public interface IGtsConfigRequest {

    String getGameTitle();
}
