/*
 * Sets a player's automatic withdrawal, carrying a withdrawal limit and the amount to leave on the
 * balance. It reports the fixed type "automaticwithdraw" through getType, and its values are read
 * through the ISetPlayerAutomaticWithdrawRequest getters.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.request.ISetPlayerAutomaticWithdrawRequest;

public class SetPlayerAutomaticWithdrawRequest extends RequestMessage implements ISetPlayerAutomaticWithdrawRequest {

	private static final long	serialVersionUID	= 52775637571601539L;
	public static final Integer	ID					= MessagesEnum.UMSSetPlayerAutomaticWithdrawRequest.getId();

	/**
	 * Boxed Doubles, so either value can be null; the no-argument constructor leaves both null.
	 */
	private Double				autoWithdrawLimit;
	private Double				autoWithdrawAmountLeftOnBalance;

	public SetPlayerAutomaticWithdrawRequest() {
		super(ID);
	}

	/**
	 * Calls super(ID) directly rather than chaining through this(), then stores both amounts
	 * exactly as given, null included.
	 */
	public SetPlayerAutomaticWithdrawRequest(Double limit, Double amountLeft) {
		super(ID);
		this.autoWithdrawLimit = limit;
		this.autoWithdrawAmountLeftOnBalance = amountLeft;
	}

	@Override
	public String getType() {
		// A constant tag per request kind; the bet-limit request returns "betlimit" instead.
		return "automaticwithdraw";
	}

	@Override
	public Double getAutoWithdrawLimit() {
		return autoWithdrawLimit;
	}

	@Override
	public Double getAutoWithdrawAmountLeftOnBalance() {
		return autoWithdrawAmountLeftOnBalance;
	}

	public void setAutoWithdrawLimit(Double autoWithdrawLimit) {
		this.autoWithdrawLimit = autoWithdrawLimit;
	}

	public void setAutoWithdrawAmountLeftOnBalance(Double autoWithdrawAmountLeftOnBalance) {
		this.autoWithdrawAmountLeftOnBalance = autoWithdrawAmountLeftOnBalance;
	}

	@Override
	public String toString() {
		return "SetPlayerAutomaticWithdrawRequest [autoWithdrawLimit=" + autoWithdrawLimit
				+ ", autoWithdrawAmountLeftOnBalance=" + autoWithdrawAmountLeftOnBalance + ", " + super.toString() + "]";
	}

}
