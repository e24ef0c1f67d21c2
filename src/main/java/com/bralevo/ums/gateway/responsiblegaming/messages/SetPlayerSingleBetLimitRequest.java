/*
 * Carries a single-bet limit as a request message: an amount and a period string. Both
 * constructors pass the same ID to RequestMessage, getType returns the literal singlebetlimit, and
 * the getters and setters read and write the two fields directly.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.request.ISetPlayerSingleBetLimitRequest;

public class SetPlayerSingleBetLimitRequest extends RequestMessage implements ISetPlayerSingleBetLimitRequest {

	private static final long serialVersionUID = 52775637571601539L;

	public static final Integer ID = MessagesEnum.UMSSetPlayerSingleBetLimitRequest.getId();
	
	/**
	 * Either field may be null, and the no-argument constructor leaves both null until the setters
	 * run.
	 */
	private Double singleBetAmount;
	private String singleBetPeriod;

	public SetPlayerSingleBetLimitRequest() {
		super(ID);
	}
	
	/**
	 * Stores both arguments as given, with no check on the amount's sign or the period's format.
	 */
	public SetPlayerSingleBetLimitRequest(Double singleBetAmount, String singleBetPeriod) {
		super(ID);
		this.singleBetAmount=singleBetAmount;
		this.singleBetPeriod=singleBetPeriod;
	}

	@Override
	public String getType() {
		return "singlebetlimit";
	}

	@Override
	public Double getSingleBetAmount() {
		return this.singleBetAmount;
	}

	@Override
	public String getSingleBetPeriod() {
		return this.singleBetPeriod;
	}

	public void setSingleBetAmount(Double singleBetAmount) {
		this.singleBetAmount = singleBetAmount;
	}

	public void setSingleBetPeriod(String singleBetPeriod) {
		this.singleBetPeriod = singleBetPeriod;
	}

	@Override
	public String toString() {
		return "SetPlayerSingleBetLimitRequest [singleBetAmount="
				+ singleBetAmount + ", singleBetPeriod=" + singleBetPeriod
				+ ", " + super.toString() + "]";
	}

	
}
