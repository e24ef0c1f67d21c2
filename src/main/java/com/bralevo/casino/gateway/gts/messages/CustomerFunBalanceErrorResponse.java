/*
 * Carries a fun-balance error as the payload of a response message tagged with its casino message
 * ID. The empty constructor passes a null payload, and the other hands the given error to the
 * superclass.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.CustomerFunBalanceError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CustomerFunBalanceErrorResponse extends DataResponseMessage<CustomerFunBalanceError> {

	public static final long serialVersionUID = -3570831962076960497L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsCustomerFunBalanceErrorResponse.getId();
	
	public CustomerFunBalanceErrorResponse() {
		super(ID, null);
	}
	
	public CustomerFunBalanceErrorResponse(CustomerFunBalanceError error) {
		super(ID, error);
	}
}
