/*
 * Game request carrying one new bet amount under the CasinoChangeBetRequest id.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class ChangeBetRequest extends AbstractGameRequest {

	public static final int ID = MessagesEnumCasino.CasinoChangeBetRequest.getId();
	
	/**
	 * Boxed Long, so it stays null until setBet is called, and toString then prints "bet=null".
	 */
	public Long bet;

	public ChangeBetRequest() {
		super(ID);
	}

	public Long getBet() {
		return bet;
	}

	public void setBet(Long bet) {
		this.bet = bet;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		return "ChangeBetRequest [bet=" + bet + "]";
	}
	
}
