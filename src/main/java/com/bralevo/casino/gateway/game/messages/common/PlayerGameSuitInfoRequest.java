/*
 * Asks for the player's game suite info with no fields of its own; its id from MessagesEnumCasino
 * is all that sets it apart from other AbstractGameRequest messages.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

/**
 * Asks for the player's game suite info (its token balances).
 */
public class PlayerGameSuitInfoRequest extends AbstractGameRequest {

	public static final long serialVersionUID = 1L;

	public static final int ID = MessagesEnumCasino.CasinoPlayerGameSuitInfoRequest.getId();

	public PlayerGameSuitInfoRequest() {
		super(ID);
	}

	/**
	 * Kept out of GWT-compiled code by its mark; prints the superclass's fields inside the
	 * brackets.
	 */
	@Override
	@GwtIncompatible
	public String toString() {
		return "PlayerGameSuitInfoRequest [" + super.toString() + "]";
	}
}
