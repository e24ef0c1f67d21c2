package com.bralevo.casino.common.types.gts.requests;

/**
 * A GTS game request. Implemented by: GtsLoginWithTokenRequest.
 */
public interface IGtsLoginWithTokenRequest {
}
