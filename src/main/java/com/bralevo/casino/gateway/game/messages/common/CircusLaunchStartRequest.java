/*
 * Game request that starts a round with a bet and a first time interval, both held as boxed Long
 * fields and sent under the CasinoCircusLaunchStartRequest id.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class CircusLaunchStartRequest extends AbstractGameRequest {
	
	public static final int ID = MessagesEnumCasino.CasinoCircusLaunchStartRequest.getId();

	public Long bet;

	/**
	 * No unit or range is enforced here; the value is carried exactly as set and stays null until
	 * setFirstTimeInterval is called.
	 */
	public Long firstTimeInterval;
	
	public CircusLaunchStartRequest() {
		super(ID);
	}

	public Long getBet() {
		return bet;
	}

	public Long getFirstTimeInterval() {
		return firstTimeInterval;
	}

	public void setBet(Long bet) {
		this.bet = bet;
	}

	public void setFirstTimeInterval(Long firstTimeInterval) {
		this.firstTimeInterval = firstTimeInterval;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		return "CircusLaunchStartRequest[bet=" + bet + ", firstTimeInterval=" + firstTimeInterval + "]";
	}
	
}
