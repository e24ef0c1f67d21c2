/*
 * Server-to-client message that pairs a BjtoClientStateInfo payload with the fixed
 * CasinoBjtoClientStateNotification id and hands both to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages.bjto;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.bjto.BjtoClientStateInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BjtoClientStateNotification extends DataResponseMessage<BjtoClientStateInfo> {
	public static final long serialVersionUID = -2312913229000490733L;

	/**
	 * Resolved once, when the class is initialized, from the enum constant, so every instance of
	 * this message shares the same id.
	 */
	public static final int ID = MessagesEnumCasino.CasinoBjtoClientStateNotification.getId();
	
	public BjtoClientStateNotification() {
		super(ID, null);
	}
	
	public BjtoClientStateNotification(BjtoClientStateInfo response) {
		super(ID, response);
	}
}
