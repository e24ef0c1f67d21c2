/*
 * Wraps a PokerClientStateInfo as the payload of a response message. The message type id comes
 * from the casino message enum, and the no-argument constructor builds the message with a null
 * payload.
 */
package com.bralevo.casino.gateway.game.messages.poker;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.poker.response.PokerClientStateInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class PokerClientStateNotification extends DataResponseMessage<PokerClientStateInfo> {

   
	public static final long serialVersionUID = 8298104925540596685L;
	
	/**
	 * Read once from the enum entry when the class is initialised, so every instance shares the
	 * same id.
	 */
	public static final int ID = MessagesEnumCasino.CasinoPokerClientStateNotification.getId();
	
	public PokerClientStateNotification() {
		super(ID, null);
	}
	public PokerClientStateNotification(PokerClientStateInfo response) {
		super(ID, response);
	}


}
