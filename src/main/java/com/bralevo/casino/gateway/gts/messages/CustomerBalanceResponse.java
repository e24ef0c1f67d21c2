/*
 * Wraps customer balance data in a response message whose ID comes from the casino message enum.
 * The no-argument constructor leaves the payload null, and the other constructor carries the given
 * balance.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.response.CustomerBalanceInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CustomerBalanceResponse extends DataResponseMessage<CustomerBalanceInfo> {

	public static final long serialVersionUID = -7991682503708905942L;

	public static final int ID = MessagesEnumCasino.CasinoGtsCustomerBalanceResponse.getId();
	
	public CustomerBalanceResponse() {
		super(ID, null);
	}
	
	public CustomerBalanceResponse(CustomerBalanceInfo balance) {
		super(ID, balance);
	}
}
