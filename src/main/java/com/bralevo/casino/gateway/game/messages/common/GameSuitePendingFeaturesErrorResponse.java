/*
 * Carries the error for a game suite pending features request to the client under the id its
 * MessagesEnumCasino entry gives, so handlers registered for this class receive it.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.error.GameSuitePendingFeaturesError;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Error answer to a game suite pending features request.
 */
public class GameSuitePendingFeaturesErrorResponse extends DataResponseMessage<GameSuitePendingFeaturesError> {

	public static final long serialVersionUID = 1L;

	/**
	 * Read once, when the class loads, and passed by both constructors.
	 */
	public static final int ID = MessagesEnumCasino.CasinoGameSuitePendingFeaturesErrorResponse.getId();

	/**
	 * Builds the message with a null payload.
	 */
	public GameSuitePendingFeaturesErrorResponse() {
		super(ID, null);
	}

	public GameSuitePendingFeaturesErrorResponse(GameSuitePendingFeaturesError data) {
		super(ID, data);
	}
}
