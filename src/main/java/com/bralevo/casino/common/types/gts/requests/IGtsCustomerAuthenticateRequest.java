package com.bralevo.casino.common.types.gts.requests;

/**
 * A GTS game request. Implemented by: CustomerAuthenticateRequest.
 */
public interface IGtsCustomerAuthenticateRequest {

    String getCasinoName();

    String getToken();
}
