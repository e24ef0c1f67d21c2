/*
 * A request with no fields of its own: the id from MessagesEnumCasino sets it apart, and the rest
 * comes from AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

/**
 * Asks for the game suite features pending for the player.
 */
public class GameSuitePendingFeaturesRequest extends AbstractGameRequest {

	public static final long serialVersionUID = 1L;

	public static final int ID = MessagesEnumCasino.CasinoGameSuitePendingFeaturesRequest.getId();

	public GameSuitePendingFeaturesRequest() {
		super(ID);
	}

	/**
	 * The GwtIncompatible mark keeps this method out of GWT-compiled client code; the text wraps
	 * the superclass's string.
	 */
	@Override
	@GwtIncompatible
	public String toString() {
		return "GameSuitePendingFeaturesRequest [" + super.toString() + "]";
	}
}
