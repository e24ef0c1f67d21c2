/*
 * Wraps fun-balance info in a response message with the ID from the casino message enum. The
 * no-argument constructor leaves the payload null, and the other passes the given balance to the
 * superclass.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.response.CustomerFunBalanceInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CustomerFunBalanceResponse extends DataResponseMessage<CustomerFunBalanceInfo> {

	public static final long serialVersionUID = -7594313417183197395L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsCustomerFunBalanceResponse.getId();
	
	public CustomerFunBalanceResponse() {
		super(ID, null);
	}
	
	public CustomerFunBalanceResponse(CustomerFunBalanceInfo balance) {
		super(ID, balance);
	}
}
