/*
 * Request for a customer's balance, sent with the CasinoGtsCustomerBalanceRequest id. It declares
 * no fields, so anything it carries comes from RequestMessage.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.IGtsCustomerBalanceRequest;
import com.bralevo.core.messages.api.RequestMessage;

public class CustomerBalanceRequest extends RequestMessage implements IGtsCustomerBalanceRequest {

	public static final long serialVersionUID = 8465186402976757269L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsCustomerBalanceRequest.getId();
	
	public CustomerBalanceRequest() {
		super(ID);
	}
	
	@GwtIncompatible
	@Override
	public String toString() {
		// With no own fields, the text is just RequestMessage's text inside a labelled bracket.
		return "CustomerBalanceRequest [" + super.toString() + "]";
	}
}
