/*
 * Carries a player's dialog submission as a raw JSON string inside a game request tagged with the
 * identifier from the casino message enum; the string is stored and returned unparsed, and
 * toString prints it in quotes.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class PlayerDialogSubmitRequest extends AbstractGameRequest {

	/**
	 * Read once when the class loads, so every instance passes the same identifier to the
	 * superclass constructor.
	 */
	public static final int ID = MessagesEnumCasino.CasinoPlayerDialogSubmitRequest.getId();
	public String submitInfoJson;


	public PlayerDialogSubmitRequest() {
		super(ID);
	}

	public String getSubmitInfoJson() {
		return submitInfoJson;
	}

	public void setSubmitInfoJson(String submitInfoJson) {
		this.submitInfoJson = submitInfoJson;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		return "PlayerDialogSubmitRequest{" +
				"submitInfoJson='" + submitInfoJson + '\'' +
				'}';
	}
}
