/*
 * Notification message carrying a BlackjackClientStateInfo payload under the id of
 * CasinoBlackJackClientStateNotification, with both handed to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages.mhbj;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.mhbj.response.BlackjackClientStateInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BlackJackClientStateNotification extends DataResponseMessage<BlackjackClientStateInfo>{

	public static final long serialVersionUID = -8486887921938053548L;
	
	public static final int ID = MessagesEnumCasino.CasinoBlackJackClientStateNotification.getId();

	/**
	 * Builds the message with that id and a null payload.
	 */
	public BlackJackClientStateNotification() {
		super(ID, null);
	}

	public BlackJackClientStateNotification(BlackjackClientStateInfo data) {
		super(ID, data);
	}
}
