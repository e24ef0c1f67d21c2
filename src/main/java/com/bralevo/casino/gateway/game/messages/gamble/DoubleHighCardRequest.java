/*
 * Adds a rate and a betAll value to AbstractGameRequest under the casino DoubleHighCard request
 * ID, and exposes them through the IDoubleHighCardRequest getters. Both fields are public, boxed
 * and unchecked, so either one may be null.
 */
package com.bralevo.casino.gateway.game.messages.gamble;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.gamble.IDoubleHighCardRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class DoubleHighCardRequest extends AbstractGameRequest implements IDoubleHighCardRequest {

	public static final long serialVersionUID = 7296269683501821824L;

	public static final int ID = MessagesEnumCasino.CasinoDoubleHighCardRequest.getId();

	public Double rate;

	public Integer betAll;

	public DoubleHighCardRequest() {
		super(ID);
	}

	/* (non-Javadoc)
	 * @see com.bralevo.casino.common.types.game.requests.gamble.IDoubleHighCardRequest#getBetAll()
	 */
	@Override
	public Integer getBetAll() {
		return betAll;
	}

	/* (non-Javadoc)
	 * @see com.bralevo.casino.common.types.game.requests.gamble.IDoubleHighCardRequest#getRate()
	 */
	@Override
	public Double getRate() {
		return rate;
	}

	public void setBetAll(Integer betAll) {
		this.betAll = betAll;
	}

	public void setRate(Double rate) {
		this.rate = rate;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// Prints only rate and betAll and leaves out the parent's toString; a null value prints as
		// "null".
		return "DoubleHighCardRequest [rate=" + rate + ", betAll=" + betAll + "]";
	}

}
