package com.bralevo.casino.common.types.gts.requests;

/**
 * A GTS game request. Implemented by: TokenAuthenticateRequest.
 */
public interface IGtsTokenAuthenticateRequest {

    String getToken();
}
