/*
 * Error response to a customer balance request, carrying a CustomerBalanceError. Every instance
 * uses the CasinoGtsCustomerBalanceErrorResponse id.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.CustomerBalanceError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CustomerBalanceErrorResponse extends DataResponseMessage<CustomerBalanceError> {

	public static final long serialVersionUID = -3833055556874401554L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsCustomerBalanceErrorResponse.getId();
	
	/**
	 * Leaves the error payload null.
	 */
	public CustomerBalanceErrorResponse() {
		super(ID, null);
	}

	public CustomerBalanceErrorResponse(CustomerBalanceError errorResponse) {
		super(ID, errorResponse);
	}

}
