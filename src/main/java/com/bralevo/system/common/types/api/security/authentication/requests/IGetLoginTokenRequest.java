package com.bralevo.system.common.types.api.security.authentication.requests;

/**
 * A GTS game request. Implemented by: GetLoginTokenRequest.
 */
public interface IGetLoginTokenRequest {
}
