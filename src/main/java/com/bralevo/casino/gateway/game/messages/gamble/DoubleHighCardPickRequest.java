/*
 * Gamble request holding a single boxed integer pick, exposed through the high-card interface
 * getter; the constructor passes the message ID from the casino enum to the parent, and the setter
 * assigns without validation.
 */
package com.bralevo.casino.gateway.game.messages.gamble;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.gamble.IDoubleHighCardPickRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class DoubleHighCardPickRequest extends AbstractGameRequest implements IDoubleHighCardPickRequest {
	
	public static final long serialVersionUID = 7239774838300899662L;

	/** Message ID */
	public static final int ID = MessagesEnumCasino.CasinoDoubleHighCardPickRequest.getId();

	/**
	 * Boxed Integer, so it stays null until set, and unboxing it in that state throws
	 * NullPointerException.
	 */
	public Integer pick;

	public DoubleHighCardPickRequest() {
		super(ID);
	}

	@Override
    public Integer getPick() {
		return pick;
	}

	public void setPick(final Integer pick) {
		this.pick = pick;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// Shows only the pick and none of the parent's fields.
		return "DoubleHighCardPickRequest [pick=" + pick + "]";
	}

}
