package com.bralevo.casino.common.types.gts.requests;

/**
 * A GTS game request. Implemented by: CustomerBalanceRequest.
 */
public interface IGtsCustomerBalanceRequest {
}
