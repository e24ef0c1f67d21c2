/*
 * Answers a PlayerGameSuitInfoRequest by wrapping a PlayerGameSuitInfo payload under this class's
 * id, so handlers registered for this class receive it.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.response.PlayerGameSuitInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * The player's game suite info (its token balances), as JSON.
 */
public class PlayerGameSuitInfoResponse extends DataResponseMessage<PlayerGameSuitInfo> {

	public static final long serialVersionUID = 1L;

	public static final int ID = MessagesEnumCasino.CasinoPlayerGameSuitInfoResponse.getId();

	/**
	 * Payload stays null here; the other constructor supplies data.
	 */
	public PlayerGameSuitInfoResponse() {
		super(ID, null);
	}

	public PlayerGameSuitInfoResponse(PlayerGameSuitInfo data) {
		super(ID, data);
	}
}
