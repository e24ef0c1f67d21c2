package com.bralevo.casino.common.types.gts.requests;

/**
 * A GTS game request. Implemented by: CommonLoadReelsRequest.
 */
public interface ILoadReelsRequest {

    Long getDrawId();
}
