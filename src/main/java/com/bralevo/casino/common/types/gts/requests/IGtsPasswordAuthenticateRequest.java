package com.bralevo.casino.common.types.gts.requests;

/**
 * A GTS game request. Implemented by: PasswordAuthenticateRequest.
 */
public interface IGtsPasswordAuthenticateRequest {

    String getPassword();
}
