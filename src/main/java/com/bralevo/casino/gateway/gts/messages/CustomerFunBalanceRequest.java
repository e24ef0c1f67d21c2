/*
 * Requests a customer's fun balance without adding any fields, so the message ID taken from the
 * casino enum is all that sets it apart from other requests.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.IGtsCustomerFunBalanceRequest;
import com.bralevo.core.messages.api.RequestMessage;

public class CustomerFunBalanceRequest extends RequestMessage implements IGtsCustomerFunBalanceRequest {

	public static final long serialVersionUID = -4541420924935318396L;

	public static final int ID = MessagesEnumCasino.CasinoGtsCustomerFunBalanceRequest.getId();
	
	public CustomerFunBalanceRequest() {
		super(ID);
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// The label is a literal string, so it does not follow a rename of the class.
		return "CustomerFunBalanceRequest [" + super.toString() + "]";
	}
	
}
