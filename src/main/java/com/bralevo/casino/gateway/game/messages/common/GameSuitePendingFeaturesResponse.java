/*
 * Carries the pending features back for a GameSuitePendingFeaturesRequest; its id and its payload
 * type set it apart from GameSuitePendingFeaturesErrorResponse, the error answer.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.response.GameSuitePendingFeaturesInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * The game suite features pending for the player, as JSON.
 */
public class GameSuitePendingFeaturesResponse extends DataResponseMessage<GameSuitePendingFeaturesInfo> {

	public static final long serialVersionUID = 1L;

	public static final int ID = MessagesEnumCasino.CasinoGameSuitePendingFeaturesResponse.getId();

	/**
	 * Leaves the payload null; the other constructor is the one that attaches it.
	 */
	public GameSuitePendingFeaturesResponse() {
		super(ID, null);
	}

	public GameSuitePendingFeaturesResponse(GameSuitePendingFeaturesInfo data) {
		super(ID, data);
	}
}
